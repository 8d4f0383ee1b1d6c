/*
 * Single-method listener that receives a MessageAdapterClickType for a message click.
 */
package com.dravilix.flowminer.listener;

import com.dravilix.flowminer.bean.eventBean.MessageAdapterClickType;

public interface MessageAdapterClickListener {
    void onMessageClick(MessageAdapterClickType type);
}
