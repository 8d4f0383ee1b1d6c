/*
 * Holds a parsed prepay order. Its data object carries the fields a WeChat Pay payment call needs,
 * together with the signature the reply supplies and the order number used to look up the outcome.
 * The flow is to check ok, copy appid, partnerid, prepayid, noncestr, timestamp and sign unchanged
 * into the payment request, and keep order_num to ask about the result.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of flowMinerPayUrl and pocketMonetRecharge: a WeChat Pay prepay order.
 */
public class PrePayResp {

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
     * The fields of a WeChat Pay request, plus the order number to ask about the result.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Held as a long. The WeChat Pay signature covers the values exactly as sent, so changing
         * this or any other field, including writing the number in a different text form, makes
         * sign fail to match.
         */
        private long timestamp;
        private String sign;
        private String order_num;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }
}
