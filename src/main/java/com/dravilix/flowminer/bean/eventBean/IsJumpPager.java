/*
 * Pairs a URL string with a boolean flag, both taken unchanged from the constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class IsJumpPager {
    public String jumpUrl;
    public boolean isJumpPager = false;

    public IsJumpPager(String jumpUrl, boolean isJumpPager) {
        this.jumpUrl = jumpUrl;
        this.isJumpPager = isJumpPager;
    }
}
