/*
 * Shows a full-screen text view for a notification-opened launch. The placeholder text is replaced
 * by the notification title and alert from the launching intent's extras.
 */
package com.dravilix.flowminer.broadcastReceiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView scrollView = new TextView(this);
        scrollView.setText("用户自定义打开的Activity");
        Intent intent = getIntent();
        // getIntent() normally returns the launching intent, so the title-and-content text usually
        // replaces the placeholder.
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            scrollView.setText("Title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) +
                    "  Content : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        }
        // Both -1 values equal MATCH_PARENT, so the text fills the window. No layout resource is
        // set, so addContentView supplies the only content.
        addContentView(scrollView, new ViewGroup.LayoutParams(-1, -1));
    }
}
