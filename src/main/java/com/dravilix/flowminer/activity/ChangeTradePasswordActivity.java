/*
 * Lets the user change the trade password and, through the forget link, reach a reset screen.
 * Every tap lands in one onClick switch: clear buttons empty a field, eye buttons swap a field
 * between masked and plain text, the confirm button posts the three passwords, and the forget link
 * fetches the safe-center record and opens the mobile or email reset screen. Both network calls
 * handle failure the same way. A failed request shows a network toast, and a response that fails
 * the ok check hands its reason to ResponceErrHandleUtil.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.dravilix.flowminer.bean.responseEntry.UpdateBinessPsd;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 修改交换密码: 原密码、新密码和确认密码一起提交 (UpdateBinessPsd). 安全中心的交换密码一行和
 * 竞价出价/确认订单里的"忘记交换密码"都打开这里; "忘记交换密码"按已绑定的手机 (否则邮箱) 验证后重新设置.
 */
public class ChangeTradePasswordActivity extends BaseActivity {

    /**
     * ButterKnife injects these views from the layout returned by getLayoutId. The fields whose
     * names contain ClearShowOrNot are bound to the eye buttons, not to the clear buttons.
     */
    @BindView(R.id.img_change_trade_password_back)
    ImageButton mImgChangeTradePasswordBack;
    @BindView(R.id.rl_change_trade_password_back)
    RelativeLayout mRlChangeTradePasswordBack;
    @BindView(R.id.edt_old_trade_psw)
    EditText mEdtOldTradePsw;
    @BindView(R.id.imgbtn_old_trade_psw_clear)
    ImageButton mImgOldTradePswClear;
    @BindView(R.id.imgbtn_old_trade_psw_show_or_not)
    ImageButton mImgOldTradePswClearShowOrNot;
    @BindView(R.id.edt_new_trade_psw)
    EditText mEdtNewTradePsw;
    @BindView(R.id.imgbtn_new_trade_psw_clear)
    ImageButton mImgNewTradePswClear;
    @BindView(R.id.imgbtn_new_trade_psw_show_or_not)
    ImageButton mImgNewTradePswClearShowOrNot;
    @BindView(R.id.edt_confirm_new_trade_psw)
    EditText mEdtNewTradePswConfirm;
    @BindView(R.id.imgbtn_confirm_new_trade_psw_clear)
    ImageButton mImgNewTradePswConfirmClear;
    @BindView(R.id.imgbtn_confirm_new_trade_psw_show_or_not)
    ImageButton mImgNewTradePswConfirmClearShowOrNot;
    @BindView(R.id.btn_change_trade_psw_confirm)
    Button mBtnChangeTradePswConfirm;
    @BindView(R.id.tv_forget_trade_psw)
    TextView mTvForgetTradePsw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_trade_password;
    }

    @OnClick({R.id.img_change_trade_password_back, R.id.rl_change_trade_password_back,
            R.id.imgbtn_old_trade_psw_clear, R.id.imgbtn_old_trade_psw_show_or_not,
            R.id.imgbtn_new_trade_psw_clear, R.id.imgbtn_new_trade_psw_show_or_not,
            R.id.imgbtn_confirm_new_trade_psw_clear, R.id.imgbtn_confirm_new_trade_psw_show_or_not,
            R.id.btn_change_trade_psw_confirm, R.id.tv_forget_trade_psw})
    public void onClick(View view) {
        // Each password field has its own clear button and eye button. An eye case passes its
        // field together with that field's button, so the button background follows that field's
        // state.
        switch (view.getId()) {
            case R.id.img_change_trade_password_back:
            case R.id.rl_change_trade_password_back:
                // The arrow icon and the layout around it both leave the screen through the same
                // back handling.
                handleBackPressed();
                break;
            case R.id.imgbtn_old_trade_psw_clear:
                // Clearing the Editable in place keeps the current input type, so a field shown as
                // plain text stays plain.
                mEdtOldTradePsw.getText().clear();
                break;
            case R.id.imgbtn_old_trade_psw_show_or_not:
                togglePasswordVisibility(mEdtOldTradePsw, mImgOldTradePswClearShowOrNot);
                break;
            case R.id.imgbtn_new_trade_psw_clear:
                mEdtNewTradePsw.getText().clear();
                break;
            case R.id.imgbtn_new_trade_psw_show_or_not:
                togglePasswordVisibility(mEdtNewTradePsw, mImgNewTradePswClearShowOrNot);
                break;
            case R.id.imgbtn_confirm_new_trade_psw_clear:
                mEdtNewTradePswConfirm.getText().clear();
                break;
            case R.id.imgbtn_confirm_new_trade_psw_show_or_not:
                togglePasswordVisibility(mEdtNewTradePswConfirm, mImgNewTradePswConfirmClearShowOrNot);
                break;
            case R.id.btn_change_trade_psw_confirm:
                submitChange();
                break;
            case R.id.tv_forget_trade_psw:
                requestSafeCenter();
                break;
        }
    }

    /**
     * 明文/密文切换, 按钮背景跟着切换; 光标放回末尾
     */
    private void togglePasswordVisibility(EditText etText, ImageButton imgbt) {
        // Only the exact masked-text combination counts as hidden. Any other input type, including
        // the visible-password variation set below, is treated as shown and switched back to
        // masked. Example: a field declared as text plus password turns visible on the first tap
        // and masked again on the second.
        if (etText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgbt.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgbt.setBackgroundResource(R.mipmap.show_password_normal);
        }
        // Changing the input type can move the cursor, so the selection is put back at the end of
        // the current text, for example after the sixth character of a six-character password.
        Editable etext = etText.getText();
        Selection.setSelection(etext, etext.length());
    }

    /**
     * 提交修改: 原密码是否正确、两次输入是否一致和密码格式由服务端检查
     */
    private void submitChange() {
        // Each field is trimmed, so leading or trailing spaces are never sent and a field holding
        // only spaces counts as empty.
        String oldPwd = mEdtOldTradePsw.getText().toString().trim();
        String pwd = mEdtNewTradePsw.getText().toString().trim();
        String confirmPwd = mEdtNewTradePswConfirm.getText().toString().trim();
        // One toast covers all three fields. No request is made until each field has at least one
        // non-space character.
        if (StringUtils.isEmptyOrNull(oldPwd) || StringUtils.isEmptyOrNull(pwd) || StringUtils.isEmptyOrNull(confirmPwd)) {
            ToastUtils.showShortToast("密码不能为空");
            return;
        }
        // The body is the Gson JSON form of UpdateBinessPsd built from the three trimmed strings,
        // sent with the header map from HeadUtil.
        OkHttpUtils.postString()
                .url(Constant.changeTradePassword)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new UpdateBinessPsd(oldPwd, pwd, confirmPwd)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast. The fields keep their input, so
                        // the user can tap confirm again.
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response that fails the ok check is never treated as success. Its
                        // reason text goes to ResponceErrHandleUtil with this activity as context.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(ChangeTradePasswordActivity.this, reason);
                        } else {
                            ToastUtils.showShortToast("修改成功");
                            // After success the screen closes through the same back handling that
                            // the back button uses.
                            handleBackPressed();
                        }
                    }
                });
    }

    /**
     * 忘记交换密码: 读安全中心, 看用哪个已绑定的工具验证
     */
    private void requestSafeCenter() {
        // GET of the safe-center record with the same headers. A reset screen is chosen only from
        // a response that passes the ok check.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSafeCenter)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(ChangeTradePasswordActivity.this, reason);
                } else {
                    // fastjson maps the whole response onto SafeCenterEntry, whose data holds the
                    // bound-tool flags and the tool values.
                    openResetTradePassword(JSON.parseObject(response, SafeCenterEntry.class));
                }
            }
        });
    }

    /**
     * 手机已绑定用手机验证码重设, 否则用邮箱; 两者都没有时提示先绑定
     */
    private void openResetTradePassword(SafeCenterEntry entry) {
        SafeCenterEntry.DataBean.ToolInfoBean toolInfo = entry.getData().getTool_info();
        SafeCenterEntry.DataBean.ToolSettingBean toolSetting = entry.getData().getTool_setting();
        Intent intent;
        // Mobile wins when both tools are bound, because the email branch is reached only when the
        // mobile flag is false.
        if (toolSetting.isMobile()) {
            intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
            // The bound mobile number, or the email address below, goes to the reset screen under
            // an extra key named after that screen.
            intent.putExtra("ValidateMobileSetTradePasswrod", toolInfo.getMobile());
        } else if (toolSetting.isEmail()) {
            intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
            intent.putExtra("ValidateEmailSetTradePasswrod", toolInfo.getEmail());
        } else {
            ToastUtils.showShortToast("请先绑定手机或邮箱");
            return;
        }
        // This screen finishes after starting the reset screen, so going back from the reset
        // screen does not return here. When no tool is bound, the early return keeps this screen
        // open.
        ActivityUtil.toAnotherActivityForIntent(this, intent);
        finish();
    }
}
