/*
 * Bundles a change flag, an Android Bitmap and a URL string, each stored by reference without null
 * checks.
 */
package com.dravilix.flowminer.bean.eventBean;

import android.graphics.Bitmap;

public class HasChangeHeadImg {
    public boolean hasChangeHeadImg;
    public Bitmap head;
    public String url;

    public HasChangeHeadImg(boolean hasChangeHeadImg, Bitmap head, String url) {
        this.hasChangeHeadImg = hasChangeHeadImg;
        this.head = head;
        this.url = url;
    }
}
