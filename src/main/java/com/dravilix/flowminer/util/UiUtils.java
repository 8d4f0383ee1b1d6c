/*
 * Holds the application-wide context, a ContextHandler and the channel read by WalleChannelReader.
 * It also sets up the global ImageLoader. init must run first, because the other methods read
 * mContext or mHandler, and ToastUtils and image loading depend on that setup too.
 */
package com.dravilix.flowminer.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.meituan.android.walle.WalleChannelReader;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.manager.ContextHandler;

public class UiUtils {

    public static Context mContext;
    public static ContextHandler mHandler;
    private static String mChannel;

    /**
     * mContext is assigned before configImageLoader runs, because the loader configuration is
     * built from mContext.
     */
    public static void init(Context context) {
        mContext = context;
        mHandler = new ContextHandler(context);
        configImageLoader();
        mChannel = WalleChannelReader.getChannel(context);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAppChannel() {
        // Returns an empty string when no channel was read, so callers never get null.
        if (mChannel != null) {
            return mChannel;
        }
        return "";
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String[] getStringArray(int id) {
        return getResource().getStringArray(id);
    }

    public static LayoutInflater getInflater() {
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Each post method hands the Runnable to the ContextHandler created in init. Before init,
     * mHandler is null.
     */
    public static void post(Runnable r) {
        mHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    public static void postAtTime(Runnable r, long uptimeMillis) {
        mHandler.postAtTime(r, uptimeMillis);
    }

    public static void remove(Runnable r) {
        mHandler.removeCallbacks(r);
    }

    public static int dip2px(int px) {
        float density = getResource().getDisplayMetrics().density;
        // Multiplies by the display density and adds 0.5 to round to the nearest pixel: 10 at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (px * density + 0.5f);
    }

    public static int px2dip(int px) {
        float density = getResource().getDisplayMetrics().density;
        // Divides by the density and rounds the same way: 600 at density 3 gives 200.5, which
        // truncates to 200.
        return (int) (px / density + 0.5f);
    }

    public static int px2sp(float fontScale) {
        // Uses scaledDensity, which includes the user's font size setting: 42 with a scaledDensity
        // of 3 gives 14.5, which truncates to 14.
        return (int) (fontScale / getResource().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 配置图片加载器
     */

    private static void configImageLoader() {
        // 图片显示选项，占位图为banner_replace
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.banner_replace)
                .showImageForEmptyUri(R.mipmap.banner_replace)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();


        // 加载器配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(options)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // 用配置初始化图片加载器
        ImageLoader.getInstance().init(config);
    }

}
