/*
 * Shows the sell quantity, price and total handed in through intent extras, takes a trade
 * password, and posts the order as JSON to the server. On success it opens
 * SellKuaibiOrderDetailActivity with the raw response and finishes. On failure it shows the error
 * and dismisses the loading dialog. The activity is its own TextWatcher and focus listener, so
 * every edit or focus change of the password field updates the clear button, the show/hide toggle
 * and the confirm button. loadingDialog is shared by submitOrder, its callbacks, onStop and
 * onDestroy: it is added before the request and dismissed on error or when the screen stops.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.dravilix.flowminer.bean.BuyOrSellKuaibiEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 确认出售界面
 */

public class SellKuaibiConfirmOrderActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    /**
     * SellKuaibiConfirmOrderActivity_ViewBinding assigns these views from the layout by id; they
     * are null before binding and again after unbind.
     */
    @BindView(R.id.rl_sell_kuaibi_confirm_order_back)
    RelativeLayout mRlSellKuaibiConfirmOrderBack;
    @BindView(R.id.img_sell_kuaibi_confirm_order_back)
    ImageButton mImgSellKuaibiConfirmOrderBack;
    @BindView(R.id.tv_confirm_order_sell_kuaibi_sell_num)
    TextView mTvConfirmOrderSellKuaibiSellNum;
    @BindView(R.id.tv_confirm_order_sell_kuaibi_sell_price)
    TextView mTvConfirmOrderSellKuaibiSellPrice;
    @BindView(R.id.tv_confirm_order_sell_kuaibi_heji)
    TextView mTvConfirmOrderSellKuaibiSellHeJi;
    @BindView(R.id.edt_sell_kuaibi_confirm_order_jiaoyi_password)
    EditText mEdtSellKuaibiConfirmOrderJiaoyiPassword;
    @BindView(R.id.imgbtn_sell_kuaibi_confirm_order_password_clear)
    ImageButton mImgbtnSellKuaibiConfirmOrderPasswordClear;
    @BindView(R.id.imgbtn_sell_kuaibi_confirm_order_password_show_or_not)
    ImageButton mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot;
    @BindView(R.id.btn_sell_kuaibi_confirm_order)
    Button mBtnSellKuaibiConfirmOrder;

    /**
     * Only togglePasswordVisibility reads and flips this; true means the field currently masks its
     * text.
     */
    private boolean passwordHidden = true;
    /**
     * Created once in initData and reused for every submit, so isAdded decides whether a new add
     * transaction is needed.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order_sell_kuaibi;
    }

    @Override
    public void initData() {
        // A missing extra makes getStringExtra return null, and TextView shows null as an empty
        // label, which is then sent as an empty string on submit.
        loadingDialog = LoadingDialog.newInstance("请稍后");
        AnimationUtils.loadAnimation(this, R.anim.loading_rotate).setInterpolator(new LinearInterpolator());
        Intent intent = getIntent();
        mTvConfirmOrderSellKuaibiSellNum.setText(intent.getStringExtra("SellKuaiSellNum"));
        mTvConfirmOrderSellKuaibiSellPrice.setText(intent.getStringExtra("SellKuaiSellPrice"));
        mTvConfirmOrderSellKuaibiSellHeJi.setText(intent.getStringExtra("SellKuaiHeJi"));

        // The field starts masked, and the toggle stays disabled until afterTextChanged sees
        // non-blank text.
        mEdtSellKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Every edit runs onTextChanged and then afterTextChanged, and focus changes run
        // onFocusChange; all three keep the buttons in step with the field.
        mEdtSellKuaibiConfirmOrderJiaoyiPassword.addTextChangedListener(this);
        mEdtSellKuaibiConfirmOrderJiaoyiPassword.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.rl_sell_kuaibi_confirm_order_back, R.id.img_sell_kuaibi_confirm_order_back,
            R.id.imgbtn_sell_kuaibi_confirm_order_password_clear,
            R.id.imgbtn_sell_kuaibi_confirm_order_password_show_or_not,
            R.id.btn_sell_kuaibi_confirm_order})
    public void onClick(View v) {
        // Both back views share handleBackPressed.
        switch (v.getId()) {
            case R.id.rl_sell_kuaibi_confirm_order_back:
            case R.id.img_sell_kuaibi_confirm_order_back:
                handleBackPressed();
                break;
            // Clearing the text fires the watcher, which hides this button and disables the toggle
            // and confirm button.
            case R.id.imgbtn_sell_kuaibi_confirm_order_password_clear:
                mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText().clear();
                break;
            case R.id.imgbtn_sell_kuaibi_confirm_order_password_show_or_not:
                togglePasswordVisibility();
                break;
            case R.id.btn_sell_kuaibi_confirm_order:
                submitOrder();
                break;
        }
    }

    /**
     * Nothing is shown or sent while offline. The keyboard is hidden and focus cleared before the
     * dialog is added, and the dialog is added only when loadingDialog.isAdded() returns false.
     */
    private void submitOrder() {
        boolean isNetWorkAvailble = NetworkUtil.isNetworkAvailable(this);
        if (!isNetWorkAvailble) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            return;
        }
        hideKeyboard(mEdtSellKuaibiConfirmOrderJiaoyiPassword);
        if (!loadingDialog.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(loadingDialog,
                    "mSellKuaibiDialog");
            beginTransaction.commitAllowingStateLoss();
        }
        // The request body holds the literal "2", the trimmed label texts and the trimmed
        // password, so the server receives exactly what the screen displays.
        OkHttpUtils.postString()
                .url(Constant.buyAndSellKuaibi)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(HeadUtil.getHeadMap())
                .content(new Gson()
                        .toJson(new BuyOrSellKuaibiEntry("2",
                                mTvConfirmOrderSellKuaibiSellNum.getText().toString().trim(),
                                mTvConfirmOrderSellKuaibiSellPrice.getText().toString().trim(),
                                mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText().toString().trim())))
                .build()
                .execute(new StringCallback() {
                    // Every failure of the call shows the same network message. dismiss() is skipped
                    // once the activity is finishing.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            if (!isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // parserOkNode decides success. On failure the reason node goes to
                    // parserErrDoc and the dialog is dismissed. On success the dialog is not
                    // dismissed here because navigateToDetail finishes the activity.
                    private void handleResponse(String response, int id) {
                        boolean parserOkNode = ResponceHandleUtil.parserOkNode(response);
                        if (!parserOkNode) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(SellKuaibiConfirmOrderActivity.this, reason);
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                if (!isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        } else {
                            navigateToDetail(response);
                        }
                    }
                });
    }

    /**
     * The marker extra tells the detail screen which activity opened it, and the unparsed response
     * travels with it. finish() removes this screen, so going back from the detail does not return
     * to a form that was already submitted.
     */
    private void navigateToDetail(String response) {
        Intent intent = new Intent(SellKuaibiConfirmOrderActivity.this, SellKuaibiOrderDetailActivity.class);
        intent.putExtra("OrderDetailActivity", "SellKuaibiConfirmOrderActivity");
        intent.putExtra("SellKuaibiConfirmOrderRes", response);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This check uses the raw length while afterTextChanged trims. Example: two spaces give
        // length 2, so the clear button shows if the field is focused, but the trimmed text is ""
        // so confirm and the toggle stay disabled.
        updateClearButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if ("".equals(mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText().toString().trim())) {
            mImgbtnSellKuaibiConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);
            mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setEnabled(false);
            mBtnSellKuaibiConfirmOrder.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnSellKuaibiConfirmOrder.setEnabled(false);
        } else {
            mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setEnabled(true);
            mBtnSellKuaibiConfirmOrder.setBackgroundResource(R.drawable.selector_bg_btn);
            mBtnSellKuaibiConfirmOrder.setEnabled(true);
        }
    }

    /**
     * An empty field also resets the input type to masked and the toggle icon to normal. The clear
     * button appears only while the field has focus, matching onFocusChange.
     */
    public void updateClearButton() {
        if (mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText().toString().length() == 0) {
            mImgbtnSellKuaibiConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);
            mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            mEdtSellKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            if (mEdtSellKuaibiConfirmOrderJiaoyiPassword.hasFocus() && mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText().toString().length() != 0) {
                mImgbtnSellKuaibiConfirmOrderPasswordClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edt_sell_kuaibi_confirm_order_jiaoyi_password) {
            // Losing focus hides the clear button even when text remains; regaining focus shows it
            // again only if the field is not empty.
            if (hasFocus && mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText().toString().length() != 0) {
                mImgbtnSellKuaibiConfirmOrderPasswordClear.setVisibility(View.VISIBLE);
            } else {
                mImgbtnSellKuaibiConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void togglePasswordVisibility() {
        // Switches between visible and masked password input types and swaps the toggle icon to
        // match the new state.
        if (passwordHidden) {
            mEdtSellKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            mEdtSellKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        }

        // Changing the input type can move the cursor, so it is put back after the last character
        // and further typing appends.
        Editable etable = mEdtSellKuaibiConfirmOrderJiaoyiPassword.getText();
        Selection.setSelection(etable, etable.length());

        passwordHidden = !passwordHidden;
    }

    /**
     * dismiss() runs only while the activity is not finishing.
     */
    @Override
    protected void onStop() {
        // Dismissing when the screen stops keeps the dialog from covering the activity when the
        // user returns to it.
        if (this.loadingDialog != null && this.loadingDialog.isAdded()) {
            if (!this.isFinishing()) {
                this.loadingDialog.dismiss();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // onDestroy is called on the dialog directly only when the activity is being destroyed
        // without finishing.
        if (this.loadingDialog != null) {
            if(!this.isFinishing()){
                this.loadingDialog.onDestroy();
            }
        }
        super.onDestroy();
    }

    private void hideKeyboard(EditText view) {
        // The window token comes from whichever view currently has focus, not necessarily the
        // parameter. Without a focused view the keyboard step is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = UiUtils.getInputMethodManager();
            manager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Clearing focus triggers onFocusChange, which hides the clear button before the dialog
        // appears.
        if (view.hasFocus()) {
            view.clearFocus();
        }
    }
}
