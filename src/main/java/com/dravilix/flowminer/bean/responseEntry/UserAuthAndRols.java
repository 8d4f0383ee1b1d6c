/*
 * Holds the ok flag, a reason and a DataBean with two string lists, auths and roles. Each right or
 * role is one string in its list.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of authAndRoles: the work-order rights and roles of the user.
 */
public class UserAuthAndRols {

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
        private List<String> auths;
        /**
         * Declared as ArrayList rather than List, so setRoles only accepts an ArrayList, while
         * setAuths accepts any List. Both stay null when absent.
         */
        private ArrayList<String> roles;

        public List<String> getAuths() {
            return auths;
        }

        public void setAuths(List<String> auths) {
            this.auths = auths;
        }

        public ArrayList<String> getRoles() {
            return roles;
        }

        public void setRoles(ArrayList<String> roles) {
            this.roles = roles;
        }
    }
}
