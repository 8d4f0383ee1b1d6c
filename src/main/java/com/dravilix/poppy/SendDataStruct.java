/*
 * Carries one encoded packet queued on TcpConnect, together with the sequence number and the
 * request-or-response flag that send_loop uses to report a failed send.
 */
package com.dravilix.poppy;

import java.nio.ByteBuffer;

public class SendDataStruct {
    private int flag;			// rpc flag

    public int getFlag() { return flag; }

    public void setFlag(int flag) {		this.flag = flag; }

    /**
     * data must be in write mode with its position at the end, since TcpConnect.send flips it.
     */
    SendDataStruct(long seq, ByteBuffer data, int req_or_res_flag)
    {
        this.data = data;
        this.seq = seq;
        this.reqOrResFlag = req_or_res_flag;
    }
    private ByteBuffer data;
    private long seq;
    public ByteBuffer getData(){return data;}
    public void setData(ByteBuffer data){this.data = data;}

    public long getSeq(){return seq;}
    public void setSeq(long seq){this.seq = seq;}

    private int reqOrResFlag;
    public int getReqOrResFlag() {return this.reqOrResFlag;};
    public void setReqOrResFlag(int req_or_res_flag) {this.reqOrResFlag = req_or_res_flag;}
}
