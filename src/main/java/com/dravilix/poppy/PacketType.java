/*
 * Packet type codes taken from a frame's top two bits; MIN and MAX are exclusive bounds.
 */
package com.dravilix.poppy;

public class PacketType {
    public static final int TCP_RESPONSE = 3;
    public static final int TCP_REQUEST = 2;
    public static final int HTTP_RESPONSE = 1;
    public static final int HTTP_REQUEST = 0;
    public static final int MIN = -1;
    public static final int MAX = 4;
}
