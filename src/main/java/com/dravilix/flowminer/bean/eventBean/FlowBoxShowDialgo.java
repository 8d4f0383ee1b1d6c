/*
 * Wraps one open flag, set through the single constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class FlowBoxShowDialgo {
    public boolean isOpen;
    public FlowBoxShowDialgo(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
