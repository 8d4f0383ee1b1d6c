/*
 * Holds the decoded reply that carries the account's LLT deposit address: ok and reason report the
 * outcome, and the nested DataBean wraps the single address string. Until a setter runs, ok is
 * false and data and reason are null, so readers check data for null before calling
 * getLlt_address.
 */
package com.dravilix.flowminer.bean.responseEntry.llt;

/**
 * Reply of getLltAddress and bindLltAddress: the account's LLT deposit (turn-in) address.
 */
public class LltAddress {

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
        private String llt_address;

        public String getLlt_address() {
            return llt_address;
        }

        public void setLlt_address(String llt_address) {
            this.llt_address = llt_address;
        }
    }
}
