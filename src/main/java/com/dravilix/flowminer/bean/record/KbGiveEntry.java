/*
 * Plain data holder for a page of Kuaibi gift records in both directions. The outer object holds
 * ok, reason and data; DataBean splits the page into the record list and the monthly totals; each
 * ListBean is one gift with its direction, amount, other party, status and extra info. Month
 * totals reuse MonthStat through an empty subclass.
 */
package com.dravilix.flowminer.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of kbGiveRecord: Kuaibi gifts given and received. One page of a record list: list, newest
 * first, and month_stat with the totals of each month shown. The list items are passed to detail
 * screens as extras, so their class is Serializable.
 */
public class KbGiveEntry {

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
         * Fields are String, int and long, so the item serializes; keep new fields serializable or
         * writing the extra throws.
         */
        public static class ListBean implements Serializable {
            private String kid;
            /** type 0 is given away, 1 received. */
            private int type;
            /**
             * Display text for type; branch on the int type, which is 0 when absent and so reads
             * as the first direction.
             */
            private String type_label;
            /**
             * An amount as text; parse before arithmetic.
             */
            private String deno;
            private String for_username;
            private String order_num;
            /**
             * An int, 0 when absent; status_label is its display form.
             */
            private int status;
            private String status_label;
            /**
             * ext_info and ext_type_label are free text; nothing in this class ties them to type
             * or status.
             */
            private String ext_info;
            private String ext_type_label;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getType_label() {
                return type_label;
            }

            public void setType_label(String type_label) {
                this.type_label = type_label;
            }

            public String getDeno() {
                return deno;
            }

            public void setDeno(String deno) {
                this.deno = deno;
            }

            public String getFor_username() {
                return for_username;
            }

            public void setFor_username(String for_username) {
                this.for_username = for_username;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatus_label() {
                return status_label;
            }

            public void setStatus_label(String status_label) {
                this.status_label = status_label;
            }

            public String getExt_info() {
                return ext_info;
            }

            public void setExt_info(String ext_info) {
                this.ext_info = ext_info;
            }

            public String getExt_type_label() {
                return ext_type_label;
            }

            public void setExt_type_label(String ext_type_label) {
                this.ext_type_label = ext_type_label;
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
