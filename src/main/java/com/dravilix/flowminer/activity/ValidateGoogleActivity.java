/*
 * Gates a set of follow-up screens behind a six-digit code check. On start it reads which screen
 * opened it from the "FromActivity" extra and fetches the account info so the username can be
 * shown. As the user types, submit is enabled only when the trimmed text is exactly six digits.
 * Submitting posts the code as JSON, and a success reply lets navigateAfterVerify pick the next
 * screen from the saved origin, copy that origin's extras across and close this one. Two origins
 * need more work first: one fetches an exchange order and routes by its type, and the other routes
 * a passed record by its order type.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dravilix.flowminer.bean.MessageVerification;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.record.KbDealRecordEntry;
import com.dravilix.flowminer.bean.responseEntry.ExchangeRechargeEnrty;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateGoogleActivity extends BaseActivity implements TextWatcher,View.OnFocusChangeListener {

    @BindView(R.id.img_validate_google_back)
    ImageButton mImgValidateGoogleBack;
    @BindView(R.id.rl_validate_google_back)
    RelativeLayout mRlValidateGoogleBack;
    @BindView(R.id.tv_validate_google_dravilix_account)
    TextView mTvValidateGoogleDravilixAccount;
    @BindView(R.id.edt_validate_google_password)
    EditText mEdtValidateGooglePassword;
    @BindView(R.id.btnvalidate_google_password_clear)
    ImageButton mBtnvalidateGooglePasswordClear;
    @BindView(R.id.btn_validate_google_submit)
    Button mBtnValidateGoogleSubmit;
    /**
     * Origin key, read once in initData. navigateAfterVerify switches on it, so it must be set
     * before a verify reply can arrive.
     */
    private String fromActivity;
    /**
     * The launching intent, kept so later steps can read the origin's extras (order number, record
     * bean, prices) when they forward them.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_google;
    }

    @Override
    public void initData() {
        intent = getIntent();
        fromActivity = intent.getStringExtra("FromActivity");
        /* 显示账户名 */
        loadUserAccountInfo();
    }

    /* 请求用户的账户信息 */
    private void loadUserAccountInfo() {
        // The request is asynchronous, and the label is filled in only from the callback. A
        // transport failure just shows a network toast and leaves the label as the layout set it.
        OkHttpUtils
                .get()
                .url(Constant.userAccountInfoUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // parserOkNode decides success. On failure, the reply's reason string is
                        // passed with this activity to the shared error handler, which chooses
                        // what to show.
                        if(ResponceHandleUtil.parserOkNode(response)) {
                            showAccountName(response);
                        } else {
                            String responce_error = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(ValidateGoogleActivity.this, responce_error);
                        }
                    }
                });
    }

    /**
     * 解析后显示账户信息
     * @param response 后台返回的响应
     */
    private void showAccountName(String response) {
        // Only data.username is read from the reply. The label becomes the fixed prefix followed
        // by that name.
        UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
        UserAccountInfo.DataBean dataBean = userAccountInfo.getData();
        String Username = dataBean.getUsername();
        mTvValidateGoogleDravilixAccount.setText("星河账号: ".concat(Username));
    }

    @Override
    public void initListener() {
        /* 密码编辑框输入文本变化监听器以及焦点状态监听 */
        mEdtValidateGooglePassword.addTextChangedListener(this);
        mEdtValidateGooglePassword.setOnFocusChangeListener(this);
    }

    /**
     * Both back targets share one branch. Clearing the field fires afterTextChanged, which hides
     * the clear button and disables submit again.
     */
    @OnClick({R.id.rl_validate_google_back, R.id.img_validate_google_back, R.id.btnvalidate_google_password_clear, R.id.btn_validate_google_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_validate_google_back:
            case R.id.img_validate_google_back:
                handleBackPressed();
                break;
            case R.id.btnvalidate_google_password_clear:
                mEdtValidateGooglePassword.getText().clear();
                break;
            case R.id.btn_validate_google_submit:
                submitPassword();
                break;
        }
    }

    /* 提交谷歌密码进行验证 */
    private void submitPassword() {
        // The trimmed text is sent. Once anything has been typed, submit is enabled only when this
        // same trimmed text matches six digits, so a click then carries a six-digit string.
        String password = mEdtValidateGooglePassword.getText().toString().trim();
        // The body is a MessageVerification serialized by Gson, with the fixed first argument
        // "cash" and the typed code. The reply is handled by PasswordVerifyCallback.
        OkHttpUtils
                .postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.SecurityLoginUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new MessageVerification("cash", password)))
                .build()
                .execute(new ValidateGoogleActivity.PasswordVerifyCallback());
    }

    /* 验证谷歌密码后根据不同的 activity 跳转到不同的界面去 */
    private void navigateAfterVerify() {
      // Each case builds the next screen from this activity's own extras. An origin that matches
      // no case opens nothing, but finish() below still closes this screen. The two cases that
      // fetch or inspect data first run before finish(), and their request is asynchronous, so the
      // detail screen opens only after this one has already been asked to close.
      switch(fromActivity) {
          /* 成功后跳转到充值记录详情界面 */
          case "RecordKbRechargeFragment":
              ActivityUtil.toAnotherActivity(this, RechargeRecordDetailActivity.class);
              break;
          /* 成功后跳转到充值记录界面 */
          case "RechargeActivity":
              ActivityUtil.toAnotherActivity(this, RechargeRecordActivity.class);
              break;
          case "ExchangeHallActivity": {
              /* jumping to exchangehall record */
              Intent mNewIntent = new Intent(this, ExchangeHallRecordActivity.class);
              // -1 is forwarded when the launching intent has no mForAsk extra.
              mNewIntent.putExtra("mForAsk", getIntent().getIntExtra("mForAsk", -1));
              ActivityUtil.toAnotherActivityForIntent(this, mNewIntent);
          }
              break;
          case "ExchangeHallActivityItem": {
              String orderNo = intent.getStringExtra("ExHallItemOrderNo");
              loadExchangeOrderDetail(orderNo);
          }
              break;
          case "RecordKbDealFragment": {
              // The record arrives as a Serializable extra and is handed to openRecordDetail,
              // which routes it by its order type.
              KbDealRecordEntry.DataBean.ListBean bean = (KbDealRecordEntry.DataBean.ListBean) intent.getSerializableExtra("ItemListBean");
              openRecordDetail(bean);
          }
          break;
          case "SellKuaibiActivity": {
              // Quantity, price and total are copied as strings under the same keys, so the
              // confirm screen reads what the sell screen sent.
              Intent mitent = new Intent(this, SellKuaibiConfirmOrderActivity.class);
              mitent.putExtra("SellKuaiSellNum", intent.getStringExtra("SellKuaiSellNum"));
              mitent.putExtra("SellKuaiSellPrice", intent.getStringExtra("SellKuaiSellPrice"));
              mitent.putExtra("SellKuaiHeJi", intent.getStringExtra("SellKuaiHeJi"));
              ActivityUtil.toAnotherActivityForIntent(this, mitent);
          }
          break;
          /* 手机直充 */
          case "MobileRechargeActivity": {
              Intent mIntent = new Intent(this, RechargeConfirmOrderActivity.class);
              // RechargeType tells the shared confirm screen which form arrived: 0 for mobile, 1
              // for game and 2 for card. The buy screen is also given 3. Each form forwards its
              // own string extras under unchanged keys.
              mIntent.putExtra("RechargeType", 0);
              mIntent.putExtra("MobileRechargeSellWorth", intent.getStringExtra("MobileRechargeSellWorth"));
              mIntent.putExtra("MobileRechargeSellPrice", intent.getStringExtra("MobileRechargeSellPrice"));
              mIntent.putExtra("MobileRechargePhoneNum", intent.getStringExtra("MobileRechargePhoneNum"));
              ActivityUtil.toAnotherActivityForIntent(this, mIntent);
          }
              break;
          /* 游戏充值 */
          case "GameRechargeActivity": {
              Intent mIntent = new Intent(this, RechargeConfirmOrderActivity.class);
              mIntent.putExtra("RechargeType", 1);
              mIntent.putExtra("GameRechargeAmount", intent.getStringExtra("GameRechargeAmount"));
              mIntent.putExtra("GameRechargeSellPrice", intent.getStringExtra("GameRechargeSellPrice"));
              mIntent.putExtra("GameRechargeShopid", intent.getStringExtra("GameRechargeShopid"));
              mIntent.putExtra("GameRechargeAccount", intent.getStringExtra("GameRechargeAccount"));
              ActivityUtil.toAnotherActivityForIntent(this, mIntent);
          }
              break;
          case "JDECardActivity": {
              Intent mIntent = new Intent(this, RechargeConfirmOrderActivity.class);
              mIntent.putExtra("RechargeType", 2);
              mIntent.putExtra("JDECardCardWorth", intent.getStringExtra("JDECardCardWorth"));
              mIntent.putExtra("JDECardRechargeSellPrice", intent.getStringExtra("JDECardRechargeSellPrice"));
              mIntent.putExtra("JDECardRechargeIsSendMsg", intent.getStringExtra("JDECardRechargeIsSendMsg"));
              ActivityUtil.toAnotherActivityForIntent(this, mIntent);
          }
              break;
          /* 购买快币 */
          case "BuyKuaibiActivity": {
              Intent mItent = new Intent(this, BuyKuaibiConfirmOrderActivity.class);
              mItent.putExtra("RechargeType", 3);
              mItent.putExtra("BuyKuaibiBuySum", intent.getStringExtra("BuyKuaibiBuySum"));
              mItent.putExtra("BuyKuaibiBuyPrice", intent.getStringExtra("BuyKuaibiBuyPrice"));
              mItent.putExtra("BuyKuaiHeJi", intent.getStringExtra("BuyKuaiHeJi"));
              ActivityUtil.toAnotherActivityForIntent(this, mItent);
          }
          break;
      }
        // Runs after every branch, including an unmatched origin, so this screen never stays on
        // the back stack after a successful check.
        finish();
    }

    /* 打开交易记录查看详情 */
    private void openRecordDetail(KbDealRecordEntry.DataBean.ListBean bean) {
        // An order_type of 1 opens the buy detail and 2 opens the sell detail. Both get the same
        // origin tag and the bean. Any other value shows only a failure toast, although the caller
        // still finishes this screen.
        switch(bean.getOrder_type()) {
            /* 购买快币的id==1 */
            case 1: {
                Intent mIntent = new Intent(this, BuyKuaibiOrderDetailActivity.class);
                mIntent.putExtra("OrderDetailActivity", "RecordKbDealFragment");
                // The same bean is put back as an extra, so the detail screen receives the record
                // exactly as it came in.
                mIntent.putExtra("ItemListBean", bean);
                ActivityUtil.toAnotherActivityForIntent(this, mIntent);
            }
            break;
            /* 卖出快币的id==2 */
            case 2:  {
                Intent mIntent = new Intent(this, SellKuaibiOrderDetailActivity.class);
                mIntent.putExtra("OrderDetailActivity", "RecordKbDealFragment");
                mIntent.putExtra("ItemListBean", bean);
                ActivityUtil.toAnotherActivityForIntent(this, mIntent);
            }
            break;
            default:
                ToastUtils.showShortToast("查询失败, 请稍后重试...");
        }
    }

    /* 获取兑换记录的详情根据 orderNo */
    private void loadExchangeOrderDetail(String orderNo) {
        // The order number is sent as the order_num query parameter. Success opens the detail
        // screen that matches the order type; failure goes to the shared error handler.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.exchangeGoodsOrderDetailUrl+"?order_num=" + orderNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        /* handle response */
                        if(ResponceHandleUtil.parserOkNode(response)) {
                            /* 打开兑换的界面 */
                            openExchangeOrderDetail(response);
                        } else {
                            String responce_error = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(ValidateGoogleActivity.this, responce_error);
                        }
                    }
                });
    }

    /* 打开兑换历史详情 */
    private void openExchangeOrderDetail(String response) {
        // fastjson parses the reply only to read data.type: mobile_direct, game and jd_card each
        // open their own detail screen, and anything else shows a failure toast. The detail screen
        // receives the whole raw reply string, not parsed fields.
        ExchangeRechargeEnrty bean = JSON.parseObject(response, ExchangeRechargeEnrty.class);
        ExchangeRechargeEnrty.DataBean dbean = bean.getData();
        switch(dbean.getType()) {
            case "mobile_direct": {
                /* 打开手机直充订单详情界面 */
                Intent mIntent = new Intent(this, MobileRechargeOrderDetailActivity.class);
                // Every branch tags the next screen with the origin "ExchangeRecordActivity", even
                // though this screen was opened from the exchange hall.
                mIntent.putExtra("MobileRechargeOrderDetailRes", response);
                mIntent.putExtra("OrderActivity", "ExchangeRecordActivity");
                ActivityUtil.toAnotherActivityForIntent(this, mIntent);
            }
            break;
            case "game": {
                /* 打开充值游戏的界面 */
                Intent mIntent = new Intent(this, GameRechargeOrederDetailActivity.class);
                mIntent.putExtra("GameRechargeOrderDetailRes", response);
                mIntent.putExtra("OrderActivity", "ExchangeRecordActivity");
                ActivityUtil.toAnotherActivityForIntent(this, mIntent);
            }
            break;
            case "jd_card": {
                /* 打开京东礼品卡的界面 */
                Intent mIntent = new Intent(this, JDECardOrderDetailActivity.class);
                mIntent.putExtra("JDECardOrderDetailRes", response);
                mIntent.putExtra("OrderActivity", "ExchangeRecordActivity");
                ActivityUtil.toAnotherActivityForIntent(this, mIntent);
            }
            break;
            default:
                ToastUtils.showShortToast("查询失败, 请稍后重试...");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit, including the programmatic clear. For example, "12345" keeps submit
     * disabled with the grey background, "123456" enables it, and " 123456 " also passes because
     * the text is trimmed before the match.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Updated first. Empty text hides the clear button, and text in a focused field shows it.
        // With text but no focus, the button is left as it was.
        updateClearButtonVisibility();
        //用正则查找有无符合6位数密码
        if(RegUtil.startCheck("^[0-9]{6}$", mEdtValidateGooglePassword.getText().toString().trim())){
            mBtnValidateGoogleSubmit.setEnabled(true);
            mBtnValidateGoogleSubmit.setBackgroundResource(R.drawable.selector_bg_btn
            );
        }else{
            mBtnValidateGoogleSubmit.setEnabled(false);
            mBtnValidateGoogleSubmit.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /* 更新清除按钮的状态 */
    public void  updateClearButtonVisibility() {
        /*输入框的编辑文本为空时，删除按钮为不可见按钮*/
        if(mEdtValidateGooglePassword.getText().toString().length()==0)
            mBtnvalidateGooglePasswordClear.setVisibility(View.INVISIBLE);
        else if(mEdtValidateGooglePassword.hasFocus()&&mEdtValidateGooglePassword.getText().toString().length()!=0)
        mBtnvalidateGooglePasswordClear.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the verify reply. Success navigates away. A failure reason of ERR_ERROR_COUNT_EXCEED
     * reads the wait time from data; any other reason goes to the shared error handler.
     */
    private class PasswordVerifyCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }
        @Override
        public void onResponse(String response, int id) {
            /* handle response */
            if(ResponceHandleUtil.parserOkNode(response)) {
                /* 成功后直接进行跳转 */
                navigateAfterVerify();
            } else {
                // getInt throws JSONException when data has no integer "time". That exception is
                // caught here and only its stack trace is printed, so no toast appears in that
                // case.
                try {
                String responce_error = ResponceHandleUtil.parserReasonNode(response);
                    switch (responce_error) {
                        case "ERR_ERROR_COUNT_EXCEED": {
                            JSONObject dataBean = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                            // The wait comes from data.time and is shown as minutes; for example,
                            // a time of 5 produces a toast asking the user to retry in 5 minutes.
                            ToastUtils.showShortToast("错误次数过多，请" + dataBean.getInt("time") + "分钟后重试");
                        }
                        break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(ValidateGoogleActivity.this, responce_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
