/*
 * Stand-in for the Sina Weibo SDK's WebpageObject (com.sina.weibo.sdk.api): the web page a Weibo
 * share links to.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
