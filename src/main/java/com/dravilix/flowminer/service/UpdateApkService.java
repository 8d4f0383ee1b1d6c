/*
 * Downloads an APK from the URL in the start intent, shows its progress in a custom notification,
 * and opens the system installer when it finishes. onCreate posts notification 0 first, and the
 * handler then reuses that same notification and manager to redraw it. So onCreate must run before
 * any message arrives. onStartCommand reads the "url" extra and calls downloadApk. That method
 * enqueues an OkHttp call whose response body, along with updateHandler, goes to
 * FileUtils.decodeApkFile. Handler messages with what 1 redraw progress, and messages with what 2
 * show completion and call installApk. onFailure and stopSelf end the run, and onDestroy clears
 * the shared fields.
 */
package com.dravilix.flowminer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.manager.ThreadPoolManager;
import com.dravilix.flowminer.util.FileUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateApkService extends Service {


    private String downloadUrl;
    /**
     * The same object is re-posted under id 0 with a fresh contentView, so the one entry updates
     * in place rather than stacking.
     */
    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the service;
     * notification updates and startActivity run there whichever thread posts.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // obj must stringify to an integer out of 100, e.g. "42" draws the bar at 42/100 with
            // "42%"; a non-numeric value throws NumberFormatException.
            int percent = Integer.parseInt(message.obj.toString());
            switch (message.what) {
                case 1:
                    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_update_apk_notification);
                    remoteViews.setTextViewText(R.id.tv_update_title, "正在下载:流量矿石");
                    remoteViews.setProgressBar(R.id.progress_update_bar, 100, percent, false);
                    remoteViews.setTextViewText(R.id.tv_update_content, percent + "%");
                    remoteViews.setTextViewText(R.id.tv_update_time, TimerFormatUtil.timeStampToMutiStyle(System.currentTimeMillis() / 1000));
                    notification.contentView = remoteViews;
                    notificationManager.notify(0, notification);
                    break;
                case 2:
                    RemoteViews remoteViews2 = new RemoteViews(getPackageName(), R.layout.service_update_apk_notification);
                    remoteViews2.setTextViewText(R.id.tv_update_title, "下载完成");
                    remoteViews2.setProgressBar(R.id.progress_update_bar, 100, percent, false);
                    remoteViews2.setTextViewText(R.id.tv_update_content, percent + "%");
                    remoteViews2.setTextViewText(R.id.tv_update_time, TimerFormatUtil.timeStampToMutiStyle(System.currentTimeMillis() / 1000));
                    notification.contentView = remoteViews2;
                    // Replaces the ongoing flag set in onCreate, so the finished entry can be
                    // dismissed and clears itself when tapped.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, notification);
                    //安装apk
                    installApk();
                    break;
            }
            return false;
        }
    });

    //安装apk
    private void installApk() {
        Intent i2 = new Intent();
        i2.setAction(Intent.ACTION_VIEW);
        i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Activity跳转，需要添加这个标签
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//设置intent的data和Type属性
            i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            // The authority must match a FileProvider declared as package name plus ".provider",
            // or getUriForFile throws.
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(getStorageDir() + "/flowminer.apk"));
        } else {
            uri = Uri.fromFile(new File(getStorageDir() + "/flowminer.apk"));
        }
        i2.setDataAndType(uri, "application/vnd.android.package-archive");//进行类型匹配过滤，这里将匹配到系统的PackageInstaller
        startActivity(i2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.mipmap.notification_144;
        notification.tickerText = "准备下载...";
        notification.when = System.currentTimeMillis();
        // Ongoing keeps the entry from being swiped away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_update_apk_notification);
        remoteViews.setProgressBar(R.id.progress_update_bar, 100, 0, false);
        remoteViews.setTextViewText(R.id.tv_update_title, "开始下载");
        remoteViews.setTextViewText(R.id.tv_update_time, TimerFormatUtil.timeStampToMutiStyle(System.currentTimeMillis() / 1000));
        notification.contentView = remoteViews;
        notificationManager.notify(0, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only when started.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and then no download
        // starts.
        if (intent != null) {
            downloadUrl = intent.getStringExtra("url");
            downloadApk(downloadUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载Apk
     */
    public void downloadApk(final String url) {
        // The pool thread only builds and enqueues the call; OkHttp runs both callbacks on its own
        // dispatcher threads, not the main thread.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Removes the progress entry; stopSelf then leads to onDestroy, which
                        // clears the shared fields.
                        notificationManager.cancel(0);
                        stopSelf();
                        ToastUtils.showShortToast("网络异常, 请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // okhttp only logs what onResponse throws, so a failed answer or a
                        // connection lost mid-download goes to onFailure here.
                        try {
                            if (!response.isSuccessful()) {
                                throw new IOException("Unexpected code " + response);
                            }
                            InputStream inputStream = response.body().byteStream();
                            // OkHttp reports -1 when the server sends no length, and that value is
                            // passed on as the total for percentages.
                            long contentLength = response.body().contentLength();
                            // Writes to getStorageDir()/flowminer.apk, the exact path installApk
                            // later opens.
                            FileUtils.decodeApkFile(inputStream, getStorageDir(), "flowminer.apk",updateHandler, contentLength);
                        } catch (IOException e) {
                            onFailure(call, e);
                        }
                    }
                });
            }
        });

    }

    /**
     * 获取储存卡
     */
    private String getStorageDir() {
        // Returns the external storage root when media is mounted, and otherwise the app's cache
        // directory, so the APK location depends on storage state at each call.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                Environment.getExternalStorageDirectory().getAbsolutePath() : UiUtils.getContext().getCacheDir().getAbsolutePath();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases references for this instance; the next start goes through onCreate again and
        // rebuilds the notification.
        this.downloadUrl = null;
        this.notification = null;
        this.notificationManager = null;
    }
}
