/*
 * Drives the detail screen for the latest flow-box product: it fetches the product, then fills the
 * banner, title texts, tab pages and price area, picks a default goods variant and sets a bottom
 * bar whose single button books, buys or stays disabled. The sale state is kept in the static
 * saleState field. updateBuyButton sets it from the server's sp_status, and four Timers change it
 * again at the sale plan's booking and sale times. Taps on the button go through onSubscribeOrBuy,
 * either to a booking request that first requires a bound mobile, or to a buy check that opens
 * order confirmation or a safe-center verification chain. A result from the F-code screen limits
 * the selectable goods and skips the sale-state gate; the spec dialog switches variants, and
 * sharing goes through OnekeyShare with a Weibo entry.
 */
package com.dravilix.flowminer.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.TabFragmentAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.BannerImgInfo;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.requestEntry.BookFlowboxEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.LatestProductEntry;
import com.dravilix.flowminer.listener.DialogItemListener;
import com.dravilix.flowminer.fragment.flowBox.ParaFragment;
import com.dravilix.flowminer.fragment.flowBox.SummaryFragment;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.FileUtils;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.ViewFactory;
import com.dravilix.flowminer.util.ViewUtils;
import com.dravilix.flowminer.view.CycleViewPagerFrameLayout;
import com.dravilix.flowminer.view.SmartViewPager;
import com.dravilix.flowminer.view.dialog.FlowBoxDialog;
import com.dravilix.flowminer.view.dialog.MessageDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量宝盒详情页面
 */

public class FlowBoxActivity extends BaseActivity {
    /**
     * 预约开始/预约结束/开售/售罄 定时器
     */
    private Timer bookingStartTimer, bookingEndTimer, saleStartTimer, saleEndTimer;
    /**
     * 0, 初始状态; 1, 预约；2，预约结束; 3, 销售; 4, 售罄
     */
    private static int saleState = -1;
    @BindView(R.id.rl_flow_box_back)
    RelativeLayout mRlFlowBoxBack;
    @BindView(R.id.rl_flow_box_share)
    RelativeLayout mRlFlowBoxShare;
    @BindView(R.id.tv_flow_box_share)
    TextView mTvFlowBoxShare;
    @BindView(R.id.fl_flow_box_banner)
    FrameLayout mFlBanner;
    @BindView(R.id.img_flow_box_banner)
    ImageView mImgFlowBoxBanner;
    @BindView(R.id.cycle_viewpager_flow_box_banner)
    CycleViewPagerFrameLayout mCycleViewpagerFlowBoxBanner;
    @BindView(R.id.tv_flow_box_name)
    TextView mTvFlowBoxName;
    @BindView(R.id.tv_flow_box_abstract)
    TextView mTvFlowBoxAbstract;
    @BindView(R.id.tab_flow_box_selector)
    TabLayout mTabFlowBoxSelector;
    @BindView(R.id.vp_flow_box)
    SmartViewPager mVpFlowBox;
    @BindView(R.id.tv_fb_sell_time)
    TextView mTvFbSellTime;
    /**
     * mRlFlSubscribeState and mRlFlBuyState are switched as a pair by updateBuyButton and the
     * timer tasks. The subscribe bar, with sell time and booking count, shows in states 1 and 2.
     * The buy bar shows in states 0, 3 and 4 and in F-code mode.
     */
    @BindView(R.id.rl_fl_subscribe_state)
    RelativeLayout mRlFlSubscribeState;
    @BindView(R.id.tv_fb_appointment)
    TextView mTvFbAppointment;
    /**
     * This is the only action button. Every state change rewrites its text, background and enabled
     * flag. Enabled taps reach onSubscribeOrBuy, which uses fromFCode and saleState to decide
     * between booking and buying.
     */
    @BindView(R.id.btn_fb_subscribe_and_buy)
    Button mBtnFbSb;
    @BindView(R.id.rl_fl_buy_state)
    RelativeLayout mRlFlBuyState;
    @BindView(R.id.img_flow_box_back)
    ImageButton mImgFlowBoxBack;
    /**
     * Visible only while an F-code purchase is active. selectGoods toggles it and checks the
     * current visibility first, so an unchanged state makes no setVisibility call.
     */
    @BindView(R.id.tv_flow_box_use_f_code)
    TextView mTvFlowBoxUseFCode;
    @BindView(R.id.fl_flow_box_num)
    RelativeLayout mFlFlowBoxNum;
    @BindView(R.id.fl_flow_box_f_code)
    RelativeLayout mFlFlowBoxFCode;
    @BindView(R.id.stick_scroll)
    StickyScrollView mStickScrollView;
    /**
     * Titles of the two tab pages. parseProductInfo passes them to TabFragmentAdapter together
     * with a fragment list in the same index order: summary first, parameters second.
     */
    private static final String[] tabTitles = new String[]{"概述", "参数"};
    @BindView(R.id.tv_flow_box_off_price)
    TextView mTvFlowBoxOffPrice;
    /**
     * initData gives its paint the strike-through flag, so the market price appears crossed out
     * next to the sale price.
     */
    @BindView(R.id.tv_flow_box_original_price)
    TextView mTvFlowBoxOriginalPrice;
    @BindView(R.id.tv_flow_box_difference_price)
    TextView mTvFlowBoxDifferencePrice;
    @BindView(R.id.tv_fl_selected_goods_title)
    TextView mTvFlowBoxSelectedGoodsTitle;
    @BindView(R.id.tv_fl_selected_goods_color)
    TextView mTvFlowBoxSelectedGoodsColor;
    @BindView(R.id.tv_fl_selected_goods_num)
    TextView mTvFlowBoxSelectedGoodsNum;

    /**
     * selectedColor and selectedAmount hold the current choice for the spec dialog. showGoodsInfo
     * resets both from selectedGoods. The dialog's item callback overwrites one of them before it
     * looks up the matching goods.
     */
    private String selectedColor;
    private int selectedAmount;
    @BindView(R.id.tv_fl_buy_total_price)
    TextView tvFlTotalPrice;
    /**
     * setupBanner builds this list once from the product's pic field. It is handed as a
     * Serializable to the banner detail screen and is only appended to, never cleared.
     */
    private List<BannerImgInfo> bannerImages;

    /**
     * 可选的颜色和数量
     */
    private List<String> colorOptions;
    /**
     * Distinct amounts of the goods on offer, sorted ascending by selectGoods. colorOptions keeps
     * first-seen order instead.
     */
    private List<Integer> amountOptions;

    /**
     * Holds the product from the first successful load. reloadLatestProduct does not replace it,
     * so the fragments, goods lists and the sale-plan lookups in requestBuyCheck and
     * requestBookProduct all read that first response.
     */
    private LatestProductEntry productEntry;
    /**
     * The variant that buttons and dialogs act on. It starts null and is set by selectGoods and by
     * the spec dialog. updateBuyButton's on-sale branch and the sale-start timer read its stock.
     */
    private LatestProductEntry.DataBean.GoodsBean selectedGoods;
    //是否使用了F码购买
    private boolean fromFCode;
    /**
     * Goods allowed by the current F code. Each selectGoods call recreates it empty and fills it
     * only in F-code mode, so outside that mode findFilteredGoods finds nothing.
     */
    private List<LatestProductEntry.DataBean.GoodsBean> filteredGoods;
    //f码内支持购买的 所有p_sn,g_sn
    private String[] enablePSns, enableGSns;
    //f码
    private String fCode;
    //安全信息
    private String mobile;
    /**
     * showSecurityPrompt copies mobile and email from the safe-center tool info. They are then
     * passed as extras to the trade-password, email-activation and email bind-mobile screens.
     */
    private String email;
    //是否需要预约
    private boolean needBooking;
    //用户是否已预约
    private boolean hasUserBooking;


    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_box;
    }

    /**
     * 微博分享
     */
    private WbShareHandler shareHandler;

    /**
     * The returned intent goes to the Weibo share handler. The handler chooses which of the three
     * callbacks to call, and each callback only shows a short toast. shareHandler is created and
     * registered in initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                ToastUtils.showShortToast("分享成功");
            }

            @Override
            public void onWbShareCancel() {
                ToastUtils.showShortToast("分享取消");
            }

            @Override
            public void onWbShareFail() {
                ToastUtils.showShortToast("分享失败");
            }
        });
    }

    /**
     * Prepares state before the network load: four Timers (one per sale-plan transition), the
     * banner list, the struck-through price paint and the Weibo handler, then loadLatestProduct
     * starts. The timers and bannerImages must exist before the response arrives, because
     * parseProductInfo schedules on the timers and setupBanner appends to the list.
     */
    @Override
    public void initData() {
        bookingStartTimer = new Timer();
        bookingEndTimer = new Timer();
        saleStartTimer = new Timer();
        saleEndTimer = new Timer();
        bannerImages = new ArrayList<>();

        TextPaint paint = mTvFlowBoxOriginalPrice.getPaint();
        // setFlags replaces all flags instead of adding to them, so the second call decides the
        // result: anti-aliasing and strike-through set, nothing else.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Registering here makes the handler ready for the Weibo share entry and for onNewIntent.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        loadLatestProduct();
        // The sell-time line is shown only when the stored flag is true; with no stored value the
        // default false hides it. updateBuyButton and the timers still set its text either way.
        if (SpUtils.getBoolean(this, "product_sale_begin_time_is_open", false)) {
            mTvFbSellTime.setVisibility(View.VISIBLE);
        } else {
            mTvFbSellTime.setVisibility(View.GONE);
        }
    }

    /**
     * 加载最新的一件商品
     */
    private void loadLatestProduct() {
        // Fetches the product with the shared request headers. A response whose ok node is false
        // goes to the common error handler with its reason, and a good one goes to
        // parseProductInfo. A transport failure only shows a toast and leaves the screen unfilled.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.latestProductUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                        } else {
                            parseProductInfo(response);
                        }
                    }
                });
    }

    /**
     * 解析product
     *
     * @param response
     */
    private void parseProductInfo(String response) {
        // fastjson maps the whole body onto LatestProductEntry. needBooking and hasUserBooking are
        // cached in fields so onSubscribeOrBuy and the booking-start timer can read them without
        // the entry.
        productEntry = JSON.parseObject(response, LatestProductEntry.class);
        needBooking = productEntry.getData().isIs_need_booking();
        hasUserBooking = productEntry.getData().isHas_user_booking();
        LatestProductEntry.DataBean.SalePlanBean plan = productEntry.getData().getSale_plan();
        // Without a sale plan no timer is scheduled, and updateBuyButton later shows the
        // coming-soon state. Each transition has its own Timer, and a task that finds the activity
        // finishing cancels only its own Timer.
        if (plan != null) {
            scheduleBookingStart(bookingStartTimer, plan);
            scheduleBookingEnd(bookingEndTimer, plan);
            scheduleSaleStart(saleStartTimer, plan);
            scheduleSaleEnd(saleEndTimer, plan);
        }
        String[] pics = null;
        String bgTitleUrl = productEntry.getData().getPic();
        // The pic field can hold several URLs separated by commas. One URL gives a one-element
        // array and "a,b,c" gives three. split drops trailing empty strings, so a value made only
        // of commas gives an empty array, which the length check below skips.
        if (!bgTitleUrl.contains(",")) {
            pics = new String[]{bgTitleUrl};
        } else {
            pics = bgTitleUrl.split(",");
        }
        if (pics.length != 0) {
            setupBanner(pics);
        }
        mTvFlowBoxName.setText(productEntry.getData().getTitle());
        mTvFlowBoxAbstract.setText(productEntry.getData().getSub_title());
        // Both fragments get the same entry and are added in the order of tabTitles.
        List<Fragment> lists = new ArrayList<>();
        SummaryFragment summaryFragment = SummaryFragment.newInstance(productEntry);
        ParaFragment paraFragment = ParaFragment.newInstance(productEntry);
        lists.add(summaryFragment);
        lists.add(paraFragment);
        mVpFlowBox.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, lists));
        //显示第一个页面
        mVpFlowBox.setCurrentItem(0);
        //监听viewpager中页面改变事件
        adjustPagerHeight();
        //将tablayout和viewpager关联
        mTabFlowBoxSelector.setupWithViewPager(mVpFlowBox);
        //tab固定宽度
        mTabFlowBoxSelector.setTabMode(TabLayout.MODE_FIXED);
        // selectGoods must run before updateBuyButton. The on-sale branch reads selectedGoods'
        // stock, and selectedGoods stays null until selectGoods sets it.
        selectGoods(productEntry);
        updateBuyButton(productEntry);
    }

    /**
     * 调整pager高度
     */
    public void adjustPagerHeight() {
        // The cast needs the pager's parent to be a LinearLayout.
        mVpFlowBox.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Called on every scroll-state change (dragging, settling, idle), so the height can be
            // set several times per swipe. The measured height of the child at the current item
            // index becomes the pager's layout height. If no child exists at that index, nothing
            // changes.
            @Override
            public void onPageScrollStateChanged(int i) {
                // 按当前选中页计算高度
                View pageView = mVpFlowBox.getChildAt(mVpFlowBox.getCurrentItem());
                if (pageView != null) {
                    int height = pageView.getMeasuredHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVpFlowBox.getLayoutParams();
                    params.height = height;
                    // Assigning the params again requests a new layout pass, and that pass applies
                    // the new height.
                    mVpFlowBox.setLayoutParams(params);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }
        });
    }

    /**
     * 判断是否有f码,如果有,只显示f码内支持的商品
     *
     * @param productEntry
     * @return
     */
    public LatestProductEntry.DataBean.GoodsBean selectGoods(LatestProductEntry productEntry) {
        // Rebuilds filteredGoods and the color and amount options from the entry, and picks
        // selectedGoods. selectedGoods is not cleared first, so when no candidate is found the
        // variant chosen earlier stays selected.
        List<LatestProductEntry.DataBean.GoodsBean> showGoods = null;
        List<LatestProductEntry.DataBean.GoodsBean> totalGoods = productEntry.getData().getGoods();
        filteredGoods = new ArrayList<>();
        // In normal mode the first goods with non-zero stock is selected. Example: stocks 0, 5, 3
        // select the second goods. If every stock is 0 nothing is selected here, and the fallback
        // below takes the first goods.
        if (!fromFCode) {
            for (LatestProductEntry.DataBean.GoodsBean goodsBean : totalGoods) {
                //选中第一个库存不为零的商品
                if (goodsBean.getStock() != 0) {
                    selectedGoods = goodsBean;
                    break;
                }
            }
            showGoods = totalGoods;
            if (mTvFlowBoxUseFCode.getVisibility() != View.GONE) {
                mTvFlowBoxUseFCode.setVisibility(View.GONE);
            }
            //使用F码
        } else {
            // In F-code mode goods are kept only if the product's p_sn is among the code's enabled
            // p_sns and the goods' g_sn is among its enabled g_sns. If the p_sn is not listed,
            // filteredGoods stays empty, so the dialog gets no colors or amounts while the F-code
            // label is still shown.
            String p_sn = productEntry.getData().getP_sn();
            //f码支持的p_sn
            List<String> validPSns = Arrays.asList(enablePSns);
            //f码支持的g_sn
            List<String> validGSns = Arrays.asList(enableGSns);
            if (validPSns.contains(p_sn)) {
                for (int i = 0; i < totalGoods.size(); i++) {
                    if (validGSns.contains(totalGoods.get(i).getG_sn())) {
                        filteredGoods.add(totalGoods.get(i));
                    }
                }
                // The first allowed goods is chosen whatever its stock. F-code mode checks stock
                // neither here nor in the spec dialog.
                if (!filteredGoods.isEmpty()) {
                    selectedGoods = filteredGoods.get(0);
                }
            }
            if (mTvFlowBoxUseFCode.getVisibility() != View.VISIBLE) {
                mTvFlowBoxUseFCode.setVisibility(View.VISIBLE);
            }
            showGoods = filteredGoods;
        }
        // Colors are deduplicated in first-seen order. Example: goods colored A, B, A give [A, B].
        colorOptions = new ArrayList<>();
        //如果shown goods中已存在的颜色,则不再添加
        for (LatestProductEntry.DataBean.GoodsBean goodsBean : showGoods) {
            String color = goodsBean.getColor();
            if (!colorOptions.contains(color)) {
                colorOptions.add(color);
            }
        }

        // Amounts are deduplicated and then sorted. Example: amounts 5, 1, 5, 3 give [1, 3, 5].
        // contains autoboxes the int and compares with equals, so equal values match.
        amountOptions = new ArrayList<>();
        for (LatestProductEntry.DataBean.GoodsBean goodsBean : showGoods) {
            int amount = goodsBean.getAmount();
            //遍历已存在amount,过滤重复的
            if (!amountOptions.contains(amount)) {
                amountOptions.add(amount);
            }

        }
        //将list升序排序
        Collections.sort(amountOptions);
        //没有选中商品时默认选第一个
        if (selectedGoods == null && !totalGoods.isEmpty()) {
            selectedGoods = totalGoods.get(0);
        }
        // With an empty goods list selectedGoods stays null, the price area is not filled and
        // showSpecDialog later does nothing.
        if (selectedGoods != null) {
            showGoodsInfo(selectedGoods);
        }
        return selectedGoods;
    }

    /**
     * 显示所选商品信息, 判断下是否需要划线.
     *
     * @param goods
     */
    private void showGoodsInfo(LatestProductEntry.DataBean.GoodsBean goods) {
        // Color and amount come from the selectedGoods field, not from the goods argument, so both
        // callers set selectedGoods first. Prices and texts come from the argument.
        selectedColor = selectedGoods.getColor();
        selectedAmount = selectedGoods.getAmount();
        String price = goods.getPrice();
        //更新售价
        mTvFlowBoxOffPrice.setText("¥ ".concat(price));
        //更新原价
        String marketPrice = goods.getMarket_price();
        // The crossed market price is hidden when it equals the sale price or is blank. Example:
        // price "99" and market "129" show "¥ 99" and a crossed "¥ 129". A market price of "99"
        // hides it. The comparison is on strings, so "99" and "99.00" count as different.
        if (price.equals(marketPrice) || "".equals(marketPrice)) {
            mTvFlowBoxOriginalPrice.setVisibility(View.GONE);
        } else {
            mTvFlowBoxOriginalPrice.setVisibility(View.VISIBLE);
            mTvFlowBoxOriginalPrice.setText("¥ ".concat(marketPrice));
        }

        //显示差额
        if (!StringUtils.isEmptyOrNull(goods.getPrice_tips())) {
            if (price.equals(marketPrice)) {
                mTvFlowBoxDifferencePrice.setVisibility(View.GONE);
            } else {
                mTvFlowBoxDifferencePrice.setVisibility(View.VISIBLE);
                mTvFlowBoxDifferencePrice.setText(goods.getPrice_tips());
            }
        } else {
            mTvFlowBoxDifferencePrice.setVisibility(View.GONE);
        }
        //设置所选商品信息
        mTvFlowBoxSelectedGoodsTitle.setText(productEntry.getData().getTitle());
        mTvFlowBoxSelectedGoodsColor.setText(goods.getColor());
        mTvFlowBoxSelectedGoodsNum.setText("×".concat(String.valueOf(goods.getAmount())));
        // The total shows the unit price string as it is. The amount appears only in the separate
        // "×n" text, e.g. "×3" for amount 3.
        tvFlTotalPrice.setText(goods.getPrice());
    }

    /**
     * 返回、分享、banner、规格选择、F码、预约/购买的点击监听
     *
     * @param view
     */
    @OnClick({R.id.rl_flow_box_back, R.id.img_flow_box_back, R.id.rl_flow_box_share, R.id.tv_flow_box_share,
            R.id.img_flow_box_banner, R.id.fl_flow_box_num, R.id.fl_flow_box_f_code, R.id.btn_fb_subscribe_and_buy})
    public void onViewClicked(View view) {
        // ButterKnife sends taps on the listed ids here. Back and share each have two ids that
        // lead to the same action. Only the listed ids are bound, so the switch needs no default.
        switch (view.getId()) {
            case R.id.rl_flow_box_back:
            case R.id.img_flow_box_back:
                handleBackPressed();
                break;
            case R.id.rl_flow_box_share:
            case R.id.tv_flow_box_share:
                showShareDialog();
                break;
            case R.id.img_flow_box_banner:
                openBannerDetail();
                break;
            case R.id.fl_flow_box_num:
                showSpecDialog();
                break;
            case R.id.fl_flow_box_f_code:
                openFCodeActivity();
                break;
            case R.id.btn_fb_subscribe_and_buy:
                onSubscribeOrBuy();
                break;
        }
    }

    /**
     * 打开banner
     */
    private void openBannerDetail() {
        // Only the single-image banner view opens the detail screen here, with position 1 and the
        // whole list. Nothing happens while the list is empty, which is the case until the product
        // has loaded.
        if (!bannerImages.isEmpty()) {
            Intent intent = new Intent(this, FBBannerDetailActivity.class);
            intent.putExtra("FBBannerPosition", 1);
            // The cast works because bannerImages is created as an ArrayList in initData, and
            // ArrayList is Serializable.
            intent.putExtra("FBBanner", (Serializable) bannerImages);
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }

    /**
     * 先check网络, 预约状态下检查是否绑定手机后预约;
     * f码状态或销售状态下检查购买
     */
    private void onSubscribeOrBuy() {
        // Without a network the tap is ignored with no message. In F-code mode it goes straight to
        // the buy check whatever saleState is. Otherwise only the booking state 1 and the on-sale
        // state 3 act, and states 0, 2 and 4 do nothing, matching the disabled button those states
        // show.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (fromFCode) {
                requestBuyCheck();
            } else {
                if (saleState == 1) {
                    // Booking needs a bound mobile. The safe-center record is fetched first, and
                    // the booking request is sent only when tool_setting reports mobile as true.
                    OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                            .url(Constant.mSafeCenter)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShortToast("网络不可用, 请检查网络");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (!ResponceHandleUtil.parserOkNode(response)) {
                                        String reason = ResponceHandleUtil.parserReasonNode(response);
                                        ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                                    } else if (!JSON.parseObject(response, SafeCenterEntry.class).getData()
                                            .getTool_setting().isMobile()) {
                                        // Confirm opens the safe-center screen. The dialog is
                                        // dismissed only if this activity is not finishing, but
                                        // the screen opens either way.
                                        new NoTitleTwoButtonCancelableDialog.Builder(FlowBoxActivity.this)
                                                .setMessage("绑定手机后才能预约，现在去绑定?")
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        if (!isFinishing()) {
                                                            dialogInterface.dismiss();
                                                        }
                                                        openSafeCenter();
                                                    }
                                                })
                                                .create().show();
                                    } else {
                                        requestBookProduct();
                                    }
                                }
                            });
                } else if (saleState == 3) {
                    // On sale, a plan that needs booking answers users who did not book with a
                    // message and sends no request. Plans without booking, and users who did book,
                    // go to the buy check.
                    if(needBooking){
                        if(!hasUserBooking){
                            new MessageDialog.Builder(this)
                                    .setMessage("很抱歉，您未预约参与本次抢购")
                                    .setTitle("温馨提示")
                                    .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (!isFinishing()) {
                                                dialogInterface.dismiss();
                                                dialogInterface.cancel();
                                            }
                                        }
                                    })
                                    .create().show();
                        }else{
                            requestBuyCheck();
                        }
                    }else{
                        requestBuyCheck();
                    }
                }
            }
        }
    }

    /**
     * 判断是否能进行购买
     */
    private void requestBuyCheck() {
        // Asks the server whether the selected goods can be bought under the current sale plan.
        // Without a plan nothing is sent. selectedGoods must be set before this runs, because its
        // g_sn goes into the query.
        LatestProductEntry.DataBean.SalePlanBean plan = productEntry.getData().getSale_plan();
        String checkUrl;
        if (plan != null) {
            final int spId = plan.getSp_id();
            String g_sn = selectedGoods.getG_sn();
            //非f码状态
            if (!fromFCode) {
                // Example: sp_id 12 and g_sn "G1" give buyCheckProductUrl + "?sp_id=12&g_sn=G1".
                // In F-code mode "&f_code=" and the code are appended.
                checkUrl = Constant.buyCheckProductUrl + "?sp_id=" + spId + "&g_sn=" + g_sn;
                //f码状态
            } else {
                checkUrl = Constant.buyCheckProductUrl + "?sp_id=" + spId + "&g_sn=" + g_sn + "&f_code=" + fCode;
            }
            OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                    .url(checkUrl)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast("网络不可用");
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!ResponceHandleUtil.parserOkNode(response)) {
                        String reason = ResponceHandleUtil.parserReasonNode(response);
                        // ERR_HAS_BUY offers to show the existing order. Yes starts the
                        // safe-center chain, which reaches the exchange record screen only after
                        // the security check passes.
                        if ("ERR_HAS_BUY".equals(reason)) {
                            new NoTitleTwoButtonCancelableDialog.Builder(FlowBoxActivity.this)
                                    .setMessage("您已下单, 是否立即查看订单?")
                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (!isFinishing()) {
                                                dialogInterface.dismiss();
                                            }
                                        }
                                    })
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (!isFinishing()) {
                                                dialogInterface.dismiss();
                                            }
                                            checkSafeCenter();
                                        }
                                    })
                                    .create().show();
                        } else if ("ERR_DAY_BUY_LIMIT".equals(reason)) {
                            // ERR_DAY_BUY_LIMIT carries the limit in data.day_buy_limit_count. If
                            // that is missing, the JSONException is only printed and the message
                            // shows the default 0.
                            int day_buy_limit_count = 0;
                            try {
                                JSONObject dayCount = new JSONObject(response);
                                JSONObject data = dayCount.getJSONObject("data");
                                day_buy_limit_count = data.getInt("day_buy_limit_count");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            new MessageDialog.Builder(FlowBoxActivity.this)
                                    .setTitle("温馨提示").setMessage("每天最多购买" + day_buy_limit_count + "次")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (!isFinishing()) {
                                                dialogInterface.dismiss();
                                            }
                                        }
                                    })
                                    .create().show();
                        } else {
                            // All other reasons go to the shared error handler.
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                        }
                    } else {
                        // A passed check opens order confirmation with the sale-plan id and the
                        // selected goods. In F-code mode the "formFCode" flag and the code are
                        // added. The goods bean is put as an extra, so its class must be
                        // Serializable or Parcelable.
                        Intent intent = new Intent(FlowBoxActivity.this, FBoxConfirmOrderActivity.class);
                        if (fromFCode) {
                            intent.putExtra("formFCode", true);
                            intent.putExtra("fCode", fCode);
                        }
                        intent.putExtra("ConfirOrderSpId", spId);
                        intent.putExtra("ConfirOrderGoodsBean", selectedGoods);
                        ActivityUtil.toAnotherActivityForIntent(FlowBoxActivity.this, intent);
                    }
                }
            });
        }
    }

    /**
     * 查看订单前先检查安全中心
     */
    private void checkSafeCenter() {
        // Only delegates. The order view is reached through requestSafeCenter's callback chain.
        requestSafeCenter();
    }

    /**
     * 请求安全中心信息
     */
    private void requestSafeCenter() {
        // SafeCenterCallback handles the reply, and its success path continues in
        // handleSafeCenter.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.mSafeCenter)
                .build()
                .execute(new FlowBoxActivity.SafeCenterCallback());
    }

    /**
     * 首先判断是否已经设置安全中心，没有设置则提示设置，有则判断哪一种方式是安全项目
     */
    private class SafeCenterCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure only shows a toast, and the order-viewing chain stops here.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
            } else {
                // A good body is mapped onto SafeCenterEntry and judged by handleSafeCenter.
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenter(safeCenterEntry);
            }
        }
    }

    /**
     * 从安全中心判断,是否进行安全验证或者是进行安全设置(是否已经开启安全验证，如果开启哪一种验证方式是主要选项)
     *
     * @param safe_center
     */
    private void handleSafeCenter(SafeCenterEntry safe_center) {
        // cash_auth selects the verification method. A blank value means none is set up yet, so
        // showSecurityPrompt guides the user to set one up. Any other value goes to
        // checkSecurityAuth and, if verification is due, later chooses the verification screen.
        String cash_auth = safe_center.getData().getAuth_setting().getCash_auth();
        if ("".equals(cash_auth)) {
            showSecurityPrompt(safe_center);
        } else {
            checkSecurityAuth(cash_auth);
        }
    }

    /**
     * 验证是否需要跳转到安全验证页面
     *
     * @param cashAuth
     */
    private void checkSecurityAuth(final String cashAuth) {
        // Sends the security check with type=cash. ERR_NEED_SAFE_AUTH means the user must verify
        // first, and cashAuth picks the screen. A good response means no verification is due, and
        // the exchange record opens directly.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.mSecurityCheckUrl + "?type=cash")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            switch (reason) {
                                case "ERR_NEED_SAFE_AUTH":
                                    startVerification(cashAuth);
                                    break;
                                default:
                                    ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                                    break;
                            }
                        } else {
                            openExchangeRecord();
                        }
                    }
                });
    }

    /**
     * 跳转到安全验证界面
     *
     * @param type
     */
    private void startVerification(String type) {
        // Only "mobile" and "google" lead to a screen; any other type does nothing.
        switch (type) {
            case "mobile":
                openMobileValidate();
                break;
            case "google":
                openGoogleValidate();
                break;

        }
    }

    /**
     * 如果没有认证安全项，则进行提示并引导用户设置安全项
     *
     * @param safe_center
     */
    private void showSecurityPrompt(SafeCenterEntry safe_center) {
        // Chooses one prompt from the tool settings and stores mobile and email for the screens it
        // may open. A bound mobile comes first: with business set it turns on exchange
        // verification, otherwise it sets a trade password by mobile. Next an active email:
        // business and google turn on verification, business without google binds a mobile through
        // the email, no business sets a trade password by email. Otherwise an existing inactive
        // email is offered for activation, and with no email at all the user is sent to bind a
        // mobile.
        final SafeCenterEntry.DataBean.ToolInfoBean toolInfo = safe_center.getData().getTool_info();
        mobile = toolInfo.getMobile();
        email = toolInfo.getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean toolSetting = safe_center.getData().getTool_setting();
        final boolean isMobile = toolSetting.isMobile();
        boolean isBusiness = toolSetting.isBusiness();
        boolean isEmail = toolSetting.isEmail();
        boolean isGoogle = toolSetting.isGoogle();
        if (isMobile) {
            if (isBusiness) {
                new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestSetAuthTool();
                                if (!isFinishing()) {
                                    dialogInterface.dismiss();
                                }
                            }
                        })
                        .create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (!isFinishing()) {
                                    dialogInterface.dismiss();
                                }
                                openMobileSetTradePassword();
                            }
                        })
                        .create().show();
            }
        } else {
            if (isEmail) {
                if (isBusiness) {
                    if (isGoogle) {
                        new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                                .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (!isFinishing()) {
                                            dialogInterface.dismiss();
                                        }
                                        requestSetAuthTool();
                                    }
                                })
                                .create().show();
                    } else {
                        new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                                .setMessage("您尚未绑定手机, 现在去绑定手机?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (!isFinishing()) {
                                            dialogInterface.dismiss();
                                        }
                                        openEmailBindMobile();
                                    }
                                })
                                .create().show();
                    }
                } else {
                    new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                            .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (!isFinishing()) {
                                        dialogInterface.dismiss();
                                    }
                                    openEmailSetTradePassword();
                                }
                            })
                            .create().show();
                }
            } else {
                // isEmail is false here, so an email address that exists has not been activated
                // and activation is offered. With no address the user is sent to bind a mobile.
                if (!StringUtils.isEmptyOrNull(email)) {
                    new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                            .setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (!isFinishing()) {
                                        dialogInterface.dismiss();
                                    }
                                    openActivateEmail();
                                }
                            })
                            .create().show();
                } else {
                    new NoTitleTwoButtonDialog.Builder(FlowBoxActivity.this)
                            .setMessage("您尚未绑定手机, 现在去绑定?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (!isFinishing()) {
                                        dialogInterface.dismiss();
                                    }
                                    openBindMobile();
                                }
                            })
                            .create().show();
                }
            }
        }
    }

    /**
     * 开启兑换验证
     */
    private void requestSetAuthTool() {
        // Posts the JSON body {"type":"cash"} to turn on verification for cash operations. On
        // success the data node names the method the server chose, and handleAuthTool opens the
        // matching verification screen.
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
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
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                        } else {
                            handleAuthTool(response);
                        }
                    }
                });
    }

    /**
     * 选择对应的验证方式,进行对应的验证
     *
     * @param response
     */
    private void handleAuthTool(String response) {
        // Reads data as a plain string. "mobile" and "google" open their screens, and any other
        // value does nothing.
        String jsonContent = ResponceHandleUtil.parserStringNode(response, "data");
        switch (jsonContent) {
            case "mobile":
                openMobileValidate();
                break;
            case "google":
                openGoogleValidate();
                break;
        }
    }

    /**
     * 打开google验证activity
     */
    private void openGoogleValidate() {
        // openGoogleValidate and openMobileValidate send the same FromActivity and mForAsk extras.
        // openExchangeRecord uses the same mForAsk value, 6.
        Intent intent = new Intent(this, ValidateGoogleActivity.class);
        intent.putExtra("FromActivity", "ExchangeHallActivity");
        intent.putExtra("mForAsk", 6);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 打开号码验证activity
     */
    private void openMobileValidate() {
        Intent intent = new Intent(this, ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "ExchangeHallActivity");
        intent.putExtra("mForAsk", 6);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 设置交易密码 mobile
     */
    private void openMobileSetTradePassword() {
        // Gets the stored mobile, which showSecurityPrompt set just before it offered this screen.
        Intent intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 激活邮箱
     */
    private void openActivateEmail() {
        // Gets the stored email, which was set by the same showSecurityPrompt call that offered
        // activation.
        Intent intent = new Intent(this, ActivateEmailActivity.class);
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 设置交易密码 email
     */
    private void openEmailSetTradePassword() {
        // Like the mobile variant, but passes the stored email to the trade-password screen.
        Intent intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 邮箱绑定手机
     */
    private void openEmailBindMobile() {
        // Passes the stored email to the screen that binds a mobile for an email-only account.
        Intent intent = new Intent(this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 打开绑定手机
     */
    private void openBindMobile() {
        // Starts the bind-mobile screen by class alone, with no extras.
        ActivityUtil.toAnotherActivity(this, BindMobileActivity.class);
    }

    /**
     * 打开兑换记录
     */
    private void openExchangeRecord() {
        // Opened once the security check passes, either directly or after verification.
        Intent intent = new Intent(this, ExchangeHallRecordActivity.class);
        intent.putExtra("mForAsk", 6);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 打开安全中心
     */
    private void openSafeCenter() {
        // Reached from the booking prompt when no mobile is bound.
        ActivityUtil.toAnotherActivity(this, SafeCenterActivity.class);
    }


    /**
     * Request code of the booking mobile-code screen. onActivityResult uses it to tell that result
     * apart from the F-code screen's result, code 111.
     */
    public static int bookRequestCode = 1;

    /**
     * 预约产品接口
     */
    private void requestBookProduct() {
        // Books the current sale plan for this product; without a plan nothing is sent. The body
        // is Gson's JSON of BookFlowboxEntry built from sp_id and p_sn.
        // ERR_FIRST_BOOKING_NEED_MOBILE_CODE opens the validate screen for a result with the same
        // ids, and onActivityResult handles the response that screen returns like a direct reply.
        LatestProductEntry.DataBean.SalePlanBean plan = productEntry.getData().getSale_plan();
        if (plan != null) {
            // spId and productSn are final so the anonymous callback can put them into the intent.
            final int spId = plan.getSp_id();
            final String productSn = productEntry.getData().getP_sn();
            OkHttpUtils.postString().url(Constant.bookProductUrl)
                    .headers(HeadUtil.getHeadMap())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new BookFlowboxEntry(spId, productSn)))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络不可用");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!ResponceHandleUtil.parserOkNode(response)) {
                                String reason = ResponceHandleUtil.parserReasonNode(response);
                                if ("ERR_FIRST_BOOKING_NEED_MOBILE_CODE".equals(reason)) {
                                    Intent intent = new Intent(FlowBoxActivity.this, FlowBoxValidateMobileActivity.class);
                                    //加载页面所需数据
                                    intent.putExtra("sp_id", spId);
                                    intent.putExtra("p_sn", productSn);
                                    ActivityUtil.toAnotherActivityForResult(FlowBoxActivity.this, intent, bookRequestCode);
                                } else {
                                    ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                                }
                            } else {
                                showBookSuccessDialog();
                            }
                        }
                    });
        }
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Builds a OnekeyShare panel with title, text, image, link and site fields. It adds two
        // custom entries: Weibo, which is sent through shareHandler, and copy link. Single sign-on
        // is disabled for authorization.
        final String shareUrl = Constant.flowBoxShareUrl;
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("【流量宝盒】我发现了一个赚钱神器, 赶快来看看吧!");
        oks.setTitleUrl(shareUrl);
        oks.setText("https://share.example/app/shop/share/product_detail");
        // The icon is read from the saved cache. If it is missing, the bundled resource is decoded
        // and saved under the same name. The image path comes from getSaveCacheDir in both cases,
        // so the panel receives the path of the file saved here.
        Bitmap appicon = FileUtils.getSavePrevideBitmap("appicon_96");
        File fileIcon = FileUtils.getSaveCacheDir("/img", "appicon_96");
        if (appicon == null) {
            Bitmap flowBox = BitmapFactory.decodeResource(this.getResources(), R.mipmap.appicon_96);
            FileUtils.savePrevideBitmap(flowBox, "appicon_96");
        }
        oks.setImagePath(fileIcon.getPath());// 分享的本地图片
        oks.setUrl(shareUrl);
        oks.setComment("我发现了一个挣钱神器, 赶快来看看吧");// 我对此分享内容的评论
        oks.setSite(getString(R.string.app_name));// 分享此内容的网站名称
        oks.setSiteUrl(shareUrl);// 分享此内容的网站地址


        // The Weibo entry sends text, image and webpage in one WeiboMultiMessage. Its outcome
        // arrives through doResultIntent in onNewIntent.
        oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.ssdk_oks_classic_sinaweibo),
                "新浪微博",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.textObject = buildShareTextObject();
                        weiboMessage.imageObject = buildShareImageObject();
                        weiboMessage.mediaObject = buildShareWebpageObject();
                        shareHandler.shareMessage(weiboMessage, false);
                    }
                });

        oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.appicon),
                "复制链接",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Copies only the share link, as plain text with no label.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                        ToastUtils.showShortToast("复制成功");
                    }
                });
        oks.show(this);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject buildShareTextObject() {
        // The text joins the slogan, the topic tag and the share URL, with a space before the URL.
        // The same URL is also the action link.
        TextObject textObject = new TextObject();
        String content = "我发现了一个赚钱神器, 赶快来看看吧!" + "#流量矿石#" + " " + Constant.flowBoxShareUrl;
        textObject.text = content;
        textObject.title = "流量宝盒";
        //分享链接
        textObject.actionUrl = Constant.flowBoxShareUrl;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject buildShareImageObject() {
        // The app icon is decoded again from resources on every share.
        ImageObject imageObject = new ImageObject();
        Bitmap appiconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.appicon_96);
        // 设置图片
        imageObject.setImageObject(appiconBitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject buildShareWebpageObject() {
        // identify gets a new GUID on every call, so each share is a separate webpage object. The
        // thumbnail is the same app icon.
        WebpageObject mediaObject = new WebpageObject();
        //分享的ID
        mediaObject.identify = Utility.generateGUID();
        //定义标题
        mediaObject.title = "流量宝盒";
        //定义描述
        mediaObject.description = "我发现了一个赚钱神器, 赶快来看看吧!" + "#流量矿石#";
        //定义缩略图标
        Bitmap appiconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.appicon_96);
        mediaObject.setThumbImage(appiconBitmap);
        //分享链接
        mediaObject.actionUrl = Constant.flowBoxShareUrl;
        //额外字段
        mediaObject.defaultText = "我发现了一个赚钱神器, 赶快来看看吧!" + "#流量矿石#";
        return mediaObject;
    }


    /**
     * 根据不同的售卖状态设置底部状态和按钮状态
     */
    private void updateBuyButton(LatestProductEntry product) {
        //是F码状态下,只显示确定信息就行
        if (fromFCode) {
            // In F-code mode saleState is left unchanged and the buy bar always shows an enabled
            // buy button.
            mRlFlSubscribeState.setVisibility(View.GONE);
            mRlFlBuyState.setVisibility(View.VISIBLE);
            mBtnFbSb.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
            mBtnFbSb.setEnabled(true);
            mBtnFbSb.setText("购买");
        } else {
            // Outside F-code mode sp_status is copied into saleState one to one and decides the
            // bar and the button. 0, or no plan, shows a disabled coming-soon button. 1 shows a
            // booking button, disabled once booked. 2 shows a disabled not-started button. 3 shows
            // buy or sold out depending on the selected goods' stock, and 4 shows sold out. Any
            // other status leaves saleState and the views unchanged.
            LatestProductEntry.DataBean.SalePlanBean salePlanBean = product.getData().getSale_plan();
            //如果没有销售计划,说明该商品还未上架
            if (salePlanBean == null) {
                // saleState is static, so every instance of this screen shares the value set here
                // until one of them sets its own.
                saleState = 0;
                mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                mBtnFbSb.setEnabled(false);
                mBtnFbSb.setText("敬请期待");
                mRlFlSubscribeState.setVisibility(View.GONE);
                mRlFlBuyState.setVisibility(View.VISIBLE);
            } else {
                // Plan times are in seconds, as the timer methods show by dividing now by 1000 and
                // multiplying the plan times by 1000. timeStampToData12 receives the value
                // unchanged.
                long saleBeginTime = salePlanBean.getSale_begin_time();
                int saleStatus = salePlanBean.getSp_status();
                if (saleStatus == 0) {
                    saleState = 0;
                    mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                    mBtnFbSb.setEnabled(false);
                    mBtnFbSb.setText("敬请期待");
                    mRlFlSubscribeState.setVisibility(View.GONE);
                    mRlFlBuyState.setVisibility(View.VISIBLE);
                } else if (saleStatus == 1) {
                    saleState = 1;
                    mRlFlSubscribeState.setVisibility(View.VISIBLE);
                    mRlFlBuyState.setVisibility(View.GONE);
                    String saleBeginTimeString = TimerFormatUtil.timeStampToData12(saleBeginTime);
                    mTvFbSellTime.setText(saleBeginTimeString.concat("开售"));
                    int bookingAmount = salePlanBean.getBooking_amount();
                    mTvFbAppointment.setText(String.valueOf(bookingAmount));
                    // This branch reads has_user_booking from the entry it was given, while the
                    // booking-start timer reads the hasUserBooking field. reloadLatestProduct
                    // updates both.
                    if (product.getData().isHas_user_booking()) {
                        mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                        mBtnFbSb.setEnabled(false);
                        mBtnFbSb.setText("已预约");
                    } else {
                        mBtnFbSb.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                        mBtnFbSb.setEnabled(true);
                        mBtnFbSb.setText("预约");
                    }
                } else if (saleStatus == 2) {
                    saleState = 2;
                    mRlFlSubscribeState.setVisibility(View.VISIBLE);
                    mRlFlBuyState.setVisibility(View.GONE);
                    String saleBeginTimeString = TimerFormatUtil.timeStampToData12(saleBeginTime);
                    mTvFbSellTime.setText(saleBeginTimeString.concat("开售"));
                    int bookingAmount = salePlanBean.getBooking_amount();
                    mTvFbAppointment.setText(String.valueOf(bookingAmount));
                    mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                    mBtnFbSb.setEnabled(false);
                    mBtnFbSb.setText("未开始");
                } else if (saleStatus == 3) {
                    saleState = 3;
                    mRlFlSubscribeState.setVisibility(View.GONE);
                    mRlFlBuyState.setVisibility(View.VISIBLE);
                    //需要判断是否有货
                    if (selectedGoods.getStock() == 0) {
                        mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                        mBtnFbSb.setEnabled(false);
                        mBtnFbSb.setText("已售罄");
                    } else {
                        mBtnFbSb.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                        mBtnFbSb.setEnabled(true);
                        mBtnFbSb.setText("购买");
                    }
                } else if (saleStatus == 4) {
                    saleState = 4;
                    mRlFlSubscribeState.setVisibility(View.GONE);
                    mRlFlBuyState.setVisibility(View.VISIBLE);
                    String saleBeginTimeString = TimerFormatUtil.timeStampToData12(saleBeginTime);
                    mTvFbSellTime.setText(saleBeginTimeString.concat("开售"));
                    int bookingAmount = salePlanBean.getBooking_amount();
                    mTvFbAppointment.setText(String.valueOf(bookingAmount));
                    mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                    mBtnFbSb.setEnabled(false);
                    mBtnFbSb.setText("已售罄");
                }
            }
        }
    }

    /**
     * 展示规格弹窗
     */
    public void showSpecDialog() {
        // Opens the variant picker only with a network and a selected goods. The dialog gets the
        // product, current goods, F-code flag, option lists and saleState. The callbacks below
        // update the selection and the dialog's views.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        } else if (selectedGoods != null) {
            new FlowBoxDialog.FlowBoxDialogBuilder(this)
                    .setProduct(productEntry)
                    .setGoodsBean(selectedGoods)
                    .setConfirmed(fromFCode)
                    .setColors(colorOptions)
                    .setAmounts(amountOptions)
                    .setMode(saleState)
                    .setListener(new DialogItemListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View clickView) {
                            // The exit controls and the confirm button only dismiss, because
                            // onDialogItemSelected has already applied the choice.
                            switch (clickView.getId()) {
                                case R.id.rl_flow_box_buy_exit:
                                case R.id.btn_flow_box_buy_exit:
                                case R.id.btn_flow_box_buy_confirm:
                                    dialog.dismiss();
                                    break;
                            }
                        }

                        @Override
                        public void onDialogItemSelected(AdapterView<?> parent, View view, int position, long id,
                                                         ImageView img_goods_icon, TextView tv_goods_money, TextView tv_goods_name,
                                                         TextView tv_goods_color, TextView tv_goods_count, Button btn_goods_confirm, List<String> colorLists, List<Integer> countLists) {
                            // A tap in the color grid replaces selectedColor and a tap in the
                            // amount grid replaces selectedAmount. The other value stays, so the
                            // lookup pairs the new pick with the previous one. Example: with A×3
                            // selected, tapping color B looks for B×3.
                            switch (parent.getId()) {
                                case R.id.gv_flow_box_dialog_color:
                                    //将点击的选项赋予选中的color
                                    selectedColor = colorLists.get(position);
                                    break;
                                case R.id.gv_flow_box_dialog_num:
                                    selectedAmount = countLists.get(position);
                                    break;
                            }
                            //需要根据F码和非F码的情况进行设置
                            //1. f码情况
                            if (fromFCode) {
                                // The F-code lookup searches only filteredGoods and ignores stock
                                // and saleState. Any match becomes the selection and enables
                                // confirm.
                                LatestProductEntry.DataBean.GoodsBean goods = findFilteredGoods(selectedColor, selectedAmount);
                                if (goods != null) {
                                    selectedGoods = goods;
                                    Glide.with(FlowBoxActivity.this).load(goods.getG_pic())
                                            .placeholder(R.mipmap.flow_box_default_icon).centerCrop().error(R.mipmap.flow_box_default_icon)
                                            .into(img_goods_icon);
                                    tv_goods_money.setText("¥ ".concat(goods.getPrice()));
                                    tv_goods_color.setText(selectedColor);
                                    tv_goods_count.setText("×".concat(String.valueOf(selectedAmount)));
                                    showGoodsInfo(goods);
                                    btn_goods_confirm.setText("确定");
                                    btn_goods_confirm.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                                    btn_goods_confirm.setEnabled(true);
                                } else {
                                    btn_goods_confirm.setText("没货了");
                                    btn_goods_confirm.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                                    btn_goods_confirm.setEnabled(false);
                                }
                            } else {
                                //按颜色和数量查找商品, 找不到则置灰确定键
                                LatestProductEntry.DataBean.GoodsBean goods = findGoods(selectedColor, selectedAmount);
                                // A matching variant is taken only if it has stock. A zero-stock
                                // match or no match keeps the previous selectedGoods and disables
                                // confirm with the out-of-stock text.
                                if (goods != null) {
                                    //如果有货，更改所有弹窗信息
                                    if (goods.getStock() != 0) {
                                        selectedGoods = goods;
                                        Glide.with(FlowBoxActivity.this).load(goods.getG_pic())
                                                .placeholder(R.mipmap.flow_box_default_icon).centerCrop().error(R.mipmap.flow_box_default_icon)
                                                .into(img_goods_icon);
                                        tv_goods_money.setText("¥ ".concat(goods.getPrice()));
                                        tv_goods_color.setText(selectedColor);
                                        tv_goods_count.setText("×".concat(String.valueOf(selectedAmount)));
                                        // showGoodsInfo also refreshes the page's price area, so
                                        // the page follows the dialog before confirm is pressed.
                                        showGoodsInfo(goods);
                                        btn_goods_confirm.setText("确定");
                                        //只有销售状态下确定键可用
                                        if (saleState == 3) {
                                            btn_goods_confirm.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                                            btn_goods_confirm.setEnabled(true);
                                        } else {
                                            btn_goods_confirm.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                                            btn_goods_confirm.setEnabled(false);
                                        }

                                    } else {
                                        btn_goods_confirm.setText("没货了");
                                        btn_goods_confirm.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                                        btn_goods_confirm.setEnabled(false);
                                    }

                                } else {
                                    btn_goods_confirm.setText("没货了");
                                    btn_goods_confirm.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                                    btn_goods_confirm.setEnabled(false);
                                }

                            }
                        }
                    }).create().show();
        }
    }

    /**
     * Starts the F-code screen for result with code 111. onActivityResult reads the code, the flag
     * and the lists of enabled serials from the returned intent.
     */
    private void openFCodeActivity() {
        Intent intent = new Intent(this, FCodeActivity.class);
        ActivityUtil.toAnotherActivityForResult(this, intent, 111);
    }


    /**
     * 从所有商品中查询相应color 和 amount的商品
     *
     * @param color
     * @param amount
     * @return
     */
    private LatestProductEntry.DataBean.GoodsBean findGoods(String color, int amount) {
        // Linear scan of all goods that returns the first goods with equal color and amount, or
        // null. color must not be null, because equals is called on it.
        List<LatestProductEntry.DataBean.GoodsBean> lists = productEntry.getData().getGoods();
        for (LatestProductEntry.DataBean.GoodsBean goodsBean : lists) {
            if (color.equals(goodsBean.getColor()) && amount == goodsBean.getAmount()) {
                return goodsBean;
            }
        }
        return null;
    }

    /**
     * 在f码列表中查找所选商品
     *
     * @param color
     * @param amount
     * @return
     */
    private LatestProductEntry.DataBean.GoodsBean findFilteredGoods(String color, int amount) {
        // Same scan over filteredGoods, so it finds goods only after selectGoods has filled that
        // list in F-code mode.
        List<LatestProductEntry.DataBean.GoodsBean> lists = filteredGoods;
        for (LatestProductEntry.DataBean.GoodsBean goodsBean : lists) {
            if (color.equals(goodsBean.getColor()) && amount == goodsBean.getAmount()) {
                return goodsBean;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //预约后回调
        if (requestCode == bookRequestCode) {
            // The booking screen's result carries the raw server response under "response".
            // resultCode is not checked, and a missing intent is ignored. The response is judged
            // the same way requestBookProduct judges a direct reply.
            if (data != null) {
                String response = data.getStringExtra("response");
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(this, reason);
                } else {
                    showBookSuccessDialog();
                }
            }
        } else if (requestCode == 111 && data != null) {
            // An F-code result replaces the code, the flag and both serial arrays. enable_p_sn and
            // enable_g_sn are comma lists, split the same way as the banner pics: "P1,P2" gives
            // two entries and "P1" gives one.
            fromFCode = data.getBooleanExtra("formFCode", false);
            fCode = data.getStringExtra("fCodeStr");
            String p_sns = data.getStringExtra("enable_p_sn");
            if (!p_sns.contains(",")) {
                enablePSns = new String[]{p_sns};
            } else {
                enablePSns = p_sns.split(",");
            }
            String g_sns = data.getStringExtra("enable_g_sn");
            if (!g_sns.contains(",")) {
                enableGSns = new String[]{g_sns};
            } else {
                enableGSns = g_sns.split(",");
            }
            // Rerunning both calls makes the options and the button follow the new code.
            // productEntry must have loaded before this result arrives, because both calls read
            // it.
            selectGoods(productEntry);
            updateBuyButton(productEntry);
        }
        // super runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 预约成功提示, 确定后重新加载接口
     */
    private void showBookSuccessDialog() {
        // Confirm dismisses the dialog and reloads the product, so the button can show the booked
        // state. If the activity is finishing, the tap does nothing.
        new MessageDialog.Builder(this)
                .setMessage("我们将在开售当天以短信的方式通知你")
                .setTitle("预约成功")
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!isFinishing()) {
                            dialogInterface.dismiss();
                            dialogInterface.cancel();
                            reloadLatestProduct();
                        }
                    }
                })
                .create().show();
    }

    /**
     * 重新加载后台接口
     */
    private void reloadLatestProduct() {
        // Sends the same request as loadLatestProduct but handles success differently.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.latestProductUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxActivity.this, reason);
                        } else {
                            // Only the buy button, saleState and hasUserBooking are refreshed from
                            // this response. productEntry, the selected goods, the banner and the
                            // timers keep their values from the first load.
                            LatestProductEntry entry = JSON.parseObject(response, LatestProductEntry.class);
                            hasUserBooking = entry.getData().isHas_user_booking();
                            updateBuyButton(entry);
                        }
                    }
                });
    }

    /**
     * banner数据 只有一张的时候无需进行轮播
     *
     * @param pics
     */
    private void setupBanner(String[] pics) {
        // Fills bannerImages from pics. Each title and url is built from its index, so index 0
        // gives "Title0" and "Url0". Then either one static image or the cycling pager is shown.
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            BannerImgInfo bannerImgInfo = new BannerImgInfo();
            bannerImgInfo.setTitle("Title" + i);
            bannerImgInfo.setImg(pics[i]);
            bannerImgInfo.setUrl("Url" + i);
            bannerImages.add(bannerImgInfo);
        }
        // A single picture is loaded into the static ImageView by Universal Image Loader, and the
        // cycling pager is not used.
        if (pics.length == 1) {
            ImageLoader.getInstance().displayImage(pics[0], mImgFlowBoxBanner);
        } else {
            mImgFlowBoxBanner.setVisibility(View.GONE);
            mCycleViewpagerFlowBoxBanner.setVisibility(View.VISIBLE);
            // The view list is padded with a copy of the last picture in front and a copy of the
            // first at the end. Example: pictures 1, 2, 3 give the views 3, 1, 2, 3, 1, while
            // bannerImages keeps three entries.
            imageViews.add(ViewFactory.getImageView(bannerImages.get(bannerImages.size() - 1).getImg()));
            for (int i = 0; i < bannerImages.size(); i++) {
                imageViews.add(ViewFactory.getImageView(bannerImages.get(i).getImg()));
            }
            imageViews.add(ViewFactory.getImageView(bannerImages.get(0).getImg()));
            //设置banner为循环跳转
            mCycleViewpagerFlowBoxBanner.setCycle(true);
            mCycleViewpagerFlowBoxBanner.setData(imageViews, bannerImages
                    , new CycleViewPagerFrameLayout.BannerClickListener() {

                        // A tap passes the position reported by the pager and the whole list to
                        // the detail screen.
                        @Override
                        public void onBannerClick(BannerImgInfo info, int position, View imageView) {
                            Intent intent = new Intent(FlowBoxActivity.this, FBBannerDetailActivity.class);
                            intent.putExtra("FBBannerPosition", position);
                            intent.putExtra("FBBanner", (Serializable) bannerImages);
                            ActivityUtil.toAnotherActivityForIntent(FlowBoxActivity.this, intent);
                        }
                    });
            mCycleViewpagerFlowBoxBanner.setWheel(true);
            //设置轮播时间
            mCycleViewpagerFlowBoxBanner.setTime(4000L);
            mCycleViewpagerFlowBoxBanner.start();
            //防止重复添加
            ViewUtils.removeParent(mCycleViewpagerFlowBoxBanner);
            //添加到framelayout中
            mFlBanner.addView(mCycleViewpagerFlowBoxBanner);
        }
    }

    @Override
    public void handleBackPressed() {
        // If HomeActivity is not on top of the stack, it is started and this screen is finished,
        // so back leads home. super.handleBackPressed() runs in both cases.
        if (!ActivityStack.getInstance().isTopActivity(HomeActivity.class)) {
            ActivityUtil.toAnotherActivity(this, HomeActivity.class);
            finish();
        }
        super.handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels and purges all four timers so no pending transition fires after destruction.
        // Timer.cancel also lets each timer's thread end. The null checks cover a destroy that
        // happens before initData has created the timers.
        if (bookingStartTimer != null) {
            bookingStartTimer.cancel();
            bookingStartTimer.purge();
        }
        if (bookingEndTimer != null) {
            bookingEndTimer.cancel();
            bookingEndTimer.purge();
        }
        if (saleStartTimer != null) {
            saleStartTimer.cancel();
            saleStartTimer.purge();
        }
        if (saleEndTimer != null) {
            saleEndTimer.cancel();
            saleEndTimer.purge();
        }
        super.onDestroy();
    }

    /**
     * Schedules the switch to the booking state 1 at booking_begin_time. It is skipped in F-code
     * mode and when that time has passed. Example: begin 1000 s with now 900 s schedules the task
     * at Date(1,000,000 ms). The TimerTask runs on the Timer's own thread, so it posts its view
     * changes with runOnUiThread.
     */
    private void scheduleBookingStart(final Timer timer, final LatestProductEntry.DataBean.SalePlanBean plan) {
        if (!fromFCode) {
            long time = plan.getBooking_begin_time();
            final long saleBeginTime = plan.getSale_begin_time();
            // Now is truncated to whole seconds, so a time equal to the current second is still
            // scheduled. Its Date can lie up to 999 ms in the past, and Timer runs such a task at
            // once.
            if (time >= System.currentTimeMillis() / 1000) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // isFinishing is checked when the task fires. A finishing activity cancels
                        // this Timer instead of touching the views.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saleState = 1;
                                    //预约开始
                                    mRlFlSubscribeState.setVisibility(View.VISIBLE);
                                    mRlFlBuyState.setVisibility(View.GONE);
                                    String saleBeginTimeString = TimerFormatUtil.timeStampToData12(saleBeginTime);
                                    mTvFbSellTime.setText(saleBeginTimeString.concat("开售"));
                                    // booking_amount comes from the plan captured at scheduling
                                    // time, so reloads made afterwards do not change the count
                                    // shown here.
                                    int bookingAmount = plan.getBooking_amount();
                                    mTvFbAppointment.setText(String.valueOf(bookingAmount));
                                    // Reads the hasUserBooking field when the task fires, so a
                                    // booking made and reloaded before then shows as already
                                    // booked.
                                    if (hasUserBooking) {
                                        mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                                        mBtnFbSb.setEnabled(false);
                                        mBtnFbSb.setText("已预约");
                                    } else {
                                        mBtnFbSb.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                                        mBtnFbSb.setEnabled(true);
                                        mBtnFbSb.setText("预约");
                                    }
                                }
                            });
                        } else {
                            //如果页面被finish.则取消定时任务
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }, new Date(time * 1000L));
            }

        }
    }

    /**
     * Schedules the booking-ended state 2 at booking_end_time. It shows the subscribe bar with
     * sell time and booking count and a disabled not-started button. Like the other timers, it is
     * skipped in F-code mode or when the time has passed.
     */
    private void scheduleBookingEnd(final Timer timer, final LatestProductEntry.DataBean.SalePlanBean plan) {
        if (!fromFCode) {
            long time = plan.getBooking_end_time();
            final long saleBeginTime = plan.getSale_begin_time();
            //预约未结束
            if (time >= System.currentTimeMillis() / 1000) {
                if (time >= System.currentTimeMillis() / 1000) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saleState = 2;
                                        //预约结束
                                        mRlFlSubscribeState.setVisibility(View.VISIBLE);
                                        mRlFlBuyState.setVisibility(View.GONE);
                                        String saleBeginTimeString = TimerFormatUtil.timeStampToData12(saleBeginTime);
                                        mTvFbSellTime.setText(saleBeginTimeString.concat("开售"));
                                        int bookingAmount = plan.getBooking_amount();
                                        mTvFbAppointment.setText(String.valueOf(bookingAmount));
                                        mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                                        mBtnFbSb.setEnabled(false);
                                        mBtnFbSb.setText("未开始");
                                    }
                                });
                            } else {
                                //如果页面被finish.则取消定时任务
                                timer.cancel();
                                timer.purge();
                            }
                        }
                    }, new Date(time * 1000l));
                }
            }

        }
    }

    /**
     * Schedules the on-sale state 3 at sale_begin_time. When it fires, the selected goods' stock
     * decides between a buy button and sold out, as in updateBuyButton.
     */
    private void scheduleSaleStart(final Timer timer, LatestProductEntry.DataBean.SalePlanBean plan) {
        if (!fromFCode) {
            long time = plan.getSale_begin_time();
            if (time >= System.currentTimeMillis() / 1000) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saleState = 3;
                                    mRlFlSubscribeState.setVisibility(View.GONE);
                                    mRlFlBuyState.setVisibility(View.VISIBLE);
                                    // Reads selectedGoods when the task fires, so a variant picked
                                    // in the spec dialog before sale start decides the button.
                                    if (selectedGoods.getStock() == 0) {
                                        mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                                        mBtnFbSb.setEnabled(false);
                                        mBtnFbSb.setText("已售罄");
                                    } else {
                                        mBtnFbSb.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                                        mBtnFbSb.setEnabled(true);
                                        mBtnFbSb.setText("购买");
                                    }
                                }
                            });
                        } else {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }, new Date(time * 1000L));
            }
        }
    }

    /**
     * Schedules the sold-out state 4 at sale_end_time. It shows the buy bar with a disabled
     * sold-out button and sets the sell-time and booking-count texts from the plan captured at
     * scheduling.
     */
    private void scheduleSaleEnd(final Timer timer, final LatestProductEntry.DataBean.SalePlanBean plan) {
        if (!fromFCode) {
            long time = plan.getSale_end_time();
            final long saleBeginTime = plan.getSale_begin_time();
            if (time >= System.currentTimeMillis() / 1000) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saleState = 4;
                                    mRlFlSubscribeState.setVisibility(View.GONE);
                                    mRlFlBuyState.setVisibility(View.VISIBLE);
                                    String saleBeginTimeString = TimerFormatUtil.timeStampToData12(saleBeginTime);
                                    mTvFbSellTime.setText(saleBeginTimeString.concat("开售"));
                                    int bookingAmount = plan.getBooking_amount();
                                    mTvFbAppointment.setText(String.valueOf(bookingAmount));
                                    mBtnFbSb.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                                    mBtnFbSb.setEnabled(false);
                                    mBtnFbSb.setText("已售罄");
                                }
                            });
                        } else {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }, new Date(time * 1000L));
            }
        }
    }
}
