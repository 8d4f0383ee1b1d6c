/*
 * A plain holder of three strings. Because lists of it travel as a Serializable extra, any field
 * added later must itself be serializable, or putting the list into the extra fails.
 */
package com.dravilix.flowminer.bean;

import java.io.Serializable;

/**
 * One banner picture: the image URL, its title and the page it opens. Lists of it travel between
 * screens as an extra, so it is Serializable.
 */
public class BannerImgInfo implements Serializable {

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
