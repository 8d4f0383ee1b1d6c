/*
 * Wraps one boolean flag; the constructor always replaces its false default value.
 */
package com.dravilix.flowminer.bean.eventBean;

public class SellKuaibiCancleOrder {
    public boolean sellKuaibiCancleOrder = false;

    public SellKuaibiCancleOrder(boolean sellKuaibiCancleOrder) {
        this.sellKuaibiCancleOrder = sellKuaibiCancleOrder;
    }
}
