/*
 * Pairs a modify flag with a position; the constructor always replaces the false and -1 initial
 * values.
 */
package com.dravilix.flowminer.bean.eventBean;

public class IsModifyAddress {
    public boolean isModifyAddress = false;
    public int position = -1;

    public IsModifyAddress(boolean isModifyAddress, int position) {
        this.isModifyAddress = isModifyAddress;
        this.position = position;
    }
}
