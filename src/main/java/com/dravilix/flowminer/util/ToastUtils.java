/*
 * Shows a toast with a custom layout near the bottom of the screen. A single static Toast is
 * created once with the application context and reused by every call. It is shown only while the
 * app is in the foreground and cancelled otherwise.
 */
package com.dravilix.flowminer.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilix.flowminer.R;

public class ToastUtils {

    /**
     * These are computed when the class loads through UiUtils.getResource, so UiUtils.init must
     * already have run. With 600 px at density 3, the offset is 200.
     */
    private static int xOffset = UiUtils.px2dip(0);
    private static int yOffset = UiUtils.px2dip(600);
    private static Toast toast;

    /**
     * 显示自定义样式的toast，showTime为显示时长
     */
    public static void showLongToast(Context context,final String str, int showTime) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        inflate.setBackgroundResource(R.drawable.shape_bg_toast);
        TextView toast_message = (TextView) inflate.findViewById(R.id.toast_message);
        toast_message.setTextColor(UiUtils.getResource().getColor(R.color.toast_txt_color));
        toast_message.setText(str);
        // Later calls keep this instance and only swap its duration and view.
        if (toast==null){
            toast = new Toast(UiUtils.getContext());
        }
        toast.setDuration(showTime);
        toast.setGravity(Gravity.BOTTOM, xOffset, yOffset);
        toast.setView(inflate);
        if(AppUtils.isRunningForeground(context)){
            toast.show();
        }else if(!AppUtils.isRunningForeground(context)&&toast!=null){
            toast.cancel();
        }
    }

    /**
     * show a short time toast
     */
    public static void showShortToast(final String msg) {
        // Uses the application context stored by UiUtils.init.
        showLongToast(UiUtils.getContext(),msg, Toast.LENGTH_SHORT);
    }

    public static void cancle(){
        if (toast != null) {
            toast.cancel();
        }
    }
}
