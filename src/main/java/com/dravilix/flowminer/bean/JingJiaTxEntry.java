/*
 * Wraps the notice reply in the shared layout of ok, reason and data, with DataBean holding two
 * texts that are returned exactly as set.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of getJingJiaTx: the auction notice and its rules.
 */
public class JingJiaTxEntry {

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
        /** notice is HTML. */
        private String notice;
        /**
         * rule is not marked as HTML the way notice is, and nothing here converts either one, so
         * rendering is up to the caller.
         */
        private String rule;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
