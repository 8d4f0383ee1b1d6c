/*
 * Holds a decoded list of trades beside the usual ok flag and reason text. Each trade has a unit
 * price, a quantity, a total price and a deal time. The bean only stores these values and computes
 * nothing from them.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.List;

/**
 * Reply of kuaibikDealRecordUrl: the latest deals of the Kuaibi market.
 */
public class BuyKuaibiDealRecordResEntry {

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

    public static class DataBean {
        private double price;
        private int amount;
        /**
         * The setter stores the total as given; nothing here computes it. As doubles, 0.1 times 3
         * gives 0.30000000000000004, so recomputing it from price and amount needs rounding.
         */
        private double total_price;
        /**
         * Reads 0 when the reply omits deal_time.
         */
        private long deal_time;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public long getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(long deal_time) {
            this.deal_time = deal_time;
        }
    }
}
