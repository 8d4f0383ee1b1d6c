/*
 * Holds one page of work orders: the flags ok and reason, and data with total_page and a list of
 * ListBean rows. Each row keeps the id wid, a title, create_time and the can_do flag, and nothing
 * here computes or checks them. Fields that are never set keep Java defaults, so total_page reads
 * 0 and the list reads null.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.List;

/**
 * Reply of workOrderList: one page of work orders.
 */
public class WorkOrderListResEntry {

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
         * On the default 0, a paging loop bounded by total_page runs no times, even if the list
         * itself holds rows.
         */
        private int total_page;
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
            private int wid;
            private String title;
            /**
             * create_time is a long, so values beyond the int range fit; this class does not fix
             * its unit.
             */
            private long create_time;
            /** can_do 1 means the user may handle the order. */
            private int can_do;

            public int getWid() {
                return wid;
            }

            public void setWid(int wid) {
                this.wid = wid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public int getCan_do() {
                return can_do;
            }

            public void setCan_do(int can_do) {
                this.can_do = can_do;
            }
        }
    }
}
