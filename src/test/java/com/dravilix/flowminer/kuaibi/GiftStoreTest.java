/*
 * Robolectric tests for the Kuaibi gift store: the exchange hall with its balances, banners and
 * entries, the gates that stop an entry (an unsettled bill, a missing real-name check), and the
 * mobile, game and JD card top-ups. Each test logs in the demo account and switches the store
 * sections on in preferences. openHall waits for the balance before a test taps grid entries.
 * Every purchase passes through confirm, which types the trade password into the shared
 * RechargeConfirmOrderActivity and opens the order screen it starts, and the test then checks the
 * Kuaibi left in the store. Store data is touched only under its monitor, since the backend
 * answers the app from it.
 */
package com.dravilix.flowminer.kuaibi;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.kuaibi.KuaibiTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.BannerH5UIActivity;
import com.dravilix.flowminer.activity.DealTicketActivity;
import com.dravilix.flowminer.activity.ExchangeHallActivity;
import com.dravilix.flowminer.activity.GameAmountListActivity;
import com.dravilix.flowminer.activity.GameRechargeActivity;
import com.dravilix.flowminer.activity.GameRechargeOrederDetailActivity;
import com.dravilix.flowminer.activity.GameTypeListActivity;
import com.dravilix.flowminer.activity.JDECardActivity;
import com.dravilix.flowminer.activity.JDECardOrderDetailActivity;
import com.dravilix.flowminer.activity.MobileRechargeActivity;
import com.dravilix.flowminer.activity.MobileRechargeOrderDetailActivity;
import com.dravilix.flowminer.activity.RechargeConfirmOrderActivity;
import com.dravilix.flowminer.activity.SellKuaibiActivity;
import com.dravilix.flowminer.activity.ValidateMobileActivity;
import com.dravilix.flowminer.backend.KuaibiEndpoints;
import com.dravilix.flowminer.backend.SecurityEndpoints;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J43 the gift store, J54 settling a compensation bill from it; J49 mobile, J50 game and J51 JD card top-ups paid with Kuaibi (the confirm screen is behind the cash-operation gate). */
@RunWith(RobolectricTestRunner.class)
public class GiftStoreTest {
    /**
     * A new backend per test, since JUnit makes a new instance of the class for each.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();
    /**
     * The logged-in account whose settings, balance and lists the tests change to steer the
     * server's answers.
     */
    private Store.Account demo;

    @Before
    public void setUp() throws Exception {
        demo = login(backend);
        // the menu config turns these parts of the store on
        for (String flag : new String[]{"accountinfo", "banner", "sellkb", "tel"}) {
            // One key per section, named my_gift_store_<flag>_is_open, all set before any screen
            // starts.
            SpUtils.putBoolean(context(), "my_gift_store_" + flag + "_is_open", true);
        }
    }

    private ExchangeHallActivity openHall() {
        ExchangeHallActivity hall = start(ExchangeHallActivity.class);
        // The expected figure is the store's total Kuaibi; waiting for it means the account reply
        // has reached the screen before a test taps anything.
        String kuaibi = balance(backend, demo, "kb_total_amount");
        waitFor(() -> kuaibi.equals(text(hall, R.id.tv_exchange_kuaibi)));
        return hall;
    }

    private static void tapEntry(ExchangeHallActivity hall, int position) {
        GridView grid = hall.findViewById(R.id.gv_exchange_hall);
        // A null view is passed, so only the position and id reach the grid's listener.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void giftStoreShowsBalancesBannersAndOpensEntries() {
        ExchangeHallActivity hall = openHall();
        // The change balance, 100, comes from the same account reply.
        assertEquals("100", text(hall, R.id.tv_exchange_lingqian));
        // two banners: the cycling pager replaces the single image
        waitFor(() -> hall.findViewById(R.id.cycle_viewpager).getVisibility() == View.VISIBLE);
        // sell and mobile top-up, padded to a row of three
        assertEquals(3, ((GridView) hall.findViewById(R.id.gv_exchange_hall)).getAdapter().getCount());

        tapEntry(hall, 0);
        // Entry 0 is selling Kuaibi.
        assertEquals(SellKuaibiActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a banner's page, as the pager opens it
        Intent banner = new Intent(context(), BannerH5UIActivity.class)
                .putExtra("BannerTitle", "新春活动").putExtra("BannerUrl", backend.server().url("/kuaibi/banner/1"));
        BannerH5UIActivity page = start(BannerH5UIActivity.class, banner);
        assertEquals("新春活动", text(page, R.id.tv_detail_message_title));
        assertEquals(backend.server().url("/kuaibi/banner/1"), shadowOf((WebView) page.findViewById(R.id.h5_banner_ui)).getLastLoadedUrl());
    }

    @Test
    public void noBannerToOpenWhenTheStoreHasNone() {
        // Only this test makes the banner reply an empty list.
        backend.server().route(Constant.getBannerRes, r -> StandInServer.ok(new ArrayList<>()));
        ExchangeHallActivity hall = openHall();
        // No OkHttp call still running and an idle main looper mean the banner reply has been
        // handled, so the tap below meets the final state.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        click(hall, R.id.img_banner);
        // With no banner, tapping the image opens nothing.
        assertNull(shadowOf(context()).getNextStartedActivity());
    }

    @Test
    public void billAndRealNameGateTheEntries() throws Exception {
        synchronized (backend.store()) {
            // An unsettled bill, which makes entry 1 show the bill dialog instead of opening.
            demo.settings.put("undeal_ticket", "20");
        }
        tapEntry(openHall(), 1);
        waitForDialog("the bill", t -> t.startsWith("您有未处理的赔偿账单"));
        // 立即处理 starts DealTicketActivity, which is opened here from the intent it fired.
        clickInDialog("立即处理");

        // J54: the bill page is loaded with the Token; once the server's page has settled the
        // bill, its script closes the screen
        DealTicketActivity ticket = start(DealTicketActivity.class, nextStarted());
        WebView web = ticket.findViewById(R.id.h5_deal_ticket);
        assertEquals(Constant.dealTicketWebUrl, shadowOf(web).getLastLoadedUrl());
        // The page gets the saved token in a Token header, not in the URL.
        assertEquals(SpUtils.getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("Token"));
        synchronized (backend.store()) {
            // The bill is cleared in the store before the page's script call, as the server's page
            // would have settled it, so the hall opened next no longer finds it.
            demo.settings.remove("undeal_ticket");
        }
        // The page's script reaches Java through the DealTicketJs2JavaInterface object; the test
        // calls its method reflectively, with access forced in case it isn't public, as the script
        // would.
        Object bridge = shadowOf(web).getJavascriptInterface("DealTicketJs2JavaInterface");
        Method close = bridge.getClass().getDeclaredMethod("dealTicketAndroidMethod");
        close.setAccessible(true);
        close.invoke(bridge);
        assertTrue(ticket.isFinishing());

        // with the bill settled, mobile top-up opens; selling needs the real-name check
        tapEntry(openHall(), 1);
        assertEquals(MobileRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        synchronized (backend.store()) {
            // Without real_name, entry 0 shows the real-name dialog and starts nothing.
            demo.settings.remove("real_name");
        }
        tapEntry(openHall(), 0);
        waitForDialog("the real-name check", t -> t.startsWith("您尚未实名认证"));
        assertNull(shadowOf(context()).getNextStartedActivity());
    }

    /** The shared confirm screen: types the trade password and pays; returns the order screen it opens. */
    private static <T extends Activity> T confirm(Intent order, Class<T> detail) {
        // Waits for the available Kuaibi to leave 0, so the balance has loaded before paying; the
        // order screen is the next one started after the click.
        RechargeConfirmOrderActivity confirm = start(RechargeConfirmOrderActivity.class, order);
        waitFor(() -> !"0".equals(text(confirm, R.id.tv_confirm_order_available_kuaibi)));
        type(confirm, R.id.edt_confirm_order_jiaoyi_password, TRADE_PWD);
        click(confirm, R.id.btn_confirm_order);
        return start(detail, nextStarted());
    }

    private static void pick(Activity list, int listId, int position) {
        // Waits until the list has a row at position, so a pick never hits a list still loading;
        // as in tapEntry, the view passed is null.
        ListView listView = list.findViewById(listId);
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > position);
        listView.performItemClick(null, position, position);
    }

    @Test
    public void mobileTopUp() throws Exception {
        MobileRechargeActivity screen = start(MobileRechargeActivity.class);
        // the account's number, formatted, and its carrier; the amounts come in their own reply
        waitFor(() -> "北京中国移动".equals(text(screen, R.id.tv_mobile_recharge_phone_region))
                && "5".equals(text(screen, R.id.tv_mobile_recharge_recharge_time)));
        // The account's number 13800138000 is shown grouped 3-4-4.
        assertEquals("138 0013 8000", text(screen, R.id.edt_mobile_recharge_number));
        assertEquals("9.80", text(screen, R.id.tv_mobile_recharge_sell_price));

        // RechargeType 0 marks a mobile top-up; the extras carry what the mobile screen would pass
        // on.
        MobileRechargeOrderDetailActivity order = confirm(new Intent().putExtra("RechargeType", 0).putExtra("MobileRechargeSellWorth", "10")
                .putExtra("MobileRechargeSellPrice", "9.80").putExtra("MobileRechargePhoneNum", "13800138000"), MobileRechargeOrderDetailActivity.class);
        assertEquals("13800138000", text(order, R.id.tv_mobile_recharge_order_detail_card_number));
        assertEquals("9.80", text(order, R.id.tv_mobile_recharge_order_detail_pay_num));
        // 9.80 is paid in Kuaibi: 490.2 is 500 less 9.80, as 405 and 451 are 500 less 95 and 49 in
        // the game and card tests.
        assertEquals("490.2", balance(backend, demo, "kb_amount"));
    }

    @Test
    public void aNumberEditedBeforeItsCarrierArrivesCannotBeToppedUp() {
        MobileRechargeActivity screen = start(MobileRechargeActivity.class);
        waitFor(() -> "北京中国移动".equals(text(screen, R.id.tv_mobile_recharge_phone_region))
                && "5".equals(text(screen, R.id.tv_mobile_recharge_recharge_time)));
        // another number, and its last digit taken off before its carrier is known
        type(screen, R.id.edt_mobile_recharge_number, "13900139000");
        type(screen, R.id.edt_mobile_recharge_number, "1390013900");
        // Waiting for every call to end lets any carrier lookup for either number finish before
        // the button is checked.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // The ten-digit number is grouped 3-4-3, and with no carrier known for it the buy button
        // stays off.
        assertEquals("139 0013 900", text(screen, R.id.edt_mobile_recharge_number));
        assertFalse(screen.findViewById(R.id.btn_mobile_recharge_buy_now).isEnabled());
    }

    @Test
    public void gameTopUp() throws Exception {
        GameTypeListActivity games = start(GameTypeListActivity.class);
        // Picking sets a result intent instead of starting a screen, so it is read straight from
        // the list screen.
        pick(games, R.id.lv_has_game_type_list, 0);
        Intent game = shadowOf(games).getResultIntent();
        assertEquals("王者荣耀", game.getStringExtra("GAME_TYPE"));
        // GameTypePosition 0 asks for the amounts of the game picked above; row 3 sells at 95.00.
        GameAmountListActivity amounts = start(GameAmountListActivity.class, new Intent().putExtra("GameTypePosition", 0));
        pick(amounts, R.id.lv_has_game_amount_list, 3);
        Intent amount = shadowOf(amounts).getResultIntent();
        assertEquals("95.00", amount.getStringExtra("GAME_AMOUNT_SELL_PRICE"));

        // RechargeType 1 marks a game top-up; the shop id and amount come from the two picked
        // results.
        GameRechargeOrederDetailActivity order = confirm(new Intent().putExtra("RechargeType", 1)
                .putExtra("GameRechargeAmount", amount.getStringExtra("GAME_AMOUNT")).putExtra("GameRechargeSellPrice", "95.00")
                .putExtra("GameRechargeShopid", game.getStringExtra("GAME_TYPE_SHOPID")).putExtra("GameRechargeAccount", "player1"),
                GameRechargeOrederDetailActivity.class);
        assertEquals("player1", text(order, R.id.tv_game_recharge_order_detail_game_accpunt));
        // 95 Kuaibi spent, 405 left.
        assertEquals("405", balance(backend, demo, "kb_amount"));
    }

    @Test
    public void gameTopUpStartsEmptyWhenReopened() {
        // Built with a controller so the first screen can be destroyed fully before the second
        // starts.
        ActivityController<GameRechargeActivity> controller = Robolectric.buildActivity(GameRechargeActivity.class).setup();
        GameRechargeActivity first = controller.get();
        click(first, R.id.rl_game_recharge_type);
        Intent request = started(first, GameTypeListActivity.class);
        GameTypeListActivity games = start(GameTypeListActivity.class, request);
        pick(games, R.id.lv_has_game_type_list, 0);
        // Results reach the first screen by hand, since Robolectric doesn't return them between
        // screens; with game, amount and account set, buying is allowed.
        shadowOf(first).receiveResult(request, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        click(first, R.id.rl_game_recharge_num);
        request = started(first, GameAmountListActivity.class);
        GameAmountListActivity amounts = start(GameAmountListActivity.class, request);
        pick(amounts, R.id.lv_has_game_amount_list, 3);
        shadowOf(first).receiveResult(request, shadowOf(amounts).getResultCode(), shadowOf(amounts).getResultIntent());
        type(first, R.id.edt_game_recharge_game_account, "player1");
        assertTrue(first.findViewById(R.id.btn_game_recharge_buy_now).isEnabled());
        // Destroys the first screen; the new one below must not reuse its picks.
        controller.pause().stop().destroy();

        // reopened: an account alone, with no game or amount, is nothing to buy
        GameRechargeActivity screen = start(GameRechargeActivity.class);
        type(screen, R.id.edt_game_recharge_game_account, "player1");
        assertFalse(screen.findViewById(R.id.btn_game_recharge_buy_now).isEnabled());
    }

    @Test
    public void jdCard() throws Exception {
        JDECardActivity screen = start(JDECardActivity.class);
        // Stock and price arrive after start: 20 cards at 49.00.
        waitFor(() -> "20".equals(text(screen, R.id.tv_jdecard_stock)));
        assertEquals("49.00", text(screen, R.id.tv_jdecard_sell_price));

        // RechargeType 2 marks a JD card; JDECardRechargeIsSendMsg is passed as 1, the switch's on
        // value.
        JDECardOrderDetailActivity order = confirm(new Intent().putExtra("RechargeType", 2).putExtra("JDECardCardWorth", "50")
                .putExtra("JDECardRechargeSellPrice", "49.00").putExtra("JDECardRechargeIsSendMsg", "1"), JDECardOrderDetailActivity.class);
        // The order shows a card number starting with JD and an eight-character password; 49
        // Kuaibi are spent and the shop's first card type drops from 20 to 19.
        assertTrue(text(order, R.id.tv_jdecard_order_detail_card_number).startsWith("JD"));
        assertEquals(8, text(order, R.id.tv_jdecard_order_detail_card_pwd).length());
        assertEquals("451", balance(backend, demo, "kb_amount"));
        synchronized (backend.store()) {
            assertEquals(19, KuaibiEndpoints.shop(backend.store()).jdCards.get(0).get("left"));
        }
    }

    @Test
    public void jdCardPasswordGoesBySmsOnlyWithTheSwitchOn() {
        // the switch on in one visit of the screen ...
        JDECardActivity first = start(JDECardActivity.class);
        waitFor(() -> "20".equals(text(first, R.id.tv_jdecard_stock)));
        // Turns the send-password switch on; the wait lets any request it makes finish before the
        // screen is left.
        click(first, R.id.sb_jdecard_send_password);
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // ... is off in the next, whose order goes through the cash check by SMS
        synchronized (backend.store()) {
            // cash_auth mobile puts the SMS check in front of the confirm screen.
            demo.settings.put("cash_auth", "mobile");
        }
        JDECardActivity screen = start(JDECardActivity.class);
        waitFor(() -> "20".equals(text(screen, R.id.tv_jdecard_stock)));
        // The new visit starts with the switch off.
        assertFalse(((Checkable) screen.findViewById(R.id.sb_jdecard_send_password)).isChecked());
        click(screen, R.id.btn_mobile_jdecard_buy_now);
        ValidateMobileActivity check = startNext(screen, ValidateMobileActivity.class);
        type(check, R.id.edt_validate_mobile_verification, SecurityEndpoints.SMS_CODE);
        click(check, R.id.btn_validate_mobile_submit);
        // The order placed from this visit records send_sms 0, the off state.
        confirm(started(check, RechargeConfirmOrderActivity.class), JDECardOrderDetailActivity.class);
        synchronized (backend.store()) {
            assertEquals("0", demo.list("gifts_ex").get(0).get("send_sms"));
        }
    }

    @Test
    public void untickedKuaibiStaysUntickedOnReturn() {
        synchronized (backend.store()) {
            // 5 Kuaibi against a 9.80 price, so WeChat has to cover the rest.
            demo.balance.put("kb_amount", "5");
        }
        Intent order = new Intent(context(), RechargeConfirmOrderActivity.class).putExtra("RechargeType", 0).putExtra("MobileRechargeSellPrice", "9.80");
        ActivityController<RechargeConfirmOrderActivity> controller = Robolectric.buildActivity(RechargeConfirmOrderActivity.class, order).setup();
        RechargeConfirmOrderActivity confirm = controller.get();
        waitFor(() -> "5.00".equals(text(confirm, R.id.tv_confirm_order_wechat_paynum)));
        View box = confirm.findViewById(R.id.img_confirm_order_gouxuan_available_kuaibi);
        click(box);
        // Unticking Kuaibi moves the whole 9.80 to WeChat, shown as 10.00.
        assertEquals("10.00", text(confirm, R.id.tv_confirm_order_wechat_paynum));
        // leaving the screen (for WeChat pay, say) and coming back: the box still shows the whole price going to WeChat
        controller.pause().resume();
        // After resume the box's background is still the unticked image, so the tick isn't
        // restored.
        assertEquals(R.mipmap.weigouxuan, shadowOf(box.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shortfallIsPaidWithWeChatAndLimitsHold() throws Exception {
        synchronized (backend.store()) {
            demo.balance.put("kb_amount", "5");
        }
        Intent order = new Intent(context(), RechargeConfirmOrderActivity.class).putExtra("RechargeType", 0)
                .putExtra("MobileRechargeSellWorth", "10").putExtra("MobileRechargeSellPrice", "9.80").putExtra("MobileRechargePhoneNum", "13800138000");
        RechargeConfirmOrderActivity confirm = start(RechargeConfirmOrderActivity.class, order);
        // 5 Kuaibi leave 4.80, paid as 5 with WeChat
        waitFor(() -> "5.00".equals(text(confirm, R.id.tv_confirm_order_wechat_paynum)));
        // Without the trade password the order is refused at once with a toast.
        click(confirm, R.id.btn_confirm_order);
        assertEquals("请输入交易密码", toast());
        type(confirm, R.id.edt_confirm_order_jiaoyi_password, TRADE_PWD);
        click(confirm, R.id.btn_confirm_order);
        // With no WeChat installed the payment can't start.
        waitForToast("未安装微信或安装的版本不支持");

        // Installs WeChat for the test, makes its pay call report success, and has the backend
        // confirm payments through confirmPayments.
        WXStandIn.install(null);
        WXStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        KuaibiEndpoints.confirmPayments(backend.store(), true);
        click(confirm, R.id.btn_confirm_order);
        // The pay result comes through WXPayEntryActivity, created from the intent the pay call
        // fired; it then opens the order screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).create();
        assertEquals(MobileRechargeOrderDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 5 Kuaibi less the 4.80 they covered leaves 0.2.
        assertEquals("0.2", balance(backend, demo, "kb_amount"));

        // five top-ups a day: the sixth is refused on the screen
        synchronized (backend.store()) {
            // Enough Kuaibi to pay four more top-ups in full.
            demo.balance.put("kb_amount", "100");
        }
        // Four more top-ups make five today with the one above; new Intent(order) gives each its
        // own copy.
        for (int i = 0; i < 4; i++) {
            confirm(new Intent(order), MobileRechargeOrderDetailActivity.class);
        }
        MobileRechargeActivity screen = start(MobileRechargeActivity.class);
        // A sixth is refused on the mobile screen itself: the no-entry view shows and buying is
        // off.
        waitFor(() -> screen.findViewById(R.id.rl_mobile_recharge_no_entry).getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.btn_mobile_recharge_buy_now).isEnabled());
    }
}
