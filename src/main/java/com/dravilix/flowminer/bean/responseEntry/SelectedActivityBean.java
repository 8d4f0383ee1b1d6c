/*
 * Holds one page of activities. The outer class has the ok flag, the reason and a DataBean with
 * the page count and a list of items, each with an image, title, status and link. Setters store
 * the lists they are given, and getters return those same lists.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.List;

/**
 * Reply of selectedActivityUrl: one page of selected activities.
 */
public class SelectedActivityBean {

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
         * Null when the reply has no list key, so check it before looping over the activities.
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
            private String img;
            private String title;
            /** status "1" means the activity is running. */
            private String status;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Test with "1".equals(getStatus()) so that a null status counts as not running
             * instead of throwing.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
