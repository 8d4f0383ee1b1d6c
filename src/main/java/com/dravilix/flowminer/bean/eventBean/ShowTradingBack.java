/*
 * Pairs a flag with an Android WebView reference; the view is stored as passed, without copying or
 * checks.
 */
package com.dravilix.flowminer.bean.eventBean;

import android.webkit.WebView;

public class ShowTradingBack {
    public boolean showTradingBack;
    public WebView view;

    public ShowTradingBack(WebView view, boolean showTradingBack) {
        this.view = view;
        this.showTradingBack = showTradingBack;
    }
}
