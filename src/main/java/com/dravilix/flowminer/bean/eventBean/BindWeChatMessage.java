/*
 * Holds one public string passed in at construction; the field stays writable afterwards.
 */
package com.dravilix.flowminer.bean.eventBean;

public class BindWeChatMessage {
    public String bindWeChatMessage;

    public BindWeChatMessage(String bindWeChatMessage) {
        this.bindWeChatMessage = bindWeChatMessage;
    }
}
