/*
 * Holds mobile, value and pwd as public strings, taken in that order with no checks on their
 * content.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class MobileRechargeEntry
{
    public String mobile;
    public String value;
    public String pwd;

    public MobileRechargeEntry(String mobile, String value, String pwd)
    {
        this.mobile = mobile;
        this.value = value;
        this.pwd = pwd;
    }
}
