/*
 * Pairs one KbDealRecordEntry list item with month_in and month_out strings. The three fields are
 * independent, so setting the item does not fill either month, and an unset field reads back null.
 */
package com.dravilix.flowminer.bean.record;

public class KbDealRecordBeanEntry {
    private KbDealRecordEntry.DataBean.ListBean mListBean;
    private String month_in;
    private String month_out;

    public KbDealRecordEntry.DataBean.ListBean getListBean() {
        return mListBean;
    }

    public void setListBean(KbDealRecordEntry.DataBean.ListBean mListBean) {
        this.mListBean = mListBean;
    }

    public String getMonth_in() {
        return month_in;
    }

    public void setMonth_in(String month_in) {
        this.month_in = month_in;
    }

    public String getMonth_out() {
        return month_out;
    }

    public void setMonth_out(String month_out) {
        this.month_out = month_out;
    }
}
