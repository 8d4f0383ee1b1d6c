/*
 * Holds one page of the account's F-codes: ok and reason, and data with total_page and a list of
 * ListBean rows. Each row has the code, a numeric status with its display title, an expiry time
 * and two enable strings. Nothing is checked or derived here. Unset numbers read 0, and unset
 * strings and the list read null.
 */
package com.dravilix.flowminer.bean.responseEntry.flowbox;

import java.util.List;

/**
 * Reply of getFCodeUrl: one page of the F-codes of the account.
 */
public class FCodeListEntry {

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
         * On the default 0, a loop bounded by total_page runs no times, so an empty page count and
         * an unset one look the same.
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
            private String f_code;
            /**
             * f_status is the value to branch on and f_status_title its text, and nothing keeps
             * the two in step. An unset f_status reads 0.
             */
            private int f_status;
            private String f_status_title;
            /**
             * exp_time is a long, so it holds values beyond the int range; this class does not fix
             * its unit.
             */
            private long exp_time;
            /**
             * enable_g_sn and enable_p_sn share their endings with g_sn and p_sn in
             * LatestProductEntry, but nothing in this class links them. Both read null when never
             * set.
             */
            private String enable_g_sn;
            private String enable_p_sn;

            public String getF_code() {
                return f_code;
            }

            public void setF_code(String f_code) {
                this.f_code = f_code;
            }

            public int getF_status() {
                return f_status;
            }

            public void setF_status(int f_status) {
                this.f_status = f_status;
            }

            public String getF_status_title() {
                return f_status_title;
            }

            public void setF_status_title(String f_status_title) {
                this.f_status_title = f_status_title;
            }

            public long getExp_time() {
                return exp_time;
            }

            public void setExp_time(long exp_time) {
                this.exp_time = exp_time;
            }

            public String getEnable_g_sn() {
                return enable_g_sn;
            }

            public void setEnable_g_sn(String enable_g_sn) {
                this.enable_g_sn = enable_g_sn;
            }

            public String getEnable_p_sn() {
                return enable_p_sn;
            }

            public void setEnable_p_sn(String enable_p_sn) {
                this.enable_p_sn = enable_p_sn;
            }
        }
    }
}
