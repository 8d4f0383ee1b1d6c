/*
 * Recharge card entry holding a card number, a price and a stock, all as strings.
 */
package com.dravilix.flowminer.bean;

public class CardRechargeEntry {
    public String cardRechargeNum;  //充值卡号
    public String cardRechargePrice;
    public String cardRechargeStock;

    public CardRechargeEntry(String cardRechargeNum, String cardRechargePrice, String cardRechargeStock) {
        this.cardRechargeNum = cardRechargeNum;
        this.cardRechargePrice = cardRechargePrice;
        this.cardRechargeStock = cardRechargeStock;
    }

    /**
     * This constructor leaves cardRechargeStock null.
     */
    public CardRechargeEntry(String cardRechargeNum, String cardRechargePrice) {
        this.cardRechargeNum = cardRechargeNum;
        this.cardRechargePrice = cardRechargePrice;
    }
}
