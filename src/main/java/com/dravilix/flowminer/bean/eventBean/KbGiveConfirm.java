/*
 * Wraps a single boolean flag passed in at construction.
 */
package com.dravilix.flowminer.bean.eventBean;

public class KbGiveConfirm {
    public boolean isKbGiveConfirm = false;

    public KbGiveConfirm(boolean isKbGiveConfirm) {
        this.isKbGiveConfirm = isKbGiveConfirm;
    }
}
