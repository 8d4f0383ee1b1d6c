/*
 * Holds the decoded list of LLT withdrawals: ok and reason report the outcome, and data is the
 * list of DataBean entries itself, with no page wrapper or total count as the deposit reply has.
 * data stays null until set, which is a different state from an empty list.
 */
package com.dravilix.flowminer.bean.responseEntry.llt;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getLltWithdrawList: the LLT withdrawals (turn-outs) of the account.
 */
public class LltWithdrawList {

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
     * One withdrawal; it is passed to the detail screen as an extra.
     */
    public static class DataBean implements Serializable {
        /**
         * All five fields are Strings, so the entry serializes as it is; a field of a
         * non-Serializable type would make passing it as an extra fail, and with no
         * serialVersionUID declared any field change alters the default one.
         */
        private String addr;
        private String llt;
        private String status_label;
        private String tx_id;
        private String create_time;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getLlt() {
            return llt;
        }

        public void setLlt(String llt) {
            this.llt = llt;
        }

        public String getStatus_label() {
            return status_label;
        }

        public void setStatus_label(String status_label) {
            this.status_label = status_label;
        }

        public String getTx_id() {
            return tx_id;
        }

        public void setTx_id(String tx_id) {
            this.tx_id = tx_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
