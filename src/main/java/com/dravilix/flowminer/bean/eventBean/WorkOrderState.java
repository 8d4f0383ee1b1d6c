/*
 * Wraps one flag; the constructor always overwrites its false default.
 */
package com.dravilix.flowminer.bean.eventBean;

public class WorkOrderState {
    public boolean isChangeState = false;

    public WorkOrderState(boolean isChangeState) {
        this.isChangeState = isChangeState;
    }
}
