/*
 * Handles JPush broadcasts. Every action first logs the intent's extras through printBundle, then
 * is matched against the JPush action constants. Only the notification-opened action starts a
 * screen. Without a stored token it opens login; otherwise the "url" field in the notification's
 * extra JSON picks the target screen by substring. All other actions are only logged.
 */
package com.dravilix.flowminer.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dravilix.flowminer.activity.ExchangeHallActivity;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.activity.MessageDetailH5Activity;
import com.dravilix.flowminer.activity.MyWorkOrederActivityDetailActivity;
import com.dravilix.flowminer.activity.PocrkeRecordListActivity;
import com.dravilix.flowminer.activity.SelectedActivityListActivity;
import com.dravilix.flowminer.activity.TradingAssisActivity;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs for every action, before any branch is chosen.
        Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            // A missing or empty token sends the user to login whatever the notification carries.
            if(StringUtils.isEmptyOrNull(SpUtils.getToken())){
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver's
                // non-activity context.
                context.startActivity(new Intent(context,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else {
                // EXTRA_EXTRA holds the notification's extra fields as a JSON string, from which
                // the url node is read.
                String id = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String url = ResponceHandleUtil.parserStringNode(id,"url");
                Intent intent1;
                // A notification without a url starts nothing.
                if(!StringUtils.isEmptyOrNull(url)){
                    // Patterns are tested in this order and the first match wins. An unmatched url
                    // falls through to the H5 detail screen.
                    if(url.contains("flowminer://message/activity")){//精选活动
                        intent1=new Intent(context, SelectedActivityListActivity.class);
                    }else if(url.contains("flowminer://message/jobs/detail?wid=")){//工单详情
                        intent1=new Intent(context, MyWorkOrederActivityDetailActivity.class);
                        intent1.putExtra("wid",url.substring(url.indexOf('=')+1));
                    }else if(url.contains("flowminer://deal/trend")){//趋势图，隐藏
                        // Returns without starting any activity for this url.
                        return;
                    }else if(url.contains("flowminer://message/deal")){//交易助手
                        intent1=new Intent(context, TradingAssisActivity.class);
                    }else if(url.contains("flowminer://message/wallet")){//钱包交易记录
                        intent1=new Intent(context, PocrkeRecordListActivity.class);
                    }else if(url.contains("flowminer://my/store")){//兑换中心
                        intent1=new Intent(context, ExchangeHallActivity.class);
                    }else {
                        intent1=new Intent(context, MessageDetailH5Activity.class);
                        // type is the text after the first '=' up to the next '&' or the end, e.g.
                        // "x?type=3&id=9" and "x?type=3" give "3".
                        intent1.putExtra("type",url.substring(url.indexOf('=')+1).split("&")[0]);
                    }
                    // Each started screen also receives the full url, whatever branch chose it.
                    intent1.putExtra("NotifationUrl", url);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, each formatted as key and value, for the debug log.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are read with their own types, because
            // getString would give null for an int or boolean value.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON gets its own line, prefixed by the
                    // bundle key.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON adds no lines for this key, and printing continues with the
                    // next bundle key.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a string.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
