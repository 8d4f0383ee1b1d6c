package com.dravilix.flowminer.util;

import android.app.Activity;
import android.content.Intent;

/**
 *
 * 跳转Activity的工具类
 */
public class ActivityUtil {
    /**
     * 跳转到其他Activity
     *
     * @param activity
     *            当前Activtiy
     * @param c
     *            目标
     */
    public static void toAnotherActivity(Activity activity, Class<?> c) {
        // Explicit intent to a class of this app; no extras or flags are added here.
        Intent intent = new Intent(activity, c);
        toAnotherActivityForIntent(activity, intent);
    }

    /**
     * 跳转到其他Activity
     *
     * @param activity
     *            当前Activtiy
     * @param intent
     *            包含目标信息的intent
     */
    public static void toAnotherActivityForIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 跳转到其他Activity并获取返回值
     *
     * @param activity
     *            当前Activtiy
     * @param intent
     *            包含目标信息的intent
     * @param requestCode
     *            请求码
     */
    public static void toAnotherActivityForResult(Activity activity, Intent intent, int requestCode) {
        // A requestCode of 0 or more comes back in the caller's onActivityResult; a negative one
        // gets no result callback.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 返回跳入本Activity的Activity并返回给前一个Activity结果码和对应数据
     *
     * @param activity
     *            当前Activity
     * @param data
     *            数据
     * @param resultCode
     *            结果码
     */
    public static void backActivitySetResult(Activity activity, Intent data, int resultCode) {
        // Set the result before finish() so the caller's onActivityResult receives this code and
        // data.
        activity.setResult(resultCode, data);
        activity.finish();
    }

    /**
     * 跳转到其他Activity
     *
     * @param activity
     *            当前Activtiy
     * @param c
     *            目标
     */
    public static void toAnotherActivityNoAnim(Activity activity, Class<?> c) {
        Intent intent = new Intent(activity, c);
        toAnotherActivityForIntentNoAnim(activity, intent);
    }

    /**
     * 跳转到其他Activity
     *
     * @param activity
     *            当前Activtiy
     * @param intent
     *            包含目标信息的intent
     */
    public static void toAnotherActivityForIntentNoAnim(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
