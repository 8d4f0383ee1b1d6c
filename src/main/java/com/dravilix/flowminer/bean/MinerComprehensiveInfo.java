/*
 * Wraps the mill summary in the shared layout of ok, reason and data. Its DataBean mixes int
 * counts with text amounts, so only miner_count and speed can be used directly as numbers.
 */
package com.dravilix.flowminer.bean;

/**
 * Summary of all mills of the account in mineral mode: count, speed, and today's and total mineral
 * as decimal strings.
 */
public class MinerComprehensiveInfo {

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
         * miner_count reads 0 both when there are no mills and when the value is missing.
         */
        private int miner_count;
        /** speed is in KB/s. */
        private int speed;
        /**
         * today_mineral and total_mineral are text; parse them with BigDecimal so that a value
         * such as "0.125" stays exact rather than taking double rounding.
         */
        private String today_mineral;
        private String total_mineral;

        public int getMiner_count() {
            return miner_count;
        }

        public void setMiner_count(int miner_count) {
            this.miner_count = miner_count;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public String getToday_mineral() {
            return today_mineral;
        }

        public void setToday_mineral(String today_mineral) {
            this.today_mineral = today_mineral;
        }

        public String getTotal_mineral() {
            return total_mineral;
        }

        public void setTotal_mineral(String total_mineral) {
            this.total_mineral = total_mineral;
        }
    }
}
