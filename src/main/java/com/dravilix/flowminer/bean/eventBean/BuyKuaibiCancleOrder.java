/*
 * Wraps one boolean flag; the constructor always replaces its false default value.
 */
package com.dravilix.flowminer.bean.eventBean;

public class BuyKuaibiCancleOrder {
    public boolean buyKuaibiCancleOrder = false;

    public BuyKuaibiCancleOrder(boolean buyKuaibiCancleOrder) {
        this.buyKuaibiCancleOrder = buyKuaibiCancleOrder;
    }
}
