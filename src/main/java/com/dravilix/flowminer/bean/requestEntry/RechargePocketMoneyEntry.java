/*
 * Holds amount, channel and fr strings, either all given or with two filled by defaults.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class RechargePocketMoneyEntry {
    public String amount;
    public String channel;
    public String fr;

    public RechargePocketMoneyEntry(String amount, String channel, String fr) {
        this.amount = amount;
        this.channel = channel;
        this.fr = fr;
    }

    /**
     * Fills the other two fields with fixed values: new RechargePocketMoneyEntry("10") yields
     * amount "10", channel "wechat" and fr "app".
     */
    public RechargePocketMoneyEntry(String amount) {
        this.amount = amount;
        channel = "wechat";
        fr = "app";
    }
}
