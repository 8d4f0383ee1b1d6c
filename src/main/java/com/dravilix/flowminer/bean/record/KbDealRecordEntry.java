/*
 * Plain data holder for a page of Kuaibi buy and sell orders. The outer object holds ok, reason
 * and data; DataBean splits the page into the order list and the monthly totals; each ListBean is
 * one order with typed numeric fields, unlike the text amounts of most other record replies. Month
 * totals reuse MonthStat through an empty subclass.
 */
package com.dravilix.flowminer.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of kbDealRecord: Kuaibi buy and sell orders. One page of a record list: list, newest
 * first, and month_stat with the totals of each month shown. The list items are passed to detail
 * screens as extras, so their class is Serializable.
 */
public class KbDealRecordEntry {

    private DataBean data;
    /**
     * Primitive, so false when never set; check it before reading data.
     */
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
         * Null when absent, so check before iterating.
         */
        private List<ListBean> list;
        private List<MonthStatBean> month_stat;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<MonthStatBean> getMonth_stat() {
            return month_stat;
        }

        public void setMonth_stat(List<MonthStatBean> month_stat) {
            this.month_stat = month_stat;
        }

        /**
         * Its fields are String, int, double and long, all serializable, so the item can be
         * written as an extra; keep new fields serializable.
         */
        public static class ListBean implements Serializable {
            private String kid;
            private String order_id;
            /**
             * An int code with order_type_title as its display form; 0 when absent,
             * indistinguishable from a real type 0.
             */
            private int order_type;
            private String order_type_title;
            /**
             * An int code with status_title as its display form; also 0 when absent.
             */
            private int status;
            private String status_title;
            /**
             * A double while deal_amount is an int; mixing them promotes the int, so 2.5 minus 2
             * gives 0.5, and double sums can carry rounding error.
             */
            private double amount;
            /**
             * Whole numbers only; 0 when absent.
             */
            private int deal_amount;
            /**
             * Primitive, so 0 when absent.
             */
            private long ts;

            public String getKid() {
                return kid;
            }

            public void setKid(String kid) {
                this.kid = kid;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public String getOrder_type_title() {
                return order_type_title;
            }

            public void setOrder_type_title(String order_type_title) {
                this.order_type_title = order_type_title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatus_title() {
                return status_title;
            }

            public void setStatus_title(String status_title) {
                this.status_title = status_title;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getDeal_amount() {
                return deal_amount;
            }

            public void setDeal_amount(int deal_amount) {
                this.deal_amount = deal_amount;
            }

            public long getTs() {
                return ts;
            }

            public void setTs(long ts) {
                this.ts = ts;
            }
        }

        /**
         * Empty: inherits month, in and out from MonthStat.
         */
        public static class MonthStatBean extends MonthStat {
        }
    }
}
