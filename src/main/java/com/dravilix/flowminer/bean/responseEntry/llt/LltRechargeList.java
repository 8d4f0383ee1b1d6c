/*
 * Holds one decoded page of LLT deposits: ok and reason report the outcome, and DataBean pairs a
 * total_count with the list of ListBean entries. Each ListBean is a plain value holder that can
 * travel on its own to another screen, because it is Serializable and needs none of the outer
 * objects.
 */
package com.dravilix.flowminer.bean.responseEntry.llt;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getLltRechargeList: the LLT deposits (turn-ins) of the account.
 */
public class LltRechargeList {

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
         * Set separately from list, so it is not derived from list.size(); it stays 0 until set.
         */
        private int total_count;
        private List<ListBean> list;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One deposit; it is passed to the detail screen as an extra.
         */
        public static class ListBean implements Serializable {
            /**
             * Being a static nested class with only String fields, it serializes without its outer
             * DataBean; a field of a non-Serializable type would make putting it in an Intent
             * fail. No serialVersionUID is declared, so the default one is derived from the
             * class's shape and changes whenever fields change.
             */
            private String amount;
            private String block_time;
            private String tx_hash;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBlock_time() {
                return block_time;
            }

            public void setBlock_time(String block_time) {
                this.block_time = block_time;
            }

            public String getTx_hash() {
                return tx_hash;
            }

            public void setTx_hash(String tx_hash) {
                this.tx_hash = tx_hash;
            }
        }
    }
}
