/*
 * Holds shop_id, worth, account and pwd as public strings. The four same-typed parameters are
 * assigned in order, so argument order alone decides each field.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class GameRechargeEntry
{
    public String shop_id;
    public String worth;
    public String account;
    public String pwd;

    public GameRechargeEntry(String shop_id, String worth, String account, String pwd)
    {
        this.shop_id = shop_id;
        this.worth = worth;
        this.account = account;
        this.pwd = pwd;
    }
}
