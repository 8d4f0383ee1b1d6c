/*
 * Carries a message type and two read flags as public fields; the only constructor sets all three,
 * so the false initialisers are always replaced.
 */
package com.dravilix.flowminer.bean;

//消息的EventBus

public class MessageEventBean {
    public String msg_type;
    public boolean is_read = false;
    public boolean is_all_read = false;

    public MessageEventBean(String msg_type, boolean is_read, boolean is_all_read){
        this.is_read = is_read;
        this.msg_type = msg_type;
        this.is_all_read = is_all_read;
    }

}
