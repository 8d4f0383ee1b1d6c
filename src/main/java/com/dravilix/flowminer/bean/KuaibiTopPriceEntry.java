/*
 * Gives the best buy and sell orders as two lists under DataBean. Their elements have the same
 * three string fields but belong to separate classes. Nothing here sorts or limits the lists, so
 * each element's rank is its position in the list as received. Price and amount are text, so
 * callers parse them and must skip the placeholder noted on each price.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of kuaibiPriceTop: the best buy and sell orders of the Kuaibi market.
 */
public class KuaibiTopPriceEntry {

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
         * buy and sell are null when absent, so check each before reading an element.
         */
        private List<BuyBean> buy;
        private List<SellBean> sell;

        public List<BuyBean> getBuy() {
            return buy;
        }

        public void setBuy(List<BuyBean> buy) {
            this.buy = buy;
        }

        public List<SellBean> getSell() {
            return sell;
        }

        public void setSell(List<SellBean> sell) {
            this.sell = sell;
        }

        public static class BuyBean {
            /** price is "--" when there is no order at that rank. */
            private String price;
            /**
             * amount is text like price; parse only after checking price, since new
             * BigDecimal("--") throws NumberFormatException.
             */
            private String amount;
            /**
             * title is stored as given.
             */
            private String title;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * SellBean repeats BuyBean field for field but is a separate class, so a change to one
         * does not carry over to the other.
         */
        public static class SellBean {
            /** price is "--" when there is no order at that rank. */
            private String price;
            /**
             * Parse amount only after checking price for the placeholder.
             */
            private String amount;
            private String title;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
