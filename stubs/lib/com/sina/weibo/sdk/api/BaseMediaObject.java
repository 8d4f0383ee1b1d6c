/*
 * Stand-in for the Sina Weibo SDK's BaseMediaObject (com.sina.weibo.sdk.api): the common part of the
 * objects a Weibo share message carries.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
