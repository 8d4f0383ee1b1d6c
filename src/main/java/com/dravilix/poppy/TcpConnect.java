/*
 * Runs a non-blocking TCP client with one reading thread and one writing thread. start begins the
 * connect and schedules TcpStartTask on a Timer. Its thread finishes the connect, reports it, then
 * blocks in recv_loop, handing buffered bytes to onRpcPacket until the link drops; it then reports
 * the close and, with reconnection on, opens a new channel and schedules itself again. A separate
 * caller runs send_loop, draining a locked queue that offer fills. stop sets finished, which both
 * loops and reconnect check.
 */
package com.dravilix.poppy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TcpConnect {
    /**
     * timeout is in milliseconds and is used only as the delay before a reconnect attempt; this
     * constructor leaves reconnection off.
     */
    public TcpConnect(String address, int port, int timeout)
    {
        this.address = address;
        this.port = port;
        this.timeout = timeout;
        setConnected(SocketStatus.INIT);
        setFinished(false);
        sendQueue = new LinkedList<SendDataStruct>();
        rpcNetworkEventHeadler = null;
        read_data = new byte[0];
        isReconnect = false;

        endSessions = null;
    }
    public TcpConnect(String address, int port, int timeout,boolean isReconnect)
    {
        this.address = address;
        this.port = port;
        this.timeout = timeout;
        setConnected(SocketStatus.INIT);
        this.isReconnect = isReconnect;
        setFinished(false);
        sendQueue = new LinkedList<SendDataStruct>();
        rpcNetworkEventHeadler = null;
        read_data = new byte[0];

        endSessions = null;
    }
    /**
     * The first TcpStartTask runs after 1000 ms and the caller also sleeps 1000 ms, so start
     * returns around the time the connect is finished on the timer thread; an interrupt only cuts
     * the wait short.
     */
    public void start() throws UnknownHostException, IOException
    {
        setConnected(SocketStatus.CONNECTING);
        connect();
        startTask = new TcpStartTask();

        timer.schedule(startTask, 1000);

        try {
            Thread.sleep(1000);     //wait for connection start
        } catch (InterruptedException e1) {

        }
    }

    public void connect() throws UnknownHostException, IOException
    {
        InetAddress ia = InetAddress.getByName(address);
        System.out.println("connect InetAddress : " + ia + ", port : " + port);

        InetSocketAddress isa = new InetSocketAddress(ia, port);

        socketChannel = SocketChannel.open();

        socketChannel.configureBlocking(false);// 设置non-blocking模式的socketChannel
        socketChannel.connect(isa);
    }

    /**
     * finished is set first so that poll returns null and send_loop exits once woken. Closing the
     * selector wakes a blocked select so recv_loop ends. The cancelled Timer accepts no new tasks,
     * so this instance cannot start again unless setTimer installs a new one.
     */
    public void stop() {
        try {
            setFinished(true);
            notifyWirtethreadExit();
            if (socketChannel != null) {
                socketChannel.close();
            }
            if (selector != null) {
                selector.close();

            }
            timer.cancel();
            timer.purge();
            System.out.println("Network thread exit");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Wakes every thread waiting in poll so it rechecks finished; the lock must be held to signal
     * the condition.
     */
    public void notifyWirtethreadExit()
    {
        queueLock.lock();
        try
        {
            poll.signalAll();;
        }
        catch(Exception E)
        {
            E.printStackTrace();
        }
        finally
        {
            queueLock.unlock();
        }
    }

    /**
     * Runs on the timer thread at the end of start_work. When not finished, it replaces the
     * channel and schedules a new start task after timeout ms, so the gap before the next attempt
     * is 1000 ms plus timeout. The current task returns right after, freeing the single Timer
     * thread for the new one.
     */
    public void reconnect()
    {
        if (isReconnect) {
            if (getFinished()) {
                System.out.println("Network thread exit1");
                timer.cancel();
                timer.purge();
                notifyWirtethreadExit();
            } else {
                try {
                    socketChannel.close();
                } catch (Exception E) {
                    E.printStackTrace();
                }
                //重连
                try {
                    connect();
                } catch (Exception E) {
                    E.printStackTrace();
                }

                startTask = new TcpStartTask();

                timer.schedule(startTask, timeout);
            }
        }
    }
    /**
     * If finishConnect returns false because the connect is still pending, no loop runs and the
     * close-and-reconnect path follows at once. Otherwise recv_loop holds this timer thread until
     * the connection drops.
     */
    public void start_work()
    {
        try {
            if (socketChannel.finishConnect()) {
                socketChannel.configureBlocking(false);
                System.out.println("Connect with server to build success");
                setConnected(SocketStatus.CONNECTED);
                selector = Selector.open();
                if (rpcNetworkEventHeadler != null) {
                    rpcNetworkEventHeadler.connected(getConnected());
                }
                recv_loop();
            }
        } catch (IOException E) {
            E.printStackTrace();
        }
        // endSessions and the closed callback run on every exit, including a connect that never
        // completed.
        if(getEndSessions() != null){
            getEndSessions().run();
        }
        setConnected(SocketStatus.CLOSED);
        if (rpcNetworkEventHeadler != null) {
            rpcNetworkEventHeadler.closed(getConnected());
        }

        System.out.println("Failed to establish a connection to the server");

        try {//wait before reconnecting to the server
            Thread.sleep(1000);
        } catch (InterruptedException e1) {

        }
        if (getFinished() != true) {
            reconnect();
        }
    }

    /**
     * Only reads are watched. The loop ends when receive reports end of stream, when an
     * IOException closes the key, or when select returns 0, as it does after another thread closes
     * the selector.
     */
    public void recv_loop() throws IOException {
        boolean finish = false;
        socketChannel.register(selector, SelectionKey.OP_READ);

        while (selector.isOpen() && selector.select() > 0) {
            Set<SelectionKey> readyKeys = selector.selectedKeys();


            Iterator<SelectionKey> it = readyKeys.iterator();

            while (it.hasNext()) {

                SelectionKey key = null;

                try {
                    key = it.next();

                    it.remove();

                    if (key.isReadable()) {
                        if (receive(key) == -1)
                        {
                            if (key != null) {
                                key.cancel();
                                key.channel().close();
                                finish = true;
                            }
                            break;
                        }
                    }
                } catch (IOException E) {
                    E.printStackTrace();
                    if (key != null) {
                        try {
                            key.cancel();
                            key.channel().close();
                            finish = true;
                        } catch (Exception ee) {
                            E.printStackTrace();
                        }
                    }
                }
            }
            if (finish) {
                break;
            }
        }
        setConnected(SocketStatus.CLOSED);
        selector.close();
    }

    /**
     * Runs on the caller's thread until stop. For a packet with flag 2, a failed write is reported
     * through rpc_chanel.sendFail with its sequence number; other packets are dropped with only a
     * stack trace.
     */
    public void send_loop(RpcChannel rpc_chanel)    //发送包在生成后无任何变动
    {
        while (!getFinished()) {
            SendDataStruct d = poll();

            if (d != null) {
                try {
                    send(d.getData());
                } catch (AsynchronousCloseException E) {
                    if (rpc_chanel != null && d.getReqOrResFlag() == 2) {
                        rpc_chanel.sendFail(d.getSeq(), 5);
                    }
                    E.printStackTrace();
                } catch (IOException E) {
                    if (rpc_chanel != null && d.getReqOrResFlag() == 2) {
                        rpc_chanel.sendFail(d.getSeq(), 5);
                    }
                    E.printStackTrace();
                }
            }
        }
        System.out.println("Network write thread exit");
    }

    /**
     * Flips the buffer, so it must arrive in write mode. A non-blocking write may send only part
     * of it, so write is called until nothing remains.
     */
    public void send(ByteBuffer sendBuffer) throws IOException,
            AsynchronousCloseException {
        sendBuffer.flip();
        while (sendBuffer.hasRemaining()) {
            socketChannel.write(sendBuffer);
        }
    }

    /**
     * Reassembles packets across reads. Leftover bytes from the last call go to the front of a
     * buffer with 32768 extra bytes, and onRpcPacket.run gets a flipped view whenever more than 4
     * bytes are held. Its result steers the loop: 0 means the packet is incomplete, -1 a fatal
     * error, and a positive value that bytes up to its new position were consumed. Returns the
     * bytes read in this call, or -1.
     */
    public int receive(SelectionKey key) throws IOException {
        SocketChannel socketChannel = (SocketChannel) key.channel();
        int length = 0;
        int sum = 0;
        ByteBuffer receiveBuffer = ByteBuffer.allocate(read_data.length + 32768);
        // prepend bytes left over from the previous read
        if (read_data.length != 0) {
            receiveBuffer.put(read_data);
            read_data = new byte[0];
        }

        int flag;
        while ((length = socketChannel.read(receiveBuffer)) != -1) {
            if (length > 0) {
                sum += length;

                System.out.println("sum=" + sum + " n=" + length);
                while (receiveBuffer.position() > 4)
                {
                    receiveBuffer.flip();

                    flag = onRpcPacket.run(receiveBuffer);

                    if (flag == 0)
                    {
                        // Back to write mode after the flip so the next read appends. If the
                        // incomplete packet fills the buffer, it moves into one twice the size,
                        // e.g. 32768 to 65536, so larger packets can still complete.
                        int lim = receiveBuffer.limit();
                        int cap = receiveBuffer.capacity();
                        receiveBuffer.position(lim);
                        receiveBuffer.limit(cap);
                        if (lim == cap) {
                            ByteBuffer larger = ByteBuffer.allocate(cap * 2);
                            receiveBuffer.flip();
                            larger.put(receiveBuffer);
                            receiveBuffer = larger;
                        }
                        break;
                    }
                    else if (flag == -1)
                    {
                        return -1;
                    }
                    else if (flag > 0)
                    {
                        // Leftover bytes move to the front. For 103 bytes holding a 60-byte
                        // packet, 43 stay, and since that is more than 4 they are handed on again.
                        if (!receiveBuffer.hasRemaining()) {
                            receiveBuffer.clear();
                            break;
                        }
                        receiveBuffer.compact();
                    }
                }
            } else if (length == 0) {
                // The socket has nothing more for now, so partial bytes are kept in read_data for
                // the next readable event.
                if (receiveBuffer.position() != 0) {
                    receiveBuffer.flip();
                    int len = receiveBuffer.limit() - receiveBuffer.position();
                    read_data = new byte[len];
                    System.arraycopy(receiveBuffer.array(),
                            receiveBuffer.position(), read_data, 0, len);
                }
                return sum;
            }
        }
        return -1;
    }

    /**
     * Blocks until a packet is queued, then removes and returns it. Returns null once finished is
     * set and the queue is empty, or if the wait is interrupted.
     */
    public SendDataStruct poll() {

        SendDataStruct data = null;
        queueLock.lock();
        try {
            while (true) {
                if (sendQueue.size() != 0) {
                    data = sendQueue.poll();
                    offer.signalAll();
                    break;
                } else {
                    if(getFinished() == true)
                    {
                        break;
                    }
                    poll.await();
                }
            }
        } catch (InterruptedException E) {
            E.printStackTrace();
        } finally {
            queueLock.unlock();
        }
        return data;
    }

    /**
     * A null argument queues nothing but still wakes waiting pollers so they recheck finished.
     */
    public void offer(SendDataStruct data) {
        queueLock.lock();
        try {
            if(data != null) {
                sendQueue.offer(data);
            }
            poll.signalAll();
        } finally {
            queueLock.unlock();
        }
    }

    public IOnRpcPacket getOnRpcPacket() {return onRpcPacket;}
    public void setOnRpcPacket(IOnRpcPacket on_rpc_packet) {	onRpcPacket = on_rpc_packet; }

    /**
     * connected and finished are touched by the timer thread, the writer thread and callers, so
     * each has its own read-write lock.
     */
    public int getConnected(){
        connectReadLock.lock();
        try {
            return connected;
        }finally {
            connectReadLock.unlock();
        }
    }
    public void setConnected(int connected)
    {
        connectWriteLock.lock();
        try {
            this.connected = connected;
        }finally {
            connectWriteLock.unlock();
        }
    }

    public boolean getFinished(){
        finishReadLock.lock();
        try {
            return finished;
        }finally {
            finishReadLock.unlock();
        }
    }
    public void setFinished(boolean finished){
        finishWriteLock.lock();
        try {
            this.finished = finished;
        }finally {
            finishWriteLock.unlock();
        }
    }

    public Timer getTimer() {return timer;}

    public void setTimer(Timer timer){this.timer = timer;}

    public TimerTask getStartTask() {return startTask;}

    public void setStartTask(TimerTask start_task){this.startTask = start_task;}

    public IRpcNetworkEventHeadler getRpcNetworkEventHeadler(){return rpcNetworkEventHeadler;}

    public void setRpcNetworkEventHeadler(IRpcNetworkEventHeadler connected_headler){this.rpcNetworkEventHeadler = connected_headler;}

    public IEndSessions getEndSessions(){return endSessions;}

    public void setEndSessions(IEndSessions endSessions){this.endSessions = endSessions;}


    /**
     * A new instance is created for each schedule because a TimerTask can be scheduled only once.
     */
    public class TcpStartTask extends TimerTask
    {
        public void run()
        {
            start_work();
        }
    }

    private IEndSessions endSessions;

    private int connected;

    private boolean finished;

    private boolean isReconnect;

    /**
     * Bytes received but not yet consumed as a full packet, carried from one receive call to the
     * next.
     */
    private byte[] read_data;

    private SocketChannel socketChannel = null;

    private Selector selector;

    private Timer timer = new Timer();

    private TimerTask startTask;

    private String address;

    private int port;

    private int timeout;

    private Queue<SendDataStruct> sendQueue;

    private final ReadWriteLock RWLConnect = new ReentrantReadWriteLock();
    private final Lock connectReadLock = RWLConnect.readLock();
    private final Lock connectWriteLock = RWLConnect.writeLock();

    private final ReadWriteLock RWLFinish= new ReentrantReadWriteLock();
    private final Lock finishReadLock = RWLFinish.readLock();
    private final Lock finishWriteLock = RWLFinish.writeLock();

    /**
     * Guards sendQueue; poll waits on the poll condition, which offer and notifyWirtethreadExit
     * signal.
     */
    private Lock queueLock = new ReentrantLock();

    private Condition offer = queueLock.newCondition();

    private Condition poll = queueLock.newCondition();

    private IOnRpcPacket onRpcPacket;

     private IRpcNetworkEventHeadler rpcNetworkEventHeadler;
}
