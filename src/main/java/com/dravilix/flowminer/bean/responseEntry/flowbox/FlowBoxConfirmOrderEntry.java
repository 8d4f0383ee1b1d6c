/*
 * Holds the reply that confirms a flow-box order: ok and reason, and a DataBean with the order
 * number o_sn and the values of a payment request. o_sn identifies the order, and the remaining
 * fields together form the request handed to payment. Every value is stored as given; nothing here
 * builds, checks or signs them. Unset strings read null and timestamp reads 0.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

/**
 * Reply of buyProductUrl and payCheckProductUrl: the flow-box order number and the WeChat Pay
 * request for it.
 */
public class FlowBoxConfirmOrderEntry {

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
        private String o_sn;
        /**
         * appid, partnerid, prepayid, noncestr and timestamp go to the payment call together with
         * sign. sign is computed over those values, so none of them may be altered between this
         * object and that call.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a long here. A caller that needs it as text has to convert it, and when
         * unset it reads 0.
         */
        private long timestamp;
        private String sign;

        public String getO_sn() {
            return o_sn;
        }

        public void setO_sn(String o_sn) {
            this.o_sn = o_sn;
        }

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
    }
}
