/*
 * Integer codes shared by the channel: 0 and 1 are the values of its network flag, and 2 and 3 are
 * returned by its send methods.
 */
package com.dravilix.demo;

public class ParamCode {
    public static final int HARDWARE_NETWORK_NORMAL = 0; // 没有变化
    public static final int DIS_HARDWARE_NETWORK = 1; // 网络断开
    public static final int SEND_REQUEST_SUCCESS = 2; // 发送请求成功
    public static final int SEND_REQUEST_FAIL = 3; // 发送请求失败
}
