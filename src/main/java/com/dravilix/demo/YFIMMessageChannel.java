/*
 * Keeps one process-wide connection to a message server. init stores device and app details and
 * starts watching connectivity; Start looks up the server address over HTTP and opens an RPC
 * channel; login requests then travel over that channel. When the socket reports connected, a
 * terminate login request (11) goes out, and its success reply (12) triggers login verify (13) if
 * loginVerify has stored a user. A closed socket restarts the lookup, and a lost network parks the
 * lookup thread until connectivity returns. Three locks guard the channel field, the network flag
 * and the user/login state.
 */
package com.dravilix.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;
import com.google.gson.Gson;
import com.google.protobuf.RpcCallback;
import com.dravilix.poppy.IRpcNetworkEventHeadler;
import com.dravilix.poppy.RpcChannel;
import com.dravilix.poppy.RpcController;
import com.dravilix.probuf.Message;
import com.dravilix.probuf.MessageClientOuterClass;
import com.dravilix.probuf.MessageServiceOuterClass;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class YFIMMessageChannel {
    private static final String TAG = "YFIMMessageChannel";
    /**
     * Created lazily by getIMessageChannel and shared by every caller, so init configures the one
     * instance all callers share.
     */
    private static YFIMMessageChannel messageChannel;
    private String uid;
    private String versionName;
    private String systemVersion;
    private String channelName;
    private Message.PlatformType platform;
    private int userid;
    private String passwd;
    private String mUrl;
    private Context mContext;
    private ICallBack mcallback;
    /**
     * Holds HARDWARE_NETWORK_NORMAL or DIS_HARDWARE_NETWORK and is guarded by loginLogicLock. It
     * starts at 0 (normal), so Start does not wait before the first connectivity broadcast reports
     * a disconnect.
     */
    private int flag;
    private RpcChannel rpcChannel;
    /**
     * Login state guarded by userInfoLock: 0 idle, 1 verify request sent, 2 verified.
     * updateLoginSendFlag moves it between these values.
     */
    private int loginVerifyFlag;

    /**
     * The read/write pair guards rpcChannel, letting many senders read it while stop and replace
     * take exclusive access.
     */
    private final ReadWriteLock RpcChannelLock = new ReentrantReadWriteLock();
    private final Lock rpcChannelReadLock = RpcChannelLock.readLock();
    private final Lock rpcChannelWriteLock = RpcChannelLock.writeLock();
    private Lock loginLogicLock = new ReentrantLock();
    /**
     * Reconnected waits on this condition while the network is down, and setFlag signals it when
     * the network comes back.
     */
    private Condition sleep_ = loginLogicLock.newCondition();
    /**
     * A ReentrantLock, so updateLoginSendFlag can lock it again when it is called from loginVerify
     * or the connected handler, which already hold it.
     */
    private final Lock userInfoLock = new ReentrantLock();

    /**
     * Double-checked locking: the class lock is taken only while no instance exists yet.
     */
    public static YFIMMessageChannel getIMessageChannel() {
        if (messageChannel == null) {
            synchronized (YFIMMessageChannel.class) {
                if (messageChannel == null) {
                    messageChannel = new YFIMMessageChannel();
                }
            }
        }
        return messageChannel;
    }

    /**
     * Must run before Start, Stop or loginVerify, because those read the URL, device id and
     * context set here.
     */
    public void init(Context context,ICallBack callBack, String channel, String url) {
        this.mcallback = callBack;
        // The context is stored before initUUID and getVersionName, because both read mContext.
        this.mContext = context;
        // The login path is appended here, so callers pass only the base address.
        this.mUrl = url + "/login";
        initUUID();
        getVersionName();
        this.channelName = channel;
        this.systemVersion = android.os.Build.VERSION.RELEASE;
        this.platform = Message.PlatformType.PlatformAndroid;
        // Resetting the user means loginVerify will accept new credentials after init.
        this.userid = 0;
        this.passwd = "";
        registerNetWorkReceiver();
    }

    private IRpcNetworkEventHeadler socketEventHeadler = new IRpcNetworkEventHeadler() {
        @Override
        public void connected(int status) {
            System.out.println("network status:" + status);
            userInfoLock.lock();
            try {
                // Resets the login state to idle so that the 12 reply on this new connection can
                // start verification again through updateLoginSendFlag(1).
                loginVerifyFlag = 0;
                // 11: terminate login request
                sendMessageByMessageid(11);
            }
            finally {
                userInfoLock.unlock();
            }

        }

        @Override
        public void closed(int status) {
            System.out.println("network status:" + status);
            // The old channel is stopped and cleared first, so sends fail cleanly until the new
            // Start thread has built a replacement.
            stopRpcChannel();
            Start();
        }
    };

    /**
     * Builds the completion handler for one outgoing request. The controller is captured so the
     * handler can recover which request the reply belongs to.
     */
    private RpcCallback<Message.SendMessageToClientResponse> newRpcCallback(
            final RpcController controller) {
        return new RpcCallback<Message.SendMessageToClientResponse>() {
            public void run(Message.SendMessageToClientResponse resp) {
                // The reply alone does not say which request it answers, so the original request
                // is rebuilt from the controller to read its message id.
                com.google.protobuf.Message req = controller.getRequestMessage();
                com.google.protobuf.Message.Builder builder = req
                        .newBuilderForType();
                builder.mergeFrom(req);
                Message.SendMessageToServerRequest request = (Message.SendMessageToServerRequest) builder
                        .build();

                // 11/12: terminate login request/response, 13/14: login verify request/response
                if (request.getMessageid() == 11
                        || request.getMessageid() == 13) {
                    if (controller.getErrorCode() != 0) {
                        if (request.getMessageid() == 11) {
                            RpcChannel rpc_channel = controller.getRpcChannel();
                            // A failed terminate login stops that channel but leaves the field
                            // set.
                            rpc_channel.stop();
                            System.out.println("Login failed\nerrorcode:"
                                    + controller.getErrorCode());
                        } else {
                            // For a failed login verify, error 6 goes to state 3, which resends 13
                            // only while a verify is still pending (state 1). Any other error code
                            // resets the state to idle.
                            if(controller.getErrorCode()==6) {
                                updateLoginSendFlag(3);
                            } else {
                                updateLoginSendFlag(0);
                            }
                        }
                    } else {
                        if(resp.getMessageid() == 12) {
                            // Starts login verify if a user is already stored. If no user is
                            // stored yet, loginVerify sends it later once the user is set.
                            updateLoginSendFlag(1);
                            setRpcChannel(controller.getRpcChannel());
                            System.out.println("terminate login Successful");
                        }
                        else if(resp.getMessageid() == 14){
                            updateLoginSendFlag(2);
                            System.out.println("Loginverify success");
                        }
                    }
                } else {
                    // Replies to ids other than 11 and 13 only print a notice, and only when no
                    // callback is set.
                    if (mcallback != null) {
                    } else {
                        System.out.print("客户端没有设置回调函数,消息id"
                                + request.getMessageid());
                    }
                }
            }
        };
    }

    /*
     * 在单独的线程中获取消息服务器地址并建立RPC连接
     */
    public void Start() {
        // The lookup and connect loop runs on its own thread, so HTTP and socket work never happen
        // on the caller's thread.
        new Thread() {
            @Override
            public void run() {
                Log.i(TAG, "start");
                // Blocks here while the network flag says disconnected.
                Reconnected();
                while (true) {
                    ServerInfo info = null;
                    info = getMessageServerInfo();
                    Log.i(TAG, "info:" + info);
                    if (info != null) {
                        // Each successful lookup builds a fresh channel with a 5000 timeout, and
                        // the client handler and network handler are registered before start.
                        rpcChannel = new RpcChannel(info.getIp(),
                                info.getPort(), 5000);
                        com.dravilix.probuf.MessageClientOuterClass.MessageClient message_client_logic = new MessageClientLogic(
                                getCallBack());
                        rpcChannel.registerService(message_client_logic);
                        rpcChannel.setRpcNetworkEventHeadler(socketEventHeadler);
                        if (!rpcChannel.start()) {
                            // A failed start launches a new lookup thread, and this thread then
                            // exits through the break.
                            Start();
                        }
                        break;
                    }
                    // On a failed lookup it waits one second, then also waits for connectivity if
                    // the network is down, then retries without limit.
                    if (info == null) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                        Reconnected();
                    }
                }
            }
        }.start();

        try {
            // The caller is held for about two seconds whatever happens on the worker thread, so
            // the channel may still not exist when Start returns.
            Thread.sleep(2000);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Requires a prior init, because Android throws IllegalArgumentException when asked to
     * unregister a receiver that is not registered. A second Stop therefore fails.
     */
    public void Stop() {
        unRegisterNetWorkReceiver();
        unRegistLocationCallback();
        stopRpcChannel();
    }

    /**
     * Credentials are stored only while no user is set; otherwise the call does nothing. The
     * channel is looked up only in that case, so a verify request goes out at once only when a
     * channel already exists and the login state is idle.
     */
    public void loginVerify(int userid ,String passwd){
        RpcChannel rpc_channel = null;
        userInfoLock.lock();
        try {
            if(this.userid==0) {
                this.userid = userid;
                this.passwd = passwd;
                rpc_channel = getRpcChannel();
            }
            if(rpc_channel!=null) {
                updateLoginSendFlag(1);
            }
        }
        finally {
            userInfoLock.unlock();
        }
    }

    /**
     * Sends the logout request for the current user, then clears the stored user and password.
     */
    public void logout() {
        updateLoginSendFlag(4);
    }

    public int sendMessage(String[] messageArray) {
        return sendMessageToSerever(0, null);
    }

    /**
     * Ids 13 and 15 send nothing while no user is stored, and ids other than 11, 13 and 15 are
     * ignored.
     */
    private void sendMessageByMessageid(int messageid) {
        switch (messageid) {
            case 11: {
                Message.TerminateLoginRequest.Builder terminateLogin = Message.TerminateLoginRequest
                        .newBuilder();
                // These values come from init, so a terminate login request sent before init would
                // have empty fields.
                terminateLogin.setUid(this.uid);
                terminateLogin.setAppver(this.versionName);
                terminateLogin.setSysver(this.systemVersion);
                terminateLogin.setChannle(this.channelName);
                terminateLogin.setPlatform(this.platform);
                Message.TerminateLoginRequest terminateLoginRequest = terminateLogin
                        .build();
                sendMessageToSerever(messageid, terminateLoginRequest);
                break;
            }

            case 13: {
                if(this.userid!=0) {
                    Message.LoginVerifyRequest.Builder loginVerity = Message.LoginVerifyRequest
                            .newBuilder();
                    loginVerity.setUserid(this.userid);
                    loginVerity.setUid(this.uid);
                    loginVerity.setPasswd(this.passwd);
                    Message.LoginVerifyRequest loginVerifyRequest = loginVerity.build();
                    sendMessageToSerever(messageid, loginVerifyRequest);
                }
                break;
            }

            case 15: {
                if(this.userid!=0) {
                    Message.LogoutRequest.Builder Logout = Message.LogoutRequest
                            .newBuilder();
                    Logout.setUserid(this.userid);
                    Logout.setUid(this.uid);
                    Message.LogoutRequest logoutRequest = Logout.build();
                    sendMessageToSerever(messageid, logoutRequest);
                }
                break;
            }

        }
    }

    /**
     * SEND_REQUEST_SUCCESS only means the call was handed to a channel. The server's answer
     * arrives later through newRpcCallback, and SEND_REQUEST_FAIL means no channel was set.
     */
    private int sendMessageToSerever(int messageid, com.google.protobuf.Message request) {
        RpcChannel rpc_channel = getRpcChannel();
        int i = ParamCode.SEND_REQUEST_FAIL;
        if(rpc_channel!=null) {
            MessageServiceOuterClass.MessageService.Stub service_sub = MessageServiceOuterClass.MessageService
                    .newStub(rpcChannel);
            // Each request gets its own controller, which newRpcCallback later reads for the error
            // code and the original request.
            RpcController controller = new RpcController(rpcChannel);
            RpcCallback<Message.SendMessageToClientResponse> call_back = newRpcCallback(controller);
            Message.SendMessageToServerRequest.Builder send_build = Message.SendMessageToServerRequest
                    .newBuilder();
            // The typed request is serialized into the generic envelope, and messageid tells the
            // server how to decode it.
            send_build.setMessage(request.toByteString());
            send_build.setMessageid(messageid);
            Message.SendMessageToServerRequest req = send_build.build();
            service_sub.revcMessageFromClient(controller, req, call_back);
            i = ParamCode.SEND_REQUEST_SUCCESS;
        }

        return i;
    }

    /**
     * Clearing the field under the write lock makes every later send return SEND_REQUEST_FAIL
     * until a new channel is assigned.
     */
    private void stopRpcChannel() {
        Log.i(TAG, "stopRpcChannel");
        rpcChannelWriteLock.lock();
        try {
            if (rpcChannel != null) {
                rpcChannel.stop();
                rpcChannel = null;
            }
        }
        finally {
            rpcChannelWriteLock.unlock();
        }
    }

    private void Reconnected() {
        loginLogicLock.lock();
        try {
            // Waits only when the flag is disconnected. setFlag(HARDWARE_NETWORK_NORMAL) wakes it
            // with signalAll.
            if (flag == ParamCode.DIS_HARDWARE_NETWORK) {
                try {
                    sleep_.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        finally {
            loginLogicLock.unlock();
        }
    }

    /**
     * A repeated value is ignored, so duplicate connectivity broadcasts neither signal nor stop
     * anything twice.
     */
    private void setFlag(int flag1) {
        loginLogicLock.lock();
        try {
            if (flag == flag1) {

            } else {
                if (flag1 == ParamCode.HARDWARE_NETWORK_NORMAL) {
                    flag = flag1;
                    sleep_.signalAll();
                } else if (flag1 == ParamCode.DIS_HARDWARE_NETWORK) {
                    flag = flag1;
                    // Going offline stops the live channel but leaves it in the field;
                    // stopRpcChannel is what clears it.
                    RpcChannel rpc_channel = getRpcChannel();
                    if (rpc_channel != null) {
                        rpc_channel.stop();
                    }
                }
            }
        }
        finally {
            loginLogicLock.unlock();
        }
    }

    /**
     * Filled by Gson from the login response, matching JSON keys to these field names. Start uses
     * only ip and port.
     */
    public class ServerInfo {
        private String ip;
        private int port;
        private int timestamp;
        private int tempid;
        private int userid;

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getTempid() {
            return tempid;
        }

        public void setTempid(int tempid) {
            this.tempid = tempid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }

    private ServerInfo getMessageServerInfo() {
        ServerInfo info = null;
        try {
            // For a base address B, the request goes to B + "/login?uid=" + device id + "&ver=" +
            // version name.
            String path = mUrl + "?uid=" + this.uid + "&ver=" + this.versionName;
            URL url = new URL(path);
            HttpURLConnection httpclient = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            httpclient.setConnectTimeout(5000);
            httpclient.setRequestMethod("GET");
            StringBuffer resultBuffer = new StringBuffer();
            // Any status below 300 is read as a body. Other statuses and any exception leave info
            // null, which Start treats as a failed lookup and retries.
            if (httpclient.getResponseCode() < 300) {
                InputStream inputStream = httpclient.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String tempLine;
                // readLine drops line breaks, so a multi-line body is joined into one string
                // before parsing.
                while ((tempLine = reader.readLine() )!= null) {
                    resultBuffer.append(tempLine);
                }
                System.out.println(resultBuffer);
                Gson g = new Gson();
                info = g.fromJson(resultBuffer.toString(), ServerInfo.class);
            } else {
                System.out.print("HTTP Request Failed, Response code is " + httpclient.getResponseCode() + "\n");
            }
        } catch (Exception e) {
            System.out.print("HTTP Request has a Exception\n");
        }
        return info;
    }

    private RpcChannel getRpcChannel() {
        rpcChannelReadLock.lock();
        try {
            return rpcChannel;
        } finally {
            rpcChannelReadLock.unlock();
        }
    }

    private void setRpcChannel(RpcChannel rpcChannel) {
        rpcChannelWriteLock.lock();
        try {
            this.rpcChannel = rpcChannel;
        } finally {
            rpcChannelWriteLock.unlock();
        }
    }

    /**
     * Every login state change goes through here under userInfoLock. 0 resets. 1 sends verify only
     * from idle with a user stored, so a repeated trigger does not resend. 2 marks verified. 3
     * resends while pending. 4 logs out.
     */
    private  void updateLoginSendFlag(int flag){
        userInfoLock.lock();
        try {
            switch (flag) {
                case 0:
                    loginVerifyFlag = flag;
                    break;
                case 1:
                    if (userid!=0&&loginVerifyFlag==0) {
                        loginVerifyFlag = 1;
                        sendMessageByMessageid(13);
                    }
                    break;
                case 2:
                    loginVerifyFlag = 2;
                    break;
                case 3:
                    if(loginVerifyFlag==1) {
                        sendMessageByMessageid(13);
                    }
                    break;
                case 4:
                    // The logout request is sent before the user is cleared, because case 15 skips
                    // sending when the user id is 0.
                    sendMessageByMessageid(15);
                    userid = 0;
                    passwd = "";
                    loginVerifyFlag = 0;
                default:
                    break;
            }
        }
        finally {
            userInfoLock.unlock();
        }
    }

    private ICallBack getCallBack() {
        return mcallback;
    }

    private void initUUID(){
        this.uid = YfmsUtil.getDeviceId(mContext);
    }

    private void getVersionName(){
        this.versionName = YfmsUtil.getVersionName(mContext);
    }

    private BroadcastReceiver netWorkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final android.content.Context context, Intent intent) {
            // setFlag runs on a new thread, so onReceive returns without waiting for
            // loginLogicLock or for a channel to stop.
            new Thread() {
                @Override
                public void run() {
                    if(!YfmsUtil.isNetworkAvailable(context)) {
                        setFlag(ParamCode.DIS_HARDWARE_NETWORK);
                    } else {
                        setFlag(ParamCode.HARDWARE_NETWORK_NORMAL);
                    }
                }
            }.start();
        }
    };

    private void registerNetWorkReceiver(){
        // Listens for system connectivity changes and stays registered until Stop unregisters it.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(netWorkBroadcastReceiver, filter);
    }

    private void registLocationCallback(){
        IYfLocationCallback iYfLocationCallback = new IYfLocationCallback() {
            @Override
            public void locationCallback(Map<String, String> locationStrings) {
                String string = locationStrings.toString();
                Log.d("LoginServerStart", string);
                System.out.println(string);
            }
        };
    }

    private void unRegisterNetWorkReceiver(){
        mContext.unregisterReceiver(netWorkBroadcastReceiver);
    }

    private void unRegistLocationCallback(){}

}
