/*
 * Holds the parsed reply to sending an order confirmation code: the mobile it went to and how long
 * it stays valid.
 */
package com.dravilix.flowminer.bean.jingjia;

/**
 * Reply of jingJiaBidOrderConfirmYzm: the mobile the code was sent to and how long it is valid.
 */
public class ConfimOrderYzm {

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
        private String mobile;
        /** expire is in seconds. */
        private int expire;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * A countdown started from this value, for example 60, reaches zero after 60 seconds. A
         * missing key reads 0.
         */
        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }
}
