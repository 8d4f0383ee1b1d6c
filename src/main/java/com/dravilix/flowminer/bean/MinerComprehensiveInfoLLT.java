/*
 * Mirrors one reply of the form shown in the sample below: an ok flag, a reason string and a
 * nested DataBean of aggregate figures. Fields and accessors only store and return values with no
 * checks, so a missing key simply leaves null, false or 0.
 */
package com.dravilix.flowminer.bean;

public class MinerComprehensiveInfoLLT {

    /**
     * data : {"online_count":281776,"speed":230015,"today_llt":"930635.17","total_count":288970,"total_llt":"33668259.25","yest_llt":"7888978.59"}
     * ok : true
     * reason :
     */

    private DataBean data;
    /**
     * In the sample, ok true comes with an empty reason.
     */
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
     * today_llt, total_llt and yest_llt are strings while the counts and speed are ints, so
     * decimals such as 930635.17 keep their text form and callers parse them.
     */
    public static class DataBean {
        /**
         * online_count : 281776
         * speed : 230015
         * today_llt : 930635.17
         * total_count : 288970
         * total_llt : 33668259.25
         * yest_llt : 7888978.59
         */

        private int online_count;
        private int speed;
        private String today_llt;
        /**
         * An int holds up to 2147483647; the sample 288970 is far below that.
         */
        private int total_count;
        private String total_llt;
        private String yest_llt;

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public String getToday_llt() {
            return today_llt;
        }

        public void setToday_llt(String today_llt) {
            this.today_llt = today_llt;
        }

        public String getTotal_llt() {
            return total_llt;
        }

        public void setTotal_llt(String total_llt) {
            this.total_llt = total_llt;
        }

        public String getYest_llt() {
            return yest_llt;
        }

        public void setYest_llt(String yest_llt) {
            this.yest_llt = yest_llt;
        }
    }
}
