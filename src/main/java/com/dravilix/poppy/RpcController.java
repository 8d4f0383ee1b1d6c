/*
 * Holds the per-call state for both directions. On the client side, callMethod and StartRpcCall
 * fill cmd, timeout, seq, request, response handler and timeout task; on the server side,
 * OnRpcRequest copies these from the received header and sets the reply callback. setRequestHeader
 * and setResponseHeader copy the fields into the outgoing header just before sending, and
 * TimeOutTask reports expiry through the controller's channel.
 */
package com.dravilix.poppy;

import com.google.protobuf.Message;
import com.google.protobuf.RpcCallback;

import java.util.TimerTask;

/**
 * pb rpc控制层. 保存 request 和 response、错误码以及会话相关信息. <p>
 */
public class RpcController implements com.google.protobuf.RpcController {

    private RpcResponse response; //rpc响应
    private RpcRequest request; //rpc请求
    private int cmd;
    private long seq;
    private long conId;
    private long logId;
    private short logLevel;
    /**
     * setFailed and setReason both append, so repeated calls concatenate; this text never affects
     * failed().
     */
    private StringBuffer reason;
    private boolean inUser;
    /**
     * Given in milliseconds; it is used as the Timer delay and sent in the request header, and the
     * short type caps it at 32767.
     */
    private short timeout;
    /**
     * Stays 0 (RPC_SUCCESS) until set; failed() tests only this field.
     */
    private int errorCode;
    /**
     * OnRpcRequest sets this to send the reply, and done() runs it.
     */
    private IRpcEventHeadler callBackHeadler;
    private IRpcRequestHeadler reqeustHandler;
    private IRpcResponseHeadler responseHandler;
    private RpcChannel rpcChannel;
    /**
     * A fresh TimeOutTask for each call, scheduled once in sendRpcRequest and cancelled on a
     * response or a failure.
     */
    private TimerTask task;
    private Message requestMessage;

    /**
     * TimeOutTask reaches sendFail through this channel, so client-side controllers need one; the
     * no-argument constructor leaves it null, and OnRpcRequest sets it on server-side controllers.
     */
    public RpcController(RpcChannel channel) {
        super();
        setRpcChannel(channel);
        cmd = 0;
        seq = 0;
        conId = 0;
        logId = 0;
        logLevel = 0;
        reason = new StringBuffer();
        inUser = false;
        timeout = 0;
        setRequestMessage(null);
    }

    public void setTimeOutTask() {
        setTask(new TimeOutTask());
    }

    public RpcController() {
        super();
        cmd = 0;
        seq = 0;
        conId = 0;
        logId = 0;
        logLevel = 0;
        reason = new StringBuffer();
        inUser = false;
        timeout = 0;
        setRequestMessage(null);
    }

    @Override
    public String errorText() {
        return reason.toString();
    }

    @Override
    public boolean failed() {
        return errorCode != 0;
    }

    /**
     * Cancellation is not supported: this always returns false, and notifyOnCancel and startCancel
     * do nothing.
     */
    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void notifyOnCancel(RpcCallback<Object> arg0) {

    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Only records text; failed() stays false unless setErrorCode is also called.
     */
    @Override
    public void setFailed(String reason) {
        this.reason.append(reason);
    }

    public IRpcEventHeadler getCallHackHeadler() {
        return callBackHeadler;
    }

    public void setCallHackHeadler(IRpcEventHeadler callHackHeadler) {
        this.callBackHeadler = callHackHeadler;
    }

    @Override
    public void startCancel() {
        // do nothing
    }

    public RpcResponse getResponse() {
        return response;
    }

    public void setResponse(RpcResponse response) {
        this.response = response;
    }

    public RpcRequest getRequest() {
        return request;
    }

    public void setRequest(RpcRequest request) {
        this.request = request;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getConId() {
        return conId;
    }

    public void setConId(long conId) {
        this.conId = conId;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public short getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(short logLevel) {
        this.logLevel = logLevel;
    }

    public short getTimeout() {
        return timeout;
    }

    public void setTimeout(short timeout) {
        this.timeout = timeout;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getReason() {
        return reason.toString();
    }

    public void setReason(String reason) {
        this.reason.append(reason);
    }

    public boolean isInUser() {
        return inUser;
    }

    public void setInUser(boolean inUser) {
        this.inUser = inUser;
    }

    public RpcChannel getRpcChannel() {
        return rpcChannel;
    }

    public void setRpcChannel(RpcChannel rpcChannel) {
        this.rpcChannel = rpcChannel;
    }

    /**
     * Completes a server-side call by running the reply callback, which must first have been set
     * by OnRpcRequest.
     */
    public void done() {
        callBackHeadler.run();
    }

    public IRpcRequestHeadler getReqeustHandler() {
        return reqeustHandler;
    }

    public void setReqeustHandler(IRpcRequestHeadler reqeustHandler) {
        this.reqeustHandler = reqeustHandler;
    }

    public IRpcResponseHeadler getResponseHandler() {
        return responseHandler;
    }

    public void setResponseHandler(IRpcResponseHeadler responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * The length counts the body buffer's capacity plus the 44-byte header, so a 10-byte body
     * gives 54 and no body gives 44.
     */
    public void setRequestHeader() {
        int bodyLen = 0;
        if (request.getBody() != null) {
            bodyLen = request.getBody().capacity();
        }
        int len = bodyLen + PacketHeaderSize.REQUEST_HEADER_SIZE;
        request.header.setLen(len);
        request.header.setCmd(cmd);
        request.header.setSeq(seq);
        request.header.setConId(conId);
        request.header.setLogId(logId);
        request.header.setLogLevel(logLevel);
        request.header.setTimeout(timeout);
    }

    /**
     * Uses the same rule with the 28-byte header, so no body gives 28; the controller's errorCode
     * goes into the header.
     */
    public void setResponseHeader() {
        int bodyLen = 0;
        if (response.getBody() != null)
            bodyLen = response.getBody().capacity();
        int len = bodyLen + PacketHeaderSize.RESPONSE_HEADER_SIZE;
        response.header.setLen(len);
        response.header.setCmd(cmd);
        response.header.setSeq(seq);
        response.header.setErrorCode(errorCode);
    }

    public TimerTask getTask() {
        return task;
    }

    public void setTask(TimerTask task) {
        this.task = task;
    }

    public Message getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(Message requestMessage) {
        this.requestMessage = requestMessage;
    }

    /**
     * Runs on the Timer thread, reads seq when it fires, and needs a non-null channel.
     */
    public class TimeOutTask extends TimerTask {
        @Override
        public void run() {
            getRpcChannel().sendFail(getSeq(), RpcErrorCode.RPC_SESSION_TIMEOUT);
        }
    }
}
