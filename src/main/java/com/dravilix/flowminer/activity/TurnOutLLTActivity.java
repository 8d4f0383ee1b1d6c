/*
 * Lets the user request an LLT transfer out to an address that is pasted, scanned or picked from a
 * list. initView fetches the available balance, the fee and the maximum withdrawable amount. That
 * maximum fills the amount hint and, through maxWithdrawAmount, caps what the amount field
 * accepts. Text watchers and one shared focus listener keep each field's clear button, and the
 * password show/hide toggle, in step with its text. A separate GET asks for an SMS code, and the
 * shared verificationTimer runs the send button's countdown. On submit the fields are checked in a
 * fixed order and a confirm dialog is shown; only its confirm button posts the JSON body.
 */
package com.dravilix.flowminer.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.dravilix.flowminer.bean.requestEntry.TurnOutLltEntry;
import com.dravilix.flowminer.bean.responseEntry.llt.LltMaxAmountAddFee;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.TurnOutAddressDialog;
import com.dravilix.flowminer.view.dialog.TwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * LLT转出
 */
public class TurnOutLLTActivity extends BaseActivity implements View.OnFocusChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rl_turn_out_llt_back)
    RelativeLayout mRlTurnOutLltBack;//返回
    @BindView(R.id.rl_turn_out_llt_record)
    RelativeLayout mRlTurnOutLltRecord;//查看记录按钮
    @BindView(R.id.imgbtn_turn_out_llt_address_clear)
    ImageButton mImgbtnTurnOutLltAddressClear;
    @BindView(R.id.imgbtn_turn_out_llt_amount_clear)
    ImageButton mImgbtnTurnOutLltAmountClear;
    @BindView(R.id.imgbtn_turn_out_llt_password_clear)
    ImageButton mImgbtnTurnOutLltPasswordClear;
    @BindView(R.id.imgbtn_turn_out_llt_password_show_or_not)
    ImageButton mImgbtnTurnOutLltPasswordShowOrNot;
    @BindView(R.id.edt_turn_out_llt_amount)
    EditText mEdtTurnOutLltAmount;//转出数量
    @BindView(R.id.edt_turn_out_llt_password)
    EditText mEdtTurnOutLltPassword;//交换密码
    @BindView(R.id.btn_get_turn_out_llt_verification)
    Button mBtnGetTurnOutLltVerification;//获取验证码按钮
    @BindView(R.id.btn_commit_turn_out_llt)
    Button mBtnCommitTurnOutLlt;//提交按钮
    @BindView(R.id.btn_turn_out_llt_verification_clear)
    ImageButton mBtnTurnOutLltVerificationClear;//清空验证码按钮
    @BindView(R.id.img_turn_out_llt_back)
    ImageButton mImgTurnOutLltBack;//返回
    @BindView(R.id.tv_turn_out_llt_record)
    TextView mTvTurnOutLltRecord;//查看记录
    @BindView(R.id.tv_turn_out_available_llt)
    TextView mTvTurnOutAvailableLlt;
    @BindView(R.id.tv_show_turn_fee)
    TextView mTvShowTurnFee;
    @BindView(R.id.tv_turn_out_llt_address)
    TextView mTvTurnOutLltAddress;
    @BindView(R.id.edt_turn_out_llt_verification)
    EditText mEdtTurnOutLltVerification;//验证码
    @BindView(R.id.ll_turn_out_llt_address)
    LinearLayout mLlTurnOutLltAddress;

    //验证码倒计时
    private TurnOutLLTActivity.VerificationCountDownTimer verificationTimer;
    /**
     * Mirrors whether the password field is masked. togglePasswordVisibility flips it, and
     * emptying the field in updatePasswordVisibility forces it back to true, so icon, input type
     * and flag agree.
     */
    private boolean passwordHidden = true;//密码隐藏
    /**
     * Stays null until the max-amount reply arrives, so the amount watcher and submitWithdraw both
     * skip the upper-limit check before then. Once set, it holds the server value cut to at most
     * four fraction digits.
     */
    private String maxWithdrawAmount;

    /**
     * Drives the countdown shown on the send-code button. One instance is built in initView and
     * restarted by startCountDown after each successful send.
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
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left, truncated: 118500 ms shows "118". Each tick also
            // re-disables the button, so it stays locked for the whole run.
            mBtnGetTurnOutLltVerification.setText(String.valueOf(millisUntilFinished / 1000));
            mBtnGetTurnOutLltVerification.setEnabled(false);
            mBtnGetTurnOutLltVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        }

        @Override
        public void onFinish() {//计时完成后
            // Restores the label, the enabled state and the blue background. onSendFailed also
            // calls this method directly to reset the button without any countdown running.
            mBtnGetTurnOutLltVerification.setText("获取验证码");
            mBtnGetTurnOutLltVerification.setEnabled(true);
            mBtnGetTurnOutLltVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void initView() {
        // 119000 ms in 1000 ms steps gives about 119 ticks. The timer is built once here, and
        // every later successful send restarts this same object.
        verificationTimer = new TurnOutLLTActivity.VerificationCountDownTimer(119000, 1000);
        mEdtTurnOutLltPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnTurnOutLltPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        // The show/hide toggle starts disabled because the password field starts empty. The
        // password watcher enables it once text is typed.
        mImgbtnTurnOutLltPasswordShowOrNot.setEnabled(false);

        //请求LLT可提取最大金额和手续费
        requestMaxAmount();

    }

    /*** 请求LLT可提取最大金额和手续费*/
    private void requestMaxAmount() {
        GetBuilder getBuilder = OkHttpUtils.get();
        // This GET runs asynchronously. The callback chooses between the error handler and
        // showMaxAmountFee, so the hint and the limit appear only after a successful reply.
        getBuilder.url(Constant.getMaxAmountServiceCharge).headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleMaxAmountResponse(response, id);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }

            //解析响应
            public void handleMaxAmountResponse(String response, int id) {
                // When the ok node is false, the reply carries a reason code that
                // ResponceErrHandleUtil turns into the user-facing error. Nothing on the screen is
                // updated in that case.
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(TurnOutLLTActivity.this, reason);//处理错误
                } else {
                    showMaxAmountFee(response);//显示业务正常
                }
            }
        });
    }

    /*** 显示可提取的最大金额以及手续费*/
    private void showMaxAmountFee(String response) {
        Log.d("MaxAmountServiceCharge", response);
        String tempAvailableLlt;

        // fastjson maps the reply into LltMaxAmountAddFee. Its data node supplies the available
        // balance, the per-transfer fee and the maximum withdrawable amount.
        LltMaxAmountAddFee fee = JSON.parseObject(response, LltMaxAmountAddFee.class);
        LltMaxAmountAddFee.DataBean data = fee.getData();
        String dataAvailable = data.getAmount();
        if (dataAvailable.contains(".")) {
            // Keeps the dot plus up to four fraction digits, e.g. "12.345678" shows as "12.3456". A
            // value without a dot is shown unchanged.
            tempAvailableLlt = dataAvailable.substring(0, Math.min(dataAvailable.indexOf(".") + 5, dataAvailable.length()));
        } else {
            tempAvailableLlt = dataAvailable;
        }

        mTvTurnOutAvailableLlt.setText(tempAvailableLlt);
        // The same fee value is inserted into both sentences of the notice, so the text always
        // matches what the server returned.
        String tempShowFee = "每次转出收取" + data.getFee() + "个LLT的手续费，转出申请统一于工作日（10:00至18:00）进行审核！" +
                "\n目前以太坊网络过于拥堵，超出" + data.getFee() + "个llt的手续费已由平台垫付，到账时间不确定，请慎重转出！";
        mTvShowTurnFee.setText(tempShowFee);
        //记录最大可提取金额
        maxWithdrawAmount = fee.getData().getMax_withdraw_amount();
        // Uses the same four-digit cut as the balance, done by slicing the string rather than
        // rounding: "3.99999" becomes "3.9999". The amount watcher writes this trimmed string back
        // when it clamps the field.
        if (maxWithdrawAmount.contains(".")) {
            maxWithdrawAmount = maxWithdrawAmount.substring(0, Math.min(maxWithdrawAmount.indexOf(".") + 5, maxWithdrawAmount.length()));
        }
        mEdtTurnOutLltAmount.setHint("最多可转出" + maxWithdrawAmount + "LLT");
    }

    @Override
    public void initListener() {

        //这是没有更新focus的情况 只是数据改变了 如果数据变空了就隐藏
        mEdtTurnOutLltAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before any correction below. Each setText in this method fires the watcher
                // again, so the button state is also recomputed on the corrected text.
                updateClearVisibility(mEdtTurnOutLltAmount, mImgbtnTurnOutLltAmountClear);//更新清除按钮
                //---转出数量文本监听
                if (s.toString().contains(".")) {
                    // Fraction digits equal the length minus the dot index minus one. For
                    // "1.23456" that is 7-1-1=5, which is more than 4, so the text is cut at index
                    // 1+4+1 to "1.2345" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 4 + 1);
                        mEdtTurnOutLltAmount.setText(s);
                        mEdtTurnOutLltAmount.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero in front. Typing a lone dot yields "0." with the
                // cursor at 2, just after the dot. The local s is reassigned so the later checks
                // see the corrected text.
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    mEdtTurnOutLltAmount.setText(s);
                    mEdtTurnOutLltAmount.setSelection(2);
                }

                // A leading zero is allowed only when a dot follows it. "05" is reduced to "0"
                // with the cursor at 1, while "0.5" passes because its second character is the
                // dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEdtTurnOutLltAmount.setText(s.subSequence(0, 1));
                        mEdtTurnOutLltAmount.setSelection(1);
                    }
                }
                //判断是否大于最大可转出值
                if (!StringUtils.isEmptyOrNull(s.toString())) {
                    // Caps the value at the server maximum. With a maximum of "100.5", typing
                    // "200" replaces the text with "100.5" and puts the cursor at its end. This
                    // check is skipped while maxWithdrawAmount is still null.
                    if (maxWithdrawAmount != null && (Double.parseDouble(s.toString()) > Double.parseDouble(maxWithdrawAmount))) {
                        mEdtTurnOutLltAmount.setText(maxWithdrawAmount);
                        mEdtTurnOutLltAmount.setSelection(maxWithdrawAmount.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 消除特殊情况，最后添加点清空
                if ("".equals(mEdtTurnOutLltAmount.getText().toString().trim())) {
                    mImgbtnTurnOutLltAmountClear.setVisibility(View.INVISIBLE);
                }

            }
        });

        //转出地址文本监听器
        mTvTurnOutLltAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The address view is filled by paste, scan or picker, and the focus test in
                // updateAddressClearVisibility can leave the button unchanged. afterTextChanged
                // below then settles the button by text alone.
                updateAddressClearVisibility(mTvTurnOutLltAddress, mImgbtnTurnOutLltAddressClear);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button whenever there is any address text, whatever the focus,
                // and hides it when the text is empty.
                if (mTvTurnOutLltAddress.getText().toString().length() != 0) {
                    mImgbtnTurnOutLltAddressClear.setVisibility(View.VISIBLE);
                } else if (mTvTurnOutLltAddress.getText().toString().length() == 0) {
                    mImgbtnTurnOutLltAddressClear.setVisibility(View.INVISIBLE);
                }
            }

        });

        //交易密码监听器
        mEdtTurnOutLltPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Besides the clear button, emptying the field here also resets it to masked input
                // and sets passwordHidden back to true.
                updatePasswordVisibility(mEdtTurnOutLltPassword, mImgbtnTurnOutLltPasswordClear, mImgbtnTurnOutLltPasswordShowOrNot);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 消除特殊情况，最后添加点清空
                if ("".equals(mEdtTurnOutLltPassword.getText().toString().trim())) {
                    mImgbtnTurnOutLltPasswordClear.setVisibility(View.INVISIBLE);
                    mImgbtnTurnOutLltPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
                    mImgbtnTurnOutLltPasswordShowOrNot.setEnabled(false);
                } else {
                    mImgbtnTurnOutLltPasswordShowOrNot.setEnabled(true);
                }
            }
        });

        //验证码监听器
        mEdtTurnOutLltVerification.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearVisibility(mEdtTurnOutLltVerification, mBtnTurnOutLltVerificationClear);//更新清除按钮
            }

            @Override
            public void afterTextChanged(Editable s) {

                // 消除特殊情况，最后添加点清空
                if ("".equals(mEdtTurnOutLltVerification.getText().toString().trim())) {
                    // The trimmed check hides the clear button for an empty code or one made only
                    // of spaces.
                    mBtnTurnOutLltVerificationClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        //转出数目焦点监听
        mEdtTurnOutLltAmount.setOnFocusChangeListener(this);
        //交易密码焦点监听
        mEdtTurnOutLltPassword.setOnFocusChangeListener(this);
        //验证码焦点监听
        mEdtTurnOutLltVerification.setOnFocusChangeListener(this);
    }


    /**
     * 更新密码清除按钮及显示/隐藏状态
     *
     * @param editText            密码EditText
     * @param imgbtnClear         清除按钮
     * @param imgbtnShowOrNotShow 显示/隐藏按钮
     */
    public void updatePasswordVisibility(EditText editText, ImageButton imgbtnClear, ImageButton imgbtnShowOrNotShow) {
        // Empty text always hides the clear button. Non-empty text shows it only while the field
        // is focused; an unfocused field with text keeps its current state, which onFocusChange
        // set to hidden on blur.
        if (editText.getText().toString().length() == 0) {
            imgbtnClear.setVisibility(View.INVISIBLE);
            imgbtnShowOrNotShow.setBackgroundResource(R.mipmap.show_password_normal);
            // Emptying the field switches it back to masked text with the normal icon. Together
            // with the icon reset, this matches the state set in initView.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordHidden = true;
        } else if (editText.hasFocus() && editText.getText().toString().length() != 0) {
            imgbtnClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新文本地址清除按钮及显示/隐藏状态
     *
     * @param textView    转出地址TextView
     * @param imgbtnClear 清除按钮
     */
    public void updateAddressClearVisibility(TextView textView, ImageButton imgbtnClear) {
        if (textView.getText().toString().length() == 0) {
            imgbtnClear.setVisibility(View.INVISIBLE);
        } else if (textView.hasFocus() && textView.getText().toString().length() != 0) {
            imgbtnClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新其他清除按钮显示/隐藏状态
     *
     * @param editText    带文本清除按钮的EditText
     * @param imgbtnClear 清除按钮
     */
    public void updateClearVisibility(EditText editText, ImageButton imgbtnClear) {
        // Used by the amount and verification fields, with the same rule as the password version:
        // empty text hides the button, and focused text shows it. The input type and the toggle
        // are left alone here.
        if (editText.getText().toString().length() == 0) {
            imgbtnClear.setVisibility(View.INVISIBLE);
        } else if (editText.hasFocus() && editText.getText().toString().length() != 0) {
            imgbtnClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_out_llt;
    }


    @OnClick({R.id.imgbtn_turn_out_llt_password_show_or_not, R.id.rl_turn_out_llt_back, R.id.rl_turn_out_llt_record,
            R.id.imgbtn_turn_out_llt_amount_clear,
            R.id.ll_turn_out_llt_address, R.id.tv_turn_out_llt_address,
            R.id.imgbtn_turn_out_llt_address_clear, R.id.imgbtn_turn_out_llt_password_clear,
            R.id.btn_turn_out_llt_verification_clear, R.id.img_turn_out_llt_back,
            R.id.tv_turn_out_llt_record, R.id.btn_get_turn_out_llt_verification, R.id.btn_commit_turn_out_llt})
    public void onViewClicked(View view) {
        // Several ids share a branch. The back layout and its image both go back, the record
        // layout and its text both open the record screen, and the address row and its text both
        // open the address dialog.
        switch (view.getId()) {
            case R.id.imgbtn_turn_out_llt_password_show_or_not://密码显示/隐藏按钮
                togglePasswordVisibility(mEdtTurnOutLltPassword, mImgbtnTurnOutLltPasswordShowOrNot);
                break;
            case R.id.rl_turn_out_llt_back:
            case R.id.img_turn_out_llt_back:
                handleBackPressed();
                break;
            case R.id.rl_turn_out_llt_record:
            case R.id.tv_turn_out_llt_record:
                openRecord();
                break;
            case R.id.imgbtn_turn_out_llt_amount_clear:
                // Clearing the Editable fires the amount watcher, which then hides this clear
                // button through updateClearVisibility.
                mEdtTurnOutLltAmount.getText().clear();
                break;
            case R.id.ll_turn_out_llt_address:
            case R.id.tv_turn_out_llt_address:
                showAddressOptions();
                break;
            case R.id.imgbtn_turn_out_llt_address_clear:
                // Setting empty text fires the address watcher, which hides this button.
                mTvTurnOutLltAddress.setText("");
                break;
            case R.id.imgbtn_turn_out_llt_password_clear:
                mEdtTurnOutLltPassword.getText().clear();
                break;
            case R.id.btn_turn_out_llt_verification_clear:
                mEdtTurnOutLltVerification.getText().clear();
                break;
            case R.id.btn_get_turn_out_llt_verification:
                requestVerificationCode();
                break;
            case R.id.btn_commit_turn_out_llt:
                submitWithdraw();//提交
                break;
        }

    }

    /*** 显示转出地址选项框*/
    private void showAddressOptions() {

        TurnOutAddressDialog.TurnOutAddressDialogBuilder addressBuilder = new TurnOutAddressDialog.TurnOutAddressDialogBuilder(TurnOutLLTActivity.this);
        addressBuilder.setAddressText("选择地址");
        addressBuilder.setScanText("扫一扫");
        addressBuilder.setPasteText("粘贴");

        TurnOutAddressDialog addressDialog = addressBuilder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // These are the codes the dialog passes: 1 opens the address manager, 2 checks the
                // camera permission before scanning, and 3 pastes from the clipboard. The dialog
                // is dismissed after any code, including unlisted ones.
                switch (which) {
                    case 1://选择地址
                        openAddressManager();
                        break;
                    case 2://扫一扫
                        checkScanPermission();
                        break;
                    case 3://粘贴
                        pasteAddress();
                        break;
                }
                dialog.dismiss();
            }
        }).build();
        addressDialog.show();
    }

    /*** 获取剪切板数据*/
    private void pasteAddress() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            //剪切板为空或不是文本时不处理
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt.getText() != null) {
                    String pasteMsg = itemAt.getText().toString();
                    mTvTurnOutLltAddress.setText(pasteMsg);
                }
            }
        }
    }

    private void openAddressManager() {
        //打开地址管理界面，选取返回数据
        Intent intentAddressMang = new Intent(this, LLTTurnOutAddressMangerActivity.class);
        // onActivityResult matches request code 2 and reads the "selecteAddress" extra from the
        // returned Intent.
        ActivityUtil.toAnotherActivityForResult(this, intentAddressMang, 2);
    }

    /*** ****************************权限处理*******************************/
    private void checkScanPermission() {
        requestCodeQRCodePermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied, and once request code 1 is granted it re-runs the method annotated
        // with @AfterPermissionGranted(1).
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback only logs. The scan screen opens because requestCodeQRCodePermissions is
        // invoked again through its annotation, not from here.
        Log.d("XXXOP", "权限允许");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("XXXOP", "权限不允许");
        ToastUtils.showShortToast("扫描二维码需要开启相机和闪光灯权限, 请在设置中开启!");
    }

    /**
     * Code 1 ties this method to the permission request below. After the camera permission is
     * granted, EasyPermissions calls the method again and the else branch opens the scanner.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        //这里写需要权限请求
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {//权限没有通过
            EasyPermissions.requestPermissions(this, "扫描二维码需要开启相机和闪光灯权限", 1, perms);
        } else {
            Intent intent = new Intent(TurnOutLLTActivity.this, ScanActivity.class);
            // The "FormActivity" extra tells the scan screen which caller it serves. The result
            // comes back under request code 1 with a "scanAddress" extra.
            intent.putExtra("FormActivity", "forEdtAddress");//识别二维码跳转完成后回传需要信息标识用于区别不同界面跳出去
            ActivityUtil.toAnotherActivityForResult(TurnOutLLTActivity.this, intent, 1);
        }
    }


    private void submitWithdraw() {
        //数据校验
        hideInputAndClearFocus(mEdtTurnOutLltAmount);
        hideInputAndClearFocus(mEdtTurnOutLltPassword);
        hideInputAndClearFocus(mEdtTurnOutLltVerification);

        final String amount = mEdtTurnOutLltAmount.getText().toString();//转出数量
        final String address = mTvTurnOutLltAddress.getText().toString();//转出地址
        final String password = mEdtTurnOutLltPassword.getText().toString();//交换密码
        final String validCode = mEdtTurnOutLltVerification.getText().toString();//验证码
        // Checks run in a fixed order and stop at the first failure, which shows one toast: empty
        // amount, non-positive amount, above the maximum, empty address, wrong address format,
        // empty password, empty code. The amount is parsed with Double.parseDouble after the
        // watcher has limited its decimals and leading zeros.
        if (StringUtils.isEmptyOrNull(amount)) {
            ToastUtils.showShortToast("转出数量不能为空");
        } else if (Double.parseDouble(amount) <= 0.0d) {
            ToastUtils.showShortToast("转出数量必须大于0");
        } else if (!StringUtils.isEmptyOrNull(maxWithdrawAmount) &&
                Double.parseDouble(amount) > Double.parseDouble(maxWithdrawAmount)) {
            ToastUtils.showShortToast("超过最大转出数量");
        } else if (StringUtils.isEmptyOrNull(address)) {
            ToastUtils.showShortToast("转出地址不能为空");
        } else if (!RegUtil.startCheck("^0x[a-fA-F0-9]{40}$", address)) {//16进制，0到9，a到f出现
            ToastUtils.showShortToast("地址格式错误");
        } else if (StringUtils.isEmptyOrNull(password)) {
            ToastUtils.showShortToast("交换密码不能为空");
        } else if (StringUtils.isEmptyOrNull(validCode)) {
            ToastUtils.showShortToast("短信验证码不能为空");
        } else {
            final TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(TurnOutLLTActivity.this);
            // The positive slot carries the cancel label and only closes the dialog. The negative
            // slot carries the confirm label and is the only path that sends the request.
            TwoButtonDialog dialog = builder.setMessage("请确保转出信息准确无误, 转出成功后不可申请退还").setTitle("温馨提示").
                    setPositiveButton("取 消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }
                    }).setNegativeButton("确 定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The isFinishing check keeps a click that lands while the activity is
                            // closing from posting. The four values are the strings captured when
                            // validation passed, not re-read from the fields.
                            if (!isFinishing()) {
                                dialog.dismiss();
                                dialog.cancel();
                                // Gson serialises the amount, address, password and code into the
                                // JSON body that postWithdraw sends.
                                String body = new Gson().toJson(new TurnOutLltEntry(amount, address, password, validCode));
                                postWithdraw(body);
                            }
                        }
                    }).create();
            dialog.show();
        }
    }

    /*** 提交提取*/
    private void postWithdraw(String body) {
        PostStringBuilder postBuilder = OkHttpUtils.postString();
        // Sends a POST with the shared headers and a JSON content type, and passes the body string
        // unchanged.
        postBuilder.url(Constant.withdrawLllt).headers(HeadUtil.getHeadMap()).
                mediaType(MediaType.parse("application/json; charset=utf-8")).content(body).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleWithdrawResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    //解析响应
                    public void handleWithdrawResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            // These two reason codes mean too many wrong passwords or SMS codes.
                            // The wait shown comes from the reply's data.time in minutes; if that
                            // cannot be read, the message shows 0.
                            if ("ERR_DEAL_PWD_ERROR_EXCEED".equals(reason) || "ERR_MOBILE_CODE_ERROR_EXCEED".equals(reason)) {//错误次数过多处理

                                int time = 0;
                                try {
                                    time = new JSONObject(response).getJSONObject("data").getInt("time");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils.showShortToast("密码错误次数过多, 请" + time + "分钟后重试");

                            } else {
                                ResponceErrHandleUtil.parserErrDoc(TurnOutLLTActivity.this, reason);//处理错误
                            }
                        } else {
                            ToastUtils.showShortToast("申请成功, 请耐心等待审核");
                            // On success the record screen is opened, and the form fields on this
                            // screen keep their values.
                            ActivityUtil.toAnotherActivity(TurnOutLLTActivity.this, TurnOutLLTRecordActivity.class);
                        }

                    }
                });
    }



    private void openRecord() {
        ActivityUtil.toAnotherActivity(TurnOutLLTActivity.this, TurnOutLLTRecordActivity.class);
    }

    /**
     * 获取短信验证码
     */
    private void requestVerificationCode() {
        GetBuilder getBuilder = OkHttpUtils.get();
        // Sends a GET to the send-message endpoint with the shared headers only; this screen sends
        // no phone number or other parameter.
        getBuilder.url(Constant.sendMsgUrl).headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleSendCodeResponse(response, id);//解析响应数据
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onSendFailed();
            }

            //解析响应数据
            public void handleSendCodeResponse(String response, int id) {
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    // The button is reset through onSendFailed before the reason is examined, so
                    // every non-ok reply also shows the generic failure toast alongside any
                    // specific message.
                    onSendFailed();
                    String reason;
                    try {
                        reason = ResponceHandleUtil.parserReasonNode(response);
                        switch (reason) {
                            case "ERR_ERROR_COUNT_EXCEED"://验证码输入错误次数太多
                                JSONObject jsonObject = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                                // For this code the wait in minutes is read from data.time. A
                                // JSONException here is caught below and only printed, which
                                // leaves just the generic failure toast.
                                int waitTime = jsonObject.getInt("time");
                                ToastUtils.showShortToast("验证码输入错误次数过多,请" + waitTime + "分钟后重试");
                                break;
                            default:
                                //处理其他错误
                                ResponceErrHandleUtil.parserErrDoc(TurnOutLLTActivity.this, reason);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    onSendSuccess();
                }
            }
        });
    }

    /*** 发送成功*/
    private void onSendSuccess() {//发送了验证码
        // The success label stays for the one-second delay in startCountDown, after which the
        // countdown ticks replace it.
        mBtnGetTurnOutLltVerification.setText("发送成功");
        //开始倒计时
        startCountDown();
    }


    /*** 发送失败*/
    private void onSendFailed() {
        // setClickable(false) blocks taps while the button shows the grey failure state for one
        // second; the TimerTask below then restores it.
        mBtnGetTurnOutLltVerification.setClickable(false);
        mBtnGetTurnOutLltVerification.setText("发送失败");
        //发送失败是灰色
        mBtnGetTurnOutLltVerification.setTextColor(Color.parseColor("#999999"));
        mBtnGetTurnOutLltVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);

        // java.util.Timer runs its task on a background thread, so the view changes are posted
        // back with runOnUiThread. Calling verificationTimer.onFinish() directly only resets the
        // button's label, enabled state and background.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verificationTimer.onFinish();
                        mBtnGetTurnOutLltVerification.setClickable(true);//恢复可点击
                        mBtnGetTurnOutLltVerification.setText("获取验证码");
                        //初始化文字为白色
                        mBtnGetTurnOutLltVerification.setTextColor(Color.parseColor("#FFFFFF"));
                        mBtnGetTurnOutLltVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);

                    }
                });

            }
        };
        timer.schedule(timerTask, 1000);
        ToastUtils.showShortToast("发送失败，请稍后再试");

    }

    public void startCountDown() {
        // Starts the countdown after a one-second delay so the success label is visible first.
        // Each call creates a new Timer.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                verificationTimer.start();
            }
        };
        timer.schedule(timerTask, 1000);
    }

    // 显示/隐藏密码，切换
    private void togglePasswordVisibility(EditText edittext, ImageButton imgbtn) {
        //true显示明文，false显示密文
        if (passwordHidden) {
            // The plain visible-password variation shows the characters. The else branch restores
            // the masked class-text variation that initView sets.
            edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgbtn.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgbtn.setBackgroundResource(R.mipmap.show_password_normal);
        }
        Editable editable = edittext.getText();
        // Puts the cursor back at the end of the text after the input type changes.
        Selection.setSelection(editable, editable.length());
        // The flag is flipped only after the views are updated, so the branch above reads the
        // state from before this click.
        passwordHidden = !passwordHidden;//切换
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear button shows only when its field gains focus with text in it, and losing focus
        // always hides it. The password show/hide toggle is not touched here.
        switch (v.getId()) {
            case R.id.edt_turn_out_llt_amount://转出数目的清除按钮
                if (hasFocus && mEdtTurnOutLltAmount.getText().toString().length() != 0) {
                    mImgbtnTurnOutLltAmountClear.setVisibility(View.VISIBLE);

                } else {
                    mImgbtnTurnOutLltAmountClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_turn_out_llt_password://交换密码的清除按钮
                if (hasFocus && mEdtTurnOutLltPassword.getText().toString().length() != 0) {
                    mImgbtnTurnOutLltPasswordClear.setVisibility(View.VISIBLE);

                } else {
                    mImgbtnTurnOutLltPasswordClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_turn_out_llt_verification://验证码清除
                if (hasFocus && mEdtTurnOutLltVerification.getText().toString().length() != 0) {
                    mBtnTurnOutLltVerificationClear.setVisibility(View.VISIBLE);

                } else {
                    mBtnTurnOutLltVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }

    /*** 隐藏键盘并清除焦点*/
    private void hideInputAndClearFocus(EditText editable) {
        // Acts only on the field that holds focus, so of the three calls in submitWithdraw at most
        // one does any work. After clearFocus the window may move focus to another view, and that
        // view's window token is used to hide the keyboard.
        if (editable.hasFocus()) {//停留焦点
            editable.clearFocus();
            //非null  或者点击返回的时候
            if (getCurrentFocus() != null) {
                InputMethodManager imm = UiUtils.getInputMethodManager();
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    //请求参数和结果参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any returned Intent with a non-empty address fills the field,
        // and a null Intent is ignored. The scan result and the picker result use different extra
        // keys.
        if (requestCode == 1 && data != null) {//解析二维码获取钱包地址
            String address = data.getStringExtra("scanAddress");
            if (!StringUtils.isEmptyOrNull(address)) {
                mTvTurnOutLltAddress.setText(address);
            }
        }
        if (requestCode == 2 && data != null) {//地址选择
            String address1 = data.getStringExtra("selecteAddress");
            if (!StringUtils.isEmptyOrNull(address1)) {
                mTvTurnOutLltAddress.setText(address1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
