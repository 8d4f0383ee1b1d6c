/*
 * Holds a payment request as three public mutable fields: an amount, an int cheap that stays 0
 * unless a constructor supplies it, and a channel string.
 */
package com.dravilix.flowminer.bean;

public class FlowMinerPay {
    public double amount;
    public int cheap;
    public String channel;

    public FlowMinerPay(double amount) {
        this.amount = amount;
        // Constructors without a channel argument fall back to "wechat". Channels passed in are
        // stored unchecked, null included.
        channel = "wechat";
    }

    public FlowMinerPay(double amount, String channel) {
        this.amount = amount;
        this.channel = channel;
    }

    public FlowMinerPay(double amount, int cheap) {
        this.amount = amount;
        this.cheap = cheap;
        channel = "wechat";
    }

    public FlowMinerPay(double amount, int cheap, String channel) {
        this.amount = amount;
        this.cheap = cheap;
        this.channel = channel;
    }

}
