/*
 * Plain data holder for a page of spending on selected activities. The outer object holds ok,
 * reason and data; DataBean splits the page into the record list and the monthly totals; each
 * ListBean is one spend with its activity, amount, order number and status. Month totals reuse
 * MonthStat through an empty subclass.
 */
package com.dravilix.flowminer.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of selectedAcivityRecord: spending on selected activities. One page of a record list:
 * list, newest first, and month_stat with the totals of each month shown. The list items are
 * passed to detail screens as extras, so their class is Serializable.
 */
public class SActivityRecordEntry {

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
        private List<ListBean> list;
        /**
         * Null when absent, so check before iterating.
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
         * All fields are String or long, so the item serializes; keep new fields serializable.
         */
        public static class ListBean implements Serializable {
            private String kid;
            private String activity;
            /**
             * An amount as text; parse before arithmetic.
             */
            private String deno;
            private String order_num;
            /**
             * Text here, with no separate label field; compare it with equals, not as a number.
             */
            private String status;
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

            public String getActivity() {
                return activity;
            }

            public void setActivity(String activity) {
                this.activity = activity;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
