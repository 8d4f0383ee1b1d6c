/*
 * Wraps one flag; the constructor always overwrites its false default.
 */
package com.dravilix.flowminer.bean.eventBean;

public class UnBindBox {
    public boolean unBindBox = false;

    public UnBindBox(boolean unBindBox) {
        this.unBindBox = unBindBox;
    }
}
