/*
 * Holds the reply that carries one work order and its progress log. The outer object has the
 * success flag ok, the failure text reason and data. data nests a single OrderBean and a list of
 * LogsBean entries. Every type only stores values through matching getters and setters, so the
 * object is only as complete as whatever filled it. Fields that are never set keep Java defaults:
 * ok reads false, can_do reads 0, and every reference, data and logs included, reads null. Callers
 * reach the order through getData().getOrder(), so data has to be checked for null first.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.List;

/**
 * Reply of workOrderListDetail: one work order and its log.
 */
public class WorkOrderListDetailResEntry {

    /**
     * Null until setData is called, so an object built without it throws on getData().getOrder();
     * check it before going down to the order or the logs.
     */
    private DataBean data;
    /**
     * Defaults to false, so an object that was never filled reads as a failure rather than a
     * success.
     */
    private boolean ok;
    /**
     * Nothing here ties reason to ok, so it can be null on a failure or filled on a success; it is
     * only text for display.
     */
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

    /**
     * Wraps the one order and its log lines. The two are set independently, so either can be null
     * while the other is filled.
     */
    public static class DataBean {
        private OrderBean order;
        private List<LogsBean> logs;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show in
         * this object. It can be null or empty, and a caller that tests only one of the two will
         * miss the other case.
         */
        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        /**
         * Flat record of one order. Every value except can_do is a String, so status and duration
         * must be parsed before any comparison or arithmetic. Each raw value and its label, such
         * as status and status_label or act and act_label, is a separate field, and nothing keeps
         * them in step.
         */
        public static class OrderBean {
            private String act;
            private String act_label;
            /** can_do 1 means the user may handle the order. */
            private int can_do;
            private String cate1;
            private String cate2;
            private String desc;
            private String duration;
            private String info;
            private String last_progress_label;
            private String miners;
            private String name;
            private String status;
            private String status_label;
            private String wid_label;

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public String getAct_label() {
                return act_label;
            }

            public void setAct_label(String act_label) {
                this.act_label = act_label;
            }

            /**
             * Returns 0 when the value was never set, so a test against 1 treats an unset order as
             * one the user may not handle.
             */
            public int getCan_do() {
                return can_do;
            }

            public void setCan_do(int can_do) {
                this.can_do = can_do;
            }

            public String getCate1() {
                return cate1;
            }

            public void setCate1(String cate1) {
                this.cate1 = cate1;
            }

            public String getCate2() {
                return cate2;
            }

            public void setCate2(String cate2) {
                this.cate2 = cate2;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getLast_progress_label() {
                return last_progress_label;
            }

            public void setLast_progress_label(String last_progress_label) {
                this.last_progress_label = last_progress_label;
            }

            public String getMiners() {
                return miners;
            }

            public void setMiners(String miners) {
                this.miners = miners;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getWid_label() {
                return wid_label;
            }

            public void setWid_label(String wid_label) {
                this.wid_label = wid_label;
            }
        }

        /**
         * One log line: a label and its detail text, both plain Strings. There is no sequence
         * field, so the position in the list is the only order these entries have.
         */
        public static class LogsBean {
            private String act_label;
            private String act_info;

            public String getAct_label() {
                return act_label;
            }

            public void setAct_label(String act_label) {
                this.act_label = act_label;
            }

            public String getAct_info() {
                return act_info;
            }

            public void setAct_info(String act_info) {
                this.act_info = act_info;
            }
        }
    }
}
