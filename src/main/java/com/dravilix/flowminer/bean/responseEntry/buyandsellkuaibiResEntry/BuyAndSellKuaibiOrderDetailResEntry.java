/*
 * Holds the reply to placing a buy or sell order. ok and reason report the outcome, and data
 * carries the new order_id and its numeric status. order_id is a String, the same type as order_id
 * in KuaibiOrderDetailResEntry, so it can be used there without conversion. status reads 0 when it
 * was never set.
 */
package com.dravilix.flowminer.bean.responseEntry.buyandsellkuaibiResEntry;

/**
 * 买卖快币下单(buyAndSellKuaibi)的返回: 新订单的id和状态
 */
public class BuyAndSellKuaibiOrderDetailResEntry {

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
        private String order_id;
        private int status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
