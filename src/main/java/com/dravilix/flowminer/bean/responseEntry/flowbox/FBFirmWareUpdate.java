/*
 * Holds the firmware update reply: ok and reason, plus a DataBean with ver and desc. Only DataBean
 * is Serializable, so it can travel alone as an extra. Trying to serialize the outer class
 * together with it fails.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

import java.io.Serializable;

/**
 * Reply of checkFlowBoxUpdate: the newest firmware; both fields empty means there is none. The
 * data is passed on as an extra, so it is Serializable.
 */
public class FBFirmWareUpdate {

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

    /**
     * ver and desc read null when never set, so a test for "no update" has to treat null the same
     * as empty. No serialVersionUID is declared, so the id Java computes changes whenever a field
     * is added or removed.
     */
    public static class DataBean implements Serializable {
        private String ver;
        private String desc;

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
