/*
 * Holds the ok flag, a reason and a DataBean with two int counts: the daily cap and the number
 * still open today.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * Reply of getSellKuaibiLimit: how many sell orders a day allows and how many are left today.
 */
public class SellKuaibiLimitResEntry {

    private DataBean data;
    private boolean ok;
    private String reason;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public static class DataBean {
        /**
         * Both counts read 0 when the reply omits them, which looks the same as a cap or remainder
         * that really is 0. For example, a missing today_order_limit gives 0 orders left.
         */
        private int day_order_limit;
        private int today_order_limit;

        public int getDay_order_limit() {
            return day_order_limit;
        }

        public void setDay_order_limit(int day_order_limit) {
            this.day_order_limit = day_order_limit;
        }

        public int getToday_order_limit() {
            return today_order_limit;
        }

        public void setToday_order_limit(int today_order_limit) {
            this.today_order_limit = today_order_limit;
        }
    }
}
