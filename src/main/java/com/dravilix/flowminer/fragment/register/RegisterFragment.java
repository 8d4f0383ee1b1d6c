/*
 * Base for a registration screen: createView inflates the form and keeps each input, clear button
 * and label in package-private or public fields, and the class itself adds only a resend countdown
 * for the verification-code button. initView creates the countdown, scheduleCodeTimer starts it
 * one second later and sets isCounting, and each tick disables and relabels the button until
 * onFinish restores it. onDestroy cancels the countdown. scheduleCodeTimer depends on initView
 * having run, and the ticks depend on the button found in createView.
 */
package com.dravilix.flowminer.fragment.register;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class RegisterFragment extends BaseFragment implements View.OnClickListener {

    EmailAutoCompleteTextView accountEdit;
    ImageButton accountClearButton;
    EditText passwordEdit;
    ImageButton passwordClearButton;
    ImageButton showPasswordButton;
    EditText imgVerificationEdit;
    ImageButton imgVerificationClearButton;
    ImageButton changeImgVerificationButton;
    EditText phoneVerificationEdit;
    ImageButton verificationClearButton;
    public TextView switchModeText;
    Button registerButton;

    TextView verifyStyleText;
    TextView registerStyleText;
    TextView rechargeText;
    public LinearLayout yzmErrorLayout;
    public TextView yzmErrorText;
    Button getVerificationButton;
    SendCodeTimer codeTimer;
    /**
     * True from the delayed start until onFinish; public so other code can check whether a
     * countdown is running.
     */
    public boolean isCounting;

    @Override
    public void initView() {
        // 119000 ms with a 1000 ms interval gives about two minutes of one-second ticks; onTick
        // shows whole seconds by integer division, so 118400 ms left shows 118.
        codeTimer = new SendCodeTimer(119000, 1000);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        registerStyleText = (TextView) view.findViewById(R.id.tv_register_style);
        accountEdit = (EmailAutoCompleteTextView) view.findViewById(R.id.edt_register_account);
        accountClearButton = (ImageButton) view.findViewById(R.id.btn_register_account_clear);
        imgVerificationEdit = (EditText) view.findViewById(R.id.edt_register_img_verification);
        phoneVerificationEdit = (EditText) view.findViewById(R.id.edt_register_phone_verification);
        verifyStyleText = (TextView) view.findViewById(R.id.tv_register_verfy_style);
        verificationClearButton = (ImageButton) view.findViewById(R.id.btn_verification_clear);
        imgVerificationClearButton = (ImageButton) view.findViewById(R.id.btn_img_verification_clear);
        changeImgVerificationButton = (ImageButton) view.findViewById(R.id.btn_change_img_verification);
        getVerificationButton = (Button) view.findViewById(R.id.btn_get_verification);
        passwordEdit = (EditText) view.findViewById(R.id.edt_register_phone_password);
        passwordClearButton = (ImageButton) view.findViewById(R.id.btn_register_password_clear);
        showPasswordButton = (ImageButton) view.findViewById(R.id.btn_register_show_or_not_password);
        yzmErrorLayout = (LinearLayout) view.findViewById(R.id.ll_show_yzm_error);
        yzmErrorText = (TextView) view.findViewById(R.id.tv_show_yzm_error);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        switchModeText = (TextView) view.findViewById(R.id.tv_use_phone_or_email_register);
        rechargeText = (TextView) view.findViewById(R.id.tv_recharge_wenan);
        return view;
    }

    /**
     * The delay runs on a java.util.Timer thread, so isCounting becomes true only about one second
     * after this call, not at once.
     */
    public void scheduleCodeTimer() {
        Timer timer = new Timer();
        // start the countdown after a one-second delay
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                codeTimer.start();
                isCounting = true;
            }
        }, 1000);
    }

    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Every tick disables the button again and sets the inactive background, so the button
         * stays locked for the whole countdown even if something else enables it.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            getVerificationButton.setText(String.valueOf(millisUntilFinished / 1000));
            getVerificationButton.setEnabled(false);
            getVerificationButton.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        }

        /**
         * The button is enabled again only if the account field holds text that is not blank after
         * trimming; an empty account leaves it disabled with the inactive background. isCounting
         * is cleared in both cases.
         */
        @Override
        public void onFinish() {
            getVerificationButton.setText("获取验证码");
            if (!StringUtils.isEmptyOrNull(accountEdit.getText().toString().trim())) {
                getVerificationButton.setEnabled(true);
                getVerificationButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            } else {
                getVerificationButton.setEnabled(false);
                getVerificationButton.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
            isCounting = false;
        }
    }

    public void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        editText.clearFocus();
    }

    /**
     * Cancelling stops pending ticks, so onTick and onFinish no longer touch the button after
     * destruction; the null check covers a fragment destroyed before initView ran.
     */
    @Override
    public void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
