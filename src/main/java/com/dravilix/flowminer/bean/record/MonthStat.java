/*
 * Shared shape of one monthly total, extended by an empty MonthStatBean in each record reply so
 * that all of them keep the same three text fields.
 */
package com.dravilix.flowminer.bean.record;

/**
 * One month of a record list's month_stat: month is "yyyy-M", in and out are the month totals as
 * text. Each record reply names its own MonthStatBean of this shape.
 */
public class MonthStat {
    private String month;
    /**
     * in and out are strings, so summing months needs parsing: "12.5" and "3" add to 15.5 as
     * doubles; a null value makes the parse throw. MonthStat is not Serializable, so neither are
     * its subclasses.
     */
    private String in;
    private String out;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }
}
