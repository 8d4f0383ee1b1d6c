/*
 * Holds a parsed reply whose data is a list of production points rather than a single object, next
 * to the ok flag and reason text that every reply in this package carries. Callers check ok before
 * reading data, and when the reply lacks data the list stays null rather than empty.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of day30ProductionList and singleMiner24hUrl: a list of production points, the
 * mineral-mode twin of MinerInfoLLT.
 */
public class MinerInfo {

    private List<DataBean> data;
    private boolean ok;
    private String reason;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
     * One production point; mineral and yest_mineral are decimal strings, ts is the time stamp.
     */
    public static class DataBean {
        private String bj;
        private String mineral;
        /**
         * Held as a double, not a long, so cast it before using it as a whole time value. It reads
         * 0.0 when the key is missing.
         */
        private double ts;
        private String yest_mineral;

        public String getBj() {
            return bj;
        }

        public void setBj(String bj) {
            this.bj = bj;
        }

        public String getMineral() {
            return mineral;
        }

        public void setMineral(String mineral) {
            this.mineral = mineral;
        }

        public double getTs() {
            return ts;
        }

        public void setTs(double ts) {
            this.ts = ts;
        }

        public String getYest_mineral() {
            return yest_mineral;
        }

        public void setYest_mineral(String yest_mineral) {
            this.yest_mineral = yest_mineral;
        }
    }
}
