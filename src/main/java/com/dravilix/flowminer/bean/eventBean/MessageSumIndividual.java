/*
 * Describes one message type's read state with a type string and two flags, set either by the
 * three-argument constructor or field by field through the setters after the no-argument one.
 */
package com.dravilix.flowminer.bean.eventBean;

public class MessageSumIndividual {
    public String msg_type;
    /**
     * 消息小铃铛
     * msg.is_read：当前消息是否已读【本地处理】
     * msg.is_all_read：多个消息是否全部已读【true全部已读，false部分未读】
     */
    public boolean is_read = false;
    public boolean is_all_read = false;

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setIs_all_read(boolean is_all_read) {
        this.is_all_read = is_all_read;
    }

    /**
     * Leaves msg_type null and both flags false until the setters are called.
     */
    public MessageSumIndividual() {
    }

    /**
     * @param msg_type    消息类别
     * @param is_read     当前消息是否已读【本地处理】
     * @param is_all_read 多个消息是否全部已读【true全部已读，false部分未读】
     */
    public MessageSumIndividual(String msg_type, boolean is_read, boolean is_all_read) {
        this.is_read = is_read;
        this.msg_type = msg_type;
        this.is_all_read = is_all_read;
    }

}
