/*
 * Runs the game recharge purchase screen: the user picks a game and then an amount from two list
 * screens, types a game account, and taps buy. The three text watchers set static flags that
 * updateBuyButton combines to enable or disable the buy button. Buying is a chain of asynchronous
 * requests: the safe center settings come first, then either a dialog prompting the user to set up
 * verification or a server security check. A passed check opens the confirm order screen, and a
 * check that needs verification opens the Google or mobile validation screen. The account balance
 * is fetched again on every resume, with a local cache as fallback.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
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

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class GameRechargeActivity extends BaseActivity {

    @BindView(R.id.img_game_recharge_back)
    ImageButton mImgGameRechargeBack;
    @BindView(R.id.rl_game_recharge_back)
    RelativeLayout mRlGameRechargeBack;
    @BindView(R.id.rl_game_recharge_type)
    RelativeLayout mRlGameRechargeType;
    @BindView(R.id.rl_game_recharge_num)
    RelativeLayout mRlGameRechargeNum;
    @BindView(R.id.rl_game_recharge_account)
    RelativeLayout mRlGameRechargeAccount;
    @BindView(R.id.tv_game_recharge_game_type)
    TextView mTvGameRechargeType;
    /**
     * Shows the amount placeholder text until an amount result arrives; onActivityResult puts the
     * placeholder back whenever a new game is chosen.
     */
    @BindView(R.id.tv_game_recharge_recharge_amount)
    TextView mTvGameRechargeAmount;
    /**
     * Holds R.string.deault_num until an amount result supplies a sell price, which is then shown
     * through DataFormatUtil.twoDecimalFormat.
     */
    @BindView(R.id.tv_game_recharge_sell_price)
    TextView mTvSellPrice;
    /**
     * The text typed here is read at navigation time, trimmed, and sent as the GameRechargeAccount
     * extra to whichever screen the buy flow reaches.
     */
    @BindView(R.id.edt_game_recharge_game_account)
    EditText mEdtGameRechargeAccount;
    @BindView(R.id.tv_game_recharge_kuaibi)
    TextView mTvGameRechargeKuaibi;
    @BindView(R.id.tv_game_recharge_lingqian)
    TextView mTvGameRechargeLingqian;
    @BindView(R.id.btn_game_recharge_buy_now)
    Button mBtnGameRechargeBuyNow;

    /**
     * Static, so its value is not tied to one instance. It is set true only in onActivityResult
     * when a non-empty game name comes back, and cleared in onDestroy; openGameAmountList refuses
     * to open until it is true.
     */
    private static boolean gameTypeSelected = false;
    /**
     * List position of the chosen game taken from the game result. It is -1 when that result lacks
     * GAME_TYPE_POSITION, and openGameAmountList then does nothing.
     */
    private int gameTypePosition;
    /**
     * The product id, face value and sell price come from the two list screens. They are forwarded
     * unchanged as extras to the confirm order or validation screens.
     */
    private String gameShopId;
    private String rechargeAmount;
    private String sellPrice;
    /**
     * These are static flags, each written by a text watcher in initListener. updateBuyButton
     * enables buying only when all three are true.
     */
    private static boolean gameTypeNameSet = false;
    private static boolean amountSet = false;
    private static boolean accountFilled = false;
    /**
     * Filled by showSafeSettingPrompt from the last safe center response and read later by the
     * dialog actions that open the binding, activation and trade password screens.
     */
    private String mobile;
    private String email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_recharge;
    }

    @Override
    public void initView() {
        // The default numeric string stays until an amount result replaces it. A game change also
        // restores it.
        mTvSellPrice.setText(R.string.deault_num);
    }

    @Override
    protected void onResume() {
        // Reloads the balance each time the screen comes to the foreground, including when the
        // user returns from the order or validation screens.
        loadAccountBalance();
        super.onResume();
    }

    /* 加载账户余额 */
    private void loadAccountBalance() {
        // Asynchronous GET with the shared header map. The response is handled by
        // AccountBalanceCallback, which updates the two balance labels.
        OkHttpUtils
                .get()
                .url(Constant.accountBalanceUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new AccountBalanceCallback());
    }

    @Override
    public void initListener() {

        // The game label is changed only by onActivityResult through setText, so this watcher runs
        // on those programmatic updates rather than on typing.
        mTvGameRechargeType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gameTypeNameSet = !s.equals("请选择游戏");
                // Re-evaluates the button right after the flag changes, so the button always
                // reflects the latest value of all three flags.
                updateBuyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fires when an amount result sets the label and also when a game change resets the label
        // to its placeholder.
        mTvGameRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: after a new game is chosen, setText restores the placeholder, this
                    // comparison matches, amountSet becomes false and the button is disabled.
                    amountSet = !s.toString().equals("请选择充值面额");
                    updateBuyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on typing and also when onActivityResult clears the field after a game change,
        // which turns accountFilled false.
        mEdtGameRechargeAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String gameAccount = s.toString();
                accountFilled = !StringUtils.isEmptyOrNull(gameAccount);
                updateBuyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /* 显示账户余额 */
    private void showAccountBalance(AccountBalance bean) {
        // The values are shown exactly as the server or cache returned them; bean.getData() must
        // be non-null for these calls.
        mTvGameRechargeKuaibi.setText(bean.getData().getKb_amount());
        mTvGameRechargeLingqian.setText(bean.getData().getCash_amount());
    }

    /**
     * Keeps the button's background and enabled state in step from one place. Each watcher calls
     * it after changing its flag, so a purchase can start only when a game name, an amount and a
     * non-empty account are all set.
     */
    private void updateBuyButton() {
        if (gameTypeNameSet && amountSet && accountFilled) {
            mBtnGameRechargeBuyNow.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
            mBtnGameRechargeBuyNow.setEnabled(true);
        } else {
            mBtnGameRechargeBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mBtnGameRechargeBuyNow.setEnabled(false);
        }
    }

    /* 用户身份验证设置信息回调 */
    private class SafeCenterCallback extends StringCallback{
        @Override
        public void onResponse(String response, int id) {
            parseSafeCenter(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure only shows a toast; the buy flow stops there and the user must tap
            // buy again.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void parseSafeCenter(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) { // 获取设置信息失败
                String errorCode = ResponceHandleUtil.parserReasonNode(response);
                // Any server error goes to ResponceErrHandleUtil with its reason code, and no
                // later step of the buy flow runs.
                ResponceErrHandleUtil.parserErrDoc(GameRechargeActivity.this, errorCode);
            } else { // 获取设置信息成功
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenter(safeCenterEntry);
            }
        }
    }

    /**
     * The back row and its image both map to handleBackPressed, so either tap target behaves the
     * same. The type and amount rows open the list screens.
     */
    @OnClick({R.id.rl_game_recharge_back, R.id.img_game_recharge_back,
            R.id.rl_game_recharge_type, R.id.rl_game_recharge_num,
            R.id.btn_game_recharge_buy_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_game_recharge_back:
            case R.id.img_game_recharge_back:
                handleBackPressed();
                break;
            case R.id.rl_game_recharge_type:
                openGameTypeList();
                break;
            case R.id.rl_game_recharge_num:
                openGameAmountList();
                break;
            case R.id.btn_game_recharge_buy_now:
                buyNow();
                break;
            default:
                break;
        }

    }

    /* 打开游戏列表 */
    private void openGameTypeList() {
        // 游戏类型列表: GameTypeListActivity
        Intent intent = new Intent(GameRechargeActivity.this, GameTypeListActivity.class);
        // Request code 1. The result is read in onActivityResult, which branches on resultCode
        // rather than on this request code.
        ActivityUtil.toAnotherActivityForResult(GameRechargeActivity.this, intent, 1);
    }

    /* 打开游戏充值金额列表 */
    private void openGameAmountList() {
        // The amount list depends on a game being chosen, so it stays closed until a game result
        // has set gameTypeSelected.
        if(gameTypeSelected == false) {
            ToastUtils.showShortToast("请选择游戏");
            return;
        }

        // If the game result carried no position, the field stays -1 and the tap does nothing.
        if(gameTypePosition != -1) {
            Intent intent = new Intent(GameRechargeActivity.this, GameAmountListActivity.class);
            // The chosen game's list position is the only extra sent; the result comes back
            // through onActivityResult with request code 2.
            intent.putExtra("GameTypePosition", gameTypePosition);
            ActivityUtil.toAnotherActivityForResult(GameRechargeActivity.this, intent, 2);
        }
    }

    /* 立即兑换 */
    private void buyNow() {
        // The keyboard is hidden first. The rest of the purchase then continues asynchronously,
        // starting with the safe center request.
        hideKeyboard(mEdtGameRechargeAccount);
        requestSafeCenter();
    }

    /* 请求用户身份验证*/
    private void requestSafeCenter() {
        // Fetches the user's verification settings. The order of steps is: safe center, then
        // handleSafeCenter, then either showSafeSettingPrompt or checkCashSecurity.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSafeCenter)
                .build()
                .execute(new SafeCenterCallback());
    }

    /* 处理用户身份验证结果 */
    private void handleSafeCenter(SafeCenterEntry bean) {
        String cash_auth = bean.getData().getAuth_setting().getCash_auth();
        // An empty cash_auth means no verification method is set for cash, so the user is prompted
        // to set one up. Any other value names the method, which is passed to the security check
        // and later to dispatchValidation.
        if("".equals(cash_auth)) { // 未设置身份验证
            showSafeSettingPrompt(bean);
        } else { // 已设置身份验证
            checkCashSecurity(cash_auth);
        }

    }

    /* 检验用户身份是否符合要求  */
    private void checkCashSecurity(final String authType) {
        // Asks the server whether the cash operation passes its security check, using type=cash.
        // authType is final so that the callback can still route to the matching validation
        // screen.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSecurityCheckUrl + "?type=cash")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseCashSecurity(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void parseCashSecurity(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errCode = ResponceHandleUtil.parserReasonNode(response);
                            // Only ERR_NEED_SAFE_AUTH is handled here: the server wants
                            // verification, so the user is sent to the validation screen for
                            // authType. Every other code goes to the generic error handler.
                            switch (errCode) {
                                case "ERR_NEED_SAFE_AUTH":
                                    dispatchValidation(authType);
                                    break;
                                default:
                                    ResponceErrHandleUtil.parserErrDoc(GameRechargeActivity.this, errCode);
                                    break;
                            }
                        } else { // 安全校验成功
                            //跳转到充值订单页
                            openConfirmOrder();
                        }
                    }
                });
    }

    /* 根据校验情况跳转到相应的验证页面 */
    private void dispatchValidation(String authType) {
        // Only "google" and "mobile" lead to a screen. Any other method name is ignored and
        // nothing opens.
        switch (authType) {
            case "google":
                openGoogleValidation();
                break;
            case "mobile":
                openMobileValidation();
                break;
            default:
                break;
        }
    }

    /* 打开充值订单页 */
    private void openConfirmOrder() {
        // RechargeType 1 plus four game extras. openGoogleValidation and openMobileValidation send
        // the same keys and values, adding only FromActivity, so each target receives the same
        // order data.
        Intent intent = new Intent(GameRechargeActivity.this, RechargeConfirmOrderActivity.class);
        intent.putExtra("RechargeType", 1);
        intent.putExtra("GameRechargeAmount", rechargeAmount); //充值面额
        intent.putExtra("GameRechargeSellPrice", sellPrice); //售价
        intent.putExtra("GameRechargeShopid", gameShopId); //商品ID
        // 获取充值账户的游戏账户
        String gameAccount = mEdtGameRechargeAccount.getText().toString().trim();
        // The account is read and trimmed at the moment of navigation, so edits made up to the tap
        // are included.
        intent.putExtra("GameRechargeAccount", gameAccount); // 充值账号
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, intent);
    }

    /* 打开Google 验证页 */
    private void openGoogleValidation() {
        Intent it = new Intent(GameRechargeActivity.this, ValidateGoogleActivity.class);
        // FromActivity names this screen to the validation page, next to the same order extras
        // that openConfirmOrder sends.
        it.putExtra("FromActivity", "GameRechargeActivity");// 来自游戏充值页
        it.putExtra("RechargeType", 1);
        it.putExtra("GameRechargeAmount", rechargeAmount); //充值面额
        it.putExtra("GameRechargeSellPrice", sellPrice); //售价
        it.putExtra("GameRechargeShopid", gameShopId); //商品ID
        // 获取充值账户的游戏账户
        String gameAccount = mEdtGameRechargeAccount.getText().toString().trim();
        it.putExtra("GameRechargeAccount", gameAccount); // 充值账号
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, it);
    }

    /* 打开手机验证页 */
    private void openMobileValidation() {
        Intent it = new Intent(GameRechargeActivity.this, ValidateMobileActivity.class);
        // Same extras as openGoogleValidation; the two openers differ only in the target class.
        it.putExtra("FromActivity", "GameRechargeActivity");// 来自游戏充值页
        it.putExtra("RechargeType", 1);
        it.putExtra("GameRechargeAmount", rechargeAmount); //充值面额
        it.putExtra("GameRechargeSellPrice", sellPrice); //售价
        it.putExtra("GameRechargeShopid", gameShopId); //商品ID
        // 获取充值账户的游戏账户
        String gameAccount = mEdtGameRechargeAccount.getText().toString().trim();
        it.putExtra("GameRechargeAccount", gameAccount); // 充值账号
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, it);
    }

    /**
     * Chooses one of six dialogs from the binding state. Phone bound: with a trade password,
     * enable verification; without one, set a password by mobile. Email bound: with a password and
     * Google, enable verification; with a password but no Google, bind mobile via email; without a
     * password, set one by email. Otherwise, activate the email if an address exists, or bind a
     * mobile.
     */
    private void showSafeSettingPrompt(SafeCenterEntry bean) {
        //获取手机与邮箱绑定信息
        SafeCenterEntry.DataBean.ToolInfoBean toolInfo = bean.getData().getTool_info();
        mobile = toolInfo.getMobile();
        email = toolInfo.getEmail();

        //了解用户手机\邮箱\身份验证方式
        SafeCenterEntry.DataBean.ToolSettingBean toolSetting = bean.getData().getTool_setting();
        // These flags come from tool_setting, while mobile and email above come from tool_info.
        // The prompt for an unactivated email relies on that difference: the address exists but
        // the email setting is false.
        boolean boolPhone = toolSetting.isMobile();
        boolean boolPwd = toolSetting.isBusiness();
        boolean boolEmail = toolSetting.isEmail();
        boolean boolGoogle = toolSetting.isGoogle();

        //根据不同设置信息弹出不同提示窗口
        if(boolPhone) { // 绑定了手机

            // With the phone bound and a trade password set, confirming calls requestSetAuthTool
            // to turn on cash verification and then routes to validation.
            if(boolPwd) { // 设置了交易密码
                // 弹出设置身份验证提示
                NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismisses only while the activity is alive. The follow-up call
                                // on the next line runs either way.
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }

                                requestSetAuthTool();
                            }
                        }).create();
                buildOKCancelDialog.show();
            } else { // 未设置交易密码
                // 弹出设置身份验证提示
                NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }

                                // 跳去手机设置交易密码界面
                                openSetTradePasswordByMobile();
                            }
                        }).create();
                buildOKCancelDialog.show();
            }

        } else if(boolEmail) { // 绑定了邮箱

            if(boolPwd) { // 设置了交易密码

                // With the email bound and a trade password set, Google verification decides the
                // prompt: if it is set, confirming enables cash verification; if not, the user is
                // asked to bind a mobile through email validation.
                if(boolGoogle) { // 设置了谷歌验证, 提示先开启身份验证
                    // 弹出设置身份验证提示
                    NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                            .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }

                                    requestSetAuthTool();
                                }
                            }).create();
                    // Cancel only dismisses the dialog, and the buy flow ends until the user taps
                    // buy again.
                    buildOKCancelDialog.show();
                } else { // 未设置谷歌验证, 提示绑定手机号码
                    // 弹出设置身份验证提示
                    NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                            .setMessage("您尚未绑定手机, 是否现在进行绑定?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    // 跳去手机绑定界面
                                    openBindMobileFromEmail();

                                }
                            }).create();
                    buildOKCancelDialog.show();
                }
            } else { // 未设置交易密码
                // 弹出设置身份验证提示
                NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }

                                // 跳去邮箱设置交易密码界面
                                openSetTradePasswordByEmail();
                            }
                        }).create();
                // Without a trade password, the email branch leads to setting one through email
                // validation, using the email field.
                buildOKCancelDialog.show();
            }

        } else if(!StringUtils.isEmptyOrNull(email)) { // 邮箱未激活, 给予提示
            // 弹出设置身份验证提示
            NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                    .setMessage("您的邮箱尚未激活, 现在去激活?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }

                            // 提示邮箱是否被激活界面
                            openActivateEmail();
                        }
                    }).create();
            // Shown when an email address exists but the email setting is false, which this code
            // treats as not yet activated.
            buildOKCancelDialog.show();
        } else {  // 绑定的未激活的手机和邮箱都没有, 则提示绑定手机号码
            // 弹出设置身份验证提示
            NoTitleTwoButtonDialog buildOKCancelDialog = new NoTitleTwoButtonDialog.Builder(GameRechargeActivity.this)
                    .setMessage("您尚未绑定手机, 现在去绑定?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }

                            // 跳去绑定提示界面
                            openBindMobile();
                        }
                    }).create();
            // Final case: no phone, the email setting is false and the email address is empty or
            // null. Confirming opens BindMobileActivity with no extras.
            buildOKCancelDialog.show();
        }

    }

    /* 打开手机设置交易密码 */
    private void openSetTradePasswordByMobile() {
        Intent intent = new Intent(GameRechargeActivity.this, ValidateMobileSetTradePasswrodActivity.class);
        // mobile holds the value from the last showSafeSettingPrompt call.
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, intent);
    }

    /* 提示是否激活邮箱 */
    private void openActivateEmail() {
        Intent intent = new Intent(GameRechargeActivity.this, ActivateEmailActivity.class);
        // The address to activate is the one read from tool_info in showSafeSettingPrompt.
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, intent);
    }

    /* 打开邮箱设置交易密码 */
    private void openSetTradePasswordByEmail() {
        Intent intent = new Intent(GameRechargeActivity.this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, intent);
    }

    /* 终端用户利用邮箱验证, 绑定手机 */
    private void openBindMobileFromEmail() {
        Intent it = new Intent(GameRechargeActivity.this, ValidateEmailBindMobileActivity.class);
        // Sends the stored email so that the mobile binding can be verified through it.
        it.putExtra("ValidateEmail", email);
        ActivityUtil.toAnotherActivityForIntent(GameRechargeActivity.this, it);
    }

    /* 打开绑定手机页 */
    private void openBindMobile() {
        // Opened without extras, unlike the other setup screens, because no phone or email value
        // is available on this path.
        ActivityUtil.toAnotherActivity(GameRechargeActivity.this, BindMobileActivity.class);
    }

    /**
     * 修改【用户身份验证设置】接口
     */
    private void requestSetAuthTool() {
        // POSTs the JSON body {"type":"cash"} to turn on verification for cash operations. On
        // success the response's data node names the method the server chose.
        OkHttpUtils.postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseSetAuthResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void parseSetAuthResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errCode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(GameRechargeActivity.this, errCode);
                        } else { // 设置成功AUTHTOOL
                            // Success does not resume the purchase directly: the user goes through
                            // validation first.
                            handleSetAuthResult(response);//根据自动设置结果跳转到相应验证页面
                        }
                    }
                });
    }

    /* 根据自动设置结果跳转到相应验证页面 */
    private void handleSetAuthResult(String response) {

        // The data node is read as a string. "mobile" or "google" opens the matching validation
        // screen, and any other value opens nothing.
        String authType = ResponceHandleUtil.parserStringNode(response, "data");

        switch (authType) {
            case "mobile":
                openMobileValidation();
                break;
            case "google":
                openGoogleValidation();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode: 1 carries game extras and 2 carries amount
        // extras. Other codes, such as RESULT_CANCELED (0), change nothing.
        switch (resultCode) { // 判断内部Activity的resultCode
            case 1: // 为游戏列表
                String gameType = data.getStringExtra("GAME_TYPE");
                gameShopId = data.getStringExtra("GAME_TYPE_SHOPID");
                gameTypePosition = data.getIntExtra("GAME_TYPE_POSITION", -1);
                // The shop id and position above are stored even when the name is empty, but the
                // label and gameTypeSelected change only for a non-empty name.
                if(!StringUtils.isEmptyOrNull(gameType)) {
                    mTvGameRechargeType.setText(gameType);
                    // The darker color marks a chosen value; 0xFF999999 below restores the
                    // placeholder look.
                    mTvGameRechargeType.setTextColor(0xFF666666);
                    gameTypeSelected = true;
                    // A new game makes any earlier amount invalid. The label goes back to its
                    // placeholder, which makes the amount watcher clear amountSet, and the price
                    // returns to its default.
                    if(!StringUtils.isEmptyOrNull(mTvGameRechargeAmount.getText().toString())) {
                        mTvGameRechargeAmount.setText("请选择充值面额");
                        mTvGameRechargeAmount.setTextColor(0xFF999999);
                        mTvSellPrice.setText(R.string.deault_num);
                    }
                    // The account is cleared as well, which runs the account watcher and disables
                    // the button until a new account is typed. Focus is dropped too.
                    if(!StringUtils.isEmptyOrNull(mEdtGameRechargeAccount.getText().toString())) {
                        mEdtGameRechargeAccount.getText().clear();
                        if(mEdtGameRechargeAccount.hasFocus()) {
                            mEdtGameRechargeAccount.clearFocus();
                        }
                    }
                }
                break;
            case 2: // 为游戏充值金额列表
                rechargeAmount = data.getStringExtra("GAME_AMOUNT");
                sellPrice = data.getStringExtra("GAME_AMOUNT_SELL_PRICE");
                // Both extras must be non-empty. Example: GAME_AMOUNT "100" shows as "100"
                // followed by the R.string.yuan text, and a sell price "98.5" is parsed as a
                // double and formatted by twoDecimalFormat. sellPrice must therefore be numeric,
                // or parseDouble throws NumberFormatException.
                if(!StringUtils.isEmptyOrNull(rechargeAmount) && !StringUtils.isEmptyOrNull(sellPrice)) {
                    mTvGameRechargeAmount.setText(rechargeAmount.concat(getResources().getString(R.string.yuan)));
                    mTvGameRechargeAmount.setTextColor(0xFF666666);
                    mTvSellPrice.setText(DataFormatUtil.twoDecimalFormat(Double.parseDouble(sellPrice)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the balance request from onResume and fills the coin and change labels through
     * showAccountBalance.
     */
    private class AccountBalanceCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            parseAccountBalance(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void parseAccountBalance(String response, int id) {
            AccountBalance bean;
            if(!ResponceHandleUtil.parserOkNode(response)) {
                String errorCode = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(GameRechargeActivity.this, errorCode);
                // On a server error the error is reported, and the JSON cached under
                // "accountBalance" is parsed instead, so the labels can still show the last known
                // values.
                bean = JSON.parseObject(CallBackSaveUtil.getLocalCache("accountBalance"), AccountBalance.class);
            } else {
                bean = JSON.parseObject(response, AccountBalance.class);
            }
            // Only a non-null bean is shown; otherwise the labels keep their current text.
            if(bean != null) {
                showAccountBalance(bean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting here means the next instance starts with no game, amount or account chosen:
        // it cannot open the amount list or buy until they are.
        gameTypeSelected = false;
        gameTypeNameSet = false;
        amountSet = false;
        accountFilled = false;
        super.onDestroy();
    }

    /**
     * Acts only when the given field has focus. After clearFocus, the window token is taken from
     * whichever view holds focus, and hiding is skipped when no view does.
     */
    private void hideKeyboard(EditText et) {
        if (et.hasFocus()) {
            et.clearFocus();
            if (getCurrentFocus() != null) {
                InputMethodManager imm = UiUtils.getInputMethodManager();
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 2);
            }
        }
    }

}
