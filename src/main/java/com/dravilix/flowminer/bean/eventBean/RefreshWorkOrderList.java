/*
 * Wraps one boolean flag; the constructor always overwrites its false initial value.
 */
package com.dravilix.flowminer.bean.eventBean;

public class RefreshWorkOrderList {
    public boolean refeshWorkOrderList = false;

    public RefreshWorkOrderList(boolean refeshWorkOrderList) {
        this.refeshWorkOrderList = refeshWorkOrderList;
    }
}
