/*
 * Holds the ok flag, a reason and a DataBean with one boolean, real_name.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * Reply of mRealNameCheck: whether the account has passed the real-name check.
 */
public class RealNameCheckResEntry {

    /**
     * Null when the reply has no data key, so check it before calling isReal_name.
     */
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
         * Defaults to false, so a data object sent without real_name reads as not passed.
         */
        private boolean real_name;

        public boolean isReal_name() {
            return real_name;
        }

        public void setReal_name(boolean real_name) {
            this.real_name = real_name;
        }
    }
}
