/*
 * Mirrors a security settings reply: ok and reason at the top, then a DataBean with three nested
 * groups. auth_setting names, per action, which verification tool applies; tool_info holds the
 * email and mobile values; tool_setting holds one boolean per tool. The business, cash and login
 * prefixes in auth_setting line up with the VerificationType constants of the same text. Every
 * class only stores and returns values, so unset parts stay null, false or 0.
 */
package com.dravilix.flowminer.bean;

public class SafeCenterEntry {

    /**
     * data : {"auth_setting":{"business_auth":"email","cash_auth":"mobile","cash_expire":999999,"login_auth":"mobile"},"tool_info":{"email":...,"mobile":...},"tool_setting":{"business":true,"email":true,"google":true,"mobile":true,"question":true}}
     * ok : true
     * reason :
     */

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
     * Each of the three groups is its own object, so any of them can be null when its key is
     * absent even though data itself is present.
     */
    public static class DataBean {
        /**
         * auth_setting : {"business_auth":"email","cash_auth":"mobile","cash_expire":999999,"login_auth":"mobile"}
         * tool_info : {"email":...,"mobile":...}
         * tool_setting : {"business":true,"email":true,"google":true,"mobile":true,"question":true}
         */

        private AuthSettingBean auth_setting;
        /**
         * tool_info and tool_setting are separate objects, so a tool can have a stored email or
         * mobile value and a false flag at the same time.
         */
        private ToolInfoBean tool_info;
        private ToolSettingBean tool_setting;

        public AuthSettingBean getAuth_setting() {
            return auth_setting;
        }

        public void setAuth_setting(AuthSettingBean auth_setting) {
            this.auth_setting = auth_setting;
        }

        public ToolInfoBean getTool_info() {
            return tool_info;
        }

        public void setTool_info(ToolInfoBean tool_info) {
            this.tool_info = tool_info;
        }

        public ToolSettingBean getTool_setting() {
            return tool_setting;
        }

        public void setTool_setting(ToolSettingBean tool_setting) {
            this.tool_setting = tool_setting;
        }

        /**
         * Each *_auth value is a tool name string; in the sample business_auth is email while
         * cash_auth and login_auth are mobile, matching keys that tool_setting reports as true.
         */
        public static class AuthSettingBean {
            /**
             * business_auth : email
             * cash_auth : mobile
             * cash_expire : 999999
             * login_auth : mobile
             */

            private String business_auth;
            private String cash_auth;
            /**
             * cash_expire is the only number in this group, an int; the sample value 999999 fits
             * well inside its range.
             */
            private int cash_expire;
            private String login_auth;

            public String getBusiness_auth() {
                return business_auth;
            }

            public void setBusiness_auth(String business_auth) {
                this.business_auth = business_auth;
            }

            public String getCash_auth() {
                return cash_auth;
            }

            public void setCash_auth(String cash_auth) {
                this.cash_auth = cash_auth;
            }

            public int getCash_expire() {
                return cash_expire;
            }

            public void setCash_expire(int cash_expire) {
                this.cash_expire = cash_expire;
            }

            public String getLogin_auth() {
                return login_auth;
            }

            public void setLogin_auth(String login_auth) {
                this.login_auth = login_auth;
            }
        }

        /**
         * Unlike its siblings this class has no sample block; both values are strings held as
         * received, and the sample elides them.
         */
        public static class ToolInfoBean {

            private String email;
            private String mobile;

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * One flag per tool or action; a flag the reply omitted reads as false, the same as an
         * explicit false.
         */
        public static class ToolSettingBean {
            /**
             * business : true
             * email : true
             * google : true
             * mobile : true
             * question : true
             */

            private boolean business;
            private boolean email;
            private boolean google;
            private boolean mobile;
            private boolean question;

            public boolean isBusiness() {
                return business;
            }

            public void setBusiness(boolean business) {
                this.business = business;
            }

            public boolean isEmail() {
                return email;
            }

            public void setEmail(boolean email) {
                this.email = email;
            }

            public boolean isGoogle() {
                return google;
            }

            public void setGoogle(boolean google) {
                this.google = google;
            }

            public boolean isMobile() {
                return mobile;
            }

            public void setMobile(boolean mobile) {
                this.mobile = mobile;
            }

            public boolean isQuestion() {
                return question;
            }

            public void setQuestion(boolean question) {
                this.question = question;
            }
        }
    }
}
