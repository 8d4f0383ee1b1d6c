/*
 * Holds a decoded reply in three fields: the ok flag, a reason text, and a list of banner items,
 * each with an image, a title and a link. Setters store the list they are given, and getters
 * return that same list, so a caller that edits it also edits the bean.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.util.List;

/**
 * Reply of getBannerRes: the banners of the gift store.
 */
public class BannerResEntry {

    /**
     * Null when the reply has no data key, so check it before looping over the banners.
     */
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
        private String img;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
