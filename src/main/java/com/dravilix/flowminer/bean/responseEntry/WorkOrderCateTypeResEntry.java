/*
 * Holds the ok flag, a reason and a list of DataBean categories, each with a cate string, a label
 * and an ArrayList of child strings. The bean builds no tree; the two levels are kept as sent.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of workOrderCateType: the work-order categories, each with its sub-categories.
 */
public class WorkOrderCateTypeResEntry {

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

    public static class DataBean {
        private String cate;
        private String label;
        /**
         * child is an ArrayList, so setChild only accepts one. It stays null when a category has
         * no child key, so check it before looping.
         */
        private ArrayList<String> child;

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public ArrayList<String> getChild() {
            return child;
        }

        public void setChild(ArrayList<String> child) {
            this.child = child;
        }
    }
}
