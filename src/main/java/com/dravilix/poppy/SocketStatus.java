/*
 * Connection states that TcpConnect moves through from INIT to CLOSED.
 */
package com.dravilix.poppy;

/**
 * 网络状态
 * 用户网络状态
 */
public class SocketStatus {
    public static final int INIT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;
}
