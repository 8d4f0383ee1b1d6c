/*
 * Holds a response envelope made of a success flag, a reason string and a nested DataBean, where
 * DataBean carries one optional String for each of a fixed set of upper-case keys such as
 * ERR_USER_NOT_LOGIN, NEED_AUTH and BLACK. Both classes are plain mutable beans: nothing here
 * validates, parses or ties the three envelope fields together, so a caller reads isOk, getReason
 * and getData independently. Every value starts as null, or false for ok, and changes only through
 * its setter, with the last call winning. Neither class declares a constructor, so each gets
 * Java's implicit public no-arg constructor and can be created empty and filled field by field.
 */
package com.dravilix.flowminer.bean;

public class ErrDocument {

    /**
     * Null until setData is called. getData hands back the same reference that was stored, so
     * changes made through it are visible to every holder of this ErrDocument.
     */
    private DataBean data;
    /**
     * Primitive, so an unset flag reads as false rather than null, and a freshly created envelope
     * reads as not ok until setOk(true) is called.
     */
    private boolean ok;
    /**
     * Free-form text with no link to ok: it may be null or non-empty whatever the flag says, since
     * no method here sets one from the other.
     */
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
     * Static nested class, so a DataBean can be created and filled without any ErrDocument
     * instance and can be shared between envelopes. Each field is an independent String slot: none
     * of the accessors check format, length or null, and no field's value affects another.
     */
    public static class DataBean {

        /**
         * Field names keep the exact upper-case spelling of their keys, and each accessor pair
         * repeats that spelling after get or set. When adding or renaming a key, change the field,
         * getter and setter together so the three keep matching.
         */
        private String BLACK;
        private String ERR_ACCOUNT_FORMAT;
        private String ERR_BUSINESS_AUTH_ERR;
        private String ERR_BUSINESS_NOT_SET;
        private String ERR_CASH_OVER_LIMIT;
        private String ERR_DB_ERROR;
        private String ERR_DOWN_PRICE_TOO_HIGH;
        private String ERR_DOWN_RATE_TOO_LOWER;
        private String ERR_EMAIL_EXIST;
        private String ERR_EMAIL_INVALID;
        private String ERR_EMAIL_NOT_VERIFIED;
        private String ERR_EMAIL_VERIFIED;
        private String ERR_ERROR_COUNT_EXCEED;
        private String ERR_FETCH;
        private String ERR_GOOGLE_AUTH_ERROR;
        private String ERR_HAS_UNPAY_TICKET;
        private String ERR_IP_BANNED;
        private String ERR_MOBILE_AUTH_ERROR;
        private String ERR_MOBILE_NOT_VERIFIED;
        private String ERR_MOBILE_USERNAME;
        private String ERR_MOBILE_VERIFIED;
        private String ERR_NEED_SAFE_AUTH;
        private String ERR_OAUTH_BIND_OID_EXIST;
        private String ERR_OAUTH_BIND_UID_EXIST;
        private String ERR_OLD_PWD_ERROR;
        /**
         * ERR_PARAM_ERROR, ERR_REQ_PARAM_INVALID and ERR_ARGS are three unrelated slots. No getter
         * falls back to a similarly named one, so reading one returns null even when another is
         * filled.
         */
        private String ERR_PARAM_ERROR;
        private String ERR_PASSWORD_INVALID;
        private String ERR_PASSWORD_NOT_EXIST;
        /**
         * ERR_PWD_ERROR, ERR_WRONG_PASSWORD, ERR_OLD_PWD_ERROR and ERR_WRONG_OLD_PASSWORD are
         * stored separately, and any combination of them may be set at once.
         */
        private String ERR_PWD_ERROR;
        private String ERR_QUESTION_NOT_SET;
        private String ERR_REQ_PARAM_INVALID;
        private String ERR_SEND_FREQUENT;
        private String ERR_SEND_SMS_ERROR;
        private String ERR_SIGN_INVALID;
        /**
         * Kept apart from ERR_SYS further down: setting one leaves the other untouched.
         */
        private String ERR_SYSTEM_ERROR;
        private String ERR_UP_PRICE_TOO_LOWER;
        private String ERR_UP_RATE_TOO_LOWER;
        private String ERR_USERNAME_EXIST;
        private String ERR_USERNAME_INVALID;
        private String ERR_USER_BANNED;
        private String ERR_USER_DANGER;
        private String ERR_USER_EXIST;
        private String ERR_USER_MOBILE_NOT_EXIST;
        private String ERR_USER_NOT_EXIST;
        private String ERR_USER_NOT_LOGIN;
        private String ERR_WAITING;
        private String ERR_WRONG_ANSWER;
        private String ERR_WRONG_OLD_PASSWORD;
        private String ERR_WRONG_PASSWORD;
        private String ERR_WRONG_SAFE_AUTH_CODE;
        private String ERR_WRONG_SAFE_AUTH_TYPE;
        /**
         * This later group, ERR_AMOUNT through NOT_SET, is declared apart from the alphabetical
         * block above. Java resolves fields by name, so declaration order has no effect on
         * behaviour.
         */
        private String ERR_AMOUNT;
        private String ERR_ARGS;
        private String ERR_CONF;
        private String ERR_COUNT_LIMIT;

        private String ERR_NOT_ENOUGH;

        private String ERR_TIME_LIMIT;
        /**
         * NEED_AUTH is independent of ERR_NEED_SAFE_AUTH, and NOT_SET is independent of
         * ERR_BUSINESS_NOT_SET and ERR_QUESTION_NOT_SET. A caller wanting any of them must read
         * each one.
         */
        private String NEED_AUTH;
        private String NOT_SET;

        /**
         * Returns the stored reference as is, or null if setBLACK has not run. Every getter below
         * behaves the same way.
         */
        public String getBLACK() {
            return BLACK;
        }

        /**
         * Overwrites any earlier value without a check. Passing null makes the slot read as unset
         * again, and every setter below behaves the same way.
         */
        public void setBLACK(String BLACK) {
            this.BLACK = BLACK;
        }

        public String getERR_ACCOUNT_FORMAT() {
            return ERR_ACCOUNT_FORMAT;
        }

        public void setERR_ACCOUNT_FORMAT(String ERR_ACCOUNT_FORMAT) {
            this.ERR_ACCOUNT_FORMAT = ERR_ACCOUNT_FORMAT;
        }

        public String getERR_BUSINESS_AUTH_ERR() {
            return ERR_BUSINESS_AUTH_ERR;
        }

        public void setERR_BUSINESS_AUTH_ERR(String ERR_BUSINESS_AUTH_ERR) {
            this.ERR_BUSINESS_AUTH_ERR = ERR_BUSINESS_AUTH_ERR;
        }

        public String getERR_BUSINESS_NOT_SET() {
            return ERR_BUSINESS_NOT_SET;
        }

        public void setERR_BUSINESS_NOT_SET(String ERR_BUSINESS_NOT_SET) {
            this.ERR_BUSINESS_NOT_SET = ERR_BUSINESS_NOT_SET;
        }

        public String getERR_CASH_OVER_LIMIT() {
            return ERR_CASH_OVER_LIMIT;
        }

        public void setERR_CASH_OVER_LIMIT(String ERR_CASH_OVER_LIMIT) {
            this.ERR_CASH_OVER_LIMIT = ERR_CASH_OVER_LIMIT;
        }

        public String getERR_DB_ERROR() {
            return ERR_DB_ERROR;
        }

        public void setERR_DB_ERROR(String ERR_DB_ERROR) {
            this.ERR_DB_ERROR = ERR_DB_ERROR;
        }

        public String getERR_DOWN_PRICE_TOO_HIGH() {
            return ERR_DOWN_PRICE_TOO_HIGH;
        }

        public void setERR_DOWN_PRICE_TOO_HIGH(String ERR_DOWN_PRICE_TOO_HIGH) {
            this.ERR_DOWN_PRICE_TOO_HIGH = ERR_DOWN_PRICE_TOO_HIGH;
        }

        public String getERR_DOWN_RATE_TOO_LOWER() {
            return ERR_DOWN_RATE_TOO_LOWER;
        }

        public void setERR_DOWN_RATE_TOO_LOWER(String ERR_DOWN_RATE_TOO_LOWER) {
            this.ERR_DOWN_RATE_TOO_LOWER = ERR_DOWN_RATE_TOO_LOWER;
        }

        public String getERR_EMAIL_EXIST() {
            return ERR_EMAIL_EXIST;
        }

        public void setERR_EMAIL_EXIST(String ERR_EMAIL_EXIST) {
            this.ERR_EMAIL_EXIST = ERR_EMAIL_EXIST;
        }

        public String getERR_EMAIL_INVALID() {
            return ERR_EMAIL_INVALID;
        }

        public void setERR_EMAIL_INVALID(String ERR_EMAIL_INVALID) {
            this.ERR_EMAIL_INVALID = ERR_EMAIL_INVALID;
        }

        /**
         * Separate slot from ERR_EMAIL_VERIFIED: the two are stored independently and both may be
         * non-null at once. The mobile pair ERR_MOBILE_VERIFIED and ERR_MOBILE_NOT_VERIFIED works
         * the same way.
         */
        public String getERR_EMAIL_NOT_VERIFIED() {
            return ERR_EMAIL_NOT_VERIFIED;
        }

        public void setERR_EMAIL_NOT_VERIFIED(String ERR_EMAIL_NOT_VERIFIED) {
            this.ERR_EMAIL_NOT_VERIFIED = ERR_EMAIL_NOT_VERIFIED;
        }

        public String getERR_EMAIL_VERIFIED() {
            return ERR_EMAIL_VERIFIED;
        }

        public void setERR_EMAIL_VERIFIED(String ERR_EMAIL_VERIFIED) {
            this.ERR_EMAIL_VERIFIED = ERR_EMAIL_VERIFIED;
        }

        public String getERR_ERROR_COUNT_EXCEED() {
            return ERR_ERROR_COUNT_EXCEED;
        }

        public void setERR_ERROR_COUNT_EXCEED(String ERR_ERROR_COUNT_EXCEED) {
            this.ERR_ERROR_COUNT_EXCEED = ERR_ERROR_COUNT_EXCEED;
        }

        public String getERR_GOOGLE_AUTH_ERROR() {
            return ERR_GOOGLE_AUTH_ERROR;
        }

        public void setERR_GOOGLE_AUTH_ERROR(String ERR_GOOGLE_AUTH_ERROR) {
            this.ERR_GOOGLE_AUTH_ERROR = ERR_GOOGLE_AUTH_ERROR;
        }

        public String getERR_HAS_UNPAY_TICKET() {
            return ERR_HAS_UNPAY_TICKET;
        }

        public void setERR_HAS_UNPAY_TICKET(String ERR_HAS_UNPAY_TICKET) {
            this.ERR_HAS_UNPAY_TICKET = ERR_HAS_UNPAY_TICKET;
        }

        public String getERR_IP_BANNED() {
            return ERR_IP_BANNED;
        }

        public void setERR_IP_BANNED(String ERR_IP_BANNED) {
            this.ERR_IP_BANNED = ERR_IP_BANNED;
        }

        public String getERR_MOBILE_AUTH_ERROR() {
            return ERR_MOBILE_AUTH_ERROR;
        }

        public void setERR_MOBILE_AUTH_ERROR(String ERR_MOBILE_AUTH_ERROR) {
            this.ERR_MOBILE_AUTH_ERROR = ERR_MOBILE_AUTH_ERROR;
        }

        public String getERR_MOBILE_NOT_VERIFIED() {
            return ERR_MOBILE_NOT_VERIFIED;
        }

        public void setERR_MOBILE_NOT_VERIFIED(String ERR_MOBILE_NOT_VERIFIED) {
            this.ERR_MOBILE_NOT_VERIFIED = ERR_MOBILE_NOT_VERIFIED;
        }

        public String getERR_MOBILE_USERNAME() {
            return ERR_MOBILE_USERNAME;
        }

        public void setERR_MOBILE_USERNAME(String ERR_MOBILE_USERNAME) {
            this.ERR_MOBILE_USERNAME = ERR_MOBILE_USERNAME;
        }

        public String getERR_MOBILE_VERIFIED() {
            return ERR_MOBILE_VERIFIED;
        }

        public void setERR_MOBILE_VERIFIED(String ERR_MOBILE_VERIFIED) {
            this.ERR_MOBILE_VERIFIED = ERR_MOBILE_VERIFIED;
        }

        public String getERR_NEED_SAFE_AUTH() {
            return ERR_NEED_SAFE_AUTH;
        }

        public void setERR_NEED_SAFE_AUTH(String ERR_NEED_SAFE_AUTH) {
            this.ERR_NEED_SAFE_AUTH = ERR_NEED_SAFE_AUTH;
        }

        public String getERR_OAUTH_BIND_OID_EXIST() {
            return ERR_OAUTH_BIND_OID_EXIST;
        }

        public void setERR_OAUTH_BIND_OID_EXIST(String ERR_OAUTH_BIND_OID_EXIST) {
            this.ERR_OAUTH_BIND_OID_EXIST = ERR_OAUTH_BIND_OID_EXIST;
        }

        public String getERR_OAUTH_BIND_UID_EXIST() {
            return ERR_OAUTH_BIND_UID_EXIST;
        }

        public void setERR_OAUTH_BIND_UID_EXIST(String ERR_OAUTH_BIND_UID_EXIST) {
            this.ERR_OAUTH_BIND_UID_EXIST = ERR_OAUTH_BIND_UID_EXIST;
        }

        public String getERR_OLD_PWD_ERROR() {
            return ERR_OLD_PWD_ERROR;
        }

        public void setERR_OLD_PWD_ERROR(String ERR_OLD_PWD_ERROR) {
            this.ERR_OLD_PWD_ERROR = ERR_OLD_PWD_ERROR;
        }

        public String getERR_PARAM_ERROR() {
            return ERR_PARAM_ERROR;
        }

        public void setERR_PARAM_ERROR(String ERR_PARAM_ERROR) {
            this.ERR_PARAM_ERROR = ERR_PARAM_ERROR;
        }

        public String getERR_PASSWORD_INVALID() {
            return ERR_PASSWORD_INVALID;
        }

        public void setERR_PASSWORD_INVALID(String ERR_PASSWORD_INVALID) {
            this.ERR_PASSWORD_INVALID = ERR_PASSWORD_INVALID;
        }

        public String getERR_PASSWORD_NOT_EXIST() {
            return ERR_PASSWORD_NOT_EXIST;
        }

        public void setERR_PASSWORD_NOT_EXIST(String ERR_PASSWORD_NOT_EXIST) {
            this.ERR_PASSWORD_NOT_EXIST = ERR_PASSWORD_NOT_EXIST;
        }

        public String getERR_PWD_ERROR() {
            return ERR_PWD_ERROR;
        }

        public void setERR_PWD_ERROR(String ERR_PWD_ERROR) {
            this.ERR_PWD_ERROR = ERR_PWD_ERROR;
        }

        public String getERR_QUESTION_NOT_SET() {
            return ERR_QUESTION_NOT_SET;
        }

        public void setERR_QUESTION_NOT_SET(String ERR_QUESTION_NOT_SET) {
            this.ERR_QUESTION_NOT_SET = ERR_QUESTION_NOT_SET;
        }

        public String getERR_REQ_PARAM_INVALID() {
            return ERR_REQ_PARAM_INVALID;
        }

        public void setERR_REQ_PARAM_INVALID(String ERR_REQ_PARAM_INVALID) {
            this.ERR_REQ_PARAM_INVALID = ERR_REQ_PARAM_INVALID;
        }

        public String getERR_SEND_FREQUENT() {
            return ERR_SEND_FREQUENT;
        }

        public void setERR_SEND_FREQUENT(String ERR_SEND_FREQUENT) {
            this.ERR_SEND_FREQUENT = ERR_SEND_FREQUENT;
        }

        public String getERR_SEND_SMS_ERROR() {
            return ERR_SEND_SMS_ERROR;
        }

        public void setERR_SEND_SMS_ERROR(String ERR_SEND_SMS_ERROR) {
            this.ERR_SEND_SMS_ERROR = ERR_SEND_SMS_ERROR;
        }

        public String getERR_SIGN_INVALID() {
            return ERR_SIGN_INVALID;
        }

        public void setERR_SIGN_INVALID(String ERR_SIGN_INVALID) {
            this.ERR_SIGN_INVALID = ERR_SIGN_INVALID;
        }

        public String getERR_SYSTEM_ERROR() {
            return ERR_SYSTEM_ERROR;
        }

        public void setERR_SYSTEM_ERROR(String ERR_SYSTEM_ERROR) {
            this.ERR_SYSTEM_ERROR = ERR_SYSTEM_ERROR;
        }

        public String getERR_UP_PRICE_TOO_LOWER() {
            return ERR_UP_PRICE_TOO_LOWER;
        }

        public void setERR_UP_PRICE_TOO_LOWER(String ERR_UP_PRICE_TOO_LOWER) {
            this.ERR_UP_PRICE_TOO_LOWER = ERR_UP_PRICE_TOO_LOWER;
        }

        public String getERR_UP_RATE_TOO_LOWER() {
            return ERR_UP_RATE_TOO_LOWER;
        }

        public void setERR_UP_RATE_TOO_LOWER(String ERR_UP_RATE_TOO_LOWER) {
            this.ERR_UP_RATE_TOO_LOWER = ERR_UP_RATE_TOO_LOWER;
        }

        public String getERR_USERNAME_EXIST() {
            return ERR_USERNAME_EXIST;
        }

        public void setERR_USERNAME_EXIST(String ERR_USERNAME_EXIST) {
            this.ERR_USERNAME_EXIST = ERR_USERNAME_EXIST;
        }

        public String getERR_USERNAME_INVALID() {
            return ERR_USERNAME_INVALID;
        }

        public void setERR_USERNAME_INVALID(String ERR_USERNAME_INVALID) {
            this.ERR_USERNAME_INVALID = ERR_USERNAME_INVALID;
        }

        public String getERR_USER_BANNED() {
            return ERR_USER_BANNED;
        }

        public void setERR_USER_BANNED(String ERR_USER_BANNED) {
            this.ERR_USER_BANNED = ERR_USER_BANNED;
        }

        public String getERR_USER_DANGER() {
            return ERR_USER_DANGER;
        }

        public void setERR_USER_DANGER(String ERR_USER_DANGER) {
            this.ERR_USER_DANGER = ERR_USER_DANGER;
        }

        /**
         * ERR_USER_EXIST and ERR_USERNAME_EXIST are distinct slots, as are ERR_USER_NOT_EXIST and
         * ERR_USER_MOBILE_NOT_EXIST.
         */
        public String getERR_USER_EXIST() {
            return ERR_USER_EXIST;
        }

        public void setERR_USER_EXIST(String ERR_USER_EXIST) {
            this.ERR_USER_EXIST = ERR_USER_EXIST;
        }

        public String getERR_USER_MOBILE_NOT_EXIST() {
            return ERR_USER_MOBILE_NOT_EXIST;
        }

        public void setERR_USER_MOBILE_NOT_EXIST(String ERR_USER_MOBILE_NOT_EXIST) {
            this.ERR_USER_MOBILE_NOT_EXIST = ERR_USER_MOBILE_NOT_EXIST;
        }

        public String getERR_USER_NOT_EXIST() {
            return ERR_USER_NOT_EXIST;
        }

        public void setERR_USER_NOT_EXIST(String ERR_USER_NOT_EXIST) {
            this.ERR_USER_NOT_EXIST = ERR_USER_NOT_EXIST;
        }

        public String getERR_USER_NOT_LOGIN() {
            return ERR_USER_NOT_LOGIN;
        }

        public void setERR_USER_NOT_LOGIN(String ERR_USER_NOT_LOGIN) {
            this.ERR_USER_NOT_LOGIN = ERR_USER_NOT_LOGIN;
        }

        public String getERR_WAITING() {
            return ERR_WAITING;
        }

        public void setERR_WAITING(String ERR_WAITING) {
            this.ERR_WAITING = ERR_WAITING;
        }

        public String getERR_WRONG_ANSWER() {
            return ERR_WRONG_ANSWER;
        }

        public void setERR_WRONG_ANSWER(String ERR_WRONG_ANSWER) {
            this.ERR_WRONG_ANSWER = ERR_WRONG_ANSWER;
        }

        public String getERR_WRONG_OLD_PASSWORD() {
            return ERR_WRONG_OLD_PASSWORD;
        }

        public void setERR_WRONG_OLD_PASSWORD(String ERR_WRONG_OLD_PASSWORD) {
            this.ERR_WRONG_OLD_PASSWORD = ERR_WRONG_OLD_PASSWORD;
        }

        public String getERR_WRONG_PASSWORD() {
            return ERR_WRONG_PASSWORD;
        }

        public void setERR_WRONG_PASSWORD(String ERR_WRONG_PASSWORD) {
            this.ERR_WRONG_PASSWORD = ERR_WRONG_PASSWORD;
        }

        public String getERR_WRONG_SAFE_AUTH_CODE() {
            return ERR_WRONG_SAFE_AUTH_CODE;
        }

        public void setERR_WRONG_SAFE_AUTH_CODE(String ERR_WRONG_SAFE_AUTH_CODE) {
            this.ERR_WRONG_SAFE_AUTH_CODE = ERR_WRONG_SAFE_AUTH_CODE;
        }

        public String getERR_WRONG_SAFE_AUTH_TYPE() {
            return ERR_WRONG_SAFE_AUTH_TYPE;
        }

        public void setERR_WRONG_SAFE_AUTH_TYPE(String ERR_WRONG_SAFE_AUTH_TYPE) {
            this.ERR_WRONG_SAFE_AUTH_TYPE = ERR_WRONG_SAFE_AUTH_TYPE;
        }

        public String getERR_AMOUNT() {
            return ERR_AMOUNT;
        }

        public void setERR_AMOUNT(String ERR_AMOUNT) {
            this.ERR_AMOUNT = ERR_AMOUNT;
        }

        public String getERR_ARGS() {
            return ERR_ARGS;
        }

        public void setERR_ARGS(String ERR_ARGS) {
            this.ERR_ARGS = ERR_ARGS;
        }

        public String getERR_CONF() {
            return ERR_CONF;
        }

        public void setERR_CONF(String ERR_CONF) {
            this.ERR_CONF = ERR_CONF;
        }

        public String getERR_COUNT_LIMIT() {
            return ERR_COUNT_LIMIT;
        }

        public void setERR_COUNT_LIMIT(String ERR_COUNT_LIMIT) {
            this.ERR_COUNT_LIMIT = ERR_COUNT_LIMIT;
        }

        /**
         * Its field is declared in the main alphabetical block, while this accessor pair sits
         * among the later keys. The placement within the class changes nothing about how the value
         * is stored or read.
         */
        public String getERR_FETCH() {
            return ERR_FETCH;
        }

        public void setERR_FETCH(String ERR_FETCH) {
            this.ERR_FETCH = ERR_FETCH;
        }

        public String getERR_NOT_ENOUGH() {
            return ERR_NOT_ENOUGH;
        }

        public void setERR_NOT_ENOUGH(String ERR_NOT_ENOUGH) {
            this.ERR_NOT_ENOUGH = ERR_NOT_ENOUGH;
        }

        /**
         * Reads a field declared further down, after these accessors. Java lets methods use an
         * instance field declared below them, so this compiles and behaves like every other getter
         * here.
         */
        public String getERR_SYS() {
            return ERR_SYS;
        }

        public void setERR_SYS(String ERR_SYS) {
            this.ERR_SYS = ERR_SYS;
        }

        public String getERR_TIME_LIMIT() {
            return ERR_TIME_LIMIT;
        }

        public void setERR_TIME_LIMIT(String ERR_TIME_LIMIT) {
            this.ERR_TIME_LIMIT = ERR_TIME_LIMIT;
        }

        /**
         * Declared after the methods that use it, yet it still starts as null for each new
         * DataBean, like every other field.
         */
        private String ERR_SYS;

        public String getNEED_AUTH() {
            return NEED_AUTH;
        }

        public void setNEED_AUTH(String NEED_AUTH) {
            this.NEED_AUTH = NEED_AUTH;
        }

        public String getNOT_SET() {
            return NOT_SET;
        }

        public void setNOT_SET(String NOT_SET) {
            this.NOT_SET = NOT_SET;
        }
    }
}
