/*
 * Plain data holder for a page of game centre records. The outer object holds ok, reason and data;
 * DataBean splits the page into the record list and the monthly totals; each ListBean is one game
 * record. Month totals reuse MonthStat through an empty subclass.
 */
package com.dravilix.flowminer.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gameCenterRecord: game centre records. One page of a record list: list, newest first,
 * and month_stat with the totals of each month shown. The list items are passed to detail screens
 * as extras, so their class is Serializable.
 */
public class GameCenterEntry {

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
         * Every field is String or long, so the whole item serializes; a new field of a
         * non-serializable type would make writing it throw NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String kid;
            private String game;
            /**
             * deno and prize_deno are amounts as text, so parse them before comparing or adding; a
             * null value makes the parse throw.
             */
            private String deno;
            private String prize_deno;
            private String order_num;
            /** win, draw or another result. */
            private String status;
            /**
             * Display text that goes with status; logic should test status, not this label.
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

            public String getGame() {
                return game;
            }

            public void setGame(String game) {
                this.game = game;
            }

            public String getDeno() {
                return deno;
            }

            public void setDeno(String deno) {
                this.deno = deno;
            }

            public String getPrize_deno() {
                return prize_deno;
            }

            public void setPrize_deno(String prize_deno) {
                this.prize_deno = prize_deno;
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
         * Empty: inherits month, in and out from MonthStat, shared with the other record replies.
         */
        public static class MonthStatBean extends MonthStat {
        }
    }
}
