/*
 * Holds the reply to sending a command to a flow box: ok and reason, and a DataBean whose only
 * value is cmd_id. That id is the handle for fetching the command's outcome, which arrives as a
 * FlowBoxCmdResultResEntry. This means cmd_id has to be kept after this reply is read.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

/**
 * Reply of sendCmdFlowBox: the id under which the command result is asked for.
 */
public class FlowBoxCmdResEntry {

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
         * Null until set; with a null id there is nothing to ask for the result with.
         */
        private String cmd_id;

        public String getCmd_id() {
            return cmd_id;
        }

        public void setCmd_id(String cmd_id) {
            this.cmd_id = cmd_id;
        }
    }
}
