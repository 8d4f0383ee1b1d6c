/*
 * Holds the parsed profile of the signed-in user: ids, names, avatar, contact details and three
 * bind flags. Callers check ok, then read data, which is null when the reply lacks it. The flags
 * are ints rather than booleans, so test them against 1.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of userAccountInfoUrl: the profile of the signed-in user.
 */
public class UserAccountInfo {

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

    /**
     * bind_qq, bind_wx and bind_sina are 1 when that account is bound, else 0.
     */
    public static class DataBean {
        /**
         * user_id and id are separate ints and nothing here ties them together. Use the one the
         * calling endpoint expects rather than assuming they match.
         */
        private int user_id;
        private int id;
        private String username;
        /**
         * Either nick or username can be null when the reply omits it, so a display that shows one
         * should fall back to the other.
         */
        private String nick;
        /** image is the avatar URL. */
        private String image;
        private String mobile;
        private String email;
        /**
         * An int flag, so a missing key reads 0 and looks the same as unbound.
         */
        private int bind_qq;
        private int bind_wx;
        private int bind_sina;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getBind_qq() {
            return bind_qq;
        }

        public void setBind_qq(int bind_qq) {
            this.bind_qq = bind_qq;
        }

        public int getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(int bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getBind_sina() {
            return bind_sina;
        }

        public void setBind_sina(int bind_sina) {
            this.bind_sina = bind_sina;
        }
    }
}
