/*
 * Runs a buy screen: the user enters a unit price and a quantity, sees their product as a total,
 * and goes through a server-driven verification chain before the order screen opens. onResume
 * loads the account balances, and EventBus messages fill or update the price field. The buy button
 * and the record link both set activityId, then call the same safe-center request. Its reply leads
 * to a setup dialog, a verification screen or the confirmation screen, and activityId decides
 * which target and extras are used. Text watchers on both inputs keep the total, the buy button
 * and the plus/minus buttons in step with what is typed.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.PriceRecordPagerAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.KuaibiTopPriceEntry;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.eventBean.CheckPrice;
import com.dravilix.flowminer.bean.eventBean.LatestKuaibiPriceDataBean;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.WrapContentHeightViewPager;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

public class BuyKuaibiActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    @BindView(R.id.rl_buy_kuaibi_back)
    RelativeLayout mRlBuyKuaibiBack;
    @BindView(R.id.img_buy_kuaibi_back)
    ImageButton mImgBuyKuaibiBack;
    @BindView(R.id.tv_buy_kuaibi_sell_price)
    TextView mTvBuyKuaibiSellPrice;
    @BindView(R.id.btn_buy_kuaibi_buy_now)
    Button mBtnBuyKuaibiBuyNow;
    @BindView(R.id.tv_buy_kuaibi_record)
    TextView mTvBuyKuaibiRecord;
    @BindView(R.id.rl_buy_kuaibi_record)
    RelativeLayout mRlBuyKuaibiRecord;
    @BindView(R.id.refresh_view_buy_kb)
    PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * These views live in the inflated scroll item, not in the activity layout, so ButterKnife
     * does not bind them; initView must look them up before initListener uses them.
     */
    LinearLayout availableLayout;
    TextView availableText;
    LinearLayout frozenLayout;
    TextView frozenText;
    LinearLayout balanceLayout;
    TextView balanceText;
    Button priceMinusButton;
    EditText priceEdit;
    Button pricePlusButton;
    Button sumMinusButton;
    EditText sumEdit;
    Button sumPlusButton;
    RadioButton repertoryRadio;
    RadioButton recordRadio;
    RadioGroup tabGroup;
    WrapContentHeightViewPager pager;

    /**
     * Filled from the safe-center reply in showVerifyDialog and read later by the go* navigation
     * methods, so they only hold values once a dialog has been shown.
     */
    private String mobile, email;
    /**
     * Sent as an extra on every path with activityId 2; nothing in this class changes it from 1.
     */
    private int mForAsk = 1;
    /**
     * 1 means the buy button started the verification chain and 2 means the record link did; the
     * initial -1 matches no branch in goValidateGoogle, goValidateMobile or goConfirmOrder.
     */
    private int activityId = -1;
    /**
     * Lets only the first top-price event write into priceEdit, so later pushes do not overwrite a
     * price the user has typed.
     */
    private boolean firstPriceLoad = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_kuaibi;
    }

    @Override
    public void initView() {
        // The pull-to-refresh wrapper owns the ScrollView; the form is inflated separately and
        // added as its only content.
        ScrollView scrollView = mPullToRefreshScrollView.getRefreshableView();
        View view = View.inflate(this, R.layout.activity_buy_kuaibi_scroll_item_view, null);
        availableLayout = (LinearLayout) view.findViewById(R.id.ll_buy_kuaibi_keyong_lq);
        availableText = (TextView) view.findViewById(R.id.tv_buy_kuaibi_keyong_lq);
        frozenLayout = (LinearLayout) view.findViewById(R.id.ll_buy_kuaibi_frozen_lq);
        frozenText = (TextView) view.findViewById(R.id.tv_buy_kuaibi_frozen_lq);
        balanceLayout = (LinearLayout) view.findViewById(R.id.ll_buy_kuaibi_yue);
        balanceText = (TextView) view.findViewById(R.id.tv_buy_kuaibi_yue);
        priceMinusButton = (Button) view.findViewById(R.id.btn_buy_kuai_sell_price_minus);
        priceEdit = (EditText) view.findViewById(R.id.edt_buy_kuai_sell_price);
        pricePlusButton = (Button) view.findViewById(R.id.btn_buy_kuai_sell_price_plus);
        sumMinusButton = (Button) view.findViewById(R.id.btn_buy_kuai_buy_sum_minus);
        sumEdit = (EditText) view.findViewById(R.id.edt_buy_kuai_buy_sum);
        sumPlusButton = (Button) view.findViewById(R.id.btn_sbuy_kuai_buy_sum_plus);
        repertoryRadio = (RadioButton) view.findViewById(R.id.rbtn_buy_kuaibi_repertory);
        recordRadio = (RadioButton) view.findViewById(R.id.rbtn_buy_kuaibi_record);
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_buy_repertory_and_record);
        pager = (WrapContentHeightViewPager) view.findViewById(R.id.vp_buy_kuaibi_repertory_and_record);
        scrollView.addView(view);
        // The pager shows two pages, and the tab handlers below map page 0 to the repertory tab
        // and page 1 to the record tab.
        pager.setAdapter(new PriceRecordPagerAdapter(getSupportFragmentManager()));
        // The quantity field starts empty, so the minus button is given its disabled look at once;
        // updateSumButtons only restyles it after the first quantity is typed.
        sumMinusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
        sumMinusButton.setTextColor(0xFF000000);
        // Checking the repertory tab here happens before initListener attaches the group listener,
        // so its highlight is set by hand on the next lines.
        repertoryRadio.setChecked(true);
        recordRadio.setChecked(false);
        repertoryRadio.setBackgroundColor(0xFFE8F5FF);
        tabGroup.setBackgroundColor(0xFFE6E6E6);
    }


    @Override
    protected void onResume() {
        // Balances are fetched on every resume, so returning from a confirmation or verification
        // screen shows fresh figures.
        loadAccountBalance();
        super.onResume();

    }

    private void loadAccountBalance(){
        OkHttpUtils.get().url(Constant.accountBalanceUrl).headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            // A reply is a failure when its ok node parses false; the reason text then goes to the
            // shared error handler. Only a successful reply is parsed into the balance bean.
            public void handleResponse(String response,int id){
                boolean result = ResponceHandleUtil.parserOkNode(response);
                if(!result){
                    String rejectDoc = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(BuyKuaibiActivity.this,rejectDoc);
                }else {
                    showAccountBalance(response);

                }
            }
        });
    }

    private void showAccountBalance(String response){
        // fastjson maps the whole reply onto AccountBalance, and the three balance texts are shown
        // exactly as the server returns them.
        AccountBalance entry = JSON.parseObject(response,AccountBalance.class);
        AccountBalance.DataBean data = entry.getData();
        availableText.setText(data.getLq_amount());
        frozenText.setText(data.getLq_lock_amount());
        balanceText.setText(data.getKb_total_amount());
    }

    @Override
    public void initListener() {
        mPullToRefreshScrollView.setOnRefreshListener(this);
        // Decrements the price by one cent, formatted to two decimals, for example 0.35 becomes
        // 0.34. At 0.01 or below nothing happens, so the button never produces zero or a negative
        // price. An empty field counts as 0.
        priceMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped so the soft keyboard and cursor do not stay on the field while
                // the value is replaced.
                priceEdit.clearFocus();
                double currentPrice = StringUtils.isEmptyOrNull(priceEdit.getText().toString()) ? 0 : Double.parseDouble(priceEdit.getText().toString());
                if (currentPrice > 0.01)
                    priceEdit.setText(DataFormatUtil.twoDecimalFormat(currentPrice - 0.01));
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Counts the characters after the point; "0.123" has length 5 and the point at
                    // index 1, so 5-1-1 = 3 > 2 and the text is cut to "0.12". The setText call
                    // re-enters this watcher with the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        priceEdit.setText(s);
                        priceEdit.setSelection(s.length());
                    }
                }

                // A typed leading point such as "." becomes "0.", and the cursor is put after the
                // point at index 2.
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    priceEdit.setText(s);
                    priceEdit.setSelection(2);
                }

                // The total is recomputed here, before the leading-zero check, so it uses the text
                // as the field currently holds it.
                refreshSellTotal();

                // a leading zero must be followed by a decimal point
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // For "05", the second character is not a point, so the field is reset to "0"
                    // with the cursor after it. The total is recomputed again because the text
                    // changed.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEdit.setText(s.subSequence(0, 1));
                        priceEdit.setSelection(1);
                        refreshSellTotal();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field styles the buttons as for price 0; otherwise the parsed value
                // goes through updatePriceButtons, which also clamps anything above 1.00.
                if (StringUtils.isEmptyOrNull(s.toString())){
                    updatePriceButtons(0);
                }else{
                    updatePriceButtons(Double.parseDouble(s.toString()));
                }
            }
        });
        // Increments by one cent only while the price is below 1, so 0.99 becomes 1.00 and further
        // clicks are ignored; this matches the 1.00 cap in updatePriceButtons.
        pricePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceEdit.clearFocus();
                double currentPrice = 0;
                if (StringUtils.isEmptyOrNull(priceEdit.getText().toString()))
                    currentPrice = 0.00;
                else
                    currentPrice = Double.parseDouble(priceEdit.getText().toString());
                if (currentPrice < 1)
                    priceEdit.setText(DataFormatUtil.twoDecimalFormat(currentPrice + 0.01));
            }
        });

        // Lowers the quantity only while it is above 1, which keeps 1 as the smallest value the
        // buttons can reach. Setting the text fires the quantity watcher.
        sumMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumEdit.clearFocus();
                int currentSum = 0;
                if (StringUtils.isEmptyOrNull(sumEdit.getText().toString()))
                    currentSum = 0;
                else
                    currentSum = Integer.parseInt(sumEdit.getText().toString());
                if (currentSum > 1) {
                    sumEdit.setText(String.valueOf(currentSum - 1));
                }
            }
        });
        sumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared, so the field can be empty but never hold just zero.
                // Clearing the Editable re-runs this watcher with empty text.
                String subString = s.toString();
                if (s.toString().length() == 1) {
                    if (subString.equals("0"))
                        s.clear();
                }
                // A value that does not parse as an int, such as one longer than int range, leaves
                // in at 0. No branch in updateSumButtons handles 0, so the button styling stays
                // unchanged.
                if (!"".equals(s.toString())) {
                    int in = 0;
                    try {
                        in = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {

                    }
                    updateSumButtons(in);
                }

                // Runs even when the field was just cleared, so an empty quantity gives a total of
                // 0 and disables the buy button.
                refreshSellTotal();
            }
        });
        // Raises the quantity only while it is below 99999, matching the cap that updateSumButtons
        // applies to typed values.
        sumPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumEdit.clearFocus();
                int currentSum = 0;
                if (StringUtils.isEmptyOrNull(sumEdit.getText().toString()))
                    currentSum = 0;
                else
                    currentSum = Integer.parseInt(sumEdit.getText().toString());
                if (currentSum < 99999) {
                    sumEdit.setText(String.valueOf(currentSum + 1));
                }
            }
        });

        tabGroup.setOnCheckedChangeListener(this);
        pager.addOnPageChangeListener(this);
    }

    /**
     * Multiplies the parsed price by the parsed quantity and shows the product to two decimals,
     * for example 0.25 × 4 gives a total of 1.00. An empty field counts as 0.
     */
    private void refreshSellTotal() {
        String priceStr = priceEdit.getText().toString();
        String sumStr = sumEdit.getText().toString();

        double price = StringUtils.isEmptyOrNull(priceStr) ? 0 : Double.parseDouble(priceStr);
        int sum = StringUtils.isEmptyOrNull(sumStr) ? 0 : Integer.parseInt(sumStr);

        double total = price * sum;
        mTvBuyKuaibiSellPrice.setText(DataFormatUtil.twoDecimalFormat(total));

        // A zero total, from an empty or zero field, disables and greys the buy button. Any
        // positive product enables it.
        if (total == 0) {
            mBtnBuyKuaibiBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mBtnBuyKuaibiBuyNow.setEnabled(false);
        } else {
            mBtnBuyKuaibiBuyNow.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
            mBtnBuyKuaibiBuyNow.setEnabled(true);
        }
    }

    @OnClick({R.id.rl_buy_kuaibi_back, R.id.img_buy_kuaibi_back, R.id.rl_buy_kuaibi_record, R.id.tv_buy_kuaibi_record, R.id.btn_buy_kuaibi_buy_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_buy_kuaibi_back:
            case R.id.img_buy_kuaibi_back:
                handleBackPressed();
                break;
            case R.id.rl_buy_kuaibi_record:
            case R.id.tv_buy_kuaibi_record:
                // activityId must be set before the request starts, because the asynchronous
                // callbacks read it later to choose between the record path and the buy path.
                activityId = 2;
                checkSafeCenterForRecord();
                break;
            case R.id.btn_buy_kuaibi_buy_now:
                // Marks the chain as a purchase, so the later screens receive the current price,
                // quantity and total text as extras.
                activityId = 1;
                checkSafeCenterForBuy();

                break;
        }
    }

    /**
     * Both entry points send the same request; only activityId, set by the caller, tells the paths
     * apart afterwards.
     */
    private void checkSafeCenterForRecord() {
        requestSafeCenter();
    }

    private void checkSafeCenterForBuy() {
        requestSafeCenter();
    }

    private void requestSafeCenter() {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSafeCenter).build().execute(new SafeCenterCallback());
    }

    /**
     * Handles the safe-center reply for both entry points. A failed reply goes to the shared error
     * handler, and a successful one is parsed and passed to handleSafeCenter.
     */
    private class SafeCenterCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            boolean result = ResponceHandleUtil.parserOkNode(response);
            if (!result) {
                String doc = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(BuyKuaibiActivity.this, doc);
            } else {
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenter(safeCenterEntry);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The label gets the current time in seconds. The refresh itself reloads nothing and only
        // completes after a fixed 1500 ms delay.
        mPullToRefreshScrollView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh(true);
            }
        }, 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * Completes both the pull-down and pull-up states; passing false leaves the refresh indicator
     * running.
     */
    public void finishRefresh(boolean needRefresh) {
        if (needRefresh) {
            mPullToRefreshScrollView.onPullDownRefreshComplete();
            mPullToRefreshScrollView.onPullUpRefreshComplete();
        }
    }

    /**
     * An empty cash_auth means no verification method is set up yet, so the user is asked to set
     * one up. Any other value goes on to the server-side security check.
     */
    private void handleSafeCenter(SafeCenterEntry safeCenterEntry) {
        String cashAuth = safeCenterEntry.getData().getAuth_setting().getCash_auth();
        if ("".equals(cashAuth)) {
            showVerifyDialog(safeCenterEntry);
        } else {
            checkSafeAuth(cashAuth);
        }
    }

    /**
     * Chooses one prompt from the tool flags. With mobile on, business decides between enabling
     * SMS verification and setting a trade password by mobile. With email on, business and google
     * decide between enabling Google verification, binding a mobile via email, and setting a trade
     * password by email. With neither flag on, a non-empty email leads to activation; otherwise
     * the user is asked to bind a mobile.
     */
    private void showVerifyDialog(SafeCenterEntry safeCenterEntry) {
        SafeCenterEntry.DataBean.ToolInfoBean toolInfo = safeCenterEntry.getData().getTool_info();
        mobile = toolInfo.getMobile();
        email = toolInfo.getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean toolSetting = safeCenterEntry.getData().getTool_setting();

        boolean mobileVerify = toolSetting.isMobile();
        boolean businessVerify = toolSetting.isBusiness();
        boolean emailVerify = toolSetting.isEmail();
        boolean googleVerify = toolSetting.isGoogle();

        if (mobileVerify) {
            if (businessVerify) {
                // In each dialog the positive button only dismisses, and the negative button runs
                // the follow-up action.
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed only while the activity is still alive,
                                // but the follow-up navigation or request runs in both cases.
                                if (!BuyKuaibiActivity.this.isFinishing())
                                    dialog.dismiss();
                                requestSetAuthTool();
                            }
                        }).create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (!BuyKuaibiActivity.this.isFinishing())
                                    dialog.dismiss();
                                goSetTradePasswordByMobile();
                            }
                        }).create().show();
            }
        } else if (emailVerify) {
            if (businessVerify) {
                if (googleVerify) {
                    new NoTitleTwoButtonDialog.Builder(this)
                            .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!BuyKuaibiActivity.this.isFinishing())
                                        dialog.dismiss();
                                    requestSetAuthTool();
                                }
                            }).create().show();
                } else {
                    new NoTitleTwoButtonDialog.Builder(this)
                            .setMessage("您尚未绑定手机, 现在去绑定手机?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!BuyKuaibiActivity.this.isFinishing())
                                        dialog.dismiss();
                                    goBindMobileByEmail();

                                }
                            }).create().show();
                }
            } else {
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (!BuyKuaibiActivity.this.isFinishing())
                                    dialog.dismiss();
                                goSetTradePasswordByEmail();
                            }
                        }).create().show();
            }
        } else if (!StringUtils.isEmptyOrNull(email)) {
            new NoTitleTwoButtonDialog.Builder(this)
                    .setMessage("您的邮箱尚未激活, 现在去激活?")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!BuyKuaibiActivity.this.isFinishing())
                                dialog.dismiss();
                            goActivateEmail();
                        }
                    }).create().show();
        } else {
            new NoTitleTwoButtonDialog.Builder(this)
                    .setMessage("您尚未绑定手机, 现在去绑定?")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!BuyKuaibiActivity.this.isFinishing())
                                dialog.dismiss();
                            goBindMobile();
                        }
                    }).create().show();
        }
    }

    /**
     * Passes the mobile stored by showVerifyDialog to the trade-password screen that validates by
     * mobile.
     */
    private void goSetTradePasswordByMobile() {
        Intent intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * Sends the stored email to the activation screen; this path is reached only when email is
     * non-empty.
     */
    private void goActivateEmail() {
        Intent intent = new Intent(this, ActivateEmailActivity.class);
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void goSetTradePasswordByEmail() {
        Intent intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * Used when email verification is on but Google verification is off, so the mobile is bound
     * through an email check.
     */
    private void goBindMobileByEmail() {
        Intent intent = new Intent(this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail",email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void goBindMobile() {
        ActivityUtil.toAnotherActivity(this, BindMobileActivity.class);
    }

    /**
     * Posts a JSON body asking the server to set up an auth tool for cash. On success the reply's
     * data field says which verification screen to open.
     */
    private void requestSetAuthTool() {
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap()).url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        boolean result = ResponceHandleUtil.parserOkNode(response);
                        if (!result) {
                            String rejectDoc = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(BuyKuaibiActivity.this, rejectDoc);
                        } else {
                            parseAuthType(response);
                        }
                    }
                });
    }

    /**
     * Only "mobile" and "google" lead anywhere; any other data value leaves the user on this
     * screen.
     */
    private void parseAuthType(String response) {
        String authdata = ResponceHandleUtil.parserStringNode(response, "data");
        switch (authdata) {
            case "mobile":
                goValidateMobile();
                break;
            case "google":
                goValidateGoogle();
                break;
        }
    }

    /**
     * Asks the server whether cash operations are currently allowed. Success goes straight to
     * goConfirmOrder. The reason ERR_NEED_SAFE_AUTH sends the user to the method named by
     * cashAuth, which the callback captures as a final parameter. Every other reason goes to the
     * shared error handler.
     */
    private void checkSafeAuth(final String cashAuth) {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSecurityCheckUrl+"?type=cash").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                boolean result = ResponceHandleUtil.parserOkNode(response);
                if (!result) {
                    String doc = ResponceHandleUtil.parserReasonNode(response);
                    switch (doc) {
                        case "ERR_NEED_SAFE_AUTH":
                            routeToVerification(cashAuth);
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(BuyKuaibiActivity.this, doc);
                            break;
                    }
                } else {
                    goConfirmOrder();
                }
            }
        });
    }

    /**
     * The values match those parseAuthType accepts; any other cashAuth value is silently ignored.
     */
    private void routeToVerification(String cashAuth) {
        switch (cashAuth) {
            case "google":
                goValidateGoogle();
                break;
            case "mobile":
                goValidateMobile();
                break;
        }
    }

    /**
     * On the buy path the screen gets the entered quantity, the price and the displayed total. On
     * the record path it gets only mForAsk, with FromActivity naming the exchange hall instead of
     * this screen. The two checks are independent, but activityId holds one value, so at most one
     * intent starts.
     */
    private void goValidateGoogle() {
        if (activityId == 1) {
            Intent intent = new Intent(BuyKuaibiActivity.this, ValidateGoogleActivity.class);
            intent.putExtra("FromActivity", "BuyKuaibiActivity");
            intent.putExtra("BuyKuaibiBuySum", sumEdit.getText().toString());
            intent.putExtra("BuyKuaibiBuyPrice", priceEdit.getText().toString());
            intent.putExtra("BuyKuaiHeJi", mTvBuyKuaibiSellPrice.getText().toString());
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
        if (activityId == 2) {
            Intent intent = new Intent(BuyKuaibiActivity.this, ValidateGoogleActivity.class);
            intent.putExtra("FromActivity", "ExchangeHallActivity");
            intent.putExtra("mForAsk", mForAsk);
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }

    /**
     * Same extras and activityId branches as goValidateGoogle, sent to the mobile verification
     * screen instead.
     */
    private void goValidateMobile() {
        if (activityId == 1) {
            Intent intent = new Intent(BuyKuaibiActivity.this, ValidateMobileActivity.class);
            intent.putExtra("FromActivity", "BuyKuaibiActivity");
            intent.putExtra("BuyKuaibiBuySum", sumEdit.getText().toString());
            intent.putExtra("BuyKuaibiBuyPrice", priceEdit.getText().toString());
            intent.putExtra("BuyKuaiHeJi", mTvBuyKuaibiSellPrice.getText().toString());
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
        if (activityId == 2) {
            Intent intent = new Intent(BuyKuaibiActivity.this, ValidateMobileActivity.class);
            intent.putExtra("FromActivity", "ExchangeHallActivity");
            intent.putExtra("mForAsk", mForAsk);
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }

    /**
     * Reached only after the security check succeeds. Path 1 opens the order confirmation with
     * quantity, price and total as shown; path 2 opens the record screen with mForAsk.
     */
    private void goConfirmOrder() {
        if (activityId == 1) {
            Intent intent = new Intent(BuyKuaibiActivity.this, BuyKuaibiConfirmOrderActivity.class);
            intent.putExtra("BuyKuaibiBuySum", sumEdit.getText().toString());
            intent.putExtra("BuyKuaibiBuyPrice", priceEdit.getText().toString());
            intent.putExtra("BuyKuaiHeJi", mTvBuyKuaibiSellPrice.getText().toString());
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
        if (activityId == 2) {
            Intent intent = new Intent(BuyKuaibiActivity.this, ExchangeHallRecordActivity.class);
            intent.putExtra("mForAsk", mForAsk);
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }

    /**
     * Highlights the chosen tab and switches the pager. When the page then changes, onPageSelected
     * checks the same radio button, which is already checked, so the two listeners do not loop.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_buy_kuaibi_repertory:
                repertoryRadio.setBackgroundColor(0xFFE8F5FF);
                recordRadio.setBackgroundColor(0xFFE6E6E6);
                pager.setCurrentItem(0);
                break;
            case R.id.rbtn_buy_kuaibi_record:
                repertoryRadio.setBackgroundColor(0xFFE6E6E6);
                recordRadio.setBackgroundColor(0xFFE8F5FF);
                pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tabs in step when the user swipes the pager. A setChecked call reaches
     * onCheckedChanged only when the checked button changes, which then restyles the tabs.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                repertoryRadio.setChecked(true);
                break;
            case 1:
                recordRadio.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Takes the first sell entry of the pushed top prices. A "--" price is shown as 1 formatted to
     * two decimals. priceEdit is filled only on the first event, while the button styling follows
     * every event. An empty sell list would make get(0) throw.
     */
    @Subscribe
    public void getKuaibiTopPriMessage(LatestKuaibiPriceDataBean data) {
        KuaibiTopPriceEntry.DataBean.SellBean sellBean = data.data.getSell().get(0);
        String price = "";
        if ("--".equals(sellBean.getPrice()))
            price = DataFormatUtil.twoDecimalFormat(1);
        else
            price = sellBean.getPrice();
            if(firstPriceLoad){
                priceEdit.setText(price);
                firstPriceLoad = false;
            }
        updatePriceButtons(Double.parseDouble(price));
    }

    /**
     * Splits prices into bands. At 0 and at 0.01 minus is disabled. Strictly between 0.01 and 1
     * both buttons are enabled. At 1.00 plus is disabled. Above 1 the text is reset to 1, which
     * fires the watcher again and lands in the 1.00 band. The checks use exact double equality,
     * and a negative price matches no band.
     */
    private void updatePriceButtons(double price) {
        if (price == 0.00) {
            priceMinusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            priceMinusButton.setTextColor(0xFF000000);
            priceMinusButton.setEnabled(false);
            pricePlusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            pricePlusButton.setTextColor(0xFFFFFFFF);
            pricePlusButton.setEnabled(true);
        } else if (price == 0.01) {
            priceMinusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            priceMinusButton.setTextColor(0xFF000000);
            priceMinusButton.setEnabled(false);
            pricePlusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            pricePlusButton.setTextColor(0xFFFFFFFF);
            pricePlusButton.setEnabled(true);
        } else if (price > 0.01 && price < 1.00) {
            priceMinusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            priceMinusButton.setTextColor(0xFFFFFFFF);
            priceMinusButton.setEnabled(true);
            pricePlusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            pricePlusButton.setTextColor(0xFFFFFFFF);
            pricePlusButton.setEnabled(true);
        } else if (price == 1.00) {
            priceMinusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            priceMinusButton.setTextColor(0xFFFFFFFF);
            priceMinusButton.setEnabled(true);
            pricePlusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            pricePlusButton.setTextColor(0xFF000000);
            pricePlusButton.setEnabled(false);
        }else if (price > 1.00) {
            // price is capped at 1.00
            String text = DataFormatUtil.twoDecimalFormat(1);
            priceEdit.setText(text);
            priceEdit.setSelection(text.length());
            priceMinusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            priceMinusButton.setTextColor(0xFFFFFFFF);
            priceMinusButton.setEnabled(true);
            pricePlusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            pricePlusButton.setTextColor(0xFF000000);
            pricePlusButton.setEnabled(false);
        }
    }

    /**
     * Only colours and backgrounds change here; the buttons stay enabled, and the limits are held
     * by the >1 and <99999 checks in their click handlers. Values of 0 or below match no branch.
     */
    private void updateSumButtons(int in) {
        if (in == 1) {
            sumMinusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            sumMinusButton.setTextColor(0xFF000000);
            sumPlusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            sumPlusButton.setTextColor(0xFFFFFFFF);
        } else if (in == 99999) {
            sumMinusButton.setTextColor(0xFFFFFFFF);
            sumPlusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            sumPlusButton.setTextColor(0xFF000000);
        } else if (in > 1 && in < 99999) {
            sumMinusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            sumMinusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            sumMinusButton.setTextColor(0xFFFFFFFF);
            sumPlusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            sumPlusButton.setTextColor(0xFFFFFFFF);
        } else if (in > 99999) {
            // quantity is capped at 99999
            String text = String.valueOf(99999);
            sumEdit.setText(text);
            sumEdit.setSelection(text.length());
            sumMinusButton.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            sumMinusButton.setTextColor(0xFFFFFFFF);
            sumPlusButton.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            sumPlusButton.setTextColor(0xFF000000);
        }
    }

    /**
     * Writes a price chosen elsewhere into the field, which runs the price watcher and its
     * clamping. A "--" price is ignored.
     */
    @Subscribe
    public void getCheckPrice(CheckPrice data) {
        String fee = data.price;
        if (!"--".equals(fee))
        priceEdit.setText(fee);
    }

    /**
     * On each ACTION_DOWN, a touch outside the focused EditText hides the soft keyboard before
     * normal dispatch. Other actions go to the window and then onTouchEvent, the same order
     * Activity uses by default.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Compares the event's window coordinates with the view's window rectangle. For a field at
     * (100, 400) sized 200×80, a touch at (150, 450) is inside, and one at (50, 450) is outside.
     * Points on an edge count as outside, and a null or non-EditText view gives false.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        boolean isOutside = false;
        if (view != null  && view instanceof EditText) {
            int left = 0;
            int top = 0;
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            left = location[0];
            top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();

            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                isOutside = false;
            } else {
                isOutside = true;
            }
        }
        return isOutside;
    }
}
