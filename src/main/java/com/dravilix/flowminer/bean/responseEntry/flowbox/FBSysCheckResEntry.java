/*
 * Result of a system check: an ok flag, a reason string and a nested DataBean of ten string-valued
 * check results. Both classes implement Serializable and expose plain getters and setters, so the
 * object can be filled by a JSON mapper and passed in an Intent or Bundle.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

import java.io.Serializable;

public class FBSysCheckResEntry implements Serializable {

    /**
     * May be null when no data object is present. Callers should test it before reading its
     * fields.
     */
    private DataBean data;
    /**
     * The success flag, which defaults to false when never set.
     */
    private boolean ok;
    /**
     * Text that accompanies the ok flag.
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
     * Must stay Serializable too, because the outer object holds it in a field. Serializing an
     * outer object with non-null data would otherwise throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * Every check value is kept as a String, so any caller doing arithmetic on them must parse
         * them first.
         */
        private String sys;
        private String ver;
        private String net;
        private String nat;
        private String io;
        private String file_block;
        private String connect;
        private String speed;
        private String all_dk;
        private String free_dk;

        public String getSys() {
            return sys;
        }

        public void setSys(String sys) {
            this.sys = sys;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getNet() {
            return net;
        }

        public void setNet(String net) {
            this.net = net;
        }

        public String getNat() {
            return nat;
        }

        public void setNat(String nat) {
            this.nat = nat;
        }

        public String getIo() {
            return io;
        }

        public void setIo(String io) {
            this.io = io;
        }

        public String getFile_block() {
            return file_block;
        }

        public void setFile_block(String file_block) {
            this.file_block = file_block;
        }

        public String getConnect() {
            return connect;
        }

        public void setConnect(String connect) {
            this.connect = connect;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getAll_dk() {
            return all_dk;
        }

        public void setAll_dk(String all_dk) {
            this.all_dk = all_dk;
        }

        public String getFree_dk() {
            return free_dk;
        }

        public void setFree_dk(String free_dk) {
            this.free_dk = free_dk;
        }
    }
}
