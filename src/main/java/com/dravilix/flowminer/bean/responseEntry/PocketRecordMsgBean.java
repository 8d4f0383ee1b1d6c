/*
 * Holds one page of messages. The outer class has the ok flag, the reason and a DataBean, and
 * DataBean has the page count and the list of messages, each with a title, content and creation
 * time. The bean stores these values and computes nothing.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.List;

/**
 * Reply of pocketRecordMsgListUrl: one page of pocket-money messages.
 */
public class PocketRecordMsgBean {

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
         * Reads 0 when the reply omits total_page.
         */
        private int total_page;
        /**
         * Null when the reply has no list key. The setter stores the given list itself, so later
         * edits to that list show through getList.
         */
        private List<ListBean> list;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            private String content;
            /** createtime is a numeric string of seconds. */
            private String createtime;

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

            /**
             * To get milliseconds for a Date, parse the value to a long and multiply by 1000:
             * "1500000000" gives 1500000000000. Long.parseLong throws on a null or empty value.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
