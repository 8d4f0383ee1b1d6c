/*
 * On every broadcast it receives, checks network availability through NetworkUtil and shows a
 * short toast only when no network is available; the intent's contents are ignored.
 */
package com.dravilix.flowminer.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ToastUtils;

/**
 * [监听网络变化的广播]
 */
public class NetWorkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!NetworkUtil.isNetworkAvailable(context)){
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }
    }
}
