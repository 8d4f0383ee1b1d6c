/*
 * Shows the account security center: it fetches the user's security status from the server when
 * the screen starts and again on each restart, then renders the binding state of mobile, email,
 * trade password, Google authenticator and security question, plus the verification method chosen
 * for login, trading and gift exchange. The state fields set while rendering decide where each row
 * click goes: to a change screen when the item is already set, or to a chain of prompts and bind
 * or activate screens when it is not. The three verification rows open a choice dialog and post
 * the selection. A success reloads the status. A particular error reason instead opens a screen to
 * verify the tool that is currently enabled.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.requestEntry.SetAuthTool;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.dialog.ListDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Views are injected through the ButterKnife BindView fields below, and the row clicks through the
 * single OnClick method; the layout comes from getLayoutId.
 */
public class SafeCenterActivity extends BaseActivity {


    @BindView(R.id.img_safe_center_back)
    ImageButton mImgSafeCenterBack;
    @BindView(R.id.rl_safe_center_back)
    RelativeLayout mRlSafeCenterBack;
    @BindView(R.id.tv_safe_center_bind_mobile)
    TextView mTvSafeCenterBindMobile;
    @BindView(R.id.tv_safe_center_bind_email)
    TextView mTvSafeCenterBindEmail;
    @BindView(R.id.tv_safe_center_trade_password)
    TextView mTvSafeCenterTradePassword;
    @BindView(R.id.tv_safe_center_google_vertifer)
    TextView mTvSafeCenterGoogleVertifer;
    @BindView(R.id.tv_safe_center_security)
    TextView mTvSafeCenterSecurity;
    @BindView(R.id.tv_safe_center_login_vertifer)
    TextView mTvSafeCenterLoginVertifer;
    @BindView(R.id.tv_safe_center_trade_vertifer)
    TextView mTvSafeCenterTradeVertifer;
    @BindView(R.id.tv_safe_center_change_gifts_vertifer)
    TextView mTvSafeCenterChangeGiftsVertifer;
    @BindView(R.id.img_go_bind_mobile)
    ImageView mImgGoBindMobile;
    @BindView(R.id.img_go_bind_email)
    ImageView mImgGoBindEmail;
    @BindView(R.id.img_go_change_trade_password)
    ImageView mImgGoChangePsw;
    @BindView(R.id.ll_change_bind_mobile)
    LinearLayout mLlChangeBindMobile;
    @BindView(R.id.ll_change_bind_email)
    LinearLayout mLlChangeBindEmail;
    @BindView(R.id.ll_change_trade_password)
    LinearLayout mLlChangeTradePassword;
    @BindView(R.id.ll_change_login_vertifer)
    LinearLayout mLlChangeLoginVertifer;
    @BindView(R.id.ll_change_trade_vertifer)
    LinearLayout mLlChangeTradeVertife;
    @BindView(R.id.ll_change_gifts_vertifer)
    LinearLayout mLlChangeGiftsVertifer;


    /**
     * Holds the last parsed status response, which the unbound-row handlers read again. It is
     * assigned only in updateView, the same place that moves the state fields to 1 or 2, so a
     * handler reached through state 2 never finds it null.
     */
    private SafeCenterEntry safeCenterEntry;
    //1 : 已绑定/已设置, 2 : 未绑定/未设置
    private int mobileState = -1;
    /**
     * All three state fields start at -1, which matches neither 1 nor 2, so clicks on these rows
     * do nothing until the first successful status response arrives.
     */
    private int emailState = -1;
    private int tradePasswordState = -1;
    private String mobile;
    private String email;

    /**
     * The order of each option list is a contract: the preselect switches and the confirm switches
     * in the dialog methods translate codes to these exact positions.
     */
    private List<String> loginAuthOptions;
    private List<String> tradeAuthOptions;
    private List<String> cashAuthOptions;
    /**
     * Stays null until the first successful response; each verification dialog returns silently
     * while it is null.
     */
    private SafeCenterEntry.DataBean.AuthSettingBean authSetting;


    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_center;
    }

    @Override
    public void initData() {
        // The status request is asynchronous and starts before the option lists are filled; the
        // lists are only read when a dialog opens.
        requestSafeCenter();
        loginAuthOptions = new ArrayList<>();
        loginAuthOptions.add("账户密码");
        loginAuthOptions.add("账户密码 + 交换密码");
        loginAuthOptions.add("账户密码 + 谷歌验证");
        loginAuthOptions.add("账户密码 + 手机验证");

        tradeAuthOptions = new ArrayList<>();
        tradeAuthOptions.add("无");
        tradeAuthOptions.add("交换密码");
        tradeAuthOptions.add("谷歌身份验证器");
        tradeAuthOptions.add("手机短信验证码");

        cashAuthOptions = new ArrayList<>();
        cashAuthOptions.add("无");
        cashAuthOptions.add("谷歌身份验证器");
        cashAuthOptions.add("手机短信验证码");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return to this screen, so changes made in the bind, change or verify screens
        // show up without further wiring.
        requestSafeCenter();
    }

    private void requestSafeCenter() {
        // GET with the shared header map; SafeCenterCallback parses the reply and hands it to
        // updateView.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSafeCenter)
                .build().execute(new SafeCenterCallback());
    }

    /**
     * Rebuilds every row from one response and records the entry, the per-row states and
     * authSetting that the click handlers depend on. The local mobile and email shadow the fields
     * of the same names and leave them untouched.
     */
    private void updateView(SafeCenterEntry entry) {
        this.safeCenterEntry = entry;
        SafeCenterEntry.DataBean.ToolInfoBean tool_info = entry.getData().getTool_info();
        String mobile = tool_info.getMobile();
        String email = tool_info.getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean tool_setting = entry.getData().getTool_setting();
        boolean isTel = tool_setting.isMobile();
        boolean isEmail = tool_setting.isEmail();
        boolean isDealCode = tool_setting.isBusiness();
        boolean isGoogle = tool_setting.isGoogle();
        boolean isSafeCode = tool_setting.isQuestion();
        // A bound number is shown in grey with the forward arrow visible. Otherwise a blue call to
        // action replaces it and the arrow is hidden, and state 2 sends the click into the bind
        // flow.
        if (isTel) {//手机已绑定
            mobileState = 1;
            mTvSafeCenterBindMobile.setText(mobile);
            mTvSafeCenterBindMobile.setTextColor(0xff999999);
            mImgGoBindMobile.setVisibility(View.VISIBLE);
        } else {
            mobileState = 2;
            mTvSafeCenterBindMobile.setText("去绑定");
            mTvSafeCenterBindMobile.setTextColor(0xff1493ff);
            mImgGoBindMobile.setVisibility(View.GONE);
        }
        if (isEmail) {//邮箱已绑定
            emailState = 1;
            mTvSafeCenterBindEmail.setText(email);
            mTvSafeCenterBindEmail.setTextColor(0xff999999);
            mImgGoBindEmail.setVisibility(View.VISIBLE);
        } else {//邮箱未绑定
            emailState = 2;
            mImgGoBindEmail.setVisibility(View.GONE);
            // Both unbound email cases set state 2. A stored but inactive address gets the
            // activate label here, and onEmailUnbound later tells the two cases apart by the same
            // email check.
            if (!StringUtils.isEmptyOrNull(email)) {//已填写邮箱但未激活
                mTvSafeCenterBindEmail.setText("立即激活");
                mTvSafeCenterBindEmail.setTextColor(0xff1493ff);
            } else {//未填写邮箱
                mTvSafeCenterBindEmail.setText("去绑定");
                mTvSafeCenterBindEmail.setTextColor(0xff1493ff);
            }

        }

        if (isDealCode) {//交易密码已经设置
            mTvSafeCenterTradePassword.setText("已设置");
            mTvSafeCenterTradePassword.setTextColor(0xff999999);
            tradePasswordState = 1;
            mImgGoChangePsw.setVisibility(View.VISIBLE);
        } else {
            mTvSafeCenterTradePassword.setText("立即设置");
            mTvSafeCenterTradePassword.setTextColor(0xff1493ff);
            tradePasswordState = 2;
            mImgGoChangePsw.setVisibility(View.GONE);
        }

        // The Google and security question rows only get text; they have no state field and are
        // not among the clicked ids.
        if (isGoogle) {//谷歌验证已绑定
            mTvSafeCenterGoogleVertifer.setText("已绑定");
        } else {
            mTvSafeCenterGoogleVertifer.setText("未绑定");
        }

        if (isSafeCode) {//安全问题已经设置
            mTvSafeCenterSecurity.setText("已设置");
        } else {
            mTvSafeCenterSecurity.setText("未设置");
        }

        // Kept so the dialogs can preselect the current choice. The cash setting reuses the trade
        // label mapping, so an empty cash code also displays the none label.
        authSetting = entry.getData().getAuth_setting();
        mTvSafeCenterLoginVertifer.setText(getLoginAuthText(authSetting.getLogin_auth()));//登录认证
        mTvSafeCenterTradeVertifer.setText(getTradeAuthText(authSetting.getBusiness_auth()));//交易认证
        mTvSafeCenterChangeGiftsVertifer.setText(getTradeAuthText(authSetting.getCash_auth()));//兑换礼品认证


    }

    /**
     * Maps the server's login code to its label, with an empty code meaning account password only.
     * authType must be non-null, because a switch on a String dereferences it; any code not listed
     * leaves the result null.
     */
    private String getLoginAuthText(String authType) {
        String text = null;
        switch (authType) {
            case "":
                text = "账户密码";
                break;
            case "business":
                text = "账户密码 + 交换密码";
                break;
            case "google":
                text = "账户密码 + 谷歌验证";
                break;
            case "mobile":
                text = "账户密码 + 手机验证";
                break;
        }
        return text;
    }

    /**
     * Same pattern for the trade and cash codes, where an empty code reads as none. For example
     * "google" yields the Google authenticator label.
     */
    private String getTradeAuthText(String authType) {
        String text = null;
        switch (authType) {
            case "":
                text = "无";
                break;
            case "business":
                text = "交换密码";
                break;
            case "google":
                text = "谷歌身份验证器";
                break;
            case "mobile":
                text = "手机短信验证码";
                break;
        }
        return text;
    }

    /**
     * Both back controls go to handleBackPressed; each remaining row id goes to its own handler.
     */
    @OnClick({R.id.img_safe_center_back, R.id.rl_safe_center_back,
            R.id.ll_change_bind_mobile, R.id.ll_change_bind_email,
            R.id.ll_change_trade_password,
            R.id.ll_change_login_vertifer,
            R.id.ll_change_trade_vertifer,
            R.id.ll_change_gifts_vertifer
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_safe_center_back:
            case R.id.rl_safe_center_back:
                handleBackPressed();
                break;
            case R.id.ll_change_bind_mobile:
                onMobileClick();
                break;
            case R.id.ll_change_bind_email:
                onEmailClick();
                break;
            case R.id.ll_change_trade_password:
                onTradePasswordClick();
                break;
            case R.id.ll_change_login_vertifer:
                onLoginAuthClick();
                break;
            case R.id.ll_change_trade_vertifer:
                onTradeAuthClick();
                break;
            case R.id.ll_change_gifts_vertifer:
                onCashAuthClick();
                break;
        }
    }

    private void onLoginAuthClick() {
        showLoginAuthDialog();
    }

    private void onTradeAuthClick() {
        showTradeAuthDialog();
    }

    private void onCashAuthClick() {
        showCashAuthDialog();
    }

    private void showLoginAuthDialog() {
        // Every verification dialog first requires a network connection and a loaded authSetting,
        // so no choice is offered against unknown current values.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络异常, 请稍后重试");
            return;
        }
        if (authSetting == null) {
            return;
        }
        // Turns the current code into a position in loginAuthOptions, for example "google" to 2.
        // An empty or unlisted code keeps 0, the password-only entry.
        int alreadySetLoginAuthIndex = 0;
        String login_auth = authSetting.getLogin_auth();
        switch (login_auth) {
            case "business":
                alreadySetLoginAuthIndex = 1;
                break;
            case "google":
                alreadySetLoginAuthIndex = 2;
                break;
            case "mobile":
                alreadySetLoginAuthIndex = 3;
                break;
            case "":
                alreadySetLoginAuthIndex = 0;
                break;
        }

        // The confirm listener treats which as the chosen list position and translates it back
        // into a request code.
        new ListDialog.Builder(this).setItems(loginAuthOptions).setSelectedIndex(alreadySetLoginAuthIndex).setTitle("登录验证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Position 0 is sent as "login_pwd", while the server reports that same
                        // setting back as an empty code, which is why the preselect switch maps ""
                        // to 0.
                        String authType = "login_pwd";
                        switch (which) {
                            case 0:
                                authType = "login_pwd";
                                break;
                            case 1:
                                authType = "business";
                                break;
                            case 2:
                                authType = "google";
                                break;
                            case 3:
                                authType = "mobile";
                                break;
                        }
                        // The "login" type tells the server which verification setting the chosen
                        // tool applies to.
                        submitAuthSetting("login", authType);
                    }
                }).create().show();
    }

    private void showTradeAuthDialog() {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络异常, 请稍后重试");
            return;
        }

        if (authSetting == null) {
            return;
        }
        // Uses the same position mapping as the login dialog, because tradeAuthOptions has the
        // same four-entry order.
        int alreadySetTradeAuthIndex = 0;
        switch (authSetting.getBusiness_auth()) {
            case "business":
                alreadySetTradeAuthIndex = 1;
                break;
            case "google":
                alreadySetTradeAuthIndex = 2;
                break;
            case "mobile":
                alreadySetTradeAuthIndex = 3;
                break;
            case "":
                alreadySetTradeAuthIndex = 0;
                break;
        }
        new ListDialog.Builder(this).setItems(tradeAuthOptions).setSelectedIndex(alreadySetTradeAuthIndex).setTitle("交易验证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Position 0 posts "none". For example, picking position 2 posts type
                        // "business" with tool "google".
                        String authType = "none";
                        switch (which) {
                            case 0:
                                authType = "none";
                                break;
                            case 1:
                                authType = "business";
                                break;
                            case 2:
                                authType = "google";
                                break;
                            case 3:
                                authType = "mobile";
                                break;
                        }

                        submitAuthSetting("business", authType);
                    }
                }).create().show();
    }

    private void showCashAuthDialog() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络异常, 请稍后重试");
            return;
        }
        if (authSetting == null) {
            return;
        }
        // The cash list has no trade password entry, so the positions shift: google is 1 and
        // mobile is 2. A current code of "business" falls through and preselects 0.
        int alreadySetCashAuthIndex = 0;
        switch (authSetting.getCash_auth()) {
            case "google":
                alreadySetCashAuthIndex = 1;
                break;
            case "mobile":
                alreadySetCashAuthIndex = 2;
                break;
            case "":
                alreadySetCashAuthIndex = 0;
                break;

        }
        new ListDialog.Builder(this).setItems(cashAuthOptions).setSelectedIndex(alreadySetCashAuthIndex).setTitle("兑换礼品验证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Positions map back as 0 to "none", 1 to "google" and 2 to "mobile", and
                        // are posted with type "cash".
                        String authType = "none";
                        switch (which) {
                            case 0:
                                authType = "none";
                                break;
                            case 1:
                                authType = "google";
                                break;
                            case 2:
                                authType = "mobile";
                                break;
                        }

                        submitAuthSetting("cash", authType);
                    }
                }).create().show();
    }

    /**
     * Posts a SetAuthTool serialized with Gson as a JSON body, for example type "cash" with
     * authTool "mobile". authTool is captured by the callback so an error can pass it on as the
     * tool the user wanted.
     */
    private void submitAuthSetting(String type, String authTool) {

        SetAuthTool setAuthTool = new SetAuthTool();
        setAuthTool.setType(type);
        setAuthTool.setAuth_tool(authTool);
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap()).url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(setAuthTool))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleSetAuthResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            public void handleSetAuthResponse(String response, int id) {
                // If the ok node is false, the reply goes to the error handler. Otherwise a
                // success toast is shown and the status is reloaded, so the rows and authSetting
                // reflect the new choice.
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    handleSetAuthError(response, authTool);
                } else {
                    ToastUtils.showShortToast("设置成功");
                    requestSafeCenter();
                }
            }
        });
    }

    /**
     * Handles a refused change. needSetAuth is the tool the user picked, and it is forwarded so
     * the verification screen can complete the change.
     */
    private void handleSetAuthError(String response, String needSetAuth) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        Intent intent = null;
        switch (reason) {
            // This reason means the user must first verify with the tool that is currently
            // enabled; the response's data object names that tool and an auth_type to forward.
            case "ERR_NEED_AUTH_CURRENT_SAFE_TOOL":
                try {
                    JSONObject datas = null;
                    if (!StringUtils.isEmptyOrNull(response)) {//不为空
                        // Re-parses the raw response with org.json to reach the data fields.
                        // getJSONObject and getString throw when a key is missing, which lands in
                        // the catch below.
                        JSONObject jsonObject = new JSONObject(response);
                        datas = jsonObject.getJSONObject("data");
                    }
                    if (datas != null) {
                        String authType = datas.getString("auth_type");
                        String currentAuthTool = datas.getString("current_auth_tool");

                        // This numbering is local to this method (business 0, google 1, mobile 2)
                        // and unrelated to the dialog positions. An unlisted tool keeps -1 and
                        // reaches the default toast.
                        int authToolIndex = -1;
                        switch (currentAuthTool) {
                            case "mobile":
                                authToolIndex = 2;
                                break;
                            case "google":
                                authToolIndex = 1;
                                break;
                            case "business":
                                authToolIndex = 0;
                                break;
                        }
                        switch (authToolIndex) {
                            case 0://交换密码
                                // Each verification screen receives auth_type and need_setAuth.
                                // For example, switching trade verification to google while mobile
                                // is enabled opens the mobile screen with need_setAuth "google".
                                intent = new Intent(this, BuinessPswVerfifyActivity.class);
                                intent.putExtra("auth_type", authType);
                                intent.putExtra("need_setAuth", needSetAuth);
                                ActivityUtil.toAnotherActivityForIntent(this, intent);
                                break;
                            case 1://谷歌验证
                                intent = new Intent(this, GoogleVerfifyActivity.class);
                                intent.putExtra("auth_type", authType);
                                intent.putExtra("need_setAuth", needSetAuth);
                                ActivityUtil.toAnotherActivityForIntent(this, intent);
                                break;
                            case 2://手机验证
                                intent = new Intent(this, MobileVerfifyActivity.class);
                                intent.putExtra("auth_type", authType);
                                intent.putExtra("need_setAuth", needSetAuth);
                                ActivityUtil.toAnotherActivityForIntent(this, intent);
                                break;

                            default:
                                ToastUtils.showShortToast("貌似除了点异常...");
                                break;
                        }
                    }

                } catch (Exception e) {
                    // A parse failure is only printed, so the user sees no navigation and no
                    // message.
                    e.printStackTrace();
                }
                break;
            default:
                // Every other reason is passed to the shared error-document handler.
                ResponceErrHandleUtil.parserErrDoc(this, reason);
                break;
        }

//        ERR_NEED_AUTH_CURRENT_SAFE_TOOL	需要认证当前修改项已启用的安全工具
    }

    /*手机点击*/
    private void onMobileClick() {
        // State 1 opens the change screen and state 2 the bind flow; at -1, before any response,
        // the click is ignored.
        if (mobileState == 1) {
            openChangeMobile();
        } else if (mobileState == 2) {
            onMobileUnbound();
        }
    }

    private void openChangeMobile() {
        ActivityUtil.toAnotherActivity(this, ValidateMobileChangeMobileActivity.class);
    }

    /**
     * Picks a path to bind a mobile. A bound email goes straight to email-validated binding, and a
     * stored but inactive email first asks for activation. With no email at all, the plain bind
     * screen opens.
     */
    private void onMobileUnbound() {
        String email = safeCenterEntry.getData().getTool_info().getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean tool_setting = safeCenterEntry.getData().getTool_setting();
        boolean tel_setting = tool_setting.isMobile();
        boolean email_setting = tool_setting.isEmail();
        if (!tel_setting) {
            if (email_setting) {//邮箱已绑定
                openValidateEmailBindMobile(email);
            } else {
                if (!StringUtils.isEmptyOrNull(email)) {
                    // The positive slot carries the cancel label and only dismisses; the negative
                    // slot carries the confirm label and opens activation.
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissal is skipped when the activity is finishing, but the
                            // activation screen is still requested.
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            openActivateEmail(email);
                        }
                    }).create().show();
                } else {
                    // With neither a bound email nor a stored address, no prompt is shown.
                    openBindMobile();
                }
            }
        }
    }
    /*END 手机点击*/

    /*邮箱点击*/
    private void onEmailClick() {
        // Same state routing as the mobile row, using emailState.
        if (emailState == 1) {
            openChangeEmail();
        } else if (emailState == 2) {
            onEmailUnbound();
        }
    }

    private void openChangeEmail() {
        ActivityUtil.toAnotherActivity(this, ValidateEmailChangeEmailActivity.class);
    }

    /**
     * Picks a path to bind an email. A stored but inactive address gets an activation prompt
     * first. Otherwise a bound mobile is used to validate the new email, and failing both, the
     * plain bind screen opens.
     */
    private void onEmailUnbound() {
        SafeCenterEntry.DataBean.ToolInfoBean tool_info = safeCenterEntry.getData().getTool_info();
        String mobile = tool_info.getMobile();
        String email = tool_info.getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean tool_setting = safeCenterEntry.getData().getTool_setting();
        boolean mobile_setting = tool_setting.isMobile();
        boolean email_setting = tool_setting.isEmail();

        // Re-checks the fresh entry rather than relying on emailState alone, so a bound email does
        // nothing here.
        if (!email_setting) {//邮箱是否已绑定,邮箱OK
            if (!StringUtils.isEmptyOrNull(email)) {//邮箱是否有值
                new NoTitleTwoButtonDialog.Builder(this).setMessage("您的邮箱尚未激活, 现在去激活?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        openActivateEmail(email);
                    }
                }).create().show();
            }else{
                // Mobile-validated binding needs the bound number, passed as an extra to the
                // validation screen.
                if (mobile_setting){
                    openValidateMobileBindEmail(mobile);
                }else{
                    openBindEmail();
                }
            }
        }

    }
    /*END 邮箱点击*/

    /*交易密码点击*/
    private void onTradePasswordClick() {
        if (tradePasswordState == 1) {
            openChangeTradePassword();
        } else if (tradePasswordState == 2) {
            onTradePasswordUnset();
        }
    }

    private void openChangeTradePassword() {
        ActivityUtil.toAnotherActivity(this, ChangeTradePasswordActivity.class);
    }

    /**
     * Unlike the other handlers, this one writes mobile and email into the fields, which the
     * dialog listeners below read when confirm is pressed.
     */
    private void onTradePasswordUnset() {
        SafeCenterEntry.DataBean.ToolInfoBean tool_info = safeCenterEntry.getData().getTool_info();
        mobile = tool_info.getMobile();
        email = tool_info.getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean tool_setting = safeCenterEntry.getData().getTool_setting();
        boolean tel_setting = tool_setting.isMobile();
        boolean email_setting = tool_setting.isEmail();

        // Order of preference: a bound mobile validates the new trade password, else a bound email
        // does. Else a stored inactive email is offered activation, and with none of these the
        // user is asked to bind a mobile first.
        if (!tool_setting.isBusiness()) {
            if (tel_setting) {//手机是否已绑定,手机OK
                new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未设置交换密码, 是否现在设置交换密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        openValidateMobileSetTradePassword(mobile);
                    }
                }).create().show();
            }else{
                if (email_setting){//邮箱是否绑定,邮箱OK
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未设置交换密码, 是否现在设置交换密码？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            openValidateEmailSetTradePassword(email);
                        }
                    }).create().show();
                }else{
                    if(!StringUtils.isEmptyOrNull(email)){
                        new NoTitleTwoButtonDialog.Builder(this).setMessage("您的邮箱尚未激活, 现在去激活?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                openActivateEmail(email);
                            }
                        }).create().show();
                    }else{
                        // With no bound tool and no stored email, the user is sent to bind a
                        // mobile before a trade password can be set.
                        new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未绑定手机, 现在去绑定?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                openBindMobile();
                            }
                        }).create().show();
                    }
                }
            }
        }
    }
    /*END 交易密码点击*/


    private void openBindMobile() {
        // Plain navigation with no extras, unlike the validate helpers below, which each pass the
        // contact value under a key specific to the target screen.
        ActivityUtil.toAnotherActivity(this, BindMobileActivity.class);
    }

    private void openBindEmail() {
        ActivityUtil.toAnotherActivity(this, BindEmailActivity.class);
    }

    private void openValidateMobileBindEmail(String mobile) {
        Intent intent = new Intent(this, ValidateMobileBindEmailActivity.class);
        intent.putExtra("ValidateMobile", mobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * The email passed here is the bound address read from the latest status entry.
     */
    private void openValidateEmailBindMobile(String email) {
        Intent intent = new Intent(this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openValidateMobileSetTradePassword(String mobile) {
        Intent intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openValidateEmailSetTradePassword(String email) {
        Intent intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openActivateEmail(String email) {
        Intent intent = new Intent(this, ActivateEmailActivity.class);
        // The inactive address goes under NeedVerifyEmail, the key the activation screen is given.
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }


    /**
     * 解析安全中心
     */
    private class SafeCenterCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure only shows a toast; the rows keep whatever the previous response
            // rendered.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            handleSafeCenterResponse(response, id);
        }

        /**
         * A reply whose ok node is false is passed to the shared error handler by reason, leaving
         * the view unchanged. An ok reply is parsed with fastjson into a SafeCenterEntry and
         * passed to updateView, which overwrites all row text and the click states.
         */
        public void handleSafeCenterResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(SafeCenterActivity.this, reason);
            } else {
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                updateView(safeCenterEntry);
            }

        }
    }

}
