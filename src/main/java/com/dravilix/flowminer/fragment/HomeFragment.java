/*
 * Drives a mining dashboard screen: it shows today's and total yield, the online device count, a
 * device-speed wave and a 24-hour bar chart, plus an unread-message total and an update check.
 * initData starts a 60-second Timer that calls refreshMinerData, and onResume calls it as well.
 * The two requests land in ComprehensiveCallback and Day24Callback, which parse the JSON with
 * fastjson and fall back to the local cache when the ok node is false. They cache what they show,
 * then update the text views, the shared speed field and the chart. The isLLTMill flag, set true
 * in initView, chooses the bean classes, cache keys, formatters and unit label throughout. Message
 * counts arrive through HomeMessageCallback and are kept current by EventBus events, while Timer
 * tasks run on their own background threads and read the same speed field the callbacks write.
 */
package com.dravilix.flowminer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ApplySuperMillActivity;
import com.dravilix.flowminer.activity.MyMillActivity;
import com.dravilix.flowminer.activity.ScanActivity;
import com.dravilix.flowminer.activity.WebNoRefreshActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MinerComprehensiveInfo;
import com.dravilix.flowminer.bean.MinerComprehensiveInfoLLT;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.bean.VersionUpdateInfo;
import com.dravilix.flowminer.bean.eventBean.Data24hComplete;
import com.dravilix.flowminer.bean.eventBean.MessageSum;
import com.dravilix.flowminer.bean.eventBean.MessageSumIndividual;
import com.dravilix.flowminer.formatter.DecimalValueFormatter2;
import com.dravilix.flowminer.formatter.DecimalValueFormatter3;
import com.dravilix.flowminer.formatter.DecimalValueFormatter4;
import com.dravilix.flowminer.formatter.DecimalValueFormatter6;
import com.dravilix.flowminer.formatter.MinerLltTimeFormatter;
import com.dravilix.flowminer.formatter.MinerTimeFormatter;
import com.dravilix.flowminer.service.UpdateApkService;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.FlowMinerBarChart;
import com.dravilix.flowminer.view.WaveLoadingView;
import com.dravilix.flowminer.view.WaveView;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.TwoButtonDialog;
import com.dravilix.flowminer.view.markerview.DayMarkerView;
import com.dravilix.flowminer.view.markerview.DayMarkerViewLLT;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Home fragment.
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
    public View rootView;
    private TextView todayTitleText;
    private TextView totalTitleText;
    private TextView todayMineralText;
    private TextView minerCountText;
    private TextView totalMineralText;
    private TextView applySuperMillButton;
    private Button   myMinerButton;
    private LinearLayout knowFlowboxLayout;
    /**
     * Last speed reported by the server. It is shown as speed * 8 in Kbps, or as (speed * 8) /
     * 1024 in Mbps from 1024 upward, and it is the centre of the random values in
     * startWaveAnimation. It stays 0 until the first comprehensive response, so an animation
     * started before then changes no centre title.
     */
    private int speed;
    private WaveLoadingView waveLoadingView;
    private WaveView        waveView;
    private TextView        dayBarTitleText;
    private FlowMinerBarChart dayBarChart;
    public TextView unitText;
    protected Typeface regularTypeface;
    protected Typeface lightTypeface;
    /**
     * Vertical gradient built in setupViews. It is set as the shader of the chart renderer's paint
     * only when the bar data set is first created.
     */
    private LinearGradient barGradient;
    /**
     * Set true in initData and cleared by the first 24-hour request error, so the no-network toast
     * in Day24Callback.onError shows at most once per initData call.
     */
    private Boolean isLoading;
    /**
     * Unread-count objects from the last message response or its cached copy. updateMessageSum and
     * getMessage read and change them, and each stays null until a response supplies it.
     */
    private JSONObject activityMessage;
    private JSONObject jobsMessage;
    private JSONObject noticeMessage;
    private JSONObject minerNoticeMessage;
    private JSONObject dealMessage;
    private JSONObject walletMessage;
    /**
     * Whether the jobs unread count is added to the total. readMessageSetting reads it from
     * preferences before each message request.
     */
    private boolean msgJobsOpen;
    /**
     * Selects the token-mill beans, cache keys, marker, formatters and unit label. initView sets
     * it to true.
     */
    private boolean isLLTMill;
    /**
     * Reused by onValueSelected, so each selection fills the same rectangle instead of allocating
     * a new one.
     */
    protected RectF bounds = new RectF();
    /**
     * Time in ms of the last wave animation start. setupViews and onTouch start another one only
     * when more than 5000 ms have passed, so two taps 3 s apart start a single animation.
     */
    private long lastRefreshTime = 0;


    /**
     * Loads both OpenSans typefaces from assets; the axes use the regular one and the bar values
     * the light one.
     */
    @Override
    public void initView() {
        // Initialize typefaces
        regularTypeface = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Light.ttf");
        // Set token mill type.
        SpUtils.putBoolean(getActivity(), "IsLLTMill", true);
        isLLTMill = true;
    }

    /**
     * Inflates the layout, looks up every view the other methods write to, then runs setupViews.
     * Every later UI update here dereferences these fields.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflate and initialize the overview.
        rootView = inflater.inflate(R.layout.fragment_home_first, container, false);
        todayTitleText = (TextView) rootView.findViewById(R.id.tv_mill_first_today_title);
        totalTitleText = (TextView) rootView.findViewById(R.id.tv_mill_first_total_title);
        todayMineralText    = (TextView) rootView.findViewById(R.id.tv_today_mineral);
        minerCountText      = (TextView) rootView.findViewById(R.id.tv_miner_count);
        totalMineralText    = (TextView) rootView.findViewById(R.id.tv_total_mineral);
        waveLoadingView     = (WaveLoadingView) rootView.findViewById(R.id.waveLoadingView);
        waveView            = (WaveView) rootView.findViewById(R.id.waveview);
        myMinerButton       = (Button) rootView.findViewById(R.id.btn_myminer);
        knowFlowboxLayout   = (LinearLayout) rootView.findViewById(R.id.ll_to_konw_flowbox);
        applySuperMillButton = (TextView) rootView.findViewById(R.id.btn_apply_super_mill);
        dayBarTitleText     = (TextView) rootView.findViewById(R.id.tv_barchart_dayminer);
        dayBarChart         = (FlowMinerBarChart) rootView.findViewById(R.id.barchart_dayminer);
        unitText = (TextView) rootView.findViewById(R.id.tv_unit);
        // Set up the view
        setupViews();
        return rootView;
    }


    /**
     * Sets the initial titles, starts the wave view, builds the bar gradient and fixes the chart's
     * x range. The centre and bottom titles depend on network availability: online shows a
     * placeholder speed, and offline shows the same no-network hint that onTouch uses.
     */
    private void setupViews() {
        todayTitleText.setText("今日收益");
        totalTitleText.setText("累计收益");
        if (NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            waveLoadingView.setCenterTitle("-- Kbps");
            waveLoadingView.setBottomTitle("设备速度");
        } else {
            waveLoadingView.setCenterTitle("未连接网络");
            waveLoadingView.setBottomTitle("点击重新获取");
        }
        waveLoadingView.setCenterTitleColor(Color.WHITE);
        waveLoadingView.setCenterTitleSize(18);
        // Init wave view
        waveView.setMaxRadius(dpToPx(64));
        waveView.setMinRadius(dpToPx(40));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        // Init the wave animation as invisible
        setWaveState(0);
        // Gradient
        PointF gradientPointStart = new PointF();
        PointF gradientPointEnd = new PointF();
        gradientPointStart.x = dpToPxFloat(50);
        gradientPointStart.y = dpToPxFloat(50);
        gradientPointEnd.x = dpToPxFloat(50);
        gradientPointEnd.y = dpToPxFloat(140);
        barGradient = new LinearGradient(
                gradientPointStart.x, gradientPointStart.y,
                gradientPointEnd.x, gradientPointEnd.y,
                0xFF138AEE, 0xFFA5C4E3, Shader.TileMode.CLAMP
        );
        // Initial
        dayBarChart.setOnChartValueSelectedListener(this);
        // For n points the bars sit at x = 1..n, so up to 25 bars fit inside the fixed 0 to 26
        // range with space at both ends. The visible-value limit uses the same 26.
        dayBarChart.setMaxVisibleValueCount(26);
        dayBarChart.getXAxis().setAxisMinValue(0f);
        dayBarChart.getXAxis().setAxisMaxValue(0f + 26);
        // Plays the speed animation once on creation when online, using the same 5-second throttle
        // as onTouch. Because lastRefreshTime starts at 0, the first call always passes.
        if (NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastRefreshTime > 5000) {
                lastRefreshTime = currentTime;
                setWaveState(1);
            }
        }
    }


    /**
     * Marks loading, starts the periodic refresh (its first tick runs at once) and draws the
     * cached chart so something shows before the network answers.
     */
    @Override
    public void initData() {
        isLoading = true;
        startPeriodicRefresh();
        // Show cached data.
        try {
            // Passing fromCache = true leaves the empty-chart hint as it is. A missing cache
            // parses to null and draws nothing. An unparsable cache or a non-numeric value throws,
            // is caught below, and leaves the chart empty.
            if (SpUtils.getBoolean(getActivity(), "IsLLTMill", false)) {
                MinerInfoLLT minerInfoDay24Llt = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24LLT"), MinerInfoLLT.class);
                if (minerInfoDay24Llt != null) {
                    showDay24ChartLlt(minerInfoDay24Llt, true);
                }
            } else {
                MinerInfo minerInfoDay24 = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24"), MinerInfo.class);
                if (minerInfoDay24 != null) {
                    showDay24Chart(minerInfoDay24, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // do request.
        if (NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            readMessageSetting();
            checkVersion();
        }
    }


    /**
     * Reads the jobs switch before requesting, so updateMessageSum uses the preference that is
     * current at request time.
     */
    private void readMessageSetting() {
        msgJobsOpen = SpUtils.getBoolean(getActivity(), "msg_jobs_is_open", false);
        requestMessages();
    }


    /**
     * Sends the Token header from SpUtils. The response goes to handleHomeMessage, or the cached
     * copy does on error.
     */
    private void requestMessages() {
        OkHttpUtils
                .get()
                .url(Constant.messageUrl)
                .addHeader("Token", SpUtils.getToken())
                .build()
                .execute(new HomeMessageCallback());
    }


    /**
     * Caches the data node first so HomeMessageCallback.onError can replay it, then reads each
     * category in turn.
     */
    private void handleHomeMessage(JSONObject data) {
        CallBackSaveUtil.saveJSONObjectLocalCache(data, "HomeMessageInfo");
        // org.json's getJSONObject throws when a key is missing, which stops the remaining
        // assignments. The missing category and every category after it keep their previous
        // objects, or null. The sum is recomputed afterwards in every case.
        try {
            activityMessage = data.getJSONObject("activity");
            jobsMessage = data.getJSONObject("jobs");
            noticeMessage = data.getJSONObject("notice");
            minerNoticeMessage = data.getJSONObject("miner_notice");
            dealMessage = data.getJSONObject("deal_msg");
            walletMessage = data.getJSONObject("wallet_msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateMessageSum(activityMessage, jobsMessage, noticeMessage, minerNoticeMessage);
    }


    /**
     * Adds the unread_count of activity, notice and miner_notice, plus jobs only when msgJobsOpen
     * is set. For example, 2 + 3 + 1 with jobs off gives 6. Reading a null object or a missing
     * count throws and is caught, so nothing is posted.
     */
    private void updateMessageSum(JSONObject activityMessage, JSONObject jobsMessage, JSONObject noticeMessage, JSONObject minerNoticeMessage) {
        // Update message count.
        int sum;
        try {
            int messageCount = 0;
            if (msgJobsOpen) {
                messageCount = jobsMessage.getInt("unread_count");
            }
            messageCount = messageCount
                    + activityMessage.getInt("unread_count")
                    + noticeMessage.getInt("unread_count")
                    + minerNoticeMessage.getInt("unread_count");
            sum = messageCount;
            // Post to event bus
            if (sum > 0) {
                EventBus.getDefault().post(new MessageSum(sum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * EventBus handler for a message category being read. A single read lowers that category's
     * count by 1, so notice 3 becomes 2, and an all-read sets it to 0. The total is then
     * recomputed and possibly posted. Other msg_type values change no count but still trigger the
     * recompute. A null category object or a null msg_type throws and is caught.
     */
    @Subscribe
    public void getMessage(MessageSumIndividual messageSumIndividual) {
        try {
            if (messageSumIndividual.msg_type.equals("notice") && messageSumIndividual.is_read) {
                int messagenumbernew = noticeMessage.getInt("unread_count");
                int messagenumbernewnew = messagenumbernew - 1;
                noticeMessage.put("unread_count", messagenumbernewnew);
            }
            if (messageSumIndividual.msg_type.equals("miner_notice") && messageSumIndividual.is_read) {
                int messagenumbernew = minerNoticeMessage.getInt("unread_count");
                int messagenumbernewnew = messagenumbernew - 1;
                minerNoticeMessage.put("unread_count", messagenumbernewnew);
            }
            if (messageSumIndividual.msg_type.equals("notice") && messageSumIndividual.is_all_read) {
                noticeMessage.put("unread_count", 0);
            }
            if (messageSumIndividual.msg_type.equals("miner_notice") && messageSumIndividual.is_all_read) {
                minerNoticeMessage.put("unread_count", 0);
            }
            updateMessageSum(activityMessage, jobsMessage, noticeMessage, minerNoticeMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server for update info, with a fixed in_ver value, the platform and the app channel
     * as query parameters. VersionCallback turns a successful reply into a dialog.
     */
    private void checkVersion() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.upDataVersionUrl + "?in_ver=23&plat=android&ch=" + UiUtils.getAppChannel())
                .build()
                .execute(new VersionCallback());
    }


    /* Http Callbacks */

    private class VersionCallback extends StringCallback {


        /**
         * Delegates to parseVersionResponse. A network failure produces only a toast, and nothing
         * here sends the request again.
         */
        @Override
        public void onResponse(String response, int id) {
            parseVersionResponse(response, id);
        }


        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }


        /**
         * When the ok node is false, the reason goes to ResponceErrHandleUtil and no dialog
         * appears. Otherwise the whole body is parsed into VersionUpdateInfo.
         */
        public void parseVersionResponse(String response, int id) {
            boolean isOk2 = ResponceHandleUtil.parserOkNode(response);
            if (!isOk2) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                return;
            }
            VersionUpdateInfo versionUpdateInfo = JSON.parseObject(response, VersionUpdateInfo.class);
            handleVersionUpdate(versionUpdateInfo);
        }
    }


    /**
     * A force value of "0" shows the two-button dialog and "1" the one-button dialog. Any other
     * value, including null, shows nothing.
     */
    private void handleVersionUpdate(VersionUpdateInfo versionUpdateInfo) {
        String force = versionUpdateInfo.getData().getForce();
        String title = versionUpdateInfo.getData().getTitle();
        String desc = versionUpdateInfo.getData().getDesc();
        final String url = versionUpdateInfo.getData().getUrl();
        if ("0".equals(force)) { // Optional update.
            showOptionalUpdateDialog(title, desc, url);
        } else if ("1".equals(force)) { // Force update.
            showForceUpdateDialog(title, desc, url);
        }
    }


    /**
     * Show the force update dialog.
     * @param title     The title of the dialog.
     * @param desc      The description of the dialog.
     * @param url       The URL of the apk.
     */
    public void showForceUpdateDialog(String title, String desc, final String url) {
        // The single button both dismisses the dialog and starts the download.
        ContentDialog.Builder builder = new ContentDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(desc).setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // start download.
                startApkDownload(url);
            }
        });
        builder.create().show();
    }


    /**
     * Show the optional update dialog.
     * @param title     The title of the dialog.
     * @param desc      The description of the dialog.
     * @param url       The URL of the apk.
     */
    public void showOptionalUpdateDialog(String title, String desc, final String url) {
        // The positive button only dismisses. The download is wired to the negative button.
        TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(desc)
                .setPositiveButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Start download.
                        startApkDownload(url);
                    }
                }).create().show();
    }


    /**
     * Hands the URL to UpdateApkService as the "url" extra and shows a background-download toast.
     * The service does the download itself.
     */
    private void startApkDownload(String url) {
        Intent service = new Intent(getActivity(), UpdateApkService.class);
        service.putExtra("url", url);
        getActivity().startService(service);
        ToastUtils.showShortToast("后台下载中");
    }


    /**
     * Refreshes both panels each time the fragment resumes, in addition to the periodic timer, so
     * returning to the screen does not wait up to 60 s for new values.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when getActivity() returns null.
        if (getActivity() == null) {
            return;
        }
        refreshMinerData();
    }


    /**
     * Runs once immediately, then every 60 s on a background Timer thread. The timer cancels
     * itself only on a tick where getActivity() returns null. Each call to initData starts another timer.
     */
    private void startPeriodicRefresh() {
        // The task checks getActivity() and calls refreshMinerData on the timer thread, so these
        // requests are issued off the main thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    timer.cancel();
                    return;
                }
                refreshMinerData();
            }
        }, 0, 60000);
    }


    /**
     * Always uses the token-mill URLs. The callbacks still branch on isLLTMill to choose the bean
     * class and cache key.
     */
    public void refreshMinerData() {
        // Get mill data.
        requestMinerDig(Constant.minerLLTDigUrl);
        requestMiner24h(Constant.minerLLT24hUrl);
    }


    /**
     * Do request to get the miner info.
     */
    private void requestMinerDig(String url) {
        // The response goes to ComprehensiveCallback, which updates the totals, the device button
        // and the speed field.
        OkHttpUtils
                .get()
                .url(url)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new ComprehensiveCallback());
    }


    /**
     * Do request to get the 24-hour data.
     */
    private void requestMiner24h(String url) {
        // The response goes to Day24Callback, which redraws the bar chart and posts
        // Data24hComplete.
        OkHttpUtils
                .get()
                .url(url)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new Day24Callback());
    }


    @Override
    public void initListener() {
        // The wave view gets a touch listener, not a click listener. onTouch returns true for
        // every event, so it alone handles taps there.
        myMinerButton.setOnClickListener(this);
        knowFlowboxLayout.setOnClickListener(this);
        applySuperMillButton.setOnClickListener(this);
        waveLoadingView.setOnTouchListener(this);
    }


    @Override
    public void onClick(View v) {
        // btn_myminer chooses its target from the visibility of the know-flowbox layout, which
        // showComprehensiveInfoLLT sets from the total device count. With a count of 0 the layout
        // is visible and the button opens ScanActivity to bind a box; otherwise the layout is GONE
        // and the button opens MyMillActivity.
        switch (v.getId()) {
            case R.id.btn_myminer: // Transit to "my miner" activity.
                Intent minerIntent;
                if (knowFlowboxLayout.getVisibility() == View.GONE) {
                    minerIntent = new Intent(getActivity(), MyMillActivity.class);
                } else {
                    minerIntent = new Intent(getActivity(), ScanActivity.class);
                    minerIntent.putExtra("FormActivity", "forBindBox");
                }
                // NEW_TASK is added to each intent before it is handed to ActivityUtil.
                minerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), minerIntent);
                break;
            case R.id.ll_to_konw_flowbox: // Transit to know flowbox.
                // Opens the fixed explainer page in WebNoRefreshActivity, passing a title and the
                // page address as extras.
                Intent knowFlowboxIntent = new Intent(getActivity(), WebNoRefreshActivity.class);
                knowFlowboxIntent.putExtra("Title", "流量矿石");
                knowFlowboxIntent.putExtra("WebUrl", "https://www.minerapp.example/minerbox");
                knowFlowboxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), knowFlowboxIntent);
                break;
            case R.id.btn_apply_super_mill:
                Intent applySuperMillIntent = new Intent(getActivity(), ApplySuperMillActivity.class);
                applySuperMillIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), applySuperMillIntent);
                break;
        }
    }


    /**
     * State 0 hides the ripple and zeroes the progress. State 1 shows it at progress 50, starts
     * startWaveAnimation, and after 5500 ms resets the progress to 0 and sets the circle paint
     * colour. Any other value does nothing.
     */
    public void setWaveState(int state) {
        switch (state) {
            case 0: // To invisible.
                waveView.setVisibility(View.INVISIBLE);
                waveLoadingView.setProgressValue(0);
                break;
            case 1: // Set visible and begin the animation.
                waveView.setVisibility(View.VISIBLE);
                waveLoadingView.setProgressValue(50);
                startWaveAnimation();
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waveLoadingView.setProgressValue(0);
                        waveLoadingView.getCicleWavePaint().setColor(Color.parseColor("#369FF0"));
                    }
                }, 5500);
                break;
            default:
                break;
        }
    }


    /**
     * Caches the bean under the key ComprehensiveCallback falls back to, then fills the three text
     * views and stores speed. When data is null the texts keep their old values and the previous
     * speed is formatted again.
     */
    private void showComprehensiveInfo(MinerComprehensiveInfo minerComprehensiveInfo) {
        CallBackSaveUtil.saveBeanLocalCache(minerComprehensiveInfo, "minerComprehensiveInfo");
        // To update the UI.
        MinerComprehensiveInfo.DataBean dataBean = minerComprehensiveInfo.getData();
        if (dataBean != null) {
            todayMineralText.setText(dataBean.getToday_mineral());
            minerCountText.setText(String.valueOf(dataBean.getMiner_count()));
            totalMineralText.setText(dataBean.getTotal_mineral());
            speed = dataBean.getSpeed();
        }
        // Update wave text.
        if (speed >=0 && speed < 1024) {
            waveLoadingView.setCenterTitle(speed * 8 + " " + "Kbps");
        } else if (speed >= 1024) {
            waveLoadingView.setCenterTitle((speed * 8) / 1024 + " " + "Mbps");
        }
        waveLoadingView.setBottomTitle("设备速度");
    }


    /**
     * Token-mill variant. Besides the texts and speed, it switches the device button and the
     * know-flowbox layout on total_count, which onClick later reads.
     */
    private void showComprehensiveInfoLLT(MinerComprehensiveInfoLLT minerComprehensiveInfo) {
        CallBackSaveUtil.saveBeanLocalCache(minerComprehensiveInfo, "minerComprehensiveInfoLLT");
        // To update the UI.
        MinerComprehensiveInfoLLT.DataBean dataBean = minerComprehensiveInfo.getData();
        if (dataBean != null) {
            todayMineralText.setText(dataBean.getToday_llt());
            if (dataBean.getTotal_count() == 0) {
                myMinerButton.setText("绑定设备");
                knowFlowboxLayout.setVisibility(View.VISIBLE);
            } else {
                myMinerButton.setText("我的设备");
                knowFlowboxLayout.setVisibility(View.GONE);
            }
            // The count view shows online_count, not total_count, so 3 devices with 1 online shows
            // 1. Speed formatting below is the same as in showComprehensiveInfo.
            minerCountText.setText(String.valueOf(dataBean.getOnline_count()));
            totalMineralText.setText(dataBean.getTotal_llt());
            speed = dataBean.getSpeed();
        }
        // Update wave text.
        if (speed >=0 && speed < 1024) {
            waveLoadingView.setCenterTitle(speed * 8 + " " + "Kbps");
        } else if (speed >= 1024) {
            waveLoadingView.setCenterTitle((speed * 8) / 1024 + " " + "Mbps");
        }
        waveLoadingView.setBottomTitle("设备速度");
    }


    /**
     * Shows the ripple, then a Timer fires first after 1000 ms and every 1000 ms after that. Ticks
     * 1 to 5 show a random speed near the stored one. Tick 6 cancels the task, shows a final
     * random value and hides the ripple. With a speed of 0 or less, neither branch runs and the
     * centre title keeps its text.
     */
    public void startWaveAnimation() {
        // Use a timer task to set the text style and also start the wave animation.
        waveView.setVisibility(View.VISIBLE);
        waveLoadingView.getCicleWavePaint().setColor(Color.parseColor("#36A0EE"));
        // A one-element array lets the anonymous task count down a value it could not reassign if
        // it were a plain local.
        final int[] number = {5};
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                waveLoadingView.setBottomTitle("正获取最新速度");
                if (number[0] > 0) {
                    if (speed > 0 && speed < 1024) {
                        // max is the width of a band of 20 % of speed * 8, plus one, because
                        // nextInt needs a positive bound and excludes it. The base is 90 % of
                        // speed * 8. For speed 100, max = (int)(160 + 1) = 161 and the base is
                        // 720, so the result is 720 to 880.
                        int max = (int) ((speed * 0.2) * 8 + 1);
                        Random random = new Random();
                        int s = random.nextInt(max) + (int) (speed * 0.9 * 8);
                        waveLoadingView.setCenterTitle(s + " " + "Kbps");
                    } else if (speed >= 1024) {
                        // Same band in Mbps. Speed 2048 gives max = (int)(3.2 + 1) = 4 and base
                        // (int)14.4 = 14, so the result is 14 to 17.
                        int max = (int) ((speed * 0.2) * 8 / 1024 + 1);
                        Random random = new Random();
                        int s = random.nextInt(max) + (int) (speed * 0.9 * 8 / 1024);
                        waveLoadingView.setCenterTitle(s + " " + "Mbps");
                    }
                    number[0] = number[0] - 1;
                } else {
                    // cancel() only stops future runs; this last run still executes the lines
                    // below.
                    cancel();
                    // Update wave text.
                    if (speed > 0 && speed < 1024) {
                        int max = (int) ((speed * 0.2) * 8 + 1);
                        Random random = new Random();
                        int s = random.nextInt(max) + (int) (speed * 0.9 * 8);
                        waveLoadingView.setCenterTitle(s + " " + "Kbps");
                    } else if (speed >= 1024) {
                        int max = (int) ((speed * 0.2) * 8 / 1024 + 1);
                        Random random = new Random();
                        int s = random.nextInt(max) + (int) (speed * 0.9 * 8 / 1024);
                        waveLoadingView.setCenterTitle(s + " " + "Mbps");
                    }
                    waveLoadingView.setBottomTitle("设备速度");
                    // Post runnable to update UI.
                    UiUtils.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            waveView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        }, 1000, 1000);
    }



    /**
     * Caches the bean under the key initData and Day24Callback read back, posts Data24hComplete
     * with the token-mill flag true, then draws with fromCache false so the empty hint is
     * re-evaluated. This also runs for data replayed from cache after an error, which saves the
     * same bean again.
     */
    private void onDay24LltLoaded(MinerInfoLLT minerInfoDay24Llt) {
        // Cache it.
        CallBackSaveUtil.saveBeanLocalCache(minerInfoDay24Llt, "minerInfoDay24LLT");
        // Post to event bus
        EventBus.getDefault().post(new Data24hComplete(true, true));
        // To update the UI.
        showDay24ChartLlt(minerInfoDay24Llt, false);
    }


    /**
     * Same path for the mineral series, with the event's first flag false and its own cache key.
     */
    private void onDay24Loaded(MinerInfo minerInfoDay24) {
        // Cache it.
        CallBackSaveUtil.saveBeanLocalCache(minerInfoDay24, "minerInfoDay24");
        // Post to event bus
        EventBus.getDefault().post(new Data24hComplete(false, true));
        // To update the UI.
        showDay24Chart(minerInfoDay24, false);
    }


    /**
     * Builds one bar per point at x = i + 1 from the mineral string. If the chart already holds a
     * data set, its values are swapped in place and both data and chart are notified, keeping the
     * gradient, highlight and bar width from first creation. Otherwise a new set is styled and
     * installed. A non-numeric mineral throws NumberFormatException out of this method.
     */
    private void showDay24Chart(MinerInfo minerInfoDay24, boolean fromCache) {
        if (!fromCache) {
            // Show the empty hint when every value is zero.
            Log.d("isEmptyMiners", "" + isZeroMineral(minerInfoDay24));
            // Only fresh data decides the empty hint; a cached draw leaves its visibility as it
            // was.
            if (isZeroMineral(minerInfoDay24)) {
                dayBarTitleText.setVisibility(View.VISIBLE);
            } else {
                dayBarTitleText.setVisibility(View.GONE);
            }
        }
        // Set up axis.
        setupChartAxes(minerInfoDay24);
        // Form the entries.
        ArrayList<BarEntry> dayEntries = new ArrayList<>();
        for (int i = 0; i < minerInfoDay24.getData().size(); i++) {
            float mineral = Float.parseFloat(minerInfoDay24.getData().get(i).getMineral());
            dayEntries.add(new BarEntry(1 + i, mineral));
        }
        // Create the data set.
        if (dayBarChart.getData() != null && dayBarChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) dayBarChart.getData().getDataSetByIndex(0)).setValues(dayEntries);
            dayBarChart.getData().notifyDataChanged();
            dayBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(dayEntries, "");
            dayBarChart.getRenderer().getPaintRender().setShader(barGradient);
            set1.setHighLightColor(0xFFFF6600);
            set1.setHighLightAlpha(0xff);
            // Create the data set.
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.6f);
            data.setValueTextSize(10);
            data.setValueTypeface(lightTypeface);
            // Add data.
            if (dayBarChart.getData() != null) {
                dayBarChart.getData().setHighlightEnabled(!dayBarChart.getData().isHighlightEnabled());
                dayBarChart.invalidate();
            }
            dayBarChart.setData(data);
            // Flips each set's draw-values flag. New MPAndroidChart sets start with value drawing
            // on, so this turns the labels above the bars off.
            for (IDataSet set : dayBarChart.getData().getDataSets()) {
                set.setDrawValues(!set.isDrawValuesEnabled());
            }
            dayBarChart.invalidate();
        }
    }


    /**
     * Token-mill twin of showDay24Chart. It reads getLlt and uses the LLT marker and formatter,
     * and the same reuse-or-create rule applies.
     */
    private void showDay24ChartLlt(MinerInfoLLT minerInfoDay24Llt, boolean fromCache) {
        if (!fromCache) {
            // Show the empty hint when every value is zero.
            Log.d("isEmptyMiners", "" + isZeroLlt(minerInfoDay24Llt));
            if (isZeroLlt(minerInfoDay24Llt)) {
                dayBarTitleText.setVisibility(View.VISIBLE);
            } else {
                dayBarTitleText.setVisibility(View.GONE);
            }
        }
        // Set up axis.
        setupChartAxesLlt(minerInfoDay24Llt);
        // Form the entries.
        ArrayList<BarEntry> dayEntries = new ArrayList<>();
        for (int i = 0; i < minerInfoDay24Llt.getData().size(); i++) {
            float mineral = Float.parseFloat(minerInfoDay24Llt.getData().get(i).getLlt());
            dayEntries.add(new BarEntry(1 + i, mineral));
        }
        // Create the data set.
        if (dayBarChart.getData() != null && dayBarChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) dayBarChart.getData().getDataSetByIndex(0)).setValues(dayEntries);
            dayBarChart.getData().notifyDataChanged();
            dayBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(dayEntries, "");
            dayBarChart.getRenderer().getPaintRender().setShader(barGradient);
            set1.setHighLightColor(0xFFFF6600);
            set1.setHighLightAlpha(0xff);
            // Create the data set.
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.6f);
            data.setValueTextSize(10);
            data.setValueTypeface(lightTypeface);
            // Add data.
            if (dayBarChart.getData() != null) {
                dayBarChart.getData().setHighlightEnabled(!dayBarChart.getData().isHighlightEnabled());
                dayBarChart.invalidate();
            }
            dayBarChart.setData(data);
            for (IDataSet set : dayBarChart.getData().getDataSets()) {
                set.setDrawValues(!set.isDrawValuesEnabled());
            }
            dayBarChart.invalidate();
        }
    }


    /**
     * Returns true when every value parses to exactly 0, and also for an empty list, so an empty
     * series shows the hint. The first non-zero value ends the scan, and an unparsable string
     * throws.
     */
    private boolean isZeroMineral(MinerInfo minerInfoDay24) {
        boolean all = true;
        for (int i = 0; i < minerInfoDay24.getData().size(); i++) {
            if (Double.parseDouble(minerInfoDay24.getData().get(i).getMineral()) != 0.000000000000000000) {
                all = false;
                break;
            }
        }
        return all;
    }


    /**
     * Same test applied to the llt values.
     */
    private boolean isZeroLlt(MinerInfoLLT minerInfoDay24Llt) {
        boolean all = true;
        for (int i = 0; i < minerInfoDay24Llt.getData().size(); i++) {
            if (Double.parseDouble(minerInfoDay24Llt.getData().get(i).getLlt()) != 0.000000000000000000) {
                all = false;
                break;
            }
        }
        return all;
    }


    /**
     * Attaches a marker view and an x formatter built from this bean, then styles the x axis. The
     * left-axis formatter and top space depend on the largest value. The scan starts from 0, so an
     * empty or all-negative series gives 0 and falls to the default branch.
     */
    private void setupChartAxes(MinerInfo dayPref) {
        /* Custom marker view. */
        DayMarkerView markerView = new DayMarkerView(getActivity(), R.layout.custom_marker_view_nomal, dayPref);
        dayBarChart.setMarkerView(markerView);
        /* X-Axis */
        XAxis xAxis = dayBarChart.getXAxis();
        // MPAndroidChart clamps axis text size to at most 24, so this yields the largest size the
        // library allows.
        xAxis.setTextSize(500);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(regularTypeface);
        xAxis.setTextColor(0xFF556A7B);
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(25);
        xAxis.setValueFormatter(new MinerTimeFormatter(dayPref));
        /* Left Axis */
        float value = 0;
        for (int i = 0; i < dayPref.getData().size(); i++) {
            float mineral = Float.parseFloat(dayPref.getData().get(i).getMineral());
            value = Math.max(value, mineral);
        }
        YAxis leftAxis = dayBarChart.getAxisLeft();
        leftAxis.setTypeface(regularTypeface);
        leftAxis.setTextColor(0xFF556A7B);
        // Forces exactly five labels, spread evenly between the axis minimum and maximum.
        leftAxis.setLabelCount(5, true);
        // Here we handle the left-axis valueformatter
        if (value <= 0.0009 && value > 0.000001) { // 0.0009
            leftAxis.setValueFormatter(new DecimalValueFormatter6());
            leftAxis.setSpaceTop((float) (100 - value * Math.pow(2.5, 7)));
        } else if (value <= 0.09 && value > 0.001) { //  0.09
            leftAxis.setValueFormatter(new DecimalValueFormatter4());
            // 2.5^6 = 244.14, so a maximum of 0.05 gives 100 - 12.21 ≈ 87.79 percent top space.
            leftAxis.setSpaceTop((float) (100 - value * Math.pow(2.5, 6)));
        } else if (value <= 0.9 && value > 0.01) { // 0.9
            leftAxis.setValueFormatter(new DecimalValueFormatter3());
            // 2.5^4 = 39.0625, so a maximum of 0.5 gives 100 - 19.53 ≈ 80.47 percent; larger
            // values in the range leave less headroom.
            leftAxis.setSpaceTop((float) (100 - value * Math.pow(2.5, 4)));
        } else {
            leftAxis.setValueFormatter(new DecimalValueFormatter2());
            leftAxis.setSpaceTop(15);
        }
        // Set the y title.
        if (isLLTMill) {
            unitText.setText(R.string.nearly_24_hours_llt_yields);
        } else {
            unitText.setText(R.string.nearly_24_hours_mineral_yields);
        }
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1f);
        // The left axis always starts at 0, so bars grow from zero.
        leftAxis.setAxisMinValue(0f);
        /* Right Axis */
        YAxis rightAxis = dayBarChart.getAxisRight();
        // The right axis is fully hidden, so only the left scale shows.
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }


    /**
     * Token-mill twin of setupChartAxes. It has the same layout and thresholds, but the marker, x
     * formatter and maximum use the llt values.
     */
    private void setupChartAxesLlt(MinerInfoLLT dayPref) {
        /* Custom marker view. */
        DayMarkerViewLLT markerView = new DayMarkerViewLLT(getActivity(), R.layout.custom_marker_view_nomal, dayPref);
        dayBarChart.setMarkerView(markerView);
        /* X-Axis */
        XAxis xAxis = dayBarChart.getXAxis();
        xAxis.setTextSize(500);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(regularTypeface);
        xAxis.setTextColor(0xFF556A7B);
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(25);
        xAxis.setValueFormatter(new MinerLltTimeFormatter(dayPref));
        /* Left Axis */
        float value = 0;
        for (int i = 0; i < dayPref.getData().size(); i++) {
            float mineral = Float.parseFloat(dayPref.getData().get(i).getLlt());
            value = Math.max(value, mineral);
        }
        YAxis leftAxis = dayBarChart.getAxisLeft();
        leftAxis.setTypeface(regularTypeface);
        leftAxis.setTextColor(0xFF556A7B);
        leftAxis.setLabelCount(5, true);
        // Here we handle the left-axis valueformatter
        if (value <= 0.0009 && value > 0.000001) { // 0.0009
            leftAxis.setValueFormatter(new DecimalValueFormatter6());
            leftAxis.setSpaceTop((float) (100 - value * Math.pow(2.5, 7)));
        } else if (value <= 0.09 && value > 0.001) { //  0.09
            leftAxis.setValueFormatter(new DecimalValueFormatter4());
            leftAxis.setSpaceTop((float) (100 - value * Math.pow(2.5, 6)));
        } else if (value <= 0.9 && value > 0.01) { // 0.9
            leftAxis.setValueFormatter(new DecimalValueFormatter3());
            leftAxis.setSpaceTop((float) (100 - value * Math.pow(2.5, 4)));
        } else {
            leftAxis.setValueFormatter(new DecimalValueFormatter2());
            leftAxis.setSpaceTop(15);
        }
        // Set the y title.
        if (isLLTMill) {
            unitText.setText(R.string.nearly_24_hours_llt_yields);
        } else {
            unitText.setText(R.string.nearly_24_hours_mineral_yields);
        }
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinValue(0f);
        /* Right Axis */
        YAxis rightAxis = dayBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }


    /**
     * Logs diagnostic geometry for a selected bar: its on-screen bounds, its pixel position
     * against the left axis and the visible x range. The BarEntry cast holds because only BarEntry
     * objects are ever added to the chart.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        RectF bounds = this.bounds;
        dayBarChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = dayBarChart.getPosition(e, YAxis.AxisDependency.LEFT);
        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        Log.i("x-index", "low: " + dayBarChart.getLowestVisibleX() + ", high: " + dayBarChart.getHighestVisibleX());
        // The point comes from MPAndroidChart's object pool and is returned to it here, so it must
        // not be read after this line.
        MPPointF.recycleInstance(position);
    }


    /**
     * Deselection needs no handling.
     */
    @Override
    public void onNothingSelected() {}


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float x = UiUtils.px2sp(rawX);
                float y = UiUtils.px2sp(rawY);
                if (x > 100 && x < 260 && y > 160 && y < 320) {
                    UiUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            waveLoadingView.getCicleWavePaint().setColor(Color.parseColor("#1B89EA"));
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_BUTTON_RELEASE:
                float rawX1 = event.getRawX();
                float rawY1 = event.getRawY();
                float x1 = UiUtils.px2sp(rawX1);
                float y1 = UiUtils.px2sp(rawY1);
                if (x1 > 100 && x1 < 260 && y1 > 160 && y1 < 320) {
                    UiUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            waveLoadingView.getCicleWavePaint().setColor(Color.parseColor("#2AADFF"));
                        }
                    });
                    if (NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Same 5000 ms throttle as setupViews, so a tap 3 s after the last start
                        // only recolours the circle.
                        if (currentTime - lastRefreshTime > 5000) {
                            lastRefreshTime = currentTime;
                            setWaveState(1);
                        }
                    } else {
                        waveLoadingView.setCenterTitle("未连接网络");
                        waveLoadingView.setBottomTitle("点击重新获取");
                        ToastUtils.showShortToast("网络不可用， 请检查网络");
                    }
                }
                break;
        }
        return true;
    }


    /**
     * Truncates toward zero, so 40.5 px becomes 40.
     */
    private int dpToPx(int dp) {
        return (int) dpToPxFloat(dp);
    }


    /**
     * Uses the fragment's resources, so the fragment must be attached. 50 dp at density 3.0 is 150
     * px.
     */
    private float dpToPxFloat(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * The comprehensive callback.
     */
    private class ComprehensiveCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            parseComprehensiveResponse(response, id);
        }

        /**
         * Request errors are only printed; the displayed values stay as they were.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
        }

        /**
         * When the ok node is false, the reason is reported and the last cached bean is shown
         * instead. On success the raw body is also saved to SharedPreferences under MinerDigLLT or
         * MinerDig before parsing. A null result from either source is skipped.
         */
        public void parseComprehensiveResponse(String response, int id) {
            Log.d("minerComprehensiveInfo", response);
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            if (isLLTMill) {
                MinerComprehensiveInfoLLT minerComprehensiveInfoLLT;
                if (!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                    minerComprehensiveInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerComprehensiveInfoLLT"), MinerComprehensiveInfoLLT.class);
                } else {
                    SpUtils.putString(UiUtils.getContext(), "MinerDigLLT", response);
                    minerComprehensiveInfoLLT = JSON.parseObject(response, MinerComprehensiveInfoLLT.class);
                }
                if (minerComprehensiveInfoLLT != null) {
                    showComprehensiveInfoLLT(minerComprehensiveInfoLLT);
                }
            } else {
                MinerComprehensiveInfo minerComprehensiveInfo;
                if (!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                    minerComprehensiveInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerComprehensiveInfo"), MinerComprehensiveInfo.class);
                } else {
                    SpUtils.putString(UiUtils.getContext(), "MinerDig", response);
                    minerComprehensiveInfo = JSON.parseObject(response, MinerComprehensiveInfo.class);
                }
                if (minerComprehensiveInfo != null) {
                    showComprehensiveInfo(minerComprehensiveInfo);
                }
            }
        }
    }


    /**
     * Handles the 24-hour series for both mill types. Both the success and the fallback paths go
     * through onDay24LltLoaded or onDay24Loaded, so each of them also posts Data24hComplete.
     */
    private class Day24Callback extends StringCallback {


        @Override
        public void onResponse(String response, int id) {
            parseDay24Response(response, id);
        }


        @Override
        public void onError(Call call, Exception e, int id) {
            // isLoading limits the no-network toast to the first failure after initData; later
            // failures replay the cache silently.
            if (isLoading) {
                ToastUtils.showShortToast("网络不可用， 请检查网络");
                isLoading = false;
            }
            if (isLLTMill) {
                MinerInfoLLT minerInfoDay24Llt = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24LLT"), MinerInfoLLT.class);
                if (minerInfoDay24Llt != null) {
                    onDay24LltLoaded(minerInfoDay24Llt);
                }
            } else {
                MinerInfo minerInfoDay24 = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24"), MinerInfo.class);
                if (minerInfoDay24 != null) {
                    onDay24Loaded(minerInfoDay24);
                }
            }
        }


        /**
         * When the ok node is false, the reason is reported and the cached series is replayed. No
         * raw body is written to SharedPreferences here; the bean is cached later in the loaded
         * handlers.
         */
        public void parseDay24Response(String response, int id) {
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            if (isLLTMill) {
                MinerInfoLLT minerInfoDay24Llt;
                if (!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                    minerInfoDay24Llt = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24LLT"), MinerInfoLLT.class);
                } else {
                    minerInfoDay24Llt = JSON.parseObject(response, MinerInfoLLT.class);
                }
                if (minerInfoDay24Llt != null) {
                    onDay24LltLoaded(minerInfoDay24Llt);
                }
            } else {
                MinerInfo minerInfoDay24;
                if (!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                    minerInfoDay24 = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24"), MinerInfo.class);
                } else {
                    minerInfoDay24 = JSON.parseObject(response, MinerInfo.class);
                }
                if (minerInfoDay24 != null) {
                    onDay24Loaded(minerInfoDay24);
                }
            }

        }
    }


    /**
     * Feeds handleHomeMessage from the data node of a good response, or from the cached copy when
     * the request fails.
     */
    private class HomeMessageCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            parseHomeMessageResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
            // The cached copy is read through its data node. A null result replays nothing, and
            // the counts keep their current objects.
            String homeMessageInfo = CallBackSaveUtil.getLocalCache("HomeMessageInfo");
            JSONObject homeMessage = ResponceHandleUtil.parserJSONObjectNode(homeMessageInfo, "data");
            if (homeMessage != null) {
                handleHomeMessage(homeMessage);
            }
            e.printStackTrace();
        }

        public void parseHomeMessageResponse(String response, int id) {
            boolean isOk2 = ResponceHandleUtil.parserOkNode(response);
            // A false ok node is reported and leaves the message objects untouched.
            if (!isOk2) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                return;
            }
            JSONObject jsonMessage = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            handleHomeMessage(jsonMessage);
        }
    }


}
