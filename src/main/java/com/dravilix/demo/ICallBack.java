/*
 * Receives pushed message text with its user id, and responses identified by a type and a code.
 */
package com.dravilix.demo;

import java.util.Vector;

public interface ICallBack {
    public void recvRequestMessage(Vector<String> messageArray, int userid);

    public void recvResponseCallBack(int type, int code,
                                     Vector<String> messageArray);
}
