/*
 * Binds an email address to the account in two server calls: one asks for a verification code to
 * be sent to the typed address, the other submits the address with that code. A shared text
 * watcher and focus listener keep both clear buttons and both action buttons in step with the
 * input. The code button needs an address matching the email pattern and no running countdown, and
 * the bind button needs that address plus a five-digit code. After a code request succeeds, a
 * one-second java.util.Timer delay starts a 119-second countdown that holds the code button
 * disabled and shows the seconds left. Replies whose ok node is false hand their reason code to
 * ResponceErrHandleUtil.
 */
package com.dravilix.flowminer.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.BindEmailEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.verification.EmailVerification;
import com.dravilix.flowminer.util.DisplayUtils;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindEmailActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.img_bind_email_back)
    ImageButton mImgBindEmailBack;
    @BindView(R.id.rl_bind_email_back)
    RelativeLayout mRlBindEmailBack;
    @BindView(R.id.edt_bind_email_account)
    EmailAutoCompleteTextView mEdtBindEmailAccount;
    @BindView(R.id.btn_bind_email_account_clear)
    ImageButton mBtnBindEmailAccountClear;
    @BindView(R.id.edt_bind_email_verification)
    EditText mEdtBindEmailVerification;
    @BindView(R.id.btn_bind_email_verification_clear)
    ImageButton mBtnBindEmailVerificationClear;
    @BindView(R.id.btn_bind_email_get_verification)
    Button mBtnBindEmailGetVerification;
    @BindView(R.id.btn_bind_email)
    Button mBtnBindEmail;
    /**
     * True from the moment the countdown starts until onFinish; while it is set, the text watcher
     * never enables the code button.
     */
    private boolean countingDown = false;
    /**
     * Created once in initData and reused for every code request; onDestroy cancels it.
     */
    private VerificationCountDownTimer countDownTimer;


    /**
     * The cast truncates toward zero: -8 dp at density 1.5 is -12 px, and a fractional result such
     * as 3.75 becomes 3.
     */
    private int dpToPx(int dp) {
        return (int) dpToPxFloat(dp);
    }

    private float dpToPxFloat(int dps) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,
                getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initData() {
        // 119000 ms in 1000 ms steps: the button shows whole seconds left and comes back after
        // about two minutes.
        countDownTimer = new VerificationCountDownTimer(119000, 1000);
        // The email variation makes the soft keyboard offer an address layout.
        mEdtBindEmailAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


        // The suggestion list is pulled up 8 dp, spans the full screen width and is a third of the
        // screen tall, e.g. 640 px on a 1920 px screen.
        int offsetX = dpToPx(0);
        int offsetY = dpToPx(-8);
        final int deivceWidth = DisplayUtils.getWidthPx(this);
        final int deivceHeight = DisplayUtils.getHeightPx(this);
        mEdtBindEmailAccount.setDropDownHorizontalOffset(offsetX);
        mEdtBindEmailAccount.setDropDownVerticalOffset(offsetY);
        mEdtBindEmailAccount.setDropDownWidth(deivceWidth);
        mEdtBindEmailAccount.setDropDownHeight(deivceHeight / 3);
    }

    @Override
    public void initListener() {
        // One watcher serves both fields, so an edit in either one reruns every check on both
        // fields.
        mEdtBindEmailAccount.addTextChangedListener(this);
        mEdtBindEmailVerification.addTextChangedListener(this);
        mEdtBindEmailAccount.setOnFocusChangeListener(this);
        mEdtBindEmailVerification.setOnFocusChangeListener(this);
    }


    @OnClick({R.id.img_bind_email_back, R.id.rl_bind_email_back, R.id.btn_bind_email_account_clear,
            R.id.btn_bind_email_verification_clear, R.id.btn_bind_email_get_verification, R.id.btn_bind_email})
    public void onClick(View view) {
        // Each id here has a matching click binding in the view-binding class; the two back
        // controls share one case.
        switch (view.getId()) {
            case R.id.rl_bind_email_back:
            case R.id.img_bind_email_back:
                handleBackPressed();
                break;
            case R.id.btn_bind_email_account_clear:
                mEdtBindEmailAccount.getText().clear();
                break;
            case R.id.btn_bind_email_verification_clear:
                mEdtBindEmailVerification.getText().clear();
                break;
            case R.id.btn_bind_email_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_bind_email:
                submitBindEmail();
                break;
        }
    }

    /**
     * Required by TextWatcher; nothing needs the text before it changes.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This callback only ever enables the code button; disabling it is left to
        // afterTextChanged, which runs after it for the same edit.
        updateClearButtonVisibility();
        boolean emailAccount = RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$",
                mEdtBindEmailAccount.getText().toString().trim());
        if (emailAccount && !countingDown) {
            mBtnBindEmailGetVerification.setEnabled(true);
            mBtnBindEmailGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The trimmed test hides a clear button for whitespace-only text such as two spaces, even
        // where updateClearButtonVisibility, which counts untrimmed length, has just shown it.
        if ("".equals(mEdtBindEmailAccount.getText().toString().trim())) {
            mBtnBindEmailAccountClear.setVisibility(View.INVISIBLE);
        }

        if ("".equals(mEdtBindEmailVerification.getText().toString().trim())) {
            mBtnBindEmailVerificationClear.setVisibility(View.INVISIBLE);
        }
        boolean emailAccount = RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$",
                mEdtBindEmailAccount.getText().toString().trim());
        // Here the button is also disabled whenever the address fails or a countdown runs, so the
        // grey state follows every edit.
        if (emailAccount && !countingDown) {
            mBtnBindEmailGetVerification.setEnabled(true);
            mBtnBindEmailGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            //获取验证码变灰
            mBtnBindEmailGetVerification.setEnabled(false);
            mBtnBindEmailGetVerification.setBackgroundColor(0xFFB6B6B6);
        }


        boolean phoneCheck = RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$",
                mEdtBindEmailAccount.getText().toString().trim());
        // The code must be exactly five digits: 12345 enables binding, while 1234 or 123456 do
        // not.
        boolean verificationCheck = RegUtil.startCheck("^[0-9]{5}$",
                mEdtBindEmailVerification.getText().toString().trim());
        // Both checks read the current text of both fields, so clearing either field disables the
        // bind button again.
        if (phoneCheck && verificationCheck) {
            mBtnBindEmail.setEnabled(true);
            mBtnBindEmail.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnBindEmail.setEnabled(false);
            mBtnBindEmail.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edt_bind_email_account:
                // The clear button shows only while its field is focused and non-empty; leaving
                // the field always hides it.
                if (!hasFocus || mEdtBindEmailAccount.getText().toString().length() == 0) {
                    mBtnBindEmailAccountClear.setVisibility(View.INVISIBLE);
                } else if (hasFocus) {
                    mBtnBindEmailAccountClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.edt_bind_email_verification:
                if (!hasFocus || mEdtBindEmailVerification.getText().toString().length() == 0) {
                    mBtnBindEmailVerificationClear.setVisibility(View.INVISIBLE);
                } else if (hasFocus) {
                    mBtnBindEmailVerificationClear.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    /**
     * Checks both fields on each edit; a non-empty field gets its button shown only while focused,
     * and an unfocused non-empty field keeps whatever state it had.
     */
    public void updateClearButtonVisibility() {
        //更新清除按钮的可见性
        if (mEdtBindEmailAccount.getText().toString().length() == 0) {
            mBtnBindEmailAccountClear.setVisibility(View.INVISIBLE);
        } else if (mEdtBindEmailAccount.hasFocus() && mEdtBindEmailAccount.getText().toString().length() != 0) {
            mBtnBindEmailAccountClear.setVisibility(View.VISIBLE);
        }

        if (mEdtBindEmailVerification.getText().toString().length() == 0) {
            mBtnBindEmailVerificationClear.setVisibility(View.INVISIBLE);
        } else if (mEdtBindEmailVerification.hasFocus() && mEdtBindEmailVerification.getText().toString().length() != 0) {
            mBtnBindEmailVerificationClear.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 发送验证码
     */
    private void requestVerificationCode() {
        // Hides the soft keyboard first when a view has focus; with no focused view there is
        // nothing to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager im = UiUtils.getInputMethodManager();
            im.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        Map<String, String> head = HeadUtil.getHeadMap();

        // The JSON body carries the trimmed address, the same text the email pattern accepted,
        // together with the purpose string bind_email.
        OkHttpUtils
                .postString()
                .url(Constant.YzmUrl)
                .headers(head)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new EmailVerification(mEdtBindEmailAccount.getText().toString().trim(), "bind_email")))
                .build()
                .execute(new VerificationCodeCallback());
    }

    /**
     * The success label stays for about a second, until the delayed countdown's first tick
     * replaces it with the seconds left.
     */
    private void onVerificationSent() {
        mBtnBindEmailGetVerification.setText("获取成功");
        startCountdown();
    }

    public void startCountdown() {
        // java.util.Timer runs the task on its own background thread one second later;
        // countingDown is set only after start() returns.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
                countingDown = true;
            }
        }, 1000);
    }

    private class VerificationCodeCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            String responseStr = response;
            handleVerificationResponse(responseStr, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On a failed request the button is left enabled and no countdown starts, so the user
            // can tap again.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        /**
         * 处理返回的额结果
         */
        public void handleVerificationResponse(String responseStr, int id) {
            // A reply whose ok node is false goes to parserErrDoc with its reason code and returns
            // before the countdown starts.
            boolean isOk = ResponceHandleUtil.parserOkNode(responseStr);
            if (!isOk) {
                String reasonCode = ResponceHandleUtil.parserReasonNode(responseStr);
                ResponceErrHandleUtil.parserErrDoc(BindEmailActivity.this, reasonCode);
                return;
            }
            onVerificationSent();
        }
    }


    /**
     * Sends the trimmed address and the trimmed code, with an empty string as BindEmailEntry's
     * third value.
     */
    private void submitBindEmail() {
        Map<String, String> head = HeadUtil.getHeadMap();
        OkHttpUtils
                .postString()
                .url(Constant.mSafeCenterBindEmail)
                .headers(head)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BindEmailEntry(mEdtBindEmailAccount.getText().toString().trim(), mEdtBindEmailVerification.getText().toString().trim(), "")))
                .build()
                .execute(new BindEmailResultCallback());
    }

    private class BindEmailResultCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleBindResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleBindResponse(String stringResponse, int id) {
            boolean isOk = ResponceHandleUtil.parserOkNode(stringResponse);
            if (!isOk) {
                String reason = ResponceHandleUtil.parserReasonNode(stringResponse);
                ResponceErrHandleUtil.parserErrDoc(BindEmailActivity.this, reason);
            } else {
                // On success the screen leaves through handleBackPressed, then the success toast
                // shows.
                handleBackPressed();
                ToastUtils.showShortToast("绑定邮箱成功");
            }
        }
    }

    /**
     * 验证码倒计时器
     */
    class VerificationCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division: 59500 ms left shows 59, and 999 ms shows 0.
            mBtnBindEmailGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
            // Each tick reapplies the disabled state and its background, replacing the grey colour
            // that afterTextChanged may have set.
            mBtnBindEmailGetVerification.setEnabled(false);
            mBtnBindEmailGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        }

        @Override
        public void onFinish() {
            mBtnBindEmailGetVerification.setText("获取验证码");
            mBtnBindEmailGetVerification.setEnabled(true);
            mBtnBindEmailGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            // Clearing the flag lets later edits enable the button again through the text watcher.
            countingDown = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so no tick or finish callback changes the button after
        // the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
