/*
 * Holds the login reply in the shared layout of ok, reason and data; DataBean keeps the token, the
 * user name and uid exactly as set, with no checks or expiry handling.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of LOGIN: the session token sent as the Token header from then on, the user name and the
 * user id.
 */
public class LoginUserAccountInfo {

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
         * token stays null if the reply has no data, so check ok and data before reading it.
         */
        private String token;
        /**
         * Stored as given, with no checks.
         */
        private String username;
        /** uid is the JPush alias. */
        private int uid;

        /**
         * Returns the token as stored; nothing here refreshes it.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * uid is an int that reads 0 when absent; where text is needed, String.valueOf(uid) turns
         * 1024 into "1024".
         */
        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
