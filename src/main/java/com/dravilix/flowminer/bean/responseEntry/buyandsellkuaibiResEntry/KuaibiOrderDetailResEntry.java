/*
 * Holds the detail of one buy or sell order: ok, reason and a DataBean with the id, the type
 * title, the status, the quantities, the money values and the creation time. The class only stores
 * values, and no field is derived from another, so any sum a screen shows is computed elsewhere.
 * Quantities are ints and money values are doubles, with price given per unit. Fields that are
 * never set read 0 or null.
 */
package com.dravilix.flowminer.bean.responseEntry.buyandsellkuaibiResEntry;

/**
 * 快币买单/卖单详情(buyAndSellKuaibiRecordOredeDetail)的返回
 */
public class KuaibiOrderDetailResEntry {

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
        private String order_type_title;
        /**
         * 1 挂单中, 7 部分成交; 其它为已完成或已撤单
         */
        private int status;
        /**
         * status_title is display text next to the numeric status, and nothing keeps them in step,
         * so logic should test status. An unset status reads 0, which is neither of the open
         * codes.
         */
        private String status_title;
        /**
         * For a partly filled order, the unfilled rest is amount minus deal_amount. For example,
         * 100 ordered with 40 dealt leaves 60. Both are ints, so this difference is exact.
         */
        private int amount;//快币数量
        private double price;//单价
        /**
         * The money fields are doubles, and a value such as 0.1 has no exact binary form, so round
         * before display or an equality test.
         */
        private double lock_amount;//冻结(支付)的零钱
        private double refund_amount;//退回的零钱
        private int deal_amount;//已成交的快币数量
        private double deal_total_price;//已成交的金额
        /**
         * create_time is a long; this class does not fix its unit.
         */
        private long create_time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_type_title() {
            return order_type_title;
        }

        public void setOrder_type_title(String order_type_title) {
            this.order_type_title = order_type_title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public void setStatus_title(String status_title) {
            this.status_title = status_title;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getLock_amount() {
            return lock_amount;
        }

        public void setLock_amount(double lock_amount) {
            this.lock_amount = lock_amount;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        public int getDeal_amount() {
            return deal_amount;
        }

        public void setDeal_amount(int deal_amount) {
            this.deal_amount = deal_amount;
        }

        public double getDeal_total_price() {
            return deal_total_price;
        }

        public void setDeal_total_price(double deal_total_price) {
            this.deal_total_price = deal_total_price;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
