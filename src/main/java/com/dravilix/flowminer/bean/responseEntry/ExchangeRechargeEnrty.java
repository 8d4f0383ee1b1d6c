/*
 * Wraps one exchange order: the ok flag and reason sit on the outer class, and the order itself
 * sits in a nested bean read through getData. The same shape serves several request kinds, so
 * fields that one kind does not send stay at their defaults.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * Reply of mMobileRecharge, mGameRecharge, mJDECard and exchangeGoodsOrderDetailUrl: an exchange
 * order.
 */
public class ExchangeRechargeEnrty {

    /**
     * Null when the reply has no data key, so check it before reading any order field.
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
     * Order fields: strings that are left unset stay null, deno stays 0.0 and ts stays 0.
     */
    public static class DataBean {
        /** mobile_direct, game or jd_card. */
        private String type;
        private String order_num;
        private String product_name;
        /**
         * A double, so adding several denominations together may pick up binary rounding, such as
         * 0.1 plus 0.2 giving 0.30000000000000004.
         */
        private double deno;
        private String status;
        private long ts;
        /**
         * card_num and card_pass stay null when the reply omits them, so check both for null
         * before showing them.
         */
        private String card_num;
        private String card_pass;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public double getDeno() {
            return deno;
        }

        public void setDeno(double deno) {
            this.deno = deno;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getCard_pass() {
            return card_pass;
        }

        public void setCard_pass(String card_pass) {
            this.card_pass = card_pass;
        }
    }
}
