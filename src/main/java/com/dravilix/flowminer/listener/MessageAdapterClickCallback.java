/*
 * Single-method callback that receives a MessageAdapterClickType when a message item is clicked.
 */
package com.dravilix.flowminer.listener;

import com.dravilix.flowminer.bean.eventBean.MessageAdapterClickType;

public interface MessageAdapterClickCallback {
    void onMessageItemClick(MessageAdapterClickType type);
}
