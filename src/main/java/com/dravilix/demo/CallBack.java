/*
 * Prints each pushed message to standard output and ignores response callbacks, so it is the
 * simplest ICallBack to pass to the message channel.
 */
package com.dravilix.demo;

import java.util.Vector;

public class CallBack implements ICallBack {
    public void recvRequestMessage(Vector<String> messageArray, int userid) {
        for (int i = 0; i < messageArray.size(); i++) {
            System.out.println("消息内容" + messageArray.elementAt(i) + "\n");
        }
    }

    @Override
    public void recvResponseCallBack(int type, int code,
                                     Vector<String> messageArray) {

    }

}
