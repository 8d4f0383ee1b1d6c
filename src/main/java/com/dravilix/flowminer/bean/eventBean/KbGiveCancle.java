/*
 * Holds one boolean flag supplied by its only constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class KbGiveCancle {
    public boolean isKbGiveCancle = false;
    public KbGiveCancle(boolean isKbGiveCancle) {
        this.isKbGiveCancle = isKbGiveCancle;
    }
}
