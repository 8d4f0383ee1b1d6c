/*
 * Connects one protobuf service method to the packet layer. run parses the request body with the
 * method's request prototype and invokes the service. A callback then copies the serialized
 * response into the controller before calling done.
 */
package com.dravilix.poppy;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RpcCallback;
import com.google.protobuf.Service;

public class RpcRequestHeadler implements IRpcRequestHeadler{
    private Service service;
    private Descriptors.MethodDescriptor method;

    public RpcRequestHeadler(Service service,final Descriptors.MethodDescriptor method)
    {
        setService(service);
        setMethod(method);
    }

    /**
     * On a malformed body the service is never called: the controller is flagged as failed and a
     * response goes out at once through its channel.
     */
    @Override
    public void run(final RpcController controller, byte[] body) {
        Message.Builder builder = service.getRequestPrototype(method).newBuilderForType();
        Message request = null;
        try {
            request = builder.mergeFrom(body).build();
        } catch (InvalidProtocolBufferException e) {
            controller.setFailed(null);
            sendRpcResponse(controller);
            e.printStackTrace();
            return;
        }

        RpcCallback<Message> done = new RpcCallback<Message>() {
            @Override
            public void run(Message response) {
                byte[] response_body = null;
                // A failed controller or a null response leaves response_body null. An empty
                // message serializes to zero bytes. In both cases the response body is left
                // unchanged.
                if (!controller.failed() && response != null)
                {
                    response_body = response.toByteArray();
                }
                if (response_body != null && response_body.length > 0)
                {
                    controller.getResponse().setBody(response_body);
                }
                // done runs on every path, so the controller completes even when no body was set.
                controller.done();
            }
        };

        //call the RPC function in server
        service.callMethod(method, controller, request, done);
    }

    public void sendRpcResponse(RpcController ctrl)
    {
        ctrl.getRpcChannel().sendRpcResponse(ctrl);
    }

    public Service getService(){return service;}
    public void setService(Service service) {this.service = service;}

    public Descriptors.MethodDescriptor getMethod(){return method;}
    public void setMethod(Descriptors.MethodDescriptor method) {this.method = method;}
}
