/*
 * Mirrors a reply whose data is a list of daily records, each holding llt and mineral figures for
 * a day and for the day before. In the sample each record's yest_llt equals the next record's llt
 * (5692.744 in the first, the llt of the second), so the list there runs from newest to oldest.
 * Accessors only store and return values.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

public class MinerInfoLLT {

    /**
     * data : [{"bj":"1.707","llt":"5654.789","mineral":"4.125325","ts":2.4642,"yest_llt":"5692.744","yest_mineral":"4.178764"},{"bj":"1.706","llt":"5692.744","mineral":"4.178764","ts":2.4425,"yest_llt":"5688.079","yest_mineral":"4.173204"},{"bj":"1.7260","llt":"5688.079","mineral":"4.173204","ts":2.4636,"yest_llt":"5682.524","yest_mineral":"4.16664"},{"bj":"1.7230","llt":"5682.524","mineral":"4.16664","ts":2.4573,"yest_llt":"5676.904","yest_mineral":"4.160025"},{"bj":"1.7210","llt":"5676.904","mineral":"4.160025","ts":2.4562,"yest_llt":"5676.216","yest_mineral":"4.159214"},{"bj":"1.7210","llt":"5676.216","mineral":"4.159214","ts":2.4563,"yest_llt":"5672.829","yest_mineral":"4.155227"},{"bj":"1.7210","llt":"5672.829","mineral":"4.155227","ts":2.4555,"yest_llt":"5660.257","yest_mineral":"4.140424"},{"bj":"1.7070","llt":"5660.257","mineral":"4.140424","ts":2.4553,"yest_llt":"5654.789","yest_mineral":"4.133978"},{"bj":"1.70700","llt":"5654.789","mineral":"4.133978","ts":2.4343,"yest_llt":"5659.789","yest_mineral":"4.13987"},{"bj":"1.73100","llt":"5659.789","mineral":"4.13987","ts":2.3774,"yest_llt":"5583.13","yest_mineral":"4.049562"}],
     * ok : true
     * reason :
     */

    private boolean ok;
    private String reason;
    /**
     * Stays null when the reply has no data key; getData hands back this same list object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record; yest_mineral pairs with yest_llt the way mineral pairs with llt.
     */
    public static class DataBean {
        /**
         * bj : 1.707
         * llt : 5654.789
         * mineral : 4.125325
         * ts : 2.4642
         * yest_llt : 5692.744
         * yest_mineral : 4.178764
         */

        private String bj;
        /**
         * bj, llt, mineral and the yest_ values are strings, so text such as 1.7260 and 1.70700 in
         * bj keeps its trailing zeros rather than being normalised.
         */
        private String llt;
        private String mineral;
        /**
         * ts is the only numeric field, a double, so 2.4642 in the sample arrives as a number
         * while the other values stay text.
         */
        private double ts;
        private String yest_llt;
        private String yest_mineral;

        public String getBj() {
            return bj;
        }

        public void setBj(String bj) {
            this.bj = bj;
        }

        public String getLlt() {
            return llt;
        }

        public void setLlt(String llt) {
            this.llt = llt;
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

        public String getYest_llt() {
            return yest_llt;
        }

        public void setYest_llt(String yest_llt) {
            this.yest_llt = yest_llt;
        }

        public String getYest_mineral() {
            return yest_mineral;
        }

        public void setYest_mineral(String yest_mineral) {
            this.yest_mineral = yest_mineral;
        }
    }
}
