/*
 * Order request with type, amount, price, deal_pwd and lock_amount, all kept as strings in public
 * fields.
 */
package com.dravilix.flowminer.bean;

public class BuyOrSellKuaibiEntry {
    public String order_type;
    public String amount;
    public String price;
    public String deal_pwd;
    public String lock_amount;

    public BuyOrSellKuaibiEntry(String order_type, String amount, String price, String deal_pwd, String lock_amount) {
        this.order_type = order_type;
        this.amount = amount;
        this.price = price;
        this.deal_pwd = deal_pwd;
        this.lock_amount = lock_amount;
    }

    /**
     * This constructor leaves lock_amount null.
     */
    public BuyOrSellKuaibiEntry(String order_type, String amount, String price,String deal_pwd) {
        this.order_type = order_type;
        this.amount = amount;
        this.price = price;
        this.deal_pwd = deal_pwd;
    }
}
