/*
 * Handles server-to-client RPC calls. It decodes push and heartbeat requests, hands pushed text to
 * the ICallBack, and always replies with a message id one higher than the request's.
 */
package com.dravilix.demo;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RpcCallback;
import com.google.protobuf.RpcController;
import com.dravilix.probuf.Message;
import com.dravilix.probuf.MessageClientOuterClass;

import java.util.Vector;

/**
 * Registered as the client-side service on each new RPC channel, so the server can call
 * revcMessageFromServer on it.
 */
public class MessageClientLogic extends MessageClientOuterClass.MessageClient {
    private ICallBack callBack;

    public MessageClientLogic(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void revcMessageFromServer(RpcController controller,
                                      Message.SendMessageToClientRequest request,
                                      RpcCallback<Message.SendMessageToServerResponse> done) {
        // The cast assumes the channel passes its own controller type; it is needed for getSeq and
        // getErrorCode, which the base interface lacks.
        com.dravilix.poppy.RpcController rpc_controller = (com.dravilix.poppy.RpcController) controller;
        Vector<String> messageList = new Vector<String>();
        // Stays 0 unless a push request sets it, so a heartbeat reply never reaches the callback.
        int userid = 0;
        if (rpc_controller.failed()) {
            System.out.println("rpc failed, [" + "seq="
                    + rpc_controller.getSeq() + ", " + "error_code="
                    + rpc_controller.getErrorCode() + ", "
                    + rpc_controller.errorText() + "]");
        } else {
            // The reply id is the request id plus one. For example, 103 is answered with 104 and
            // 105 with 106.
            int messageid = request.getMessageid() + 1;
            // Holds the serialized reply body, which differs per request type and is wrapped in
            // SendMessageToServerResponse below.
            ByteString message = null;
            try {
                // 103: push message, 105: heartbeat
                if (request.getMessageid() == 103) {
                    Message.PushMessageRequest.Builder builder = Message.PushMessageRequest
                            .newBuilder();
                    Message.PushMessageRequest req = builder.mergeFrom(
                            request.getMessage()).build();
                    // Only the text of each list entry is kept. Its order matches the order in the
                    // request.
                    for (int i = 0; i < req.getMessageListCount(); i++) {
                        messageList.add(req.getMessageList(i).getMessage());
                    }
                    userid = req.getUserid();
                    Message.PushMessageResponse.Builder res_builder = Message.PushMessageResponse
                            .newBuilder();
                    res_builder.setSuccess(1);
                    res_builder.setUserid(userid);
                    res_builder.setPlatform(2);
                    Message.PushMessageResponse res = res_builder.build();
                    message = res.toByteString();
                } else if (request.getMessageid() == 105) {
                    System.out.println("心跳包\n");
                    Message.HeartBeatResponse.Builder res_builder = Message.HeartBeatResponse
                            .newBuilder();
                    res_builder.setLive(true);
                    Message.HeartBeatResponse res = res_builder.build();
                    message = res.toByteString();
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                // When the inner message can't be parsed, done is never run, so no reply goes back
                // to the server for this request.
                return;
            }
            // The callback fires only for a push with at least one message. It runs before the
            // reply is built, on the same thread.
            if (callBack != null && !messageList.isEmpty()) {
                callBack.recvRequestMessage(messageList, userid);
            }
            Message.SendMessageToServerResponse.Builder send_builder = Message.SendMessageToServerResponse
                    .newBuilder();
            send_builder.setMessage(message);
            send_builder.setMessageid(messageid);
            Message.SendMessageToServerResponse send_res = send_builder.build();
            done.run(send_res);
        }
    }
}
