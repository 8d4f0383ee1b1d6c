/*
 * Hands each download started in a WebView to whatever app can view the URL, through an
 * ACTION_VIEW intent; user agent, disposition, MIME type and length are not used.
 */
package com.dravilix.flowminer.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给系统浏览器下载
 */
public class FileDownloadListener implements DownloadListener {
    private final Activity mActivity;

    public FileDownloadListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Started from the stored activity; if no app handles the URL, startActivity throws
        // ActivityNotFoundException.
        mActivity.startActivity(intent);
    }
}
