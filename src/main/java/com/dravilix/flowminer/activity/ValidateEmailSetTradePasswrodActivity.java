/*
 * Lets the user set a trade password after email verification, with a password field, a
 * confirmation field and an emailed code. Three text watchers keep per-field presence flags and
 * clear/eye buttons in sync. updateSubmitButton enables submit only when all three fields hold
 * text. "Get code" sends a GET request, and on success starts a countdown that keeps the button
 * disabled for about two minutes. Submit trims the three values and posts them as JSON; a
 * successful reply shows a toast and leaves through handleBackPressed.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SetTradePassword;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Description: 邮箱验证提交交易密码页面
 */

public class ValidateEmailSetTradePasswrodActivity extends BaseActivity implements View.OnFocusChangeListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_email_set_tradepassword;
    }

    /**
     * Both this layout and the image button below are wired to the same back action in onClick.
     */
    @BindView(R.id.rl_validate_email_set_tradepassword_back)
    RelativeLayout mRlValidateEmailSetTradepasswordBack;
    @BindView(R.id.img_validate_email_set_tradepassword_back)
    ImageButton mImgValidateEmailSetTradepasswordBack;//返回键
    @BindView(R.id.tv_validate_email_set_tradepassword_account)
    TextView mTvValidateEmailSetTradepasswordAccount;//邮箱账号
    @BindView(R.id.edt_validate_email_set_tradepassword_jiaoyi_password)
    EditText mEdtValidateEmailSetTradepasswordJiaoyiPassword;//交易密码
    @BindView(R.id.imgbtn_validate_email_set_tradepassword_password_clear)
    ImageButton mImgbtnValidateEmailSetTradepasswordPasswordClear;//交易密码清空
    @BindView(R.id.imgbtn_validate_email_set_tradepassword_password_show_or_not)
    ImageButton mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot;//交易密码隐藏显示
    @BindView(R.id.edt_validate_email_set_tradepassword_jiaoyi_password_confirm)
    EditText mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm;//确认密码
    @BindView(R.id.imgbtn_validate_email_set_tradepassword_password_confirm_clear)
    ImageButton mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear;//确认密码清空
    @BindView(R.id.imgbtn_validate_email_set_tradepassword_password_confirm_show_or_not)
    ImageButton mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot;//确认密码隐藏显示
    @BindView(R.id.edt_validate_email_set_tradepassword_verification)
    EditText mEdtValidateEmailSetTradepasswordVerification;//验证码
    @BindView(R.id.btn_validate_email_set_tradepassword_verification_clear)
    ImageButton mBtnValidateEmailSetTradepasswordVerificationClear;//验证码清空
    @BindView(R.id.btn_validate_email_set_tradepassword_get_verification)
    Button mBtnValidateEmailSetTradepasswordGetVerification;//获取验证码
    @BindView(R.id.btn_validate_email_set_tradepassword)
    Button mBtnValidateEmailSetTradepassword;//提交按钮

    /**
     * Built once in initView (119,000 ms span, 1,000 ms tick), started by startCountDown and
     * cancelled in onDestroy, so initView must run before onDestroy.
     */
    private VerificationCountDownTimer countDownTimer;
    /**
     * True while the field is masked, so the next tap on the eye button reveals the text. Each
     * field starts masked, and every toggle flips it.
     */
    private boolean passwordHidden = true;
    /**
     * Same rule as passwordHidden but for the confirmation field, so the two eye buttons toggle
     * independently.
     */
    private boolean passwordConfirmHidden = true;
    /**
     * Set by each field's onTextChanged to whether its untrimmed text is non-empty;
     * updateSubmitButton reads all three together.
     */
    private static boolean hasVerificationCode = false;
    private static boolean hasPassword = false;
    private static boolean hasPasswordConfirm = false;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller did not put this extra.
        mTvValidateEmailSetTradepasswordAccount.setText(intent.getStringExtra("ValidateEmailSetTradePasswrod"));

        // About 119 s of ticks plus the one-second delay in startCountDown keeps the get-code
        // button busy for roughly 120 s.
        countDownTimer = new VerificationCountDownTimer(119000L, 1000L);
        //初始化输入框键盘
        mEdtValidateEmailSetTradepasswordJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Eye buttons start disabled with the normal icon; each field's afterTextChanged enables
        // its button once the trimmed text is non-empty.
        mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot.setEnabled(false);
        mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot.setEnabled(false);
    }

    @Override
    public void initListener() {
        mEdtValidateEmailSetTradepasswordJiaoyiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the raw text, so input of only spaces still counts as present for the
                // submit button.
                if ("".equals(s.toString())) {
                    hasPassword = false;
                    updateSubmitButton();
                } else {
                    hasPassword = true;
                    updateSubmitButton();
                }
                // Runs after the flag update; if the field was just emptied, this also re-masks
                // the field and resets the eye icon.
                updatePasswordViews(mEdtValidateEmailSetTradepasswordJiaoyiPassword, mImgbtnValidateEmailSetTradepasswordPasswordClear, mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses trimmed text and runs after onTextChanged. Spaces-only input hides the
                // clear button shown a moment earlier and disables the eye toggle, even though
                // hasPassword stays true.
                if ("".equals(mEdtValidateEmailSetTradepasswordJiaoyiPassword.getText().toString().trim())) {
                    mImgbtnValidateEmailSetTradepasswordPasswordClear.setVisibility(View.INVISIBLE);
                    mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
                    mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot.setEnabled(false);
                } else {
                    mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot.setEnabled(true);
                }
            }
        });

        mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flag and button logic as the password watcher, applied to the confirmation
                // field and its own buttons.
                if ("".equals(s.toString())) {
                    hasPasswordConfirm = false;
                    updateSubmitButton();
                } else {
                    hasPasswordConfirm = true;
                    updateSubmitButton();
                }
                updatePasswordViews(mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm, mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear, mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.getText().toString().trim())) {
                    mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear.setVisibility(View.INVISIBLE);
                    mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
                    mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot.setEnabled(false);
                } else {
                    mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot.setEnabled(true);
                }
            }
        });

        mEdtValidateEmailSetTradepasswordVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code field has no eye button, so updateClearButton handles only visibility
                // and never changes the input type.
                if ("".equals(s.toString())) {
                    hasVerificationCode = false;
                    updateSubmitButton();
                } else {
                    hasVerificationCode = true;
                    updateSubmitButton();
                }
                updateClearButton(mEdtValidateEmailSetTradepasswordVerification, mBtnValidateEmailSetTradepasswordVerificationClear);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(mEdtValidateEmailSetTradepasswordVerification.getText().toString().trim())) {
                    mBtnValidateEmailSetTradepasswordVerificationClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The activity listens for focus on all three fields; onFocusChange tells them apart by
        // view id.
        mEdtValidateEmailSetTradepasswordJiaoyiPassword.setOnFocusChangeListener(this);
        mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.setOnFocusChangeListener(this);
        mEdtValidateEmailSetTradepasswordVerification.setOnFocusChangeListener(this);
    }

    /**
     * Background and enabled state change together, so the look matches clickability. Example:
     * password "abc", confirm "abc", code empty gives the unclickable shape and a disabled button.
     */
    private void updateSubmitButton() {
        if (hasPassword && hasPasswordConfirm && hasVerificationCode) {
            mBtnValidateEmailSetTradepassword.setBackgroundResource(R.drawable.selector_bg_btn);
            mBtnValidateEmailSetTradepassword.setEnabled(true);
        } else {
            mBtnValidateEmailSetTradepassword.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnValidateEmailSetTradepassword.setEnabled(false);
        }
    }


    /**
     * Called from onTextChanged. An empty field hides clear, resets the eye icon and forces masked
     * input. A non-empty field shows clear only while focused. Hiding clear on a non-empty
     * unfocused field is left to onFocusChange.
     */
    public void updatePasswordViews(EditText editText, ImageButton clear, ImageButton showOrNot) {
        if (editText.getText().toString().length() == 0) {
            clear.setVisibility(View.INVISIBLE);
            showOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            if (editText.hasFocus() && editText.getText().toString().length() != 0) {
                clear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same visibility rule as updatePasswordViews without touching the input type or any eye
     * button.
     */
    public void updateClearButton(EditText editText, ImageButton clear) {
        if (editText.getText().toString().length() == 0) {
            clear.setVisibility(View.INVISIBLE);
        } else {
            if (editText.hasFocus() && editText.getText().toString().length() != 0) {
                clear.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.rl_validate_email_set_tradepassword_back,
            R.id.img_validate_email_set_tradepassword_back,
            R.id.imgbtn_validate_email_set_tradepassword_password_clear,
            R.id.imgbtn_validate_email_set_tradepassword_password_show_or_not,
            R.id.imgbtn_validate_email_set_tradepassword_password_confirm_clear,
            R.id.imgbtn_validate_email_set_tradepassword_password_confirm_show_or_not,
            R.id.btn_validate_email_set_tradepassword_verification_clear,
            R.id.btn_validate_email_set_tradepassword_get_verification,
            R.id.btn_validate_email_set_tradepassword
    })
    public void onClick(View view) {
        // Clear actions only empty the text. The field's watcher then updates its flag, the submit
        // button and the buttons beside it.
        switch (view.getId()) {
            case R.id.rl_validate_email_set_tradepassword_back:
            case R.id.img_validate_email_set_tradepassword_back:
                handleBackPressed();
                break;
            case R.id.imgbtn_validate_email_set_tradepassword_password_clear:
                mEdtValidateEmailSetTradepasswordJiaoyiPassword.getText().clear();
                break;
            case R.id.imgbtn_validate_email_set_tradepassword_password_show_or_not:
                togglePasswordVisibility(mEdtValidateEmailSetTradepasswordJiaoyiPassword, mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot);
                break;
            case R.id.imgbtn_validate_email_set_tradepassword_password_confirm_clear:
                mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.getText().clear();
                break;
            case R.id.imgbtn_validate_email_set_tradepassword_password_confirm_show_or_not:
                togglePasswordConfirmVisibility(mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm, mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot);
                break;
            case R.id.btn_validate_email_set_tradepassword_verification_clear:
                mEdtValidateEmailSetTradepasswordVerification.getText().clear();
                break;
            case R.id.btn_validate_email_set_tradepassword_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_validate_email_set_tradepassword:
                submitTradePassword();
                break;
        }
    }

    private void requestVerificationCode() {
        // getCurrentFocus is null when no view holds focus, and the check skips keyboard hiding in
        // that case so getApplicationWindowToken is never called on null.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = UiUtils.getInputMethodManager();
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Plain GET with only the shared headers; the reply goes to GetVerificationCallback, which
        // starts the countdown on an ok response.
        OkHttpUtils.get()
                .url(Constant.validateEmailSetTradePassword)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new GetVerificationCallback());
    }

    private void submitTradePassword() {
        // Trimming happens only here: "  123456 " is sent as "123456", and a spaces-only field
        // enables submit yet is sent as an empty string.
        String password = mEdtValidateEmailSetTradepasswordJiaoyiPassword.getText().toString().trim();
        String passwordConfirm = mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.getText().toString().trim();
        String verification = mEdtValidateEmailSetTradepasswordVerification.getText().toString().trim();
        // The three values are wrapped in SetTradePassword, serialised by Gson and sent as a UTF-8
        // JSON body; the two passwords are not compared before sending.
        OkHttpUtils.postString()
                .url(Constant.setTradePassword)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new SetTradePassword(password, passwordConfirm, verification)))
                .build()
                .execute(new SetTradePasswordCallback());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear button is visible only while its field is focused and non-empty. Tabbing from
        // password to code hides the password's clear button and shows the code's clear button if
        // that field has text.
        switch (v.getId()) {
            case R.id.edt_validate_email_set_tradepassword_jiaoyi_password:
                if (!hasFocus || mEdtValidateEmailSetTradepasswordJiaoyiPassword.getText().toString().length() == 0) {
                    mImgbtnValidateEmailSetTradepasswordPasswordClear.setVisibility(View.INVISIBLE);
                } else {
                    mImgbtnValidateEmailSetTradepasswordPasswordClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.edt_validate_email_set_tradepassword_jiaoyi_password_confirm:
                if (!hasFocus || mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm.getText().toString().length() == 0) {
                    mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear.setVisibility(View.INVISIBLE);
                } else {
                    mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.edt_validate_email_set_tradepassword_verification:
                if (!hasFocus || mEdtValidateEmailSetTradepasswordVerification.getText().toString().length() == 0) {
                    mBtnValidateEmailSetTradepasswordVerificationClear.setVisibility(View.INVISIBLE);
                } else {
                    mBtnValidateEmailSetTradepasswordVerificationClear.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /* Helper methods */

    private void togglePasswordVisibility(EditText password, ImageButton showOrNot) {
        // passwordHidden is read before the flip below, so a true value means this tap reveals the
        // text.
        if (passwordHidden) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showOrNot.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        }
        // Changing the input type can move the cursor, so the selection is set to the end of the
        // text to keep typing appending.
        Editable editable = password.getText();
        Selection.setSelection(editable, editable.length());
        // Flipped last so the next tap takes the other branch.
        passwordHidden = !passwordHidden;
    }


    /**
     * Mirror of the toggle above, tracked by passwordConfirmHidden so revealing one field never
     * affects the other.
     */
    private void togglePasswordConfirmVisibility(EditText passwordConfirm, ImageButton showOrNot) {
        if (passwordConfirmHidden) {
            passwordConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showOrNot.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            passwordConfirm.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        }
        Editable editable = passwordConfirm.getText();
        Selection.setSelection(editable, editable.length());
        passwordConfirmHidden = !passwordConfirmHidden;
    }


    /**
     * Reached only from an ok verification response; the button still shows this label and stays
     * enabled until the first tick, one second later.
     */
    private void onVerificationSent() {//获取验证码回调
        mBtnValidateEmailSetTradepasswordGetVerification.setText("获取成功");
        startCountDown();
    }

    /**
     * java.util.Timer runs its task on its own background thread, and each call creates a new
     * Timer.
     */
    public void startCountDown() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        }, 1000L);//获取验证码成功后延迟一秒，再开始计时
    }

    /* Timer */

    class VerificationCountDownTimer extends CountDownTimer {

        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//递减时的回调
            // Integer division drops the fraction, so 118,750 ms left shows "118".
            mBtnValidateEmailSetTradepasswordGetVerification.setText(String.valueOf(millisUntilFinished / 1000L));
            // Disabling on every tick keeps the button unclickable for the whole countdown,
            // blocking repeat requests.
            mBtnValidateEmailSetTradepasswordGetVerification.setEnabled(false);
            mBtnValidateEmailSetTradepasswordGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);

        }

        @Override
        public void onFinish() {//最后结束时的回调
            // Restores the original label, enabled state and blue background, so another code can
            // be requested.
            mBtnValidateEmailSetTradepasswordGetVerification.setText("获取验证码");
            mBtnValidateEmailSetTradepasswordGetVerification.setEnabled(true);
            mBtnValidateEmailSetTradepasswordGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);

        }
    }

    /* Callback classes */

    private class GetVerificationCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            // The request id is passed through without being used in the handling.
            handleVerificationResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failures only show a toast; the get-code button stays enabled and no
            // countdown starts.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleVerificationResponse(String response, int id) {//获取验证码回调
            // The ok node decides the outcome. On failure the reason node goes to the shared error
            // handler with this activity as context.
            boolean okFlag = ResponceHandleUtil.parserOkNode(response);
            if (!okFlag) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(ValidateEmailSetTradePasswrodActivity.this, reason);
            } else {
                onVerificationSent();//验证码已获取
            }
        }
    }

    /**
     * Handles the submit reply with the same ok/reason parsing as the verification callback.
     */
    private class SetTradePasswordCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSetPasswordResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On network failure the form stays as entered, so the user can tap submit again.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleSetPasswordResponse(String response, int id) {
            boolean okFlag = ResponceHandleUtil.parserOkNode(response);
            if (!okFlag) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(ValidateEmailSetTradePasswrodActivity.this, reason);
            } else {
                // On success the toast shows, then handleBackPressed takes the same path as the
                // back controls.
                ToastUtils.showShortToast("设置成功");
                handleBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching this activity's views
        // after destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
