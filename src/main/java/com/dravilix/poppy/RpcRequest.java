/*
 * Builds and parses request packets. getRequestNetData turns the header and body into signed,
 * encrypted wire bytes, and setRequestData decrypts received bytes into the header and body, then
 * verifies them through checkSign. Both directions hash every byte after the length field while
 * the sign slot holds a fixed constant, so sender and receiver hash identical input.
 * getHeaderNetBytes is the only place the Header fields are laid out in wire order.
 */
package com.dravilix.poppy;

import java.nio.ByteBuffer;

//  Request packet: 44-byte header followed by the body.
//  Header fields (big-endian):
//    length(4) | cmd(4) | sequence(8) | sign(8) | connect_id(8) | log_id(8) | log_level(2) | timeout(2)
//  length carries the 0x80000000 request flag; everything after length is TEA-encrypted.


// data content
// all the struct in protobuffer

public class RpcRequest {
    private ByteBuffer body;

    public RpcRequest()
    {
        body =ByteBuffer.allocate(0);
        header = new Header();
    };

    public class Header
    {
        private int     len;                // 0-3    body length(head + request)
        private int     cmd;                // 4-7    command type
        private long    seq;                // 8-15   local sequence number


        public int getLen(){return len;}
        public void setLen(int len){this.len = len;}


        public int getCmd(){return cmd;}
        public void setCmd(int p_cmd){cmd = p_cmd;}


        public long getSeq(){return seq;}
        public void setSeq(long seq){this.seq = seq;}

        private long    sign;                // 16-23  MD5-based signature

        public long getSign(){return sign;}
        public void setSign(long sign){this.sign = sign;}

        private long    conId;                // 24-31  connection ID


        public long getConId(){return conId;}
        public void setConId(long val){this.conId = val;}


        private long    logId;                // 32-39  log_id

        public long getLogId(){return logId;}
        public void setLogId(long val){this.logId = val;}

        private short    logLevel;        // 40-41  log level
        public short getLogLevel(){return logLevel;}
        public void setLogLevel(short val){this.logLevel = val;}



        private short            timeout;            // 42-43  client set timeout
        public short getTimeout(){return timeout;}
        public void setTimeout(short val){this.timeout = val;}
    }
    public Header header;

    public ByteBuffer getRequestNetData()
    {
        // The sign slot must hold this fixed constant while hashing, because checkSign sets the
        // same value before recomputing; any other value here would make the two hashes differ.
        header.setSign(-2906504088100506882L);

        // Example: a 10-byte body gives a 54-byte buffer, and the 50 bytes after the length field
        // are hashed and later encrypted.
        ByteBuffer data = ByteBuffer.allocate(body.capacity() + 44);
        data.put(getHeaderNetBytes().array());
        data.put(body.array());

        byte[] dest = new byte[data.capacity() - 4];
        System.arraycopy(data.array(), 4, dest, 0, data.capacity() - 4);
        long sign = MD5.getMD5Higt64(dest);
        header.setSign(sign);

        // The second pass overwrites the first with the real sign in place, then copies the body
        // again.
        data.clear();
        data.put(getHeaderNetBytes().array());
        data.put(body.array());

        // Only bytes from offset 4 are encrypted, so the length field stays readable. The buffer
        // is returned with its position after the encrypted bytes, and TcpConnect.send relies on
        // that when it flips it.
        byte[] temp = Tea.encrypt(data.array(), 4, data.capacity() - 4);
        data.position(4);
        data.put(temp);

        return data;
    }

    public ByteBuffer getHeaderNetBytes()
    {
        ByteBuffer head = ByteBuffer.allocate(44);

        // The flag is ORed into the stored len itself, so it stays set in the Header after the
        // call; a len of 54 goes out as 0x80000036.
        header.len |= 1<<31;

        head.putInt(header.len);
        head.putInt(header.cmd);
        head.putLong(header.seq);
        head.putLong(header.sign);
        head.putLong(header.conId);
        head.putLong(header.logId);
        head.putShort(header.logLevel);
        head.putShort(header.timeout);

        return head;
    }

    /**
     * The decrypted data starts at cmd, so data holds everything after the length field. The
     * caller must already have set header len to the unflagged packet size, because a len with the
     * top bit set makes body_len negative. Returns 0 on success and 3 when the data is short, the
     * body does not fit, or the signature differs.
     */
    public int setRequestData(ByteBuffer data)
    {
        ByteBuffer request_data = ByteBuffer.wrap(Tea.decrypt(data.array()));       //Tea decrypt

        if (request_data.remaining() < 40)
        {
            return 3;
        }

        int cmd = request_data.getInt(); header.setCmd(cmd);
        long seq = request_data.getLong(); header.setSeq(seq);
        long sign = request_data.getLong(); header.setSign(sign);
        long con_id = request_data.getLong(); header.setConId(con_id);
        long log_id = request_data.getLong(); header.setLogId(log_id);
        short log_level = request_data.getShort(); header.setLogLevel(log_level);
        short timeout = request_data.getShort(); header.setTimeout(timeout);

        // With len 54 the body is 10 bytes; it must fit in what is left after the 40 bytes of
        // header fields already read.
        int body_len = header.getLen() - 44;
        if (body_len < 0 || body_len > request_data.remaining() || body_len > data.capacity() - 40)
        {
            return 3;
        }

        body =ByteBuffer.allocate(body_len);
        for (int i = 0; i < body_len; i++)
        {
            body.put(request_data.get());
        }

        if (!checkSign(data.capacity()))
        {
            return 3;
        }

        return 0;
    }

    /**
     * Rebuilds the packet from the parsed header and body with the constant in the sign slot and
     * compares its hash to the received sign. len + 4 adds back the length field that data lacks.
     * Afterwards the header holds the constant, not the received sign.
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

    public void setBody(byte[] body)
    {
        this.body = ByteBuffer.allocate(body.length);
        this.body.put(body);
    }
}
