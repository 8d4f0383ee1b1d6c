/*
 * Carries one int position, assigned by the only constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class MessageAdapterClickType {
    public MessageAdapterClickType(int position) {
        this.position = position;
    }

    public int position;
}
