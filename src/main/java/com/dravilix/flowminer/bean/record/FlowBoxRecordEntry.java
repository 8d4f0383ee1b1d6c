/*
 * Plain data holder for a page of flow-box orders. The outer object holds ok, reason and data;
 * DataBean splits the page into the order list and the monthly totals; each ListBean is one order.
 * Month totals reuse the shared MonthStat fields through an empty subclass. Unlike most record
 * replies here, ListBean does not implement Serializable, so it cannot be handed anywhere that
 * requires a Serializable value.
 */
package com.dravilix.flowminer.bean.record;

import java.util.List;

/**
 * Reply of buyProductRecordUrl: flow-box orders. One page of a record list: list, newest first,
 * and month_stat with the totals of each month shown.
 */
public class FlowBoxRecordEntry {

    private DataBean data;
    /**
     * Primitive, so false when never set; check it before trusting data, which is then null.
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
        /**
         * Holds totals for the months on this page only; nothing in this class derives them from
         * list, so the two are read side by side.
         */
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
         * One order; every field except ts is text.
         */
        public static class ListBean {
            private String kid;
            private String p_title;
            private String color;
            /**
             * amount and total_price are strings, so arithmetic needs parsing first; a null or
             * non-numeric value makes the parse throw.
             */
            private String amount;
            private String total_price;
            /**
             * A text code with order_status_title as its display form; compare it as a string, not
             * a number.
             */
            private String order_status;
            private String order_status_title;
            private String o_sn;
            /**
             * The only numeric field; a primitive long, so it reads 0 when absent.
             */
            private long ts;

            public String getKid() {
                return kid;
            }

            public void setKid(String kid) {
                this.kid = kid;
            }

            public String getP_title() {
                return p_title;
            }

            public void setP_title(String p_title) {
                this.p_title = p_title;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getOrder_status_title() {
                return order_status_title;
            }

            public void setOrder_status_title(String order_status_title) {
                this.order_status_title = order_status_title;
            }

            public String getO_sn() {
                return o_sn;
            }

            public void setO_sn(String o_sn) {
                this.o_sn = o_sn;
            }

            public long getTs() {
                return ts;
            }

            public void setTs(long ts) {
                this.ts = ts;
            }
        }

        /**
         * Empty: month, in and out come from MonthStat, so a change there changes the month totals
         * of every record reply that extends it.
         */
        public static class MonthStatBean extends MonthStat {
        }
    }
}
