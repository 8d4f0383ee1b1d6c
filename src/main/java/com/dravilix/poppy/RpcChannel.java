/*
 * Runs protobuf RPC in both directions over one TcpConnect. Outgoing calls enter through
 * callMethod and StartRpcCall, get a fresh sequence number and timeout task, wait in the sessions
 * map, and are queued on the connection. Incoming frames are split by the packet callback
 * installed in start() into requests and responses. Requests go by command id to handlers added
 * with registerService and are answered through the controller's callback. A response, a timeout
 * or connection closure removes the pending controller by sequence number and runs its response
 * handler, which gets null on failure.
 */
package com.dravilix.poppy;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.RpcCallback;
import com.google.protobuf.Service;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RpcChannel implements com.google.protobuf.RpcChannel {
    Thread sendThread;
    /**
     * Maps command id to request handler; ids share one space across all registered services.
     */
    private Map<Integer, IRpcRequestHeadler> services;
    /**
     * Holds pending outgoing calls by sequence number, from insertion in sendRpcRequest until a
     * response, timeout or endSessions removes them.
     */
    private Map<Long, RpcController> sessions;
    private final ReadWriteLock RWLSessions;
    private final Lock sessionsReadLock;
    private final Lock sessionsWriteLock;
    /**
     * One Timer serves all call timeouts; stop() sets it to null and start() does not recreate it.
     */
    private Timer timer;
    private final ReadWriteLock RWLTimer;
    private final Lock timerReadLock;
    private final Lock timerWriteLock;
    /**
     * Guards controllerSeq in the three sequence methods.
     */
    Lock lockSeq;
    private TcpConnect tcpConnect;
    /**
     * Holds the last sequence number handed out; it starts at 0, so the first call gets 1.
     */
    private long controllerSeq;

    public RpcChannel(String address, int port, int timeout) {
        services = new ConcurrentHashMap<Integer, IRpcRequestHeadler>();
        sessions = new ConcurrentHashMap<Long, RpcController>();
        RWLSessions = new ReentrantReadWriteLock();
        sessionsReadLock = RWLSessions.readLock();
        sessionsWriteLock = RWLSessions.writeLock();
        timer = new Timer();
        RWLTimer = new ReentrantReadWriteLock();
        timerReadLock = RWLTimer.readLock();
        timerWriteLock = RWLTimer.writeLock();
        lockSeq = new ReentrantLock();
        tcpConnect = new TcpConnect(address, port, timeout);
        services.clear();
        sessions.clear();
        controllerSeq = 0;
    }

    public void registerService(Service service) {
        List<Descriptors.MethodDescriptor> methods = service.getDescriptorForType().getMethods();
        for (int i = 0; i < methods.size(); i++) {
            Descriptors.MethodDescriptor method = methods.get(i);
            // Each method's command_id option becomes the key; if two methods share an id, the
            // later put replaces the earlier handler.
            Integer commandId = method.getOptions().getExtension(RpcOption.commandId);
            RpcRequestHeadler header = new RpcRequestHeadler(service, method);
            services.put(commandId, header);
        }
    }

    /**
     * Only forwarded to the connection; this class never calls the handler itself.
     */
    public void setRpcNetworkEventHeadler(IRpcNetworkEventHeadler headler) {
        tcpConnect.setRpcNetworkEventHeadler(headler);
    }

    /**
     * Returns false if the connection fails to start, in which case no send thread is created;
     * otherwise it returns true after the send thread is running.
     */
    public boolean start() {
        IOnRpcPacket on_rpc_packet = new IOnRpcPacket() {
            public int run(ByteBuffer recv_data) {
                recv_data.order();
                byte type = recv_data.get();
                recv_data.rewind();
                // The top two bits of the first byte give the type and the 30-bit mask keeps the
                // rest of the leading int as the total frame length, prefix included; read
                // big-endian, 0x8000002C gives type 2 (TCP_REQUEST) and length 44.
                int length = (recv_data.getInt()) & 0x3FFFFFFF;
                int packet_type = (type & 0xC0) >> 6;
                if (length < 4 || packet_type <= -1 || packet_type >= 4) // 数据包长度小于4或包类型无效，则直接返回-1
                    return -1;

                if (recv_data.limit() - recv_data.position() < length - 4) // 未收取满
                    return 0;

                // The body is the length-4 bytes after the 4-byte prefix, so length 44 gives a
                // 40-byte packet_data.
                byte[] dest = new byte[length - 4];
                recv_data.get(dest);
                ByteBuffer packet_data = ByteBuffer.wrap(dest);
                // This is an absolute position, so, as with the rewind above, the frame is taken
                // to start at index 0.
                recv_data.position(length);
                int result = 0;
                if (packet_type == PacketType.TCP_REQUEST) {
                    RpcController controller = new RpcController();
                    RpcRequest request = new RpcRequest();
                    // The total length comes from the prefix, because packet_data excludes those 4
                    // bytes.
                    request.header.setLen(length);
                    result = request.setRequestData(packet_data);
                    OnRpcRequest(controller, request);
                } else if (packet_type == PacketType.TCP_RESPONSE) {
                    RpcResponse response = new RpcResponse();
                    response.header.setLen(length);
                    result = response.setResponseData(packet_data);
                    OnRpcResponse(response);
                } else {
                    System.out.println("received a invalid packet");
                }
                System.out.println(result);
                // Returns the number of bytes this frame used; 0 above means more bytes are needed
                // and -1 means a bad frame.
                return length;
            }
        };
        tcpConnect.setOnRpcPacket(on_rpc_packet);
        // Passed to the connection so it can fail every pending call through endSessions.
        IEndSessions end_sessions = new IEndSessions() {
            public void run() {
                endSessions();
            }
        };
        tcpConnect.setEndSessions(end_sessions);
        try {
            tcpConnect.start();
        } catch (Exception ex) {
            return false;
        }
        sendThread = new Thread() {
            public void run() {
                startSendData();
            }
        };
        sendThread.start();
        // There is a 100 ms pause before returning; an interrupt during it is printed and true is
        // still returned.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Cancelling the shared timer drops every scheduled timeout; because the field stays null,
     * each later sendRpcRequest fails with RPC_CONNECTION_CLOSED.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        System.out.println("RpcChannel Stop");
        tcpConnect.stop();
        // Blocks until send_loop returns on the send thread.
        try {
            if (sendThread != null)
                sendThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void startSendData() {
        tcpConnect.send_loop(this);
    }

    @Override
    public void callMethod(final Descriptors.MethodDescriptor method, com.google.protobuf.RpcController controller,
            Message request, final Message responsePrototype, final RpcCallback<Message> done) {
        // Only this package's RpcController is accepted; the cast throws ClassCastException for
        // any other.
        final RpcController rpcController = (RpcController) controller;
        Integer commandId = method.getOptions().getExtension(RpcOption.commandId);
        rpcController.setCmd(commandId.intValue());
        // Timeout precedence is a positive value already on the controller, then the method's
        // timeout option, then 2000 ms; the short cast keeps 16 bits, so an option of 40000
        // becomes -25536, timer.schedule then throws, and the call ends with
        // RPC_CONNECTION_CLOSED.
        if (rpcController.getTimeout() <= 0) {
            int timeout = 2000;
            if (method.getOptions().hasExtension(RpcOption.timeout)) {
                Integer timeOutInt = method.getOptions().getExtension(RpcOption.timeout);
                timeout = timeOutInt.intValue();
            }
            rpcController.setTimeout((short) timeout);
        }
        rpcController.setRequestMessage(request);
        RpcRequest req = new RpcRequest();
        rpcController.setRequest(req);
        // A null response or a failed controller gives done.run(null); a body that does not parse
        // sets RPC_ERROR_PARSE_RESPONSE_MESSAGE, calls this channel's stop(), and also passes
        // null.
        IRpcResponseHeadler handler = new IRpcResponseHeadler() {

            @Override
            public void run(RpcResponse response_data) {
                Message response = null;
                if (response_data != null) {
                    try {
                        if (!rpcController.failed()) {
                            Message.Builder builder = responsePrototype.newBuilderForType();
                            builder.mergeFrom(response_data.getBody().array());
                            response = builder.build();
                        }
                    } catch (Exception e) {
                        rpcController.setErrorCode(RpcErrorCode.RPC_ERROR_PARSE_RESPONSE_MESSAGE);
                        stop();
                    }
                }
                done.run(response);
            }
        };
        StartRpcCall(rpcController, request.toByteArray(), handler);
    }

    /**
     * The handler must be set before sendRpcRequest, whose failure path runs it at once on the
     * calling thread; each call gets a new TimeOutTask.
     */
    public void StartRpcCall(RpcController controller, byte[] byteArray, IRpcResponseHeadler handler) {
        controller.setInUser(true);
        controller.setSeq(addControllerSeq());

        controller.setTimeOutTask();
        controller.getRequest().setBody(byteArray);
        controller.setResponseHandler(handler);
        sendRpcRequest(controller);
    }

    /**
     * Copies the incoming header into a fresh controller so the reply reuses the caller's cmd and
     * seq; the service handler answers later by calling controller.done(), which runs send_handler
     * below.
     */
    public void OnRpcRequest(final RpcController controller, RpcRequest request) {
        controller.setInUser(true);
        controller.setCmd(request.header.getCmd());
        controller.setSeq(request.header.getSeq());
        controller.setLogId(request.header.getLogId());
        controller.setLogLevel(request.header.getLogLevel());
        controller.setTimeout(request.header.getTimeout());
        controller.setRequest(request);
        controller.setRpcChannel(this);
        RpcResponse response = new RpcResponse();
        controller.setResponse(response);
        IRpcEventHeadler send_handler = new IRpcEventHeadler() {
            public void run() {
                sendRpcResponse(controller);
            }
        };
        controller.setCallHackHeadler(send_handler);
        IRpcRequestHeadler hander = services.get(controller.getCmd());
        // An unknown command id is answered at once with RPC_ERROR_REQUEST_COMMAND_ID, and no
        // handler runs.
        if (hander == null) {
            controller.setErrorCode(RpcErrorCode.RPC_ERROR_REQUEST_COMMAND_ID);
            sendRpcResponse(controller);
        } else {
            hander.run(controller, request.getBody().array());
        }
    }

    public void OnRpcResponse(RpcResponse response) {
        // getController removes the session, so a response that arrives after its timeout has
        // fired finds null and is dropped.
        RpcController controller = getController(response.header.getSeq());
        if (controller != null) {
            // Cancelling here keeps a timeout that has not yet run from failing a call that has
            // already completed.
            controller.getTask().cancel();
            controller.setResponse(response);
            controller.getResponseHandler().run(response);
        }
    }

    /**
     * Called by TimeOutTask; because both this method and OnRpcResponse remove the entry under the
     * write lock, only the first of them for a sequence number reaches the handler.
     */
    public void sendFail(long seq, int error_code) {
        RpcController controller = getController(seq);
        if (controller != null) {
            controller.getTask().cancel();
            controller.setErrorCode(error_code);
            controller.setResponse(null);
            controller.getResponseHandler().run(null);
        }
    }

    public void sendRpcResponse(RpcController controller) {
        controller.setResponseHeader();
        // If getConnected() is not 2, the reply is dropped without notice.
        if (tcpConnect.getConnected() == 2) {
            SendDataStruct data = new SendDataStruct(controller.getSeq(), controller.getResponse().getResponseNetData(),
                    PacketType.TCP_RESPONSE);
            tcpConnect.offer(data);
        }
    }

    public void sendRpcRequest(RpcController controller) {
        controller.setRequestHeader(); // 设置 request头部各字段
        try {
            // The timer delay is the controller timeout, which also travels in the header.
            // A TimerTask can be scheduled only once, so each call needs a fresh task.
            if (tcpConnect.getConnected() == 2 && timer != null) {
                timer.schedule(controller.getTask(), controller.getTimeout());
                insertSessions(controller); // 插入回调表
                SendDataStruct data = new SendDataStruct(controller.getSeq(),
                        controller.getRequest().getRequestNetData(), PacketType.TCP_REQUEST);
                tcpConnect.offer(data);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when not connected, when stop() has nulled the timer, or when scheduling or
        // queuing throws; the handler then runs with null on the caller's thread.
        controller.setErrorCode(RpcErrorCode.RPC_CONNECTION_CLOSED);
        controller.getResponseHandler().run(null);

    }

    /**
     * Takes the write lock because it removes; returns null for a sequence number that is not
     * pending.
     */
    public RpcController getController(long seq) {
        sessionsWriteLock.lock();
        try {
            RpcController controller = sessions.get(seq);
            sessions.remove(seq);
            return controller;
        } finally {
            sessionsWriteLock.unlock();
        }
    }

    /**
     * Fails every pending call with RPC_CONNECTION_CLOSED, running each handler with null while
     * the write lock is held; their timer tasks stay scheduled, and when one fires, sendFail finds
     * nothing.
     */
    public void endSessions() {
        sessionsWriteLock.lock();
        try {
            Iterator<Map.Entry<Long, RpcController>> iter = sessions.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Long, RpcController> entry = iter.next();
                entry.getValue().setErrorCode(RpcErrorCode.RPC_CONNECTION_CLOSED);
                entry.getValue().getResponseHandler().run(null);
                iter.remove();
            }
        } finally {
            sessionsWriteLock.unlock();
        }
    }

    public void insertSessions(RpcController controller) {
        sessionsWriteLock.lock();
        try {
            sessions.put(controller.getSeq(), controller);
        } finally {
            sessionsWriteLock.unlock();
        }
    }

    public TcpConnect getTcpConnect() {
        return tcpConnect;
    }

    public void setTcpConnect(TcpConnect tcp_connect) {
        tcpConnect = tcp_connect;
    }

    public Map<Integer, IRpcRequestHeadler> getServices() {
        return services;
    }

    public void setServices(Map<Integer, IRpcRequestHeadler> services) {
        this.services = services;
    }

    public Map<Long, RpcController> getSessions() {
        return sessions;
    }

    public void setSessions(Map<Long, RpcController> sessions) {
        this.sessions = sessions;
    }

    public Lock getSessionsReadLock() {
        return sessionsReadLock;
    }

    public Lock getSessionsWriteLock() {
        return sessionsWriteLock;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public Lock getTimerReadLock() {
        return timerReadLock;
    }

    public Lock getTimerWriteLock() {
        return timerWriteLock;
    }

    public long getControllerSeq() {
        lockSeq.lock();
        try {
            return controllerSeq;
        } catch (Exception e) {
        } finally {
            lockSeq.unlock();
        }
        return -1;
    }

    public void setControllerSeq(long controller_seq) {
        lockSeq.lock();
        try {
            controllerSeq = controller_seq;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lockSeq.unlock();
        }
    }

    /**
     * Increments under lockSeq so concurrent callers get distinct numbers, starting at 1; -1 is
     * returned only after an exception is caught.
     */
    public long addControllerSeq() {
        lockSeq.lock();
        try {
            controllerSeq++;
            return controllerSeq;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lockSeq.unlock();
        }
        return -1;
    }
}
