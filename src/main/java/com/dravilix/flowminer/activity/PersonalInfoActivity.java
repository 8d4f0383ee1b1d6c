/*
 * Shows the signed-in user's profile and manages changes to it: avatar, nickname, user id, account
 * name, address status, optional asset balances, and three switches that bind or unbind QQ, WeChat
 * and Weibo accounts. Profile fields come from a locally cached account JSON, while the address
 * status and the balances are fetched from the server. Each switch flip is undone at once, and a
 * switch only changes for good after the server confirms the bind or unbind;
 * `mSwitchListenerEnabled` is cleared during those code-driven changes so they do not start a new
 * flow. Avatar changes pass through request codes 10000 (gallery) or 10001 (camera), then 10002
 * (crop), then upload, and the result is published on EventBus. WeChat bind results arrive as an
 * EventBus message rather than an activity result.
 */
package com.dravilix.flowminer.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.eventBean.BindWeChatMessage;
import com.dravilix.flowminer.bean.eventBean.HasChangeHeadImg;
import com.dravilix.flowminer.bean.eventBean.LoginDismissDialog;
import com.dravilix.flowminer.bean.responseEntry.AddressListResEntry;
import com.dravilix.flowminer.bean.responseEntry.ChangeHeadImg;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.AndroidRomUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.FileUtils;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.CircleImageView;
import com.dravilix.flowminer.view.SwitchButton;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonAltDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.dravilix.flowminer.view.dialog.PhotoPickDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Static, so one QQ SDK instance is shared by every instance of this activity and is created
     * only on first use in setupViews.
     */
    public static Tencent mTencent;
    @BindView(R.id.rl_personal_info_back)
    RelativeLayout mPersonalInfoBack;
    @BindView(R.id.img_personal_info_back)
    ImageButton mImgPersonalInfoBack;
    @BindView(R.id.tv_personal_nickname)
    TextView mTvNickname;
    @BindView(R.id.img_me_icon_person)
    CircleImageView mImgMeIconPerson;
    @BindView(R.id.ll_me_icon_person)
    LinearLayout mLlmeIconPerson;
    @BindView(R.id.ll_personal_nickname)
    LinearLayout mLlPersonalNickname;
    @BindView(R.id.tv_personal_id)
    TextView mTvID;
    @BindView(R.id.tv_copy_personal_id)
    TextView mTvCopyID;
    @BindView(R.id.tv_personal_dravilix_account)
    TextView mTvYfAccount;
    @BindView(R.id.tv_personal_address_manager)
    TextView mTvAddressManger;
    @BindView(R.id.ll_personal_address_manager)
    LinearLayout mLlAddressManger;
    @BindView(R.id.sb_qq)
    SwitchButton mSbQQ;
    @BindView(R.id.sb_wechat)
    SwitchButton mSbWechat;
    @BindView(R.id.sb_weibo)
    SwitchButton mSbWeibo;
    @BindView(R.id.tv_personal_myassets)
    TextView mTvPersonalMyassets;
    @BindView(R.id.ll_personal_minearl)
    LinearLayout mLlPersonalMinearl;
    @BindView(R.id.tv_personal_minearl)
    TextView mTvPersonalMinearl;
    @BindView(R.id.ll_personal_kuaibi)
    LinearLayout mLlPersonalKb;
    @BindView(R.id.tv_personal_kuaibi)
    TextView mTvPersonalKb;
    @BindView(R.id.img_personal_minearl_kuaibi_line)
    ImageView mImgPersonalAssetsLine;
    /**
     * Handles the Weibo authorization flow; onActivityResult forwards every result to it so Weibo
     * can complete its callback.
     */
    private SsoHandler mSsoHandler;          // 新浪微博
    /**
     * Set only when cached account data exists; it stays null otherwise, which copyIdToClipboard
     * checks before copying.
     */
    private String mUserId;
    /**
     * One loading dialog is shared by all three bind flows; each flow adds it only if it is not
     * already added, so repeated taps never stack copies.
     */
    private LoadingDialog mBindDialog; // 绑定按钮的加载操作
    /**
     * Records the switch that fired last; handleSwitchOn and handleSwitchOff read its id to choose
     * the platform.
     */
    private CompoundButton mCurrentSwitch; // 当前的 SwitchButton
    /**
     * Static, so the value is shared across instances; login resets it to false, and so does
     * onCancel.
     */
    private static boolean mNeedRelogin = false; // QQ 是否需要重新登录
    /**
     * Static flag shared across instances; it is cleared while code sets a switch so that
     * onCheckedChanged ignores the change.
     */
    private static boolean mSwitchListenerEnabled = true; // switchButton 是否可用

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        setupViews();
    }

    /**
     * 资产信息、第三方 SDK、加载对话框和绑定开关的初始化
     */
    private void setupViews() {
        // A stored preference decides whether the asset section is shown; when it is off, the four
        // asset views are hidden and no balance request is sent.
        if (SpUtils.getBoolean(this, "my_infodetail_asset_is_open", false)) {
            mTvPersonalMyassets.setVisibility(View.VISIBLE);
            mLlPersonalMinearl.setVisibility(View.VISIBLE);
            mImgPersonalAssetsLine.setVisibility(View.VISIBLE);
            mLlPersonalKb.setVisibility(View.VISIBLE);
            OkHttpUtils.get().url(Constant.accountBalanceUrl)
                    .headers(HeadUtil.getHeadMap())
                    .build()
                    .execute(new StringCallback() {
                        // Network errors are ignored here, so on failure the balance fields keep
                        // their layout defaults.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A response whose ok node fails goes to the shared error handler with
                            // the server's reason; only a successful response is parsed for
                            // balances.
                            if (!ResponceHandleUtil.parserOkNode(response)) {
                                String reason = ResponceHandleUtil.parserReasonNode(response);
                                ResponceErrHandleUtil.parserErrDoc(PersonalInfoActivity.this, reason);
                            } else {
                                showAccountBalance(response);
                            }
                        }
                    });
        } else {
            mTvPersonalMyassets.setVisibility(View.GONE);
            mLlPersonalMinearl.setVisibility(View.GONE);
            mImgPersonalAssetsLine.setVisibility(View.GONE);
            mLlPersonalKb.setVisibility(View.GONE);
        }
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        if (mSsoHandler == null) {
            mSsoHandler = new SsoHandler(this);
        }
        // A new dialog instance is built each time setupViews runs.
        mBindDialog = LoadingDialog.newInstance("请稍后");
        mSbQQ.setBackColorRes(R.color.ios_back_style);
        mSbQQ.setThumbColorRes(R.color.white);
        // Switches start from the bind flags stored in preferences; initData later overwrites
        // those flags with the values in the cached account data.
        mSbQQ.setChecked(SpUtils.getBoolean(UiUtils.getContext(), "IS_BIND_QQ", false));
        mSbWechat.setBackColorRes(R.color.ios_back_style);
        mSbWechat.setThumbColorRes(R.color.white);
        mSbWechat.setChecked(SpUtils.getBoolean(UiUtils.getContext(), "IS_BIND_WECHAT", false));
        mSbWeibo.setBackColorRes(R.color.ios_back_style);
        mSbWeibo.setThumbColorRes(R.color.white);
        mSbWeibo.setChecked(SpUtils.getBoolean(UiUtils.getContext(), "IS_BIND_WEIBO", false));
    }

    /**
     * 显示矿石和快币余额
     */
    private void showAccountBalance(String response) {
        // Reads the two totals from the response's data object straight into the labels, with no
        // formatting or null check.
        AccountBalance accountBalance = JSON.parseObject(response, AccountBalance.class);
        mTvPersonalKb.setText(accountBalance.getData().getKb_total_amount());
        mTvPersonalMinearl.setText(accountBalance.getData().getKc_total_amount());
    }

    @Override
    public void initData() {
        //本地缓存的用户信息
        String headData = CallBackSaveUtil.getLocalCache("userAccountInfo");
        // The cached JSON is keyed "userAccountInfo"; if Gson returns null, every field falls back
        // to "--" and all bind flags are reset to 0.
        UserAccountInfo userAccountInfo = new Gson().fromJson(headData, UserAccountInfo.class);
        if (userAccountInfo != null) {
            UserAccountInfo.DataBean data = userAccountInfo.getData();
            //设置头像
            //MIUI V9 用 glide 加载头像地址, 其他系统读取本地保存的头像
            if (!"V9".equals(AndroidRomUtil.getSystemProperty("ro.miui.ui.version.name"))) {
                // The stored avatar file name is suffixed with user_id, so each account reads its
                // own saved bitmap; when none exists, the default icon is used.
                Bitmap bmp = FileUtils.getSavePrevideBitmap("userHeadIconBitmap" + data.getUser_id());
                if (bmp != null) {
                    mImgMeIconPerson.setImageBitmap(bmp);
                } else {
                    mImgMeIconPerson.setImageResource(R.mipmap.head_icon);
                }
            } else {
                // On MIUI V9 the avatar comes from a stored URL and is cropped to a circle; if the
                // URL is empty, the image view is left as it is.
                String headIconUrl = SpUtils.getString(UiUtils.getContext(), "userAccountInfoHeadIconUrl", "");
                if (!StringUtils.isEmptyOrNull(headIconUrl)) {
                    Glide.with(this).load(headIconUrl).bitmapTransform(new CropCircleTransformation(UiUtils.getContext()))
                            .error(R.mipmap.head_icon).into(mImgMeIconPerson);
                }
            }
            //设置昵称
            mTvNickname.setText(StringUtils.isEmptyOrNull(data.getNick()) ? "--" : data.getNick());
            //ID
            mUserId = String.valueOf(data.getId());
            // The id shown is data.getId(), not the user_id used for the avatar file name above.
            mTvID.setText(mUserId);
            //账号
            mTvYfAccount.setText(StringUtils.isEmptyOrNull(data.getUsername()) ? "--" : data.getUsername());
            updateBindStatus(data.getBind_qq(), data.getBind_wx(), data.getBind_sina());
        } else {
            mImgMeIconPerson.setImageResource(R.mipmap.head_icon);
            mTvNickname.setText("--");
            mTvID.setText("--");
            mTvYfAccount.setText("--");
            updateBindStatus(0, 0, 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the address status refreshes when the user comes back from the
        // address manager.
        loadAddressList();
    }

    /**
     * 地址管理
     */
    private void loadAddressList() {
        OkHttpUtils.get().url(Constant.getAddressList)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the balance request, a network failure here is reported to the
                        // user with a toast.
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(PersonalInfoActivity.this, reason);
                        } else {
                            showAddressStatus(response);
                        }
                    }
                });
    }

    /**
     * 显示地址管理状态
     */
    private void showAddressStatus(String response) {
        AddressListResEntry addressListResEntry = JSON.parseObject(response, AddressListResEntry.class);
        // An empty address list shows "未设置" and any non-empty list shows "已设置"; the entries
        // themselves are not displayed.
        if (addressListResEntry.getData().isEmpty()) {
            mTvAddressManger.setText("未设置");
        } else {
            mTvAddressManger.setText("已设置");
        }
    }

    /**
     * 显示绑定状态
     */
    private void updateBindStatus(int bindQq, int bindWechat, int bindSina) {
        // Each platform flag is handled on its own: 0 stores false and unchecks, 1 stores true and
        // checks, and any other value leaves both the preference and the switch unchanged. For
        // example, (1, 0, 2) checks QQ, unchecks WeChat and leaves Weibo as it was.
        if (bindQq == 0) {
            SpUtils.putBoolean(UiUtils.getContext(), "IS_BIND_QQ", false);
            mSbQQ.setChecked(false);
        } else if (bindQq == 1) {
            SpUtils.putBoolean(UiUtils.getContext(), "IS_BIND_QQ", true);
            mSbQQ.setChecked(true);
        }
        if (bindWechat == 0) {
            SpUtils.putBoolean(UiUtils.getContext(), "IS_BIND_WECHAT", false);
            mSbWechat.setChecked(false);
        } else if (bindWechat == 1) {
            SpUtils.putBoolean(UiUtils.getContext(), "IS_BIND_WECHAT", true);
            mSbWechat.setChecked(true);
        }
        if (bindSina == 0) {
            SpUtils.putBoolean(UiUtils.getContext(), "IS_BIND_WEIBO", false);
            mSbWeibo.setChecked(false);
        } else if (bindSina == 1) {
            SpUtils.putBoolean(UiUtils.getContext(), "IS_BIND_WEIBO", true);
            mSbWeibo.setChecked(true);
        }

    }

    @Override
    public void initListener() {
        // One listener serves all three switches; onCheckedChanged tells them apart by view id.
        mSbQQ.setOnCheckedChangeListener(this);
        mSbWechat.setOnCheckedChangeListener(this);
        mSbWeibo.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch is recorded even when listening is disabled, so mCurrentSwitch always points
        // at the switch that changed last.
        mCurrentSwitch = buttonView;
        if (mSwitchListenerEnabled) {
            if (isChecked) {
                handleSwitchOn();
            } else {
                handleSwitchOff();
            }
        }
    }

    /**
     * 当打开 Switch
     */
    private void handleSwitchOn() {
        // Turns the switch back off at once, so it only shows bound after showBindSuccessDialog
        // runs.
        mCurrentSwitch.setChecked(false);
        // 打开绑定
        switch (mCurrentSwitch.getId()) {
            case R.id.sb_qq:
                bindQq();
                break;

            case R.id.sb_wechat:
                bindWeChat();
                break;

            case R.id.sb_weibo:
                bindWeibo();
                break;

        }
    }

    /**
     * Routes a non-empty QQ login result into the server bind request; onActivityResult also
     * passes this listener to the SDK.
     */
    IUiListener mQqListener = new BaseUiListener() {
        @Override
        protected void onTokenReceived(JSONObject jsonObject) {
            bindQqWithToken(jsonObject);
        }
    };

    /**
     * 启动 QQ 授权
     */
    private void bindQq() {
        // 当 DialogFragment 没有显示时, 加载
        if (!mBindDialog.isAdded()) {
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, where a plain commit would throw.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(mBindDialog, "mBindDialog");
            transaction.commitAllowingStateLoss();
        }
        //  如果 session 无效
        if (!mTencent.isSessionValid()) {
            // Every branch ends with login through mQqListener; when a session is already valid,
            // it is logged out first so the SDK performs a fresh authorization and returns a new
            // token.
            mTencent.login(this, "all", mQqListener);
            mNeedRelogin = false;
        } else if (mNeedRelogin) {
            // 先注销, 再登录
            mTencent.logout(this);
            mTencent.login(this, "all", mQqListener);
            mNeedRelogin = false;
        } else {
            // 已登录的话, 注销后重新登录
            mTencent.logout(this);
            mTencent.login(this, "all", mQqListener);
        }
    }

    /**
     * 获取到 qq Token 后绑定
     */
    public void bindQqWithToken(JSONObject jsonObject) {
        try {
            // getString throws when access_token is missing; the catch below swallows that, so no
            // request is sent and the loading dialog stays open.
            String accessToken = jsonObject.getString("access_token");
            String token = SpUtils.getToken();
            if (!StringUtils.isEmptyOrNull(accessToken)) {
                // The body is assembled by string concatenation, so the token is inserted as is
                // without JSON escaping; the leading newline is plain JSON whitespace.
                String json = "\n" +
                        "{\"access_token\":\"" + accessToken + "\"}";
                // The Token header comes from SpUtils.getToken(), while unbind and Weibo read the
                // "Token" preference directly.
                OkHttpUtils.postString()
                        .url(Constant.QQBindUrl)
                        .addHeader("Token", token)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(json)
                        .build()
                        .execute(new BindCallback("qq", "QQ"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.rl_personal_info_back, R.id.img_personal_info_back, R.id.ll_me_icon_person, R.id.ll_personal_nickname, R.id.ll_personal_address_manager, R.id.tv_copy_personal_id, R.id.ll_personal_minearl, R.id.ll_personal_kuaibi})
    public void onClick(View v) {
        // The two back views share one handler, so the whole back area and the icon act the same.
        switch (v.getId()) {
            case R.id.rl_personal_info_back:
            case R.id.img_personal_info_back:
                handleBackPressed();
                break;
            case R.id.ll_me_icon_person:
                showAvatarDialog();
                break;
            case R.id.ll_personal_nickname:
                openNicknameEditor();
                break;
            case R.id.ll_personal_address_manager:
                openAddressManager();
                break;
            case R.id.tv_copy_personal_id:
                copyIdToClipboard();
                break;
            case R.id.ll_personal_minearl:
                openMillSum();
                break;
            case R.id.ll_personal_kuaibi:
                openKuaiBiSum();
                break;
        }

    }

    /**
     * 跳转到我的矿机列表
     */
    private void openMillSum() {
        ActivityUtil.toAnotherActivity(this,MillSumActivity.class);
    }

    /**
     * 跳转到我的快币列表
     */
    private void openKuaiBiSum() {
        ActivityUtil.toAnotherActivity(PersonalInfoActivity.this, KuaiBiSumActivity.class);
    }

    /*
  弹出编辑头像的Dialog*/
    private void showAvatarDialog() {
        // The picker passes 1 for the gallery and 2 for the camera; the dialog is dismissed after
        // either choice, and after any other value too.
        PhotoPickDialog dialog = new PhotoPickDialog.Builder(this)
                .setImgText("从图库中选取")
                .setCameraText("拍摄照片")
                .setListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 1:
                                pickFromGallery();
                                break;
                            case 2:
                                //拍摄照片
                                openCameraPermission();
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();

    }

    /*
    拍摄照片
     */
    private void openCameraPermission() {
        // Taking a photo goes through the camera permission check first;
        // requestCodeQRCodePermissions opens the camera only once permission is held.
        requestCodeQRCodePermissions();

    }

    /*
      从图库中选择图片*/
    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 10000 makes onActivityResult send the chosen image URI to cropImage.
        startActivityForResult(intent, 10000);
    }

    /*
    打开昵称修改界面*/
    private void openNicknameEditor() {
        Intent intent = new Intent(this, ModifyNickActivity.class);
        // The current label text goes to the editor, so "--" is passed when no nickname is known;
        // request code 10003 brings the new nickname back.
        intent.putExtra("NickName", mTvNickname.getText().toString());
        ActivityUtil.toAnotherActivityForResult(PersonalInfoActivity.this, intent, 10003);
    }

    /*
    地址管理打开*/
    private void openAddressManager() {
        ActivityUtil.toAnotherActivity(this, AddressMangerActivity.class);
    }

    /**
     * 复制用户 ID 到剪切板
     */
    private void copyIdToClipboard() {
        // Copying is skipped when no id has been loaded or the placeholder is shown, so no toast
        // appears in those cases.
        if (!StringUtils.isEmptyOrNull(mUserId) && !"--".equals(mUserId)) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mUserId));
            ToastUtils.showShortToast("复制成功");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which calls the granted or denied callbacks below
        // and re-runs the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("XXXOP", "权限允许");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("XXXOP", "权限不允许");
        // Denial only shows a toast; the camera is not opened and nothing is retried.
        ToastUtils.showShortToast("需要开启相机权限, 请在设置中开启!");

    }

    /**
     * Request code 1 ties this method to EasyPermissions: once the camera permission is granted,
     * the library calls it again and it proceeds to takePhoto.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要开启相机权限, 请在设置中开启!", 1, perms);
        } else {
            takePhoto();
        }
    }

    /*
    * 拍照并传入的uri
    * */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(PersonalInfoActivity.this, getApplicationContext().getPackageName() + ".provider", FileUtils.getSaveCacheDir("headImg", "headImg.jpg"));
        } else {
            uri = Uri.fromFile(FileUtils.getSaveCacheDir("headImg", "headImg.jpg"));
        }
        // The camera writes the full image to this URI and returns no data, so the 10001 branch of
        // onActivityResult rebuilds the same URI to find the photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 10001);
    }

    /**
     * 启动微信授权
     */
    private void bindWeChat() {
        IWXAPI api = MinerApplicationLike.mWeChatApi;
        // Stops before showing the loading dialog when WeChat is missing or too old, so no dialog
        // is left open in that case.
        if (!api.isWXAppSupportAPI()) {
            ToastUtils.showShortToast("未安装微信或安装的版本不支持");
            return;
        }

        // 当 DialogFragment 没有显示时, 加载
        if (!mBindDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(mBindDialog, "mBindDialog");
            transaction.commitAllowingStateLoss();
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // A timestamp in the transaction field makes each request distinct.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
        // Stores that this WeChat authorization is for binding; the outcome comes back through
        // getBindWeChatMessage rather than onActivityResult.
        SpUtils.putString(UiUtils.getContext(), "loginOrBindWeChat", "forBind");
    }


    /**
     * 启动微博授权
     */
    private void bindWeibo() {
        // 当 DialogFragment 没有显示时, 加载
        if (!mBindDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(mBindDialog, "mBindDialog");
            transaction.commitAllowingStateLoss();
        }
        // The Weibo result arrives through mWeiboAuthListener once onActivityResult forwards it to
        // the handler.
        mSsoHandler.authorize(mWeiboAuthListener);
    }

    /**
     * 显示信息对话框
     */
    private void showMessageDialog(String reason) {
        new NormalDialog.Builder(this)
                .setMessage(reason)
                .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示绑定成功对话框
     */
    private void showBindSuccessDialog(final String platform, String platformName) {
        new NormalDialog.Builder(this)
                .setMessage("您已成功绑定" + platformName + "账号")
                .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The switch is checked only after the user confirms, with listening
                        // turned off so the change does not start another bind; an unknown
                        // platform leaves every switch unchanged.
                        mSwitchListenerEnabled = false;
                        switch (platform) {
                            case "qq":
                                mSbQQ.setChecked(true);
                                break;

                            case "wx":
                                mSbWechat.setChecked(true);
                                break;

                            case "sina":
                                mSbWeibo.setChecked(true);
                                break;
                        }
                        mSwitchListenerEnabled = true;
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 关闭 Switch
     */
    private void handleSwitchOff() {
        // Puts the switch back on so it stays bound until the server confirms the unbind.
        mCurrentSwitch.setChecked(true);
        String platform = null, platformName = null;
        switch (mCurrentSwitch.getId()) {
            case R.id.sb_qq:
                platform = "qq";
                platformName = "QQ";
                break;

            case R.id.sb_wechat:
                platform = "wx";
                platformName = "微信";
                break;

            case R.id.sb_weibo:
                platform = "sina";
                platformName = "新浪微博";
                break;
        }
        // Copied into a final local so the anonymous confirm listener can read it.
        final String _platform = platform;
        new NoTitleTwoButtonAltDialog.Builder(this)
                .setMessage("确定要解除" + platformName + "账号的绑定？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the unbind request; cancel just closes the
                        // dialog, and the switch stays checked.
                        unbindAccount(_platform);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 取消账号绑定
     *
     * @param type qq, sina, wx
     */
    private void unbindAccount(String type) {
        // Reads the "Token" preference and falls back to an empty string when none is stored.
        String token = SpUtils.getString(UiUtils.getContext(), "Token", "");
        // The platform code ("qq", "wx" or "sina") is sent under the key "org", built by string
        // concatenation.
        String jsonStr = "\n" +
                "{\"org\":\"" + type + "\"}";
        OkHttpUtils.postString()
                .url(Constant.unBindUrl)
                .addHeader("Token", token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonStr)
                .build()
                .execute(new UnbindCallback(type));
    }

    /**
     * Created once per activity instance and reused for every Weibo authorization.
     */
    private WeiboAuthListener mWeiboAuthListener = new WeiboAuthListener();


    /**
     * QQ 第三方登录时的回调
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // A null result or an empty JSON object is treated as a failed login and only logged,
            // so onTokenReceived is not called.
            if (o == null) {
                Log.d("LoginActivity", "返回为空, 登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) o;
            if (jsonResponse.length() == 0) {
                Log.d("LoginActivity", "返回为空, 登录失败");
                return;
            }
            onTokenReceived(jsonResponse);
        }

        /**
         * Empty hook that subclasses override; mQqListener uses it to start the bind.
         */
        protected void onTokenReceived(JSONObject jsonObject) {

        }

        @Override
        public void onError(UiError uiError) {
            Log.d("LoginActivity", "onError: " + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.d("LoginActivity", "onCancel: ");
            // Cancelling a QQ login clears the relogin flag, so the next bindQq takes the normal
            // path.
            if (mNeedRelogin) {
                mNeedRelogin = false;
            }
        }
    }

    /**
     * 新浪微博第三方登录回调
     */
    private class WeiboAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            // The JSON is built before the validity check, but it is only sent when the token is
            // valid; an invalid token ends the flow silently.
            String accessToken = "{\"access_token\":\"" + oauth2AccessToken.getToken() + "\"}";
            if (oauth2AccessToken.isSessionValid()) {
                String token = SpUtils.getString(UiUtils.getContext(), "Token", "");
                OkHttpUtils.postString()
                        .url(Constant.WeiBoBindUrl)
                        .addHeader("Token", token)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(accessToken)
                        .build()
                        .execute(new BindCallback("sina", "微博"));
            }
        }

        @Override
        public void cancel() {
            Toast.makeText(PersonalInfoActivity.this, "授权取消", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
            Toast.makeText(PersonalInfoActivity.this, "授权失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shared result handler for the QQ and Weibo bind requests (WeChat reports through EventBus
     * instead); it shows either the server's reason or the success dialog.
     */
    private class BindCallback extends StringCallback {

        private String mPlatform; // qq, wx, sina
        private String mPlatformName;

        private BindCallback(String platform, String platformName) {
            mPlatform = platform;
            mPlatformName = platformName;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network errors are only printed, and the switch stays off.
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                showMessageDialog(reason);
            } else {
                showBindSuccessDialog(mPlatform, mPlatformName);
            }
        }
    }

    /**
     * Handles the unbind response for one platform code, unchecking the matching switch only when
     * the server reports success.
     */
    private class UnbindCallback extends StringCallback {

        private String mType;

        private UnbindCallback(String type) {
            mType = type; // qq, sina, wx
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            // Listening is off for the whole response handling, so unchecking the switch here does
            // not open a new unbind confirmation; it is turned back on at the end in both
            // branches.
            mSwitchListenerEnabled = false;
            if (isOk) {
                switch (mType) {
                    case "qq":
                        mSbQQ.setChecked(false);
                        break;

                    case "wx":
                        mSbWechat.setChecked(false);
                        break;

                    case "sina":
                        mSbWeibo.setChecked(false);
                        break;
                }
                new NormalDialog.Builder(PersonalInfoActivity.this)
                        .setMessage("已成功解除绑定")
                        .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {
                // On failure the switch stays checked and the server's reason is shown.
                String reason = ResponceHandleUtil.parserReasonNode(response);
                new NormalDialog.Builder(PersonalInfoActivity.this)
                        .setMessage(reason)
                        .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
            mSwitchListenerEnabled = true;
        }
    }

    /**
     * 接收 QQ 授权、选择图片、拍照、裁剪和修改昵称的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // These two request codes are passed to the QQ SDK, which reports the login through
        // mQqListener.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQqListener);
        } else if (requestCode == 10000) {
            //选择照片，接收选择回调并裁剪，裁剪完成后再进行上传
            if (resultCode == RESULT_OK) {
                // Crops the content URI returned by the gallery picker.
                uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 10001) {
            //拍照，接收拍照回调并裁剪，裁剪完成后再进行上传
            if (resultCode == RESULT_OK) {
                // Rebuilds the same URI that takePhoto gave the camera, because the camera result
                // carries no image data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(PersonalInfoActivity.this, getApplicationContext().getPackageName() + ".provider", FileUtils.getSaveCacheDir("headImg", "headImg.jpg"));
                } else {
                    uri = Uri.fromFile(FileUtils.getSaveCacheDir("headImg", "headImg.jpg"));
                }
                cropImage(uri);
            }
        } else if (requestCode == 10002) {
            //裁剪成功,接收裁剪后的图片回调,并进行服务器的图片上传
            if (data != null) {
                Bundle extras = data.getExtras();
                // The cropper returns the image inline under "data" because cropImage set
                // return-data; a null bitmap skips the upload.
                Bitmap bitmap = extras.getParcelable("data");
                if (bitmap != null) {
                    uploadHeadImage(bitmap);
                }
            }
        } else if (requestCode == 10003) {
            if (data != null) {
                // A blank nickname from the editor leaves the current label unchanged.
                String nick = data.getStringExtra("nick");
                if (!StringUtils.isEmptyOrNull(nick)) {
                    mTvNickname.setText(nick);
                }
            }
        }

        // Runs for every request code, so the Weibo handler sees results whichever branch above
        // matched.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传更换的头像
     */
    private void uploadHeadImage(final Bitmap bitmap) {
        //保存为一个文件
        FileUtils.savePrevideBitmap(bitmap, "headImg.jpg");
        //获取本地地址
        File file = FileUtils.getSaveCacheDir("/img", "headImg.jpg");
        //上传头像文件
        if (!file.exists()) {
            ToastUtils.showShortToast("文件不存在，请修改文件路径");
            return;
        }
        OkHttpUtils.postFile()
                .url(Constant.upLoadHeadImgUrl)
                .headers(HeadUtil.getHeadMap())
                .file(file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("上传失败");
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(PersonalInfoActivity.this, reason);
                        } else {
                            // On success the avatar is set from the local bitmap, and an event
                            // with that bitmap and the server's data object is posted for other
                            // subscribers.
                            mImgMeIconPerson.setImageBitmap(bitmap);
                            ChangeHeadImg changeHeadImg = JSON.parseObject(response, ChangeHeadImg.class);
                            Log.d("ChangeHeadImg", response);
                            EventBus.getDefault().post(new HasChangeHeadImg(true, bitmap, changeHeadImg.getData()));
                        }
                    }
                });

    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri uri) {
        // Starts the system crop action with read access to the URI; the 1:1 ratio and 150x150
        // output yield a square bitmap that comes back in the extras under request code 10002.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 10002);
    }

    @Subscribe
    public void getBindWeChatMessage(BindWeChatMessage bindWeChatMessage) {
        // The message carries the raw bind response, checked the same way as BindCallback: failure
        // shows the reason, and success shows the WeChat bind dialog.
        boolean isOk = ResponceHandleUtil.parserOkNode(bindWeChatMessage.bindWeChatMessage);
        if (!isOk) {
            String reason = ResponceHandleUtil.parserReasonNode(bindWeChatMessage.bindWeChatMessage);
            showMessageDialog(reason);
        } else {
            String platform = "wx";
            String platformName = "微信";
            showBindSuccessDialog(platform, platformName);
        }
    }

    /**
     * 停止时关闭正在显示的绑定加载对话框
     */
    @Override
    protected void onStop() {
        // Closes the loading dialog when the activity stops without finishing, such as while the
        // user is in another app authorizing.
        if ((mBindDialog != null) && mBindDialog.isAdded() && !isFinishing()) {
            mBindDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * 未在结束流程中被销毁时处理绑定加载对话框
     */
    @Override
    protected void onDestroy() {
        // Destruction that is not finishing, such as a configuration change, calls the dialog's
        // onDestroy directly.
        if ((mBindDialog != null) && !isFinishing()) {
            mBindDialog.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 登录完成后关闭对话框
     */
    @Subscribe
    public void getLoginResult(LoginDismissDialog loginDismissDialog) {
        // Closes the loading dialog when a LoginDismissDialog event arrives, but only if it is
        // showing and the activity is not finishing.
        if ((loginDismissDialog != null) && (mBindDialog != null) && mBindDialog.isAdded()) {
            if (!isFinishing()) {
                mBindDialog.dismiss();
            }
        }
    }
}
