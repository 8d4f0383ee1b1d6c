/*
 * Builds and parses response packets with the same scheme as RpcRequest, but with a 28-byte header
 * that ends in an error code instead of connection and log fields. getResponseNetData signs and
 * then encrypts, and setResponseData decrypts and then checks the signature. Both hash every byte
 * after the length field with the sign slot set to a fixed constant.
 */
package com.dravilix.poppy;

import java.nio.ByteBuffer;

//  Response packet: 28-byte header followed by the body.
//  Header fields (big-endian):
//    length(4) | cmd(4) | sequence(8) | sign(8) | error_code(4)
//  length carries the 0xC0000000 response flag; everything after length is TEA-encrypted.

public class RpcResponse {
    public RpcResponse()
    {
        header = new Header();
    }
    public class Header
    {
        private int     len;                // 0-3    body length(head + request)
        private int     cmd;                // 4-7    command type
        private long    seq;                // 8-15   local sequence number

        public int getLen(){return len;}
        public void setLen(int len){this.len = len;}

        public int getCmd(){return cmd;}
        public void setCmd(int cmd){this.cmd = cmd;}

        public long getSeq(){return seq;}
        public void setSeq(long seq){this.seq = seq;}

        private long    sign;                // 16-23  signature
        public long getSign(){return sign;}
        public void setSign(long sign){this.sign = sign;}

        private int        errorCode;
        public int getErrorCode(){return errorCode;}
        public void setErrorCode(int code){errorCode = code;}
    }

    private ByteBuffer body;

    public void setBody(byte[] body)
    {
        this.body = ByteBuffer.allocate(body.length);
        this.body.put(body);
    }

    public Header header;

    public ByteBuffer getResponseNetData()
    {
        header.setSign(-2906504088100506882L);

        // A null body counts as zero length. A 10-byte body gives a 38-byte packet whose 34 bytes
        // after the length field are hashed and encrypted.
        int body_len = 0;
        if (body != null)
        {
            body_len = body.capacity();
        }

        ByteBuffer data = ByteBuffer.allocate(body_len + 28);
        data.put(getHeaderNetBytes().array());
        if (body != null)
        {
            data.put(body.array());
        }

        byte[] dest = new byte[data.capacity() - 4];
        System.arraycopy(data.array(), 4, dest, 0, data.capacity() - 4);
        long sign = MD5.getMD5Higt64(dest);
        header.setSign(sign);

        data.clear();
        data.put(getHeaderNetBytes().array());
        if (body != null)
        {
            data.put(body.array());
        }

        // Bytes from offset 4 are replaced by their encrypted form, and the returned position
        // marks the end for the flip in TcpConnect.send.
        byte[] temp = Tea.encrypt(data.array(), 4, data.capacity() - 4);
        data.position(4);
        data.put(temp);

        return data;
    }

    public ByteBuffer getHeaderNetBytes()
    {
        ByteBuffer head = ByteBuffer.allocate(28);

        // Both top bits are ORed into the stored len, so it stays flagged after the call; len 38
        // goes out as 0xC0000026.
        header.len |= 0xC0000000;

        head.putInt(header.len);
        head.putInt(header.cmd);
        head.putLong(header.seq);
        head.putLong(header.sign);
        head.putInt(header.errorCode);

        return head;
    }

    /**
     * data must hold everything after the length field, and header len must already be the
     * unflagged packet size. Returns 0 on success and 3 when fewer than 24 header bytes decrypt,
     * the body does not fit, or the signature differs.
     */
    public int setResponseData(ByteBuffer data)
    {
        ByteBuffer Response_data = ByteBuffer.wrap(Tea.decrypt(data.array()));        //Tea decrypt

        if (Response_data.remaining() < 24)
        {
            return 3;
        }

        int cmd = Response_data.getInt();                  header.setCmd(cmd);
        long seq = Response_data.getLong();                header.setSeq(seq);
        long sign = Response_data.getLong();               header.setSign(sign);
        int error_code= Response_data.getInt();          header.setErrorCode(error_code);

        int body_len = header.getLen() - 28;
        if (body_len < 0 || body_len > Response_data.remaining() || body_len > data.capacity() - 24)
        {
            return 3;
        }

        body = ByteBuffer.allocate(body_len);

        for (int i = 0; i < body_len; i++)
        {

            body.put(Response_data.get());
        }

        if (!checkSign(data.capacity()))
        {
            return 3;
        }

        return 0;
    }

    /**
     * Recomputes the hash over a rebuilt packet of len + 4 bytes with the fixed constant in the
     * sign slot; that constant stays in the header afterwards.
     */
    private boolean checkSign(int len)
    {
        long sign_rev = header.getSign();
        header.setSign(-2906504088100506882L);

        ByteBuffer buff = ByteBuffer.allocate(len + 4);
        buff.put(getHeaderNetBytes().array());
        buff.put(body.array());
        byte[] dest = new byte[buff.capacity() - 4];
        System.arraycopy(buff.array(), 4, dest, 0, buff.capacity() - 4);
        long psign = MD5.getMD5Higt64(dest);

        if (sign_rev == psign)
        {
            return true;
        }

        return false;
    }

    public ByteBuffer getBody(){return body;}
}
