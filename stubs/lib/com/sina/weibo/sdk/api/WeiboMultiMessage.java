/*
 * Stand-in for the Sina Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api): a Weibo share of
 * text, picture and web page.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
