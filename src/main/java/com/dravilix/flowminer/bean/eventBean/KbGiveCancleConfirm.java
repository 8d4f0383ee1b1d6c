/*
 * Holds one boolean flag; the constructor overwrites the false default every time.
 */
package com.dravilix.flowminer.bean.eventBean;

public class KbGiveCancleConfirm {
    public boolean isKbGiveCancleConfirm = false;

    public KbGiveCancleConfirm(boolean isKbGiveCancleConfirm) {
        this.isKbGiveCancleConfirm = isKbGiveCancleConfirm;
    }
}
