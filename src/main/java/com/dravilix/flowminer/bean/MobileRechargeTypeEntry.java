/*
 * Holds the parsed top-up offer: the remaining allowance lc and a list of amount and price pairs
 * to show as choices. Callers read result only when ok is true, and a missing list stays null
 * rather than empty.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of mMobileRechargeEntry: the mobile top-up values and their prices.
 */
public class MobileRechargeTypeEntry {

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
        /** lc is how many more top-ups the account may make. */
        private int lc;
        /**
         * Each entry pairs a top-up amount with its cost. The list keeps the reply's order and is
         * not sorted here.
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
            private int amount;
            /**
             * A double, so a price such as 0.1 is a binary approximation. Format it with fixed
             * decimals for display.
             */
            private double price;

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
        }
    }
}
