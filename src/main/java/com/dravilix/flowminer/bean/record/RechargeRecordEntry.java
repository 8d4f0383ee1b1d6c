/*
 * Plain data holder for a page of Kuaibi top-ups. The outer object holds ok, reason and data;
 * DataBean splits the page into the top-up list and the monthly totals; each ListBean is one
 * top-up with its amount, payment type and status label. Month totals reuse MonthStat through an
 * empty subclass.
 */
package com.dravilix.flowminer.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of flowMinerRechargeRecord: Kuaibi top-ups. One page of a record list: list, newest first,
 * and month_stat with the totals of each month shown. The list items are passed to detail screens
 * as extras, so their class is Serializable.
 */
public class RechargeRecordEntry {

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
         * All fields are String or long, so the item serializes; keep new fields serializable.
         */
        public static class ListBean implements Serializable {
            private String kid;
            /**
             * An amount as text; parse before arithmetic.
             */
            private String deno;
            private String order_num;
            /**
             * Payment type as text; compare it as a string.
             */
            private String paytype;
            /**
             * Only a display label; this reply has no separate status code field.
             */
            private String status_label;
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

            public String getDeno() {
                return deno;
            }

            public void setDeno(String deno) {
                this.deno = deno;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public String getStatus_label() {
                return status_label;
            }

            public void setStatus_label(String status_label) {
                this.status_label = status_label;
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
