/*
 * Wraps the card-order confirm reply in the shared layout of ok, reason and data, where DataBean
 * holds two strings that are stored and returned unchanged.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of jingjiaOrderConfirm for a card order: the card secret and its expiry.
 */
public class JingJiaConfirmCardEntry {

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
         * secret is returned exactly as it was set, with no masking or formatting here.
         */
        private String secret;
        /**
         * secret_exp is text, not a number or date, so any expiry check needs the caller to parse
         * it.
         */
        private String secret_exp;

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public String getSecret_exp() {
            return secret_exp;
        }

        public void setSecret_exp(String secret_exp) {
            this.secret_exp = secret_exp;
        }
    }
}
