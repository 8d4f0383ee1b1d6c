/*
 * Holds the parsed list of the account's vouchers, each a threshold and a value held as strings.
 * The list is null when the reply omits data.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of queryVoucherUrl: the vouchers of the account.
 */
public class VoucherInfo {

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
     * A voucher worth value yuan on a top-up of at least base yuan.
     */
    public static class DataBean {
        /**
         * base and value are strings, so a check such as top-up >= base needs both parsed first.
         * For example, base "50" with value "5" is worth 5 yuan on a top-up of 50 or more.
         */
        private String base;
        private String value;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
