/*
 * Carries the bid check result as the ok flag, the reason and a DataBean of three strings. Nothing
 * is parsed here, so a price comparison needs the strings turned into numbers first. For example,
 * new BigDecimal("12.50").compareTo(new BigDecimal("12.5")) gives 0 even though the two strings
 * differ.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of jingJiaBidCheck: the current and lowest bid price of a goods item and the LLT the user
 * holds.
 */
public class JingJiaBidCheack {

    /**
     * Null until set; check it before reading any price.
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

    /**
     * Prices and the LLT balance are decimal strings; curr_price is "0" before the first bid.
     */
    public static class DataBean {
        private String curr_price;
        /**
         * min_price and user_llt are also strings, so a null from a missing value must be checked
         * before parsing.
         */
        private String min_price;
        private String user_llt;

        public String getCurr_price() {
            return curr_price;
        }

        public void setCurr_price(String curr_price) {
            this.curr_price = curr_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getUser_llt() {
            return user_llt;
        }

        public void setUser_llt(String user_llt) {
            this.user_llt = user_llt;
        }
    }
}
