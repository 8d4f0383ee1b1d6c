/*
 * Holds the outcome of a flow-box command: ok and reason, plus a DataBean with a single result
 * string. ok reports whether the request itself succeeded, while result reports the command, so
 * the two are read separately.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

/**
 * Reply of getCmdResultFlowBox.
 */
public class FlowBoxCmdResultResEntry {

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
        /** "ok" when the box has carried out the command. */
        private String result;

        /**
         * Returns null when never set, so writing "ok".equals(getResult()) gives false instead of
         * throwing.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
