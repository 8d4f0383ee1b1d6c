/*
 * Builds the exchange-hall screen, which shows a grid of service entries enabled by preference
 * flags, an optional banner, and the user's balances. initData builds the padded grid list.
 * onStart refreshes the banner and onResume reloads the balance, and both run asynchronously
 * through OkHttp callbacks. Grid taps go through a pending-ticket check and, for some services, a
 * real-name check before the target screen opens. The record button runs a chain of calls: a
 * choice dialog, then the safe-center fetch, then either a cash-auth check or a setup prompt, then
 * verification or the record screen. The chosen action is carried along in selectedAction.
 */
package com.dravilix.flowminer.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.ExchangeServerAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.BannerImgInfo;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.YFServerEntry;
import com.dravilix.flowminer.bean.responseEntry.BannerResEntry;
import com.dravilix.flowminer.bean.responseEntry.HasUndealTicketResEntry;
import com.dravilix.flowminer.bean.responseEntry.RealNameCheckResEntry;
import com.dravilix.flowminer.listener.DialogButtonListener;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.ViewFactory;
import com.dravilix.flowminer.util.ViewUtils;
import com.dravilix.flowminer.view.CycleViewPagerFrameLayout;
import com.dravilix.flowminer.view.SellKuaibiGridView;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.dravilix.flowminer.view.dialog.OneButtonDialog;
import com.dravilix.flowminer.view.dialog.RechargeTypeDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ExchangeHallActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Icons indexed by entry id 0–5, parallel to ENTRY_TITLES; the id given to each YFServerEntry
     * in initData is also its index into both arrays.
     */
    private static final int[] ENTRY_ICONS = {
            R.mipmap.eh_flow_box_48,
            R.mipmap.eh_buy_kuaibi_48,
            R.mipmap.eh_sell_kuaibi_48,
            R.mipmap.eh_mobile_rechage_48,
            R.mipmap.eh_game_rechage_48,
            R.mipmap.eh_jd_rechage_48
    };
    /**
     * Titles for the same ids as ENTRY_ICONS, in the same order, so each index pairs one icon with
     * one title.
     */
    private static final String[] ENTRY_TITLES = {
            "流量宝盒",//流量宝盒
            "购买快币",//购买快币
            "出售快币",//出售快币
            "手机充值",//手机充值
            "游戏充值",//游戏充值
            "京东E卡"//京东E卡
    };

    /**
     * Backing list of the grid, built in initData and read by onItemClick. A tap position indexes
     * it directly, so it must stay in the order handed to the adapter. Placeholders carry id -1.
     */
    private List<YFServerEntry> entries;
    /**
     * Codes passed through checkUndealTicket to handleUndealTicket to pick the screen opened once
     * no pending ticket blocks the user.
     */
    private static int REQUEST_SELL_KUAIBI = 1, REQUEST_MOBILE_RECHARGE = 2, REQUEST_GAME_RECHARGE = 3, REQUEST_JD_RECHARGE = 4;
    /**
     * Codes for checkRealNameThenOpen. These overlap in value with the REQUEST codes
     * (TARGET_GAME_RECHARGE and REQUEST_SELL_KUAIBI are both 1), so the two sets must not be
     * mixed.
     */
    private static int TARGET_GAME_RECHARGE = 1, TARGET_SELL_KUAIBI = 2;
    /**
     * Last parsed banner response, set in showBanner and read by openBannerLink. It stays null
     * until a banner request succeeds.
     */
    private BannerResEntry bannerResEntry;
    /**
     * Contact values copied from the safe-center tool info in showAuthDialog. They are read later
     * by the intents that set a trade password, activate an email or bind a mobile.
     */
    private String mobile, email;
    /**
     * Used by the cycling pager. It opens the in-app web page with the title and URL of whichever
     * banner image was tapped.
     */
    private CycleViewPagerFrameLayout.BannerClickListener bannerClickListener = new CycleViewPagerFrameLayout.BannerClickListener() {
        @Override
        public void onBannerClick(BannerImgInfo info, int position, View view) {
            Intent intent = new Intent(ExchangeHallActivity.this, BannerH5UIActivity.class);
            intent.putExtra("BannerTitle", info.getTitle());
            intent.putExtra("BannerUrl", info.getUrl());
            ActivityUtil.toAnotherActivityForIntent(ExchangeHallActivity.this, intent);
        }
    };
    /**
     * Action picked in the record dialog, 0–6 for the choices and 7 for cancel. It outlives the
     * dialog and is sent as the "mForAsk" extra by openValidateGoogle, openValidateMobile and
     * openExchangeRecord, so those must run after a choice has been made.
     */
    private int selectedAction = -1;
    @BindView(R.id.ll_exchange_account_info)
    LinearLayout mLlExchangeAccount;
    @BindView(R.id.scr_ecchange_hall)
    ScrollView mScrExchangeHallBack;
    @BindView(R.id.rl_exchange_hall_back)
    RelativeLayout mRlExchangeHallBack;
    @BindView(R.id.img_exchange_hall_back)
    ImageButton mImgExchangeHallBack;
    @BindView(R.id.rl_exchange_hall_record)
    RelativeLayout mRlExchangeHallRecord;
    @BindView(R.id.tv_exchange_hall_record)
    TextView mTvExchangeHallRecord;
    @BindView(R.id.ll_exchange_hall_kuaibi)
    LinearLayout mLlExchangeKuaibi;
    @BindView(R.id.tv_exchange_kuaibi)
    TextView mTvExchangeKuaibi;
    @BindView(R.id.ll_exchange_hall_lq)
    LinearLayout mLlExchangeLq;
    @BindView(R.id.tv_exchange_lingqian)
    TextView mTvExchangeLingqian;
    @BindView(R.id.gv_exchange_hall)
    SellKuaibiGridView mGvExchangeHall;
    @BindView(R.id.fl_banner)
    FrameLayout mFlBanner;
    @BindView(R.id.img_banner)
    ImageView mImgBanner;
    @BindView(R.id.cycle_viewpager)
    CycleViewPagerFrameLayout mCycleViewPagerFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_hall;
    }

    /**
     * Reads feature flags from shared preferences, each defaulting to false, and builds the grid
     * from them. It touches bound views, so the views must already be bound when this runs.
     */
    @Override
    public void initData() {
        // Shows or hides the balance panel to match the account-info flag, changing visibility
        // only when it differs.
        boolean is_open = SpUtils.getBoolean(this, "my_gift_store_accountinfo_is_open", false);
        if (is_open) {
            if (mLlExchangeAccount.getVisibility() == View.GONE) {
                mLlExchangeAccount.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlExchangeAccount.getVisibility() == View.VISIBLE) {
                mLlExchangeAccount.setVisibility(View.GONE);
            }
        }
        // The hot flag adds no entry; it is only passed to the adapter.
        boolean is_open_flow_box = SpUtils.getBoolean(this, "my_gift_store_flowbox_is_open", false);
        boolean is_open_flow_box_hot = SpUtils.getBoolean(this, "my_gift_store_flowbox_hot_is_open", false);
        boolean is_open_buy_kuaibi = SpUtils.getBoolean(this, "my_gift_store_buykb_is_open", false);
        boolean is_open_sell_kuaibi = SpUtils.getBoolean(this, "my_gift_store_sellkb_is_open", false);
        boolean is_open_mobile_recharge = SpUtils.getBoolean(this, "my_gift_store_tel_is_open", false);
        boolean is_open_game_recharge = SpUtils.getBoolean(this, "my_gift_store_game_is_open", false);
        boolean is_open_jd_ecard = SpUtils.getBoolean(this, "my_gift_store_jd_is_open", false);
        // Entries are added in fixed id order 0–5, so the grid always keeps that order with
        // disabled services left out.
        entries = new ArrayList<>();
        if (is_open_flow_box) entries.add(new YFServerEntry(0, ENTRY_ICONS[0], ENTRY_TITLES[0]));
        if (is_open_buy_kuaibi)
            entries.add(new YFServerEntry(1, ENTRY_ICONS[1], ENTRY_TITLES[1]));
        if (is_open_sell_kuaibi)
            entries.add(new YFServerEntry(2, ENTRY_ICONS[2], ENTRY_TITLES[2]));
        if (is_open_mobile_recharge)
            entries.add(new YFServerEntry(3, ENTRY_ICONS[3], ENTRY_TITLES[3]));
        if (is_open_game_recharge)
            entries.add(new YFServerEntry(4, ENTRY_ICONS[4], ENTRY_TITLES[4]));
        if (is_open_jd_ecard) entries.add(new YFServerEntry(5, ENTRY_ICONS[5], ENTRY_TITLES[5]));

        // pad with empty placeholders so the grid rows of three are filled
        final int count = entries.size();
        // Pads to a full row of three or to two rows of six. For example, 2 enabled entries get 1
        // placeholder, 4 get 2, and 0 get 3. Exactly 3 or 6 entries get none.
        if (count < 3) {
            for (int i = 0; i < 3 - count; i++) {
                entries.add(new YFServerEntry(-1, 0, ""));
            }
        } else if (count > 3 && count < 6) {
            for (int i = 0; i < 6 - count; i++) {
                entries.add(new YFServerEntry(-1, 0, ""));
            }
        }
        // The adapter receives the padded list, so its positions match entries one to one.
        ExchangeServerAdapter adapter = new ExchangeServerAdapter(entries, is_open_flow_box_hot);
        mGvExchangeHall.setAdapter(adapter);
    }

    /**
     * Reloads the banner each time the screen becomes visible, which restarts the pager that
     * onPause stopped.
     */
    @Override
    protected void onStart() {
        refreshBanner();
        super.onStart();
    }

    /**
     * With the banner flag off, the banner frame is hidden and no request is made.
     */
    private void refreshBanner() {
        boolean is_open = SpUtils.getBoolean(this, "my_gift_store_banner_is_open", false);
        if (!is_open) {
            mFlBanner.setVisibility(View.GONE);
        } else {
            mFlBanner.setVisibility(View.VISIBLE);
            loadBanner();
        }
    }

    @Override
    public void initListener() {
        mGvExchangeHall.setOnItemClickListener(this);
    }

    /**
     * Reloads the balance on every resume, so totals changed on screens opened from here are shown
     * again on return.
     */
    @Override
    protected void onResume() {
        loadAccountBalance();
        super.onResume();
    }

    /**
     * The response is handled by AccountBalanceCallback, which fills the kuaibi and change text
     * views.
     */
    private void loadAccountBalance() {
        OkHttpUtils.get().url(Constant.accountBalanceUrl).headers(HeadUtil.getHeadMap()).build().execute(new AccountBalanceCallback());
    }

    /**
     * On a network error or a server-reported error, the single banner image falls back to a
     * bundled default background. A successful response goes to showBanner.
     */
    private void loadBanner() {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.getBannerRes).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
                mImgBanner.setBackgroundResource(R.mipmap.default_selected_activity);
            }

            @Override
            public void onResponse(String s, int i) {
                if (!ResponceHandleUtil.parserOkNode(s)) {
                    String errCode = ResponceHandleUtil.parserReasonNode(s);
                    ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, errCode);
                    mImgBanner.setBackgroundResource(R.mipmap.default_selected_activity);
                    return;
                }
                showBanner(s);
            }
        });
    }

    /**
     * Parses the full response and copies the two amount strings into the text views. It is called
     * only after the OK node has been checked.
     */
    private void showAccountBalance(String responseInfo) {
        AccountBalance accountBalance = JSON.parseObject(responseInfo, AccountBalance.class);
        mTvExchangeKuaibi.setText(accountBalance.getData().getKb_total_amount());
        mTvExchangeLingqian.setText(accountBalance.getData().getLq_amount());
    }

    /**
     * One banner image is loaded into the static ImageView, which opens through openBannerLink
     * when tapped. Two or more replace it with the cycling pager. An empty list leaves the view as
     * it is.
     */
    private void showBanner(String responceInfo) {
        bannerResEntry = JSON.parseObject(responceInfo, BannerResEntry.class);
        List<BannerResEntry.DataBean> dataBeans = bannerResEntry.getData();
        if (dataBeans.size() == 1) {
            ImageLoader.getInstance().displayImage(dataBeans.get(0).getImg(), mImgBanner);
        } else if (dataBeans.size() != 0) {
            mImgBanner.setVisibility(View.GONE);
            mCycleViewPagerFrameLayout.setVisibility(View.VISIBLE);

            // views holds the pager pages and images holds the click data, one per banner entry in
            // server order.
            List<ImageView> views = new ArrayList<>();
            List<BannerImgInfo> images = new ArrayList<>();
            for (int i = 0; i < dataBeans.size(); i++) {
                BannerImgInfo bannerImgInfo = new BannerImgInfo();
                bannerImgInfo.setTitle(dataBeans.get(i).getTitle());
                bannerImgInfo.setImg(dataBeans.get(i).getImg());
                bannerImgInfo.setUrl(dataBeans.get(i).getUrl());
                images.add(bannerImgInfo);
            }
            // last image first and first image last, so the pager can cycle seamlessly
            views.add(ViewFactory.getImageView(images.get(images.size() - 1).getImg()));
            // For example, banners A, B and C produce the pages C, A, B, C, A: five pages for
            // three images.
            for (int i = 0; i < images.size(); i++) {
                views.add(ViewFactory.getImageView(images.get(i).getImg()));
            }
            views.add(ViewFactory.getImageView(images.get(0).getImg()));
            // Cycling and wheel (auto-advance every 3500 ms) are switched on before start. onPause
            // switches both off.
            mCycleViewPagerFrameLayout.setCycle(true);
            mCycleViewPagerFrameLayout.setData(views, images, bannerClickListener);
            mCycleViewPagerFrameLayout.setWheel(true);
            mCycleViewPagerFrameLayout.setTime(3500);
            mCycleViewPagerFrameLayout.start();
            // The pager is detached from any parent before it is added, because a View can have
            // only one parent and addView would fail if it were still attached.
            ViewUtils.removeParent(mCycleViewPagerFrameLayout);
            mFlBanner.addView(mCycleViewPagerFrameLayout);
        }
    }

    /**
     * Time of the last accepted tap on the header, banner or balance views. It is kept separately
     * from lastItemClickTime.
     */
    private long lastClickTime = 0;

    @OnClick({R.id.rl_exchange_hall_back, R.id.img_exchange_hall_back,
            R.id.rl_exchange_hall_record, R.id.tv_exchange_hall_record, R.id.img_banner, R.id.ll_exchange_hall_kuaibi})
    public void onClick(View view) {
        // Ignores any tap within 1000 ms of the last accepted one. For example, taps at 0 ms and
        // 800 ms run only the first, while a tap at 1200 ms runs again.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        // Paired ids let both the container and its inner view trigger the same action.
        switch (view.getId()) {
            case R.id.rl_exchange_hall_back:
            case R.id.img_exchange_hall_back:
                handleBackPressed();
                break;
            case R.id.rl_exchange_hall_record:
            case R.id.tv_exchange_hall_record:
                showRechargeDialog();
                break;
            case R.id.img_banner:
                openBannerLink();
                break;
            case R.id.ll_exchange_hall_kuaibi:
                openKuaibiSum();
                break;
        }
    }

    /**
     * Opens the first banner entry. It does nothing before a banner response has arrived or when
     * the list is empty.
     */
    private void openBannerLink() {
        if (bannerResEntry != null && !bannerResEntry.getData().isEmpty()) {
            List<BannerResEntry.DataBean> dataBeans = bannerResEntry.getData();
            Intent intent = new Intent(this, BannerH5UIActivity.class);
            intent.putExtra("BannerTitle", dataBeans.get(0).getTitle());
            intent.putExtra("BannerUrl", dataBeans.get(0).getUrl());
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }

    /**
     * Debounce timestamp for grid taps only, so a header tap does not block a grid tap.
     */
    private long lastItemClickTime = 0;

    /**
     * Maps the tapped entry's id (not its position) to a service, so the mapping holds whichever
     * entries are enabled.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Placeholder taps return before the debounce, so they never use up the 1000 ms window.
        if (!entries.isEmpty() && entries.get(i).getId() == -1) return;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastItemClickTime > 1000) {
            lastItemClickTime = currentTime;
        } else {
            return;
        }
        if (!entries.isEmpty()) {
            switch (entries.get(i).getId()) {
                case 0:
                    openFlowBox();
                    break;
                case 1:
                    openBuyKuaibi();
                    break;
                case 2:
                    openSellKuaibi();
                    break;
                case 3:
                    openMobileRecharge();
                    break;
                case 4:
                    openGameRecharge();
                    break;
                case 5:
                    openJdRecharge();
                    break;
            }
        }
    }

    private void openBuyKuaibi() {
        ActivityUtil.toAnotherActivity(this, BuyKuaibiActivity.class);
    }

    /**
     * Selling first checks for pending tickets and then for real-name status, both on the server.
     */
    private void openSellKuaibi() {
        checkUndealTicket(REQUEST_SELL_KUAIBI);
    }

    /**
     * Asks the server whether unhandled tickets exist. request_for is carried into the callback so
     * handleUndealTicket knows which screen to open.
     */
    private void checkUndealTicket(final int request_for) {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.hasUndealTicket).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String s, int i) {
                if (!ResponceHandleUtil.parserOkNode(s)) {
                    String errCode = ResponceHandleUtil.parserReasonNode(s);
                    ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, errCode);
                    return;
                }
                handleUndealTicket(request_for, s);
            }
        });
    }

    /**
     * isData false means no pending ticket, and the request code picks the next step. Sell and
     * game recharge still need a real-name check. Mobile recharge and the JD card open directly.
     */
    private void handleUndealTicket(int request_for, String responceInfo) {
        HasUndealTicketResEntry hasUndealTicketResEntry = JSON.parseObject(responceInfo, HasUndealTicketResEntry.class);
        if (!hasUndealTicketResEntry.isData()) {
            if (REQUEST_SELL_KUAIBI == request_for) {
                checkRealNameThenOpen(TARGET_SELL_KUAIBI);
            } else if (REQUEST_MOBILE_RECHARGE == request_for) {
                ActivityUtil.toAnotherActivity(this, MobileRechargeActivity.class);
            } else if (REQUEST_GAME_RECHARGE == request_for) {
                checkRealNameThenOpen(TARGET_GAME_RECHARGE);
            } else if (REQUEST_JD_RECHARGE == request_for) {
                ActivityUtil.toAnotherActivity(this, JDECardActivity.class);
            }
        } else {
            // While a ticket is pending, every gated service is blocked. The only button leads to
            // the ticket screen.
            OneButtonDialog dialog = new OneButtonDialog.Builder(this)
                    .setMessage("您有未处理的赔偿账单, 请处理后在进行下一步操作")
                    .setPositiveButton("立即处理", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ActivityUtil.toAnotherActivity(ExchangeHallActivity.this, DealTicketActivity.class);
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Opened from the kuaibi balance panel.
     */
    private void openKuaibiSum() {
        ActivityUtil.toAnotherActivity(this, KuaiBiSumActivity.class);
    }

    /**
     * Each dialog button sets selectedAction. Cancel (7) just closes the dialog, and any other
     * choice starts the safe-center check.
     */
    private void showRechargeDialog() {
        RechargeTypeDialog rechargeTypeDialog = new RechargeTypeDialog.RechargeTypeDialogBuilder(this).setSelectedType(-1).setListener(new DialogButtonListener() {
            @Override
            public void onDialogConfirm(Dialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_kuaibi_recharge:
                        selectedAction = 0;
                        break;
                    case R.id.btn_kuaibi_buiness:
                        selectedAction = 1;
                        break;
                    case R.id.btn_exchange_gifs:
                        selectedAction = 2;
                        break;
                    case R.id.btn_kuaibi_give:
                        selectedAction = 3;
                        break;
                    case R.id.btn_selected_activity:
                        selectedAction = 4;
                        break;
                    case R.id.btn_game_center:
                        selectedAction = 5;
                        break;
                    case R.id.btn_flow_box:
                        selectedAction = 6;
                        break;
                    case R.id.btn_cancle:
                        selectedAction = 7;
                        break;
                }
                dialog.dismiss();
                // Dismissing first and then fetching means the dialog is gone before any follow-up
                // dialog or screen appears.
                if (selectedAction != 7) fetchSafeCenter();
            }
        }).build();
        rechargeTypeDialog.show();
    }


    /**
     * The safe-center response is parsed in SafeCenterCallback and handed to checkCashAuth.
     */
    private void fetchSafeCenter() {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSafeCenter).build().execute(new SafeCenterCallback());
    }

    /**
     * An empty cash_auth value sends the user to showAuthDialog to set up a tool. Any other value
     * is passed to checkSecurity as the tool to verify with.
     */
    private void checkCashAuth(SafeCenterEntry safeCenterEntry) {
        String makeCheckType = safeCenterEntry.getData().getAuth_setting().getCash_auth();
        if ("".equals(makeCheckType)) {
            showAuthDialog(safeCenterEntry);
        } else {
            checkSecurity(makeCheckType);
        }
    }

    /**
     * Asks the server whether cash actions may go ahead now. OK opens the record screen directly.
     * ERR_NEED_SAFE_AUTH starts verification with authType. Other errors go to the shared error
     * handler.
     */
    private void checkSecurity(final String authType) {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSecurityCheckUrl + "?type=cash").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String s, int i) {
                if (!ResponceHandleUtil.parserOkNode(s)) {
                    String errCode = ResponceHandleUtil.parserReasonNode(s);
                    switch (errCode) {
                        case "ERR_NEED_SAFE_AUTH":
                            startValidation(authType);
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, errCode);
                    }
                    return;
                }
                openExchangeRecord();
            }
        });
    }

    /**
     * Only "google" and "mobile" open a verification screen; any other type does nothing.
     */
    private void startValidation(String authType) {
        switch (authType) {
            case "google":
                openValidateGoogle();
                break;
            case "mobile":
                openValidateMobile();
                break;

        }
    }

    /**
     * Picks one prompt from the tool settings. A verified mobile comes before email. In each
     * branch, the "取消" button only dismisses and the "确认" button continues.
     */
    private void showAuthDialog(SafeCenterEntry safeCenterEntry) {
        SafeCenterEntry.DataBean.ToolInfoBean toolInfoBean = safeCenterEntry.getData().getTool_info();
        mobile = toolInfoBean.getMobile();
        email = toolInfoBean.getEmail();

        // hasPwd reflects isBusiness and decides whether a trade password has to be set first.
        SafeCenterEntry.DataBean.ToolSettingBean toolSettingBean = safeCenterEntry.getData().getTool_setting();
        boolean hasMobile = toolSettingBean.isMobile();
        boolean hasPwd = toolSettingBean.isBusiness();
        boolean hasEmail = toolSettingBean.isEmail();
        boolean hasGoogle = toolSettingBean.isGoogle();
        // With a mobile set up, the user either enables verification (password present) or sets a
        // trade password by SMS.
        if (hasMobile) {
            if (hasPwd) {
                // Confirming calls setAuthTool, whose response picks the verification screen.
                new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setAuthTool();
                        // isFinishing is checked before each dismiss so no dialog window is
                        // dismissed while the activity is finishing.
                        if (!ExchangeHallActivity.this.isFinishing()) dialogInterface.dismiss();
                    }
                }).create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未设置交易密码, 是否现在设置交易密码？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!ExchangeHallActivity.this.isFinishing()) dialogInterface.dismiss();
                        openSetTradePasswordMobile();
                    }
                }).create().show();
            }
        } else {
            // Without a mobile, an email with a password and Google enabled allows setAuthTool.
            // Without Google, the user is sent to bind a mobile through the email flow. Without a
            // password, the user sets one through email.
            if (hasEmail) {
                if (hasPwd) {
                    if (hasGoogle) {
                        new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (!ExchangeHallActivity.this.isFinishing())
                                    dialogInterface.dismiss();
                                setAuthTool();
                            }
                        }).create().show();
                    } else {
                        new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未绑定手机, 现在去绑定手机?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (!ExchangeHallActivity.this.isFinishing())
                                    dialogInterface.dismiss();
                                openBindMobileFromEmail();
                            }
                        }).create().show();
                    }
                } else {
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未设置交易密码, 是否现在设置交易密码？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!ExchangeHallActivity.this.isFinishing()) dialogInterface.dismiss();
                            openSetTradePasswordEmail();
                        }
                    }).create().show();
                }
            } else {
                // With neither tool set, a known email address leads to activation; otherwise the
                // user goes to bind a mobile.
                if (!StringUtils.isEmptyOrNull(email)) {
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您的邮箱尚未激活, 现在去激活?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!ExchangeHallActivity.this.isFinishing()) dialogInterface.dismiss();
                            openActivateEmail();
                        }
                    }).create().show();
                } else {
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未绑定手机, 现在去绑定?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!ExchangeHallActivity.this.isFinishing()) dialogInterface.dismiss();
                            openBindMobile();
                        }
                    }).create().show();
                }
            }
        }
    }

    /**
     * Posts the JSON body {"type":"cash"}. The response's data node names the tool the server
     * chose, and handleSetAuthResult acts on it.
     */
    private void setAuthTool() {
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap()).mediaType(MediaType.parse("application/json; charset=utf-8")).url(Constant.setAuthTool).content("{\"type\":\"cash\"}").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String s, int i) {
                if (!ResponceHandleUtil.parserOkNode(s)) {
                    String errCode = ResponceHandleUtil.parserReasonNode(s);
                    ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, errCode);
                    return;
                }
                handleSetAuthResult(s);
            }
        });
    }

    /**
     * Only "mobile" and "google" open a screen. These are the same two types that startValidation
     * handles.
     */
    private void handleSetAuthResult(String responseInfo) {
        String authTool = ResponceHandleUtil.parserStringNode(responseInfo, "data");
        switch (authTool) {
            case "mobile":
                openValidateMobile();
                break;
            case "google":
                openValidateGoogle();
                break;
        }
    }

    /**
     * Sends the source activity and selectedAction so the verification screen knows where the
     * request came from and which action was picked.
     */
    private void openValidateGoogle() {
        Intent intent = new Intent(this, ValidateGoogleActivity.class);
        intent.putExtra("FromActivity", "ExchangeHallActivity");
        intent.putExtra("mForAsk", selectedAction);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openValidateMobile() {
        Intent intent = new Intent(this, ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "ExchangeHallActivity");
        intent.putExtra("mForAsk", selectedAction);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * Each of these openers reads mobile or email, which showAuthDialog must have set first.
     */
    private void openSetTradePasswordMobile() {
        Intent intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openActivateEmail() {
        Intent intent = new Intent(this, ActivateEmailActivity.class);
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openSetTradePasswordEmail() {
        Intent intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openBindMobileFromEmail() {
        Intent intent = new Intent(this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openBindMobile() {
        ActivityUtil.toAnotherActivity(this, BindMobileActivity.class);
    }

    /**
     * Reached only after the security check succeeds. It forwards the chosen action.
     */
    private void openExchangeRecord() {
        Intent intent = new Intent(this, ExchangeHallRecordActivity.class);
        intent.putExtra("mForAsk", selectedAction);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void openMobileRecharge() {
        checkUndealTicket(REQUEST_MOBILE_RECHARGE);
    }

    private void openGameRecharge() {
        checkUndealTicket(REQUEST_GAME_RECHARGE);
    }

    /**
     * Asks the server for real-name status. A verified user goes straight to the screen picked by
     * open_what. Otherwise a one-button dialog explains that real-name verification must be
     * completed first.
     */
    private void checkRealNameThenOpen(final int open_what) {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mRealNameCheck).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String s, int i) {
                if (!ResponceHandleUtil.parserOkNode(s)) {
                    String errCode = ResponceHandleUtil.parserReasonNode(s);
                    ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, errCode);
                    return;
                }
                RealNameCheckResEntry realNameCheckResEntry = JSON.parseObject(s, RealNameCheckResEntry.class);
                // open_what must be one of the TARGET codes; any other value opens nothing.
                if (realNameCheckResEntry.getData().isReal_name()) {
                    if (open_what == TARGET_GAME_RECHARGE) {
                        ActivityUtil.toAnotherActivity(ExchangeHallActivity.this, GameRechargeActivity.class);
                    } else if (open_what == TARGET_SELL_KUAIBI) {
                        ActivityUtil.toAnotherActivity(ExchangeHallActivity.this, SellKuaibiActivity.class);
                    }
                } else {
                    NormalDialog dialog = new NormalDialog.Builder(ExchangeHallActivity.this).setMessage("您尚未实名认证, 请先前往流量矿石官网完成实名认证").setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
                    dialog.show();
                }
            }
        });
    }

    private void openJdRecharge() {
        checkUndealTicket(REQUEST_JD_RECHARGE);
    }

    private void openFlowBox() {
        ActivityUtil.toAnotherActivity(this, FlowBoxActivity.class);
    }

    /**
     * Stops cycling and auto-advance while the screen is hidden. They are switched back on only
     * when showBanner runs again with two or more images.
     */
    @Override
    protected void onPause() {
        mCycleViewPagerFrameLayout.setCycle(false);
        mCycleViewPagerFrameLayout.setWheel(false);
        super.onPause();
    }

    /**
     * Handles the safe-center response. Only an OK body is parsed and passed to checkCashAuth;
     * failures show a toast or go to the shared error handler.
     */
    private class SafeCenterCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String s, int i) {
            if (!ResponceHandleUtil.parserOkNode(s)) {
                String errCode = ResponceHandleUtil.parserReasonNode(s);
                ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, errCode);
                return;
            }
            SafeCenterEntry safeCenterEntry = JSON.parseObject(s, SafeCenterEntry.class);
            checkCashAuth(safeCenterEntry);
        }
    }

    /**
     * Handles the balance response for loadAccountBalance. Only an OK body reaches
     * showAccountBalance.
     */
    private class AccountBalanceCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String s, int i) {
            if (!ResponceHandleUtil.parserOkNode(s)) {
                String reason = ResponceHandleUtil.parserReasonNode(s);
                ResponceErrHandleUtil.parserErrDoc(ExchangeHallActivity.this, reason);
                return;
            }
            showAccountBalance(s);
        }
    }
}
