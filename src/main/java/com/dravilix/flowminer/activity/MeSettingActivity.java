/*
 * Settings screen that shows the cache size, switches between two network modes, checks for
 * updates and logs the user out. initView fills the cache label, the switch-button label and the
 * rating row from values read through SpUtils. Every tap lands in onClick, which hands it to one
 * helper per row. The update check is an OkHttp GET whose VersionCheckCallback parses the reply
 * and passes it to handleVersionInfo, which picks a dialog. clearCache writes the stored
 * "totalCacheAfter" baseline and initView subtracts it; logout is used by both the exit dialog and
 * the network toggle.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VersionUpdateInfo;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.service.UpdateApkService;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataCleanManager;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.dravilix.flowminer.view.dialog.TwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

public class MeSettingActivity extends BaseActivity {
    @BindView(R.id.img_about_back) ImageButton mImgAboutBack;
    @BindView(R.id.me_setting_back) RelativeLayout mAboutBack;
    @BindView(R.id.rl_clear_cache) RelativeLayout mRlClearCache;
    @BindView(R.id.tv_cache) TextView mTvCache;
    @BindView(R.id.rl_official_qq) RelativeLayout mRlOfficialQq;
    @BindView(R.id.rl_online_consulting) RelativeLayout mRlOnlineConsulting;
    @BindView(R.id.rl_suggestion_feedback) RelativeLayout mRlSuggestionFeedback;
    @BindView(R.id.rl_updata) RelativeLayout mRlUpdata;
    @BindView(R.id.rl_give_high_praise) RelativeLayout mRlGiveHighPraise;
    /**
     * Divider under the rating row; initView always shows or hides it together with
     * mRlGiveHighPraise, so no stray line is left behind.
     */
    @BindView(R.id.img_give_high_praise_line) ImageView mImgGiveHighPraiseLine;
    @BindView(R.id.rl_about) RelativeLayout mRlAbout;
    @BindView(R.id.btn_exit) Button mBtnExit;
    /**
     * Its label reflects the stored OUT_NET flag and is set only in initView; a toggle ends in
     * logout, so the label is never refreshed on this screen.
     */
    @BindView(R.id.btn_switch_net) Button mBtnSwitchNet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mesetting;
    }

    @Override
    public void initView() {
        // 缓存
        long totalCache = DataCleanManager.getTotalCache(UiUtils.getContext());
        // Baseline written by clearCache: the cache bytes still present right after the last
        // clean, which the cleaner did not remove.
        long totalCacheAfter = SpUtils.getLong(MeSettingActivity.this, "totalCacheAfter", 0L);
        // The label shows only growth since the last clean. For example, 300 KB left after
        // cleaning and 1.3 MB total now gives about 1 MB. Before any clean the baseline defaults
        // to 0, so the full size is shown.
        String size = DataCleanManager.getFormatSize(totalCache - totalCacheAfter);
        mTvCache.setText(size);

        // The label names the switch direction for the current mode; a flag that was never written
        // counts as false.
        if(SpUtils.getBoolean(UiUtils.getContext(), "OUT_NET", false)) {
            mBtnSwitchNet.setText("外网→→内网");
        } else {
            mBtnSwitchNet.setText("内网→→外网");
        }

        // 根据审核返回字段显示是否显示去评分一行
        if(SpUtils.getBoolean(MeSettingActivity.this, "my_setting_review_is_open", false)) {
            mRlGiveHighPraise.setVisibility(View.VISIBLE);
            mImgGiveHighPraiseLine.setVisibility(View.VISIBLE);
        } else {
            mRlGiveHighPraise.setVisibility(View.GONE);
            mImgGiveHighPraiseLine.setVisibility(View.GONE);
        }

    }

    @OnClick({
            R.id.img_about_back, R.id.me_setting_back, R.id.rl_clear_cache,
            R.id.rl_official_qq, R.id.rl_online_consulting, R.id.rl_suggestion_feedback,
            R.id.rl_give_high_praise, R.id.rl_updata, R.id.rl_about, R.id.btn_exit, R.id.btn_switch_net
    })
    public void onClick(View view) {
        // Both back controls share one path, and every other id maps to exactly one helper; ids
        // missing from @OnClick never reach this switch.
        switch (view.getId()) {
            case R.id.img_about_back:
            case R.id.me_setting_back:
                handleBackPressed();
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_official_qq:
                openQqGroup();
                break;
            case R.id.rl_online_consulting:
                openOnlineConsulting();
                break;
            case R.id.rl_updata:
                checkUpdate();
                break;
            case R.id.rl_suggestion_feedback:
                openSuggestionFeedback();
                break;
            case R.id.rl_give_high_praise:
                openMarket();
                break;
            case R.id.rl_about:
                openAbout();
                break;
            case R.id.btn_exit:
                showLogoutDialog();
                break;
            case R.id.btn_switch_net:
                toggleNetSwitch();
                break;
        }
    }

    private void openMarket() {
        // The market URI is built from this app's own package name, so the store opens this app's
        // entry.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    private void clearCache() {
        // Cleans first, then measures what is left and stores it as the new baseline, so
        // initView's subtraction starts again near zero instead of counting the leftovers.
        DataCleanManager.cleanApplicationData(UiUtils.getContext());
        SpUtils.putLong(MeSettingActivity.this, "totalCacheAfter", DataCleanManager.getTotalCache(UiUtils.getContext()));
        ToastUtils.showShortToast("已清除");
        // The label is set from a string resource rather than measured again.
        mTvCache.setText(R.string.deault_cache);
    }
    private void openQqGroup() {
        // Both web rows open the same WebNoRefreshActivity and differ only in the Title and WebUrl
        // extras.
        Intent intent = new Intent(MeSettingActivity.this, WebNoRefreshActivity.class);
        intent.putExtra("Title", "官方QQ群");
        intent.putExtra("WebUrl", Constant.JoinQQGroupUrl);
        ActivityUtil.toAnotherActivityForIntent(MeSettingActivity.this, intent);
    }
    private void openOnlineConsulting() {
        Intent intent = new Intent(MeSettingActivity.this, WebNoRefreshActivity.class);
        intent.putExtra("Title", "在线咨询");
        intent.putExtra("WebUrl", Constant.ConsultationOnLineUrl);
        ActivityUtil.toAnotherActivityForIntent(MeSettingActivity.this, intent);
    }
    private void checkUpdate() {
        // Sends the session headers with a query of fixed in_ver=23, plat=android and this build's
        // channel; VersionCheckCallback handles the reply.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.upDataVersionUrl+"?in_ver=23&plat=android&ch="+UiUtils.getAppChannel())
                .build()
                .execute(new VersionCheckCallback());
    }

    private void handleVersionInfo(VersionUpdateInfo versionInfo) {
        // 获取版本信息
        String force = versionInfo.getData().getForce();
        String title = versionInfo.getData().getTitle();
        String desc = versionInfo.getData().getDesc();
        String url = versionInfo.getData().getUrl();
        // force "0" offers an optional update and "1" a mandatory one; any other value, including
        // a missing field, is treated as already up to date.
        if("0".equals(force)) {
            showOptionalUpdateDialog(title, desc, url);
        } else if("1".equals(force)) {
            showForceUpdateDialog(title, desc, url);
        } else {
            ToastUtils.showShortToast("您已是最新版本");
        }
    }

    public void showForceUpdateDialog(String title, String desc, final String url) {
        // Single-button dialog whose only action dismisses it and starts the download.
        ContentDialog.Builder builder = new ContentDialog.Builder(MeSettingActivity.this);
        builder.setTitle(title);
        builder.setMessage(desc);
        builder.setPositiveButton("立即升级", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadApk(url);
            }
        });
        ContentDialog dialog = builder.create();
        dialog.show();
    }

    public void showOptionalUpdateDialog(String title, String desc, final String url) {

        TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(MeSettingActivity.this);
        builder.setTitle(title);
        builder.setMessage(desc);
        // The positive button postpones the update and the negative button upgrades; only the
        // negative one calls downloadApk.
        builder.setPositiveButton("下次再说", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("立即升级", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadApk(url);
            }
        });
        TwoButtonDialog alertDialog = builder.create();
        alertDialog.show();
    }
    private void downloadApk(String url) {
        // The download runs in UpdateApkService, which gets the link under the "url" extra; this
        // screen receives no result back.
        Intent intent = new Intent(MeSettingActivity.this, UpdateApkService.class);
        intent.putExtra("url", url);
        startService(intent);
        ToastUtils.showShortToast("后台下载中");
    }
    private void openSuggestionFeedback() {
        startActivity(new Intent(UiUtils.mContext, SuggestionFeedbackActivity.class));
    }
    private void openAbout() {
        startActivity(new Intent(UiUtils.mContext, AboutActivity.class));
    }
    private void showLogoutDialog() {
        NoTitleTwoButtonCancelableDialog.Builder builder = new NoTitleTwoButtonCancelableDialog.Builder(MeSettingActivity.this);
        builder.setMessage("确定退出当前账号");
        // The positive slot only cancels; the negative confirm slot performs the logout.
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                // logout runs before dismiss, and logout also finishes this activity.
                logout();
                dialog.dismiss();
            }
        });
        NoTitleTwoButtonCancelableDialog dialog1 = builder.create();
        dialog1.show();
    }
    /**
     * Clears local session state, then rebuilds the task around LoginActivity.
     */
    private void logout() {

        clearPushAlias(MeSettingActivity.this);

        //清除cookies
        CookieManager cookieManager=CookieManager.getInstance();
        cookieManager.removeAllCookie();

        // The token is overwritten with an empty value rather than removed.
        SpUtils.putString(UiUtils.getContext(), "Token", "");
        SpUtils.putBoolean(MeSettingActivity.this, "is_show_jingjia_notice", false);

        // The login screen is started before the stack is cleared, so the app still has a screen
        // to show; finish() then ends this activity as well.
        ActivityUtil.toAnotherActivity(MeSettingActivity.this, LoginActivity.class);
        ActivityStack.getInstance().killAllActivity();
        finish();
    }

    /**
     * Static so the anonymous callback holds no reference to the activity; a null context makes it
     * do nothing.
     */
    private static void clearPushAlias(Context context) {
        if(context != null) {
            // The alias is replaced with an empty one; the callback only logs the result code, so
            // a failure is not retried.
            JPushInterface.setAlias(context, "", new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    Log.d("alias", "set alias result is" + code);
                }
            });
            // Push delivery is stopped right after the alias request is sent, without waiting for
            // its result.
            JPushInterface.stopPush(context);
        }
    }

    private void toggleNetSwitch() {
        // The flag is flipped and stored before logout, so the logout and Constant.init() both run
        // after the new mode is saved.
        boolean isOut = SpUtils.getBoolean(UiUtils.getContext(), "OUT_NET", false);
        SpUtils.putBoolean(UiUtils.getContext(), "OUT_NET", !isOut);
        logout();
        Constant.init();
    }

    /**
     * Bridges the OkHttp string callback to this activity; as an inner class it can reach
     * handleVersionInfo and the dialog methods.
     */
    private class VersionCheckCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Every transport failure shows the same network message, and nothing is retried.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleResponse(String res, int tag) {
            // The body is checked for success first; only then is it parsed into
            // VersionUpdateInfo, otherwise its reason text goes to the shared error handler.
            boolean isOk = ResponceHandleUtil.parserOkNode(res);
            if(!isOk) {
                String errDoc = ResponceHandleUtil.parserReasonNode(res);
                // 处理错误码
                ResponceErrHandleUtil.parserErrDoc(MeSettingActivity.this, errDoc);
            } else {
                VersionUpdateInfo versionInfo = JSON.parseObject(res, VersionUpdateInfo.class);
                handleVersionInfo(versionInfo);
            }
        }
    }

}
