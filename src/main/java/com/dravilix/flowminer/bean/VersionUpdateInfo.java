/*
 * Holds the parsed newest-version check. The data object says whether to force, offer or skip an
 * update and carries a title, description and download location for the dialog. Callers check ok,
 * then data, then compare force as a string.
 */
package com.dravilix.flowminer.bean;

/**
 * Reply of upDataVersionUrl: the newest app version.
 */
public class VersionUpdateInfo {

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
        /** "1" forces the update, "0" offers it; any other value means no update. */
        private String force;
        /**
         * title and desc are shown as given, and either may be null when the reply omits it.
         */
        private String title;
        private String desc;
        /** url is the APK to download. */
        private String url;

        /**
         * Returns the raw string, so compare with "1".equals(getForce()) rather than ==. That form
         * also copes with null.
         */
        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
