/*
 * Holds the decoded turn-out quote: ok and reason report the outcome, and DataBean carries three
 * amounts; data stays null until it is set, as in the other LLT replies.
 */
package com.dravilix.flowminer.bean.responseEntry.llt;

/**
 * Reply of getMaxAmountServiceCharge: the available LLT, the most that may be turned out and the
 * fee of one turn-out, as numeric strings.
 */
public class LltMaxAmountAddFee {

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
     * All three amounts stay strings, so this class loses no precision but does no arithmetic
     * either; callers parse them before comparing, since as strings "10.5" sorts before "3" while
     * as numbers it is larger.
     */
    public static class DataBean {
        private String amount;
        private String max_withdraw_amount;
        private String fee;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMax_withdraw_amount() {
            return max_withdraw_amount;
        }

        public void setMax_withdraw_amount(String max_withdraw_amount) {
            this.max_withdraw_amount = max_withdraw_amount;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
