/*
 * Holds the parsed verification options for an account: the masked mobile and email and the
 * security question texts, so a screen can offer whichever channels are present. Any of the three
 * stays null when the reply omits it, so check each before offering that channel.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of getVerifyInfo: the bound mobile and email (masked) and the security questions.
 */
public class VerifyInfoEntry {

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
         * Already masked, so it is only for display and is not the full number.
         */
        private String mobile;
        private String email;
        private List<String> questions;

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

        public List<String> getQuestions() {
            return questions;
        }

        public void setQuestions(List<String> questions) {
            this.questions = questions;
        }
    }
}
