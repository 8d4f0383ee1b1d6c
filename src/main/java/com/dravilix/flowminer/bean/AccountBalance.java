/*
 * Holds one parsed reply: ok tells whether the call worked, reason carries the server's text and
 * data holds the balance strings. Fields nothing sets stay at their Java defaults, so data is null
 * and ok is false until filled. Callers should check ok before reading data.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of accountBalanceUrl: the Kuaibi, pocket-money (lq), cash, mineral (kc) and LLT balances
 * of the account.
 */
public class AccountBalance {

    /**
     * Null when the reply brought no data object, so guard before calling its getters.
     */
    private DataBean data;
    /**
     * False by default, so an unset or failed reply reads as not ok.
     */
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
     * Every amount is a decimal string as the server formats it, shown as is.
     */
    public static class DataBean {
        /**
         * Field and getter names keep the reply's snake_case keys, and a binder that maps by name
         * depends on them, so keep them unchanged.
         */
        private String kb_total_amount;
        private String kb_amount;
        private String kb_lock_amount;
        /**
         * The lq pair holds pocket money; like every amount here it is a string, so any comparison
         * or sum must parse it first.
         */
        private String lq_amount;
        private String lq_lock_amount;
        private String cash_amount;
        /**
         * The kc and llt totals come as single strings with no locked part beside them, unlike the
         * kb and lq amounts above.
         */
        private String kc_total_amount;
        private String llt_total_amount;

        public String getKb_total_amount() {
            return kb_total_amount;
        }

        public void setKb_total_amount(String kb_total_amount) {
            this.kb_total_amount = kb_total_amount;
        }

        public String getKb_amount() {
            return kb_amount;
        }

        public void setKb_amount(String kb_amount) {
            this.kb_amount = kb_amount;
        }

        public String getKb_lock_amount() {
            return kb_lock_amount;
        }

        public void setKb_lock_amount(String kb_lock_amount) {
            this.kb_lock_amount = kb_lock_amount;
        }

        public String getLq_amount() {
            return lq_amount;
        }

        public void setLq_amount(String lq_amount) {
            this.lq_amount = lq_amount;
        }

        public String getLq_lock_amount() {
            return lq_lock_amount;
        }

        public void setLq_lock_amount(String lq_lock_amount) {
            this.lq_lock_amount = lq_lock_amount;
        }

        public String getCash_amount() {
            return cash_amount;
        }

        public void setCash_amount(String cash_amount) {
            this.cash_amount = cash_amount;
        }

        public String getKc_total_amount() {
            return kc_total_amount;
        }

        public void setKc_total_amount(String kc_total_amount) {
            this.kc_total_amount = kc_total_amount;
        }

        public String getLlt_total_amount() {
            return llt_total_amount;
        }

        public void setLlt_total_amount(String llt_total_amount) {
            this.llt_total_amount = llt_total_amount;
        }
    }
}
