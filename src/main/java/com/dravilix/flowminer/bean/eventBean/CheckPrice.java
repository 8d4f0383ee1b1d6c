/*
 * Holds a price as a String, stored exactly as passed, with no parsing.
 */
package com.dravilix.flowminer.bean.eventBean;

public class CheckPrice {
    public String price;

    public CheckPrice(String price) {
        this.price = price;
    }
}
