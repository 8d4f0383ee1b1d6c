/*
 * Turns a batch of pushed message strings into one heads-up notification with a custom layout.
 * Title and url are parsed into static fields that each message overwrites, so only the last
 * message in the vector reaches the screen, and the values carry over between calls. The
 * notification's content intent and a click on the custom view both open MessageDetailH5Activity
 * with that url under the "NotifationUrl" extra. The click handler also calls cancel on the
 * HeadsUpManager.
 */
package com.dravilix.flowminer.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.MessageDetailH5Activity;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.noficationlibary.HeadsUp;
import com.dravilix.noficationlibary.HeadsUpManager;

import java.util.Vector;

public class YFMessagePush {
    private static String url;
    private static String title;
    private static TextView titleTV;
    private static TextView timeTV;
    private static TextView messageTV;

    public static void showMessage(Context context, Vector<String> messageArray) {
        // Each pass overwrites title and url, so with three messages only the third is shown. An
        // empty vector leaves whatever the previous call stored, or null on the first call.
        for (String message : messageArray) {
            title = ResponceHandleUtil.parserStringNode(message, "title");
            url = ResponceHandleUtil.parserStringNode(message, "url");
        }

        // The cast keeps the low 32 bits of the millisecond clock. The result is both the
        // PendingIntent request code and the notification id, so two calls in the same millisecond
        // share them.
        int noticeId = (int) System.currentTimeMillis();
        Intent mIntent = new Intent(context, MessageDetailH5Activity.class);
        mIntent.putExtra("NotifationUrl", url);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. Each call uses its own request code, so older notifications keep their url.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context,
                noticeId,
                mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final HeadsUpManager manage = HeadsUpManager.getInstant(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.notification, null);
        titleTV = (TextView) customView.findViewById(R.id.titleTV);
        timeTV = (TextView) customView.findViewById(R.id.timeTV);
        messageTV = (TextView) customView.findViewById(R.id.messageTV);

        titleTV.setText("流量矿石");
        timeTV.setText(TimerFormatUtil.timeStampToMutiStyle(System.currentTimeMillis() / 1000));
        messageTV.setText(title);

        // An anonymous class can capture only effectively final locals, so the static url is
        // copied here.
        final String noticeUrl = url;
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the url of this call's message, even after a later showMessage.
                Intent intent = new Intent(UiUtils.getContext(), MessageDetailH5Activity.class);
                intent.putExtra("NotifationUrl", noticeUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UiUtils.getContext().startActivity(intent);
                manage.cancel();
            }
        });

        HeadsUp headsUp = new HeadsUp.Builder(context)
                .setPriority(2)
                .setDefaults(21)
                .setContentTitle("流量矿石")
                .setSmallIcon(R.mipmap.notification)
                .setContentIntent(mPendingIntent)
                .setContentText(title)
                .setAutoCancel(true)
                .buildHeadUp();
        headsUp.setCustomView(customView);

        manage.notify(noticeId, headsUp);
    }
}
