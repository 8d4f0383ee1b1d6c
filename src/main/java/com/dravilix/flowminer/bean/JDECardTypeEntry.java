/*
 * Holds the e-card stock reply on three levels: the outer object has the ok flag and the reason,
 * DataBean has lc and the list of card values, and each ResultBean is one card value. Every member
 * only stores and returns a value with no checks. A part that is missing stays null if it is an
 * object, or 0 or false if it is a primitive, so a caller tests ok and null on each level before
 * going down.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of mJDECardStock: the JD e-card values with their price and stock.
 */
public class JDECardTypeEntry {

    /**
     * Stays null until set, so getData().getResult() needs a null check on data first.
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

    public static class DataBean {
        /** lc is how many more exchanges the account may make; 0 blocks the exchange. */
        private int lc;
        /**
         * This list is null when never set, which is not the same as an empty list.
         */
        private List<ResultBean> result;

        public int getLc() {
            return lc;
        }

        public void setLc(int lc) {
            this.lc = lc;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            /**
             * amount is kept as text while price is a double, so arithmetic on price needs no
             * parsing but amount does.
             */
            private String amount;
            private double price;
            /**
             * left reads 0 when it is not set, the same as a value with no stock, so the two cases
             * cannot be told apart here.
             */
            private int left;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }
        }
    }
}
