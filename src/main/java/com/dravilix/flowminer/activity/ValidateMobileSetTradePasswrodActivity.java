/*
 * Lets the user set a trade password after confirming a mobile account: it shows the account
 * passed in the launching Intent and collects a password, its confirmation and a verification
 * code. Three TextWatchers keep the filled flags and the clear and show buttons in step with each
 * field, and updateSubmitButton enables submit only while all three flags are true. The get-code
 * button sends a GET request; an ok reply starts the shared countDownTimer, which keeps that
 * button disabled until it finishes. Submit posts the three trimmed values as JSON. An ok reply
 * toasts and goes back, and any other reply goes to ResponceErrHandleUtil.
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

public class ValidateMobileSetTradePasswrodActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.rl_validate_mobile_set_tradepassword_back)
    RelativeLayout mRlValidateMobileSetTradepasswordBack;
    @BindView(R.id.img_validate_mobile_set_tradepassword_back)
    ImageButton mImgValidateMobileSetTradepasswordBack;

    @BindView(R.id.tv_validate_mobile_set_tradepassword_account)
    TextView mTvValidateMobileSetTradepasswordAccount;

    @BindView(R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password)
    EditText mEdtValidateMobileSetTradepasswordJiaoyiPassword;
    @BindView(R.id.imgbtn_validate_mobile_set_tradepassword_password_clear)
    ImageButton mImgbtnValidateMobileSetTradepasswordPasswordClear;
    @BindView(R.id.imgbtn_validate_mobile_set_tradepassword_password_show_or_not)
    ImageButton mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot;

    @BindView(R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password_confirm)
    EditText mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm;
    @BindView(R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_clear)
    ImageButton mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear;
    @BindView(R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_show_or_not)
    ImageButton mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot;

    @BindView(R.id.edt_validate_mobile_set_tradepassword_verification)
    EditText mEdtValidateMobileSetTradepasswordVerification;
    @BindView(R.id.btn_validate_mobile_set_tradepassword_verification_clear)
    ImageButton mBtnValidateMobileSetTradepasswordVerificationClear;
    @BindView(R.id.btn_validate_mobile_set_tradepassword_get_verification)
    Button mBtnValidateMobileSetTradepasswordGetVerification;

    @BindView(R.id.btn_validate_mobile_set_tradepassword)
    Button mBtnValidateMobileSetTradepassword;

    /**
     * Created once in initView, started by startCountDown and cancelled in onDestroy, so
     * startCountDown must not run before initView.
     */
    private VerificationCountDown countDownTimer;
    /**
     * Tracks the visible or hidden state of each password field for the toggle methods,
     * independently of the field's actual input type; both start true to match the hidden input
     * type set in initView.
     */
    private boolean passwordHidden = true;
    private boolean confirmHidden = true;
    /**
     * Set from the raw, untrimmed text in each onTextChanged, so a field holding only spaces
     * counts as filled here even though submitTradePassword trims it to an empty string.
     */
    private boolean passwordFilled = false;
    private boolean confirmFilled = false;
    private boolean verificationFilled = false;

    /**
     * Supplies the layout resource that the BindView fields are bound from.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_mobile_set_tradepassword;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the launching Intent has no extra under this key.
        String validateMobile = intent.getStringExtra("ValidateMobileSetTradePasswrod");
        mTvValidateMobileSetTradepasswordAccount.setText(validateMobile);

        // 119000 ms with 1000 ms ticks; together with the 1000 ms delay in startCountDown, the
        // get-code button stays locked for about 120 seconds after a successful send.
        countDownTimer = new VerificationCountDown(119000, 1000);

        // Both password fields start masked, and their show buttons start disabled because there
        // is nothing to reveal until the field has text.
        mEdtValidateMobileSetTradepasswordJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot.setEnabled(false);
        mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot.setEnabled(false);
    }

    @Override
    public void initListener() {
        // onTextChanged fires before afterTextChanged, so the flag and submit state are updated
        // first and the empty-text cleanup in afterTextChanged runs last.
        mEdtValidateMobileSetTradepasswordJiaoyiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even whitespace, sets the flag; updateSubmitButton is then
                // called so the submit button reflects this keystroke.
                passwordFilled = !"".equals(s.toString());
                updateSubmitButton();
                updatePasswordState(mEdtValidateMobileSetTradepasswordJiaoyiPassword, mImgbtnValidateMobileSetTradepasswordPasswordClear, mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides emptiness here. For example "  " leaves the show button
                // enabled in onTextChanged terms but is treated as empty here, which hides the
                // clear button and disables the show button.
                String jiaoyiPassword = mEdtValidateMobileSetTradepasswordJiaoyiPassword.getText().toString().trim();
                if ("".equals(jiaoyiPassword)) {
                    mImgbtnValidateMobileSetTradepasswordPasswordClear.setVisibility(View.INVISIBLE);
                    mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
                    mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot.setEnabled(false);
                } else {
                    mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot.setEnabled(true);
                }
            }
        });

        mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flow as the first password field, applied to the confirmation field and its
                // own flag.
                confirmFilled = !"".equals(s.toString());
                updateSubmitButton();
                updatePasswordState(mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm, mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear, mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String jiaoyiPasswordConfirm = mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.getText().toString().trim();
                if ("".equals(jiaoyiPasswordConfirm)) {
                    mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear.setVisibility(View.INVISIBLE);
                    mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
                    mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot.setEnabled(false);
                } else {
                    mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot.setEnabled(true);
                }
            }
        });

        // The verification field has no show button, so it only maintains its flag, the submit
        // state and its clear button.
        mEdtValidateMobileSetTradepasswordVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationFilled = !"".equals(s.toString());
                updateSubmitButton();
                updateClearButton(mEdtValidateMobileSetTradepasswordVerification, mBtnValidateMobileSetTradepasswordVerificationClear);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed emptiness hides the clear button even when the raw text is only spaces.
                String verification = mEdtValidateMobileSetTradepasswordVerification.getText().toString().trim();
                if ("".equals(verification)) {
                    mBtnValidateMobileSetTradepasswordVerificationClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The activity itself is the focus listener, so onFocusChange tells the three fields apart
        // by view id.
        mEdtValidateMobileSetTradepasswordJiaoyiPassword.setOnFocusChangeListener(this);
        mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.setOnFocusChangeListener(this);
        mEdtValidateMobileSetTradepasswordVerification.setOnFocusChangeListener(this);
    }

    /**
     * When the field is empty, it hides the clear button, resets the given show button's image and
     * forces the field back to a masked input type. The clear button is shown only when the field
     * has text and focus, so typing into an unfocused field leaves the clear button unchanged.
     */
    public void updatePasswordState(EditText etText, ImageButton imgbtnClear, ImageButton imgbtnShowOrNot) {
        if (etText.getText().toString().length() == 0) {
            imgbtnClear.setVisibility(View.INVISIBLE);
            imgbtnShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (etText.hasFocus() && etText.getText().toString().length() != 0) {
            imgbtnClear.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same visibility rule as updatePasswordState, for a field that has no show button.
     */
    public void updateClearButton(EditText etText, ImageButton imgbtnClear) {
        if (etText.getText().toString().length() == 0) {
            imgbtnClear.setVisibility(View.INVISIBLE);
        } else if (etText.hasFocus() && etText.getText().toString().length() != 0) {
            imgbtnClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The only place the submit button's enabled state changes. It requires every flag to be true;
     * for example, with password and confirmation filled but the code empty, the button stays
     * disabled with the unclickable background.
     */
    private void updateSubmitButton() {
        if (passwordFilled && confirmFilled && verificationFilled) {
            mBtnValidateMobileSetTradepassword.setBackgroundResource(R.drawable.selector_bg_btn);
            mBtnValidateMobileSetTradepassword.setEnabled(true);
        } else {
            mBtnValidateMobileSetTradepassword.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnValidateMobileSetTradepassword.setEnabled(false);
        }
    }

    /**
     * A single handler for every bound clickable. Both back views lead to handleBackPressed, and
     * each clear button empties its field's Editable, which in turn fires that field's TextWatcher
     * and so updates the flags and buttons.
     */
    @OnClick({R.id.rl_validate_mobile_set_tradepassword_back, R.id.img_validate_mobile_set_tradepassword_back, R.id.imgbtn_validate_mobile_set_tradepassword_password_clear, R.id.imgbtn_validate_mobile_set_tradepassword_password_show_or_not, R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_clear, R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_show_or_not, R.id.btn_validate_mobile_set_tradepassword_verification_clear, R.id.btn_validate_mobile_set_tradepassword_get_verification, R.id.btn_validate_mobile_set_tradepassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_validate_mobile_set_tradepassword_back:
            case R.id.img_validate_mobile_set_tradepassword_back:
                handleBackPressed();
                break;
            case R.id.imgbtn_validate_mobile_set_tradepassword_password_clear:
                mEdtValidateMobileSetTradepasswordJiaoyiPassword.getText().clear();
                break;
            case R.id.imgbtn_validate_mobile_set_tradepassword_password_show_or_not:
                // Each field has its own toggle method because each reads and flips its own hidden
                // flag.
                togglePasswordVisibility(mEdtValidateMobileSetTradepasswordJiaoyiPassword, mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot);
                break;
            case R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_clear:
                mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.getText().clear();
                break;
            case R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_show_or_not:
                toggleConfirmVisibility(mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm, mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot);
                break;
            case R.id.btn_validate_mobile_set_tradepassword_verification_clear:
                mEdtValidateMobileSetTradepasswordVerification.getText().clear();
                break;
            case R.id.btn_validate_mobile_set_tradepassword_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_validate_mobile_set_tradepassword:
                submitTradePassword();
                break;
        }
    }

    /**
     * Sends the code request with the shared header map; the reply is handled by
     * SendVerificationCallback.
     */
    private void requestVerificationCode() {
        // getCurrentFocus returns null when no view has focus, and the window token is only read
        // when it does not.
        if (getCurrentFocus() != null) {
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        OkHttpUtils
                .get()
                .url(Constant.validateMobileSetTradePassword)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new SendVerificationCallback());
    }

    /**
     * Builds the request body from the trimmed field values, so leading and trailing spaces are
     * never sent. Nothing here checks that the two passwords match.
     */
    private void submitTradePassword() {
        String jiaoyiPassword = mEdtValidateMobileSetTradepasswordJiaoyiPassword.getText().toString().trim();
        String confirmPassword = mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.getText().toString().trim();
        String verification = mEdtValidateMobileSetTradepasswordVerification.getText().toString().trim();

        SetTradePassword setTradePassword = new SetTradePassword(jiaoyiPassword, confirmPassword, verification);
        // The body is the Gson JSON of SetTradePassword, sent with a JSON media type.
        OkHttpUtils
                .postString()
                .url(Constant.setTradePassword)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(setTradePassword))
                .build()
                .execute(new SetTradePasswordCallback());

    }

    /**
     * A field's clear button is visible only while that field has focus and non-empty text; losing
     * focus always hides it, whatever the content.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password:
                if (hasFocus && mEdtValidateMobileSetTradepasswordJiaoyiPassword.getText().toString().length() != 0) {
                    mImgbtnValidateMobileSetTradepasswordPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    mImgbtnValidateMobileSetTradepasswordPasswordClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password_confirm:
                if (hasFocus && mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm.getText().toString().length() != 0) {
                    mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_validate_mobile_set_tradepassword_verification:
                if (hasFocus && mEdtValidateMobileSetTradepasswordVerification.getText().toString().length() != 0) {
                    mBtnValidateMobileSetTradepasswordVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateMobileSetTradepasswordVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Flips between a visible and a masked input type according to passwordHidden, not the field's
     * current type, and swaps the button image to match.
     */
    private void togglePasswordVisibility(EditText etText, ImageButton imgbt) {
        if (passwordHidden) {
            etText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgbt.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgbt.setBackgroundResource(R.mipmap.show_password_normal);
        }
        // Changing the input type moves the caret, so it is put back at the end of the existing
        // text.
        Editable etext = etText.getText();
        Selection.setSelection(etext, etext.length());
        // The flag is flipped after the change, so the next tap reverses it; for example true →
        // visible, then false → masked.
        passwordHidden = !passwordHidden;
    }

    /**
     * Mirror of togglePasswordVisibility for the confirmation field, driven by confirmHidden.
     */
    private void toggleConfirmVisibility(EditText etText, ImageButton imgbt) {
        if (confirmHidden) {
            etText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgbt.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgbt.setBackgroundResource(R.mipmap.show_password_normal);
        }
        Editable etext = etText.getText();
        Selection.setSelection(etext, etext.length());
        confirmHidden = !confirmHidden;
    }

    /**
     * Routes the code request's reply to handleVerificationResponse; a transport failure only
     * shows a network-error toast and leaves the get-code button as it was.
     */
    private class SendVerificationCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleVerificationResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }
    }

    /**
     * Routes the set-password reply to handleSetResponse; a transport failure only toasts, so the
     * entered values stay in place for another try.
     */
    private class SetTradePasswordCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSetResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }
    }

    /**
     * Reads the ok node of the reply. On failure, the reason node is passed to
     * ResponceErrHandleUtil with this activity; on success, it toasts and leaves through
     * handleBackPressed.
     */
    public void handleSetResponse(String response, int id) {
        boolean ok = ResponceHandleUtil.parserOkNode(response);
        if (!ok) {
            String errorDoc = ResponceHandleUtil.parserReasonNode(response);
            ResponceErrHandleUtil.parserErrDoc(this, errorDoc);
        } else {
            ToastUtils.showShortToast("设置成功");
            handleBackPressed();
        }
    }

    /**
     * Same ok/reason split as handleSetResponse, but a success starts the get-code countdown
     * instead of leaving.
     */
    public void handleVerificationResponse(String response, int id) {
        boolean ok = ResponceHandleUtil.parserOkNode(response);
        if (!ok) {
            String errorDoc = ResponceHandleUtil.parserReasonNode(response);
            ResponceErrHandleUtil.parserErrDoc(this, errorDoc);
        } else {
            onVerificationSent();
        }
    }

    /**
     * Shows a success label on the get-code button, which the first onTick then replaces with the
     * remaining seconds.
     */
    private void onVerificationSent() {
        mBtnValidateMobileSetTradepasswordGetVerification.setText("获取成功");
        startCountDown();
    }

    /**
     * Starts countDownTimer after a one-second delay on a java.util.Timer thread, so the success
     * label stays visible for about that second. Each call creates a new Timer.
     */
    public void startCountDown() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        }, 1000);
    }

    /**
     * Drives the get-code button's label and state from the countdown.
     */
    class VerificationCountDown extends CountDownTimer {
        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns remaining milliseconds into whole seconds; for example 119000
            // shows 119 and 58400 shows 58. Each tick also keeps the button disabled with the
            // countdown background.
            mBtnValidateMobileSetTradepasswordGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
            mBtnValidateMobileSetTradepasswordGetVerification.setEnabled(false);
            mBtnValidateMobileSetTradepasswordGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        }

        @Override
        public void onFinish() {
            mBtnValidateMobileSetTradepasswordGetVerification.setText("获取验证码");
            mBtnValidateMobileSetTradepasswordGetVerification.setEnabled(true);
            mBtnValidateMobileSetTradepasswordGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    /**
     * Cancels the countdown before the base teardown so no further onTick or onFinish touches the
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
