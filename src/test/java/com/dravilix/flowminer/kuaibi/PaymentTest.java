/*
 * Drives the Kuaibi recharge, buy and sell screens under Robolectric against the StandInBackend
 * rule, and checks both what the screens show and the balances in the store. Recharge tests set
 * WXStandIn's install state and pay result, press pay, and then create WXPayEntryActivity from the
 * intent the app started, so that it reports the outcome. Market tests open the buy or sell screen
 * through openMarket, which keeps the controller so tearDown can destroy it. They then start the
 * confirm and detail screens with intents built by hand. Steps and KuaibiTests supply the shared
 * steps.
 */
package com.dravilix.flowminer.kuaibi;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.kuaibi.KuaibiTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.BuyKuaibiActivity;
import com.dravilix.flowminer.activity.BuyKuaibiConfirmOrderActivity;
import com.dravilix.flowminer.activity.BuyKuaibiOrderDetailActivity;
import com.dravilix.flowminer.activity.RechargeActivity;
import com.dravilix.flowminer.activity.SellKuaibiActivity;
import com.dravilix.flowminer.activity.SellKuaibiConfirmOrderActivity;
import com.dravilix.flowminer.activity.SellKuaibiOrderDetailActivity;
import com.dravilix.flowminer.backend.KuaibiEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J42 buying Kuaibi with WeChat pay; J44 buying and J45 selling Kuaibi on the market (the confirm screens are behind the cash-operation gate). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void paidRechargeAddsTheKuaibi() throws Exception {
        // Every test begins with login(backend), so the demo account is logged in before any
        // screen starts.
        Store.Account demo = login(backend);
        WXStandIn.install(null);
        WXStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        // Of the recharge tests, only this one calls confirmPayments with true before paying, and
        // only this one expects the Kuaibi to be credited afterwards.
        KuaibiEndpoints.confirmPayments(backend.store(), true);
        RechargeActivity activity = start(RechargeActivity.class);
        // Waits for both the 500 balance and the voucher row, so the voucher list has loaded
        // before rl_voucher is tapped.
        waitFor(() -> "500".equals(text(activity, R.id.tv_available_kuaibi))
                && activity.findViewById(R.id.rl_voucher).getVisibility() == View.VISIBLE);

        click(activity, R.id.radioButton5);
        assertEquals("100", text(activity, R.id.tv_sell_price));
        click(activity, R.id.rl_voucher);
        pickInDialog("5元(满50元可用)");
        clickInDialog("确认");
        // The 100 amount minus the 5 voucher, which applies from 50: 100 - 5 = 95.
        assertEquals("95", text(activity, R.id.tv_actual_pay_price));
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        // the WeChat stand-in answers by starting the pay entry screen
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).create();
        waitForDialog("充值成功,获得100个快币!");
        // The starting 500 plus the 100 just paid for gives 600.
        assertEquals("600", balance(backend, demo, "kb_amount"));
        // the voucher is used up: none is applied to the next amount
        assertEquals("100", text(activity, R.id.tv_actual_pay_price));
        click(activity, R.id.radioButton1);
        // With no voucher applied, the voucher error row stays hidden and pay stays clickable.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_show_voucher_error).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_payment).isClickable());
    }

    @Test
    public void amountVoucherAndWeChatChecks() throws Exception {
        Store.Account demo = login(backend);
        RechargeActivity activity = start(RechargeActivity.class);
        waitFor(() -> activity.findViewById(R.id.rl_voucher).getVisibility() == View.VISIBLE);

        // another amount, left empty, is nothing to pay
        click(activity, R.id.fl_other_num);
        assertEquals("0", text(activity, R.id.tv_sell_price));
        click(activity, R.id.btn_payment);
        // The check runs on the screen before any request, so toast() is read at once without
        // waiting.
        assertEquals("请先输入充值面额", toast());

        // the voucher takes 5 off from 50 on: 30 can't use it, 80 pays 75
        click(activity, R.id.rl_voucher);
        pickInDialog("5元(满50元可用)");
        clickInDialog("确认");
        assertEquals("0", text(activity, R.id.tv_sell_price));   // still nothing typed
        type(activity, R.id.radioButton6, "30");
        // 30 is below the voucher's 50 minimum: the error row shows and pay can no longer be
        // clicked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_voucher_error).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_payment).isClickable());
        type(activity, R.id.radioButton6, "80");
        // 80 reaches the minimum, so 80 - 5 = 75 is to be paid.
        assertEquals("75", text(activity, R.id.tv_actual_pay_price));

        // no WeChat: nothing is paid
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        // WXStandIn has not been installed yet in this test, so payment stops at this toast.
        waitForToast("未安装微信或安装的版本不支持");

        // WeChat installed, the user leaves the payment: the order stays unpaid
        WXStandIn.install(null);
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).create();
        waitForToast("未完成支付, 用户取消");
        assertEquals("500", balance(backend, demo, "kb_amount"));
    }

    @Test
    public void aPaymentWhoseResultCannotBeFetchedSaysSo() throws Exception {
        login(backend);
        WXStandIn.install(null);
        WXStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        RechargeActivity activity = start(RechargeActivity.class);
        waitFor(() -> "500".equals(text(activity, R.id.tv_available_kuaibi)));
        click(activity, R.id.radioButton5);
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        // The pay intent is taken before the server stops, so the entry activity is created only
        // after the network is gone.
        Intent paid = nextStarted();
        // WeChat hands back once the network is gone: the result can't be asked for
        backend.server().stop();
        Robolectric.buildActivity(WXPayEntryActivity.class, paid).create();
        waitForDialog("支付查询失败，请稍后再试");
    }

    /**
     * Set by openMarket or set directly; it stays null in the recharge tests, so tearDown has
     * nothing to close.
     */
    private ActivityController<? extends Activity> marketScreen;

    /** The buy or sell screen; its price and deal pages are cached for the process, so it is closed after the test. */
    private <T extends Activity> T openMarket(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so it is already asking the
        // backend for its data.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        marketScreen = controller;
        return controller.get();
    }

    @After
    public void tearDown() {
        if (marketScreen != null) {
            // Goes through pause, stop and destroy in lifecycle order, so the screen's lifecycle
            // callbacks run as they would on a device.
            marketScreen.pause().stop().destroy();
        }
    }

    @Test
    public void buyOrderIsFilledWithPocketMoney() throws Exception {
        Store.Account demo = login(backend);
        BuyKuaibiActivity market = openMarket(BuyKuaibiActivity.class);
        // the best ask comes in as the price
        waitFor(() -> "0.52".equals(text(market, R.id.edt_buy_kuai_sell_price)));
        // The pocket money available for buying, which comes from the backend.
        assertEquals("100", text(market, R.id.tv_buy_kuaibi_keyong_lq));
        type(market, R.id.edt_buy_kuai_buy_sum, "100");
        // 100 Kuaibi at 0.52 each comes to 52.00.
        assertEquals("52.00", text(market, R.id.tv_buy_kuaibi_sell_price));
        assertTrue(market.findViewById(R.id.btn_buy_kuaibi_buy_now).isEnabled());

        // The confirm intent is built with the values the market shows (100 at 0.52, 52.00 in all)
        // rather than by pressing buy now.
        Intent order = new Intent(context(), BuyKuaibiConfirmOrderActivity.class).putExtra("RechargeType", 3)
                .putExtra("BuyKuaibiBuySum", "100").putExtra("BuyKuaibiBuyPrice", "0.52").putExtra("BuyKuaiHeJi", "52.00");
        BuyKuaibiConfirmOrderActivity confirm = start(BuyKuaibiConfirmOrderActivity.class, order);
        // Waits for the pocket money to load before the password is typed, so the order is paid
        // from it.
        waitFor(() -> "100".equals(text(confirm, R.id.tv_buy_kuaibi_confirm_order_available_pocket_money)));
        type(confirm, R.id.edt_buy_kuaibi_confirm_order_jiaoyi_password, TRADE_PWD);
        click(confirm, R.id.btn_buy_kuaibi_confirm_order);

        // The detail screen is started from the intent the confirm screen sent.
        BuyKuaibiOrderDetailActivity detail = start(BuyKuaibiOrderDetailActivity.class, nextStarted());
        waitFor(() -> "已成交(成交100快币)".equals(text(detail, R.id.tv_buy_kuaibi_status)));
        assertEquals("100/100", text(detail, R.id.tv_buy_kuaibi_deal_state));
        assertEquals("600", balance(backend, demo, "kb_amount"));
        // The Kuaibi go from 500 to 600, and the pocket money goes from 100 to 100 - 52 = 48.
        assertEquals("48", balance(backend, demo, "lq_amount"));
    }

    @Test
    public void sellOrderWaitsOnTheBookUntilCancelled() throws Exception {
        Store.Account demo = login(backend);
        SellKuaibiActivity market = openMarket(SellKuaibiActivity.class);
        waitFor(() -> "1000".equals(text(market, R.id.tv_sell_kuaibi_today_limit)));
        type(market, R.id.edt_sell_kuai_sell_price, "0.60");
        type(market, R.id.edt_sell_kuai_sell_num, "50");
        // 50 Kuaibi at 0.60 each comes to 30.00.
        assertEquals("30.00", text(market, R.id.tv_sell_kuaibi_sell_price));
        assertTrue(market.findViewById(R.id.btn_sell_kuaibi_sell).isEnabled());

        Intent order = new Intent(context(), SellKuaibiConfirmOrderActivity.class)
                .putExtra("SellKuaiSellNum", "50").putExtra("SellKuaiSellPrice", "0.60").putExtra("SellKuaiHeJi", "30.00");
        SellKuaibiConfirmOrderActivity confirm = start(SellKuaibiConfirmOrderActivity.class, order);
        type(confirm, R.id.edt_sell_kuaibi_confirm_order_jiaoyi_password, TRADE_PWD);
        click(confirm, R.id.btn_sell_kuaibi_confirm_order);

        SellKuaibiOrderDetailActivity detail = start(SellKuaibiOrderDetailActivity.class, nextStarted());
        waitFor(() -> "挂单中(成交0快币)".equals(text(detail, R.id.tv_sell_kuaibi_status)));
        // The 50 offered move from the available 500 into the locked amount: 450 free, 50 locked.
        assertEquals("450", balance(backend, demo, "kb_amount"));
        assertEquals("50", balance(backend, demo, "kb_lock_amount"));
        click(detail, R.id.btn_sell_kuaibi_cancle_order);
        clickInDialog("确认");
        waitForToast("撤单成功");
        // Cancelling releases the lock: 450 + 50 = 500 free, 0 locked.
        assertEquals("500", balance(backend, demo, "kb_amount"));
        assertEquals("0", balance(backend, demo, "kb_lock_amount"));
    }

    @Test
    public void anEmptiedSellPriceStaysUnsellableOnReturn() throws Exception {
        login(backend);
        // The screen is built here rather than through openMarket because the test needs the typed
        // controller for pause and resume; storing it in marketScreen still lets tearDown close
        // it.
        ActivityController<SellKuaibiActivity> controller = Robolectric.buildActivity(SellKuaibiActivity.class).setup();
        marketScreen = controller;
        SellKuaibiActivity market = controller.get();
        // Also waits for a price to be filled in, so that clearing it below is a real change.
        waitFor(() -> "1000".equals(text(market, R.id.tv_sell_kuaibi_today_limit))
                && !text(market, R.id.edt_sell_kuai_sell_price).isEmpty());
        type(market, R.id.edt_sell_kuai_sell_price, "");
        assertFalse(market.findViewById(R.id.btn_sell_kuaibi_sell).isEnabled());
        // back from another screen: the balances and the quota come in again
        controller.pause().resume();
        // Waits until no OkHttp call is running and the main looper is idle, so the answers to the
        // reload have been applied before the asserts.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // An empty price counts as 0, so the total reads 0.00 and selling stays disabled.
        assertEquals("0.00", text(market, R.id.tv_sell_kuaibi_sell_price));
        assertFalse(market.findViewById(R.id.btn_sell_kuaibi_sell).isEnabled());
    }

    @Test
    public void orderChecks() throws Exception {
        login(backend);
        // selling more than the cash quota (100) is refused on the screen
        SellKuaibiActivity market = openMarket(SellKuaibiActivity.class);
        waitFor(() -> "1000".equals(text(market, R.id.tv_sell_kuaibi_today_limit)));
        type(market, R.id.edt_sell_kuai_sell_price, "0.60");
        type(market, R.id.edt_sell_kuai_sell_num, "200");
        assertEquals("可提现额度不足", text(market, R.id.tv_sell_kuaibi_kuaibi_no_enough));
        // 200 is more than the 100 cash quota, so the shortage text shows and selling is disabled.
        assertFalse(market.findViewById(R.id.btn_sell_kuaibi_sell).isEnabled());

        // 300 at 0.50 comes to 150.00.
        Intent order = new Intent(context(), BuyKuaibiConfirmOrderActivity.class).putExtra("RechargeType", 3)
                .putExtra("BuyKuaibiBuySum", "300").putExtra("BuyKuaibiBuyPrice", "0.50").putExtra("BuyKuaiHeJi", "150.00");
        BuyKuaibiConfirmOrderActivity confirm = start(BuyKuaibiConfirmOrderActivity.class, order);
        // 100 of pocket money leaves 50 for WeChat
        waitFor(() -> "50.00".equals(text(confirm, R.id.tv_buy_kuaibi_wechat_paynum)));
        click(confirm, R.id.btn_buy_kuaibi_confirm_order);
        // An empty password is refused on the screen, so the toast is read without waiting.
        assertEquals("请输入交易密码", toast());
        type(confirm, R.id.edt_buy_kuaibi_confirm_order_jiaoyi_password, "wrong1");
        click(confirm, R.id.btn_buy_kuaibi_confirm_order);
        waitForToast("交换密码错误");
        type(confirm, R.id.edt_buy_kuaibi_confirm_order_jiaoyi_password, TRADE_PWD);
        click(confirm, R.id.btn_buy_kuaibi_confirm_order);
        // With the right password the rest is to be paid through WeChat, which this test never
        // installs, so the order ends at this toast.
        waitForToast("未安装微信或安装的版本不支持");
    }
}
