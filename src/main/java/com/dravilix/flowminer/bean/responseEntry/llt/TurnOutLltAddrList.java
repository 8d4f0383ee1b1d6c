/*
 * Holds the decoded list of saved withdrawal addresses: ok and reason report the outcome, and data
 * is the list of entries, null until set. Each entry pairs a numeric aid with the remark in title
 * and the address text in content.
 */
package com.dravilix.flowminer.bean.responseEntry.llt;

import java.util.List;

/**
 * Reply of getTurnOutLltAddrList: the saved LLT withdrawal (turn-out) addresses.
 */
public class TurnOutLltAddrList {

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
     * One address: title is the remark, content the address itself.
     */
    public static class DataBean {
        /**
         * An int, so an entry whose aid was never set reads as 0 rather than null.
         */
        private int aid;
        private String title;
        private String content;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
