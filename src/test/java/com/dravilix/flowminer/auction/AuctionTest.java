/*
 * Robolectric tests that drive the auction list, detail and order screens against a backend store,
 * checking what the screens show and what the store keeps. Each test first sets up state through
 * store, such as an account's mobile, trade password, bids or an auction's begin and end times. It
 * then starts a screen, clicks through dialogs and toasts with the shared wait helpers, and
 * asserts both view text and store contents. The helpers bidder, bid and win build on login, so a
 * test calls one of them before opening any screen that needs a signed-in user. The helpers orders
 * and auctionList return the lists only once their adapters exist.
 */
package com.dravilix.flowminer.auction;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.JingJiaDetailActivity;
import com.dravilix.flowminer.activity.JingJiaOrderActivity;
import com.dravilix.flowminer.activity.SafeCenterActivity;
import com.dravilix.flowminer.adapter.JingJiaListAdapter;
import com.dravilix.flowminer.adapter.JingJiaOrderAdapter;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.fragment.jingjiaOrder.JingJiaOrderFragment;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.view.TabFragmentHost;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J23 the auction list, J24 an auction's detail and a bid, J25 the won orders and their confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest extends AuctionMsgSupport {

    /** The demo account with a bound mobile and a trade password. */
    private Store.Account bidder() throws Exception {
        // The account from login has no mobile or trade password yet; both are added here because
        // bidding and order confirmation check them before anything else.
        Store.Account demo = login();
        store(s -> demo.settings.put("trade_password", TRADE_PWD));
        store(s -> demo.mobile = MOBILE);
        return demo;
    }

    /**
     * Appends one bid record to the auction inside store, with create_time in Unix seconds and the
     * bidder's uid and mobile, so the server side sees it as a real bid.
     */
    private void bid(Store.Auction a, String price, Store.Account by) {
        Map<String, Object> bid = new HashMap<>();
        bid.put("price", price);
        bid.put("mobile", by.mobile);
        bid.put("create_time", System.currentTimeMillis() / 1000);
        bid.put("uid", by.uid);
        store(s -> a.bids.add(bid));
    }

    private JingJiaDetailActivity detail(String gId) {
        return start(JingJiaDetailActivity.class, new Intent().putExtra("g_id", gId));
    }

    /**
     * Looks only in the most recently shown dialog, so it must be called after waitForDialog has
     * brought up the dialog that holds the view.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void auctionTabListsCurrentAndPastAuctionsShowsNoticeAndRuleAndOpensAnItem() throws Exception {
        login();
        HomeActivity home = start(HomeActivity.class);
        ((TabFragmentHost) home.findViewById(R.id.fragmenttabhost)).setCurrentTab(1);
        waitForDialog("活动公告");
        clickInDialog("我知道了");
        waitForDialog("竞价规则");
        clickInDialog("我知道了");
        // Dismissing both dialogs marks the notice as seen and stores the fetched rule text, which
        // is why both values are read back from SpUtils here.
        assertTrue(SpUtils.getBoolean(home, "is_show_jingjia_notice", false));
        assertTrue(SpUtils.getString(home, "JingJiaRule", "").startsWith("1. 竞价开始后方可出价"));

        StickyListHeadersListView list = (StickyListHeadersListView) home.findViewById(R.id.pl_list);
        // Waits for all three rows: the running, upcoming and past auctions the store starts with.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        JingJiaListAdapter adapter = (JingJiaListAdapter) list.getAdapter();
        // A null convertView makes the adapter inflate a fresh row, so what is asserted comes from
        // this position's data alone.
        View running = adapter.getView(0, null, list.getWrappedList());
        assertEquals("50元话费充值卡", text(running, R.id.tv_jingjia_item_goods_title));
        assertEquals("竞价中", text(running, R.id.tv_jingjia_item_statetx));
        assertEquals("10", text(running, R.id.tv_jingjia_item_goods_price));
        View past = adapter.getView(2, null, list.getWrappedList());
        assertEquals("100元京东E卡", text(past, R.id.tv_jingjia_item_goods_title));
        assertEquals("95.5", text(past, R.id.tv_jingjia_item_goods_price));
        assertEquals("12次", text(past, R.id.tv_jingjia_item_goods_bid_times));

        // The click on the wrapped list must start the detail screen with the running auction's
        // id, "2", as its g_id extra.
        list.getWrappedList().performItemClick(running, 1, 1);
        assertEquals("2", started(home, JingJiaDetailActivity.class).getStringExtra("g_id"));
    }

    @Test
    public void aBidOnARunningAuctionIsRecordedAndShown() throws Exception {
        Store.Account demo = bidder();
        JingJiaDetailActivity screen = detail("2");
        waitFor(() -> "50元话费充值卡".equals(text(screen, R.id.tv_jingjia_detail_goods_title)));
        // With no bids yet, the screen shows no current price and all 10 remaining bid chances.
        assertEquals("当前未出价", text(screen, R.id.tv_jingjia_detail_deal_price));
        assertEquals("10", text(screen, R.id.tv_jingjia_detail_bid_times_remainder));

        click(screen, R.id.tv_jingjia_detail_bidding);
        waitForDialog("出价");
        assertEquals("1000", ((android.widget.TextView) dialogView(R.id.tv_jingjia_detail_bit_dialog_available)).getText().toString());
        // With the price field empty, plus sets the first bid: the store then records "11", the
        // bid count becomes "1次" and the remaining chances drop from 10 to 9.
        click(dialogView(R.id.btn_jingjia_detail_bit_dialog_plus_price));
        ((android.widget.EditText) dialogView(R.id.edt_jingjia_detail_bit_dialog_jiaohuan_pwd)).setText(TRADE_PWD);
        click(dialogView(R.id.btn_jingjia_detail_bit_dialog_offer));

        waitForDialog("出价成功, 请留意您的竞价结果!");
        Store.Auction a = store(s -> s.auction(2));
        assertEquals("11", store(s -> a.bids.get(0).get("price")));
        assertEquals(demo.uid, (int) store(s -> (Integer) a.bids.get(0).get("uid")));
        waitFor(() -> "1次".equals(text(screen, R.id.tv_jingjia_detail_bid_times)));
        assertEquals("当前价: 11个LLT", text(screen, R.id.tv_jingjia_detail_deal_price));
        assertEquals("9", text(screen, R.id.tv_jingjia_detail_bid_times_remainder));
    }

    @Test
    public void bidChecksAndRefusals() throws Exception {
        Store.Account demo = login();
        // Without a g_id extra, the screen cannot load an auction and only shows a toast.
        start(JingJiaDetailActivity.class);
        waitForToast("无法获取商品ID");

        // no bound mobile: the dialog leads to the safe centre
        JingJiaDetailActivity screen = detail("2");
        waitFor(() -> "我要出价".equals(text(screen, R.id.tv_jingjia_detail_bidding)));
        click(screen, R.id.tv_jingjia_detail_bidding);
        clickInDialog("确 定");
        started(screen, SafeCenterActivity.class);

        store(s -> demo.mobile = MOBILE);
        store(s -> demo.settings.put("trade_password", TRADE_PWD));
        Store.Account other = store(s -> s.addAccount("rival", "rival123"));
        // A rival bid of 15 sets the floor for the refusals below.
        bid(store(s -> s.auction(2)), "15", other);
        // Each row is price, trade password and the expected toast: an empty price, an empty
        // password, a wrong password, then 12, which is below the rival's 15.
        String[][] tries = {{"", TRADE_PWD, "出价不能为空"}, {"16", "", "交换密码不能为空"}, {"16", "wrong1", "交换密码错误"},
                {"12", TRADE_PWD, "出价失败，价格低于最低出价"}};
        for (String[] t : tries) {
            click(screen, R.id.tv_jingjia_detail_bidding);
            waitForDialog("出价");
            ((android.widget.EditText) dialogView(R.id.edt_jingjia_detail_bit_dialog_give_price)).setText(t[0]);
            ((android.widget.EditText) dialogView(R.id.edt_jingjia_detail_bit_dialog_jiaohuan_pwd)).setText(t[1]);
            click(dialogView(R.id.btn_jingjia_detail_bit_dialog_offer));
            waitForToast(t[2]);
        }
        click(screen, R.id.tv_jingjia_detail_bidding);
        waitForDialog("出价");
        ((android.widget.EditText) dialogView(R.id.edt_jingjia_detail_bit_dialog_give_price)).setText("15");
        ((android.widget.EditText) dialogView(R.id.edt_jingjia_detail_bit_dialog_jiaohuan_pwd)).setText(TRADE_PWD);
        click(dialogView(R.id.btn_jingjia_detail_bit_dialog_offer));
        // Bidding 15, equal to the current best, is refused with a price-refreshed dialog, and the
        // store still holds only the rival's bid.
        waitForDialog("出价失败，当前价格已刷新!");
        assertEquals(1, (int) store(s -> s.auction(2).bids.size()));

        // an auction that has not started yet offers no bid
        JingJiaDetailActivity waiting = detail("3");
        // Auction 3 has not begun, so its button reads "即将开始" and is not clickable.
        waitFor(() -> "即将开始".equals(text(waiting, R.id.tv_jingjia_detail_bidding)));
        assertFalse(waiting.findViewById(R.id.tv_jingjia_detail_bidding).isClickable());
    }

    /** The bid field is corrected as it is typed: two decimals at most, a lone dot gets its zero, so plus reads it. */
    @Test
    public void theBidFieldIsCorrectedAsTypedAndPlusReadsIt() throws Exception {
        bidder();
        JingJiaDetailActivity screen = detail("2");
        waitFor(() -> "我要出价".equals(text(screen, R.id.tv_jingjia_detail_bidding)));
        click(screen, R.id.tv_jingjia_detail_bidding);
        waitForDialog("出价");
        android.widget.EditText price = (android.widget.EditText) dialogView(R.id.edt_jingjia_detail_bit_dialog_give_price);
        // The field keeps two decimals at most, so 3.141 becomes 3.14, and a lone dot becomes
        // "0.".
        price.setText("3.141");
        assertEquals("3.14", price.getText().toString());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        // From "0.", plus adds one and formats two decimals, giving "1.00".
        click(dialogView(R.id.btn_jingjia_detail_bit_dialog_plus_price));
        assertEquals("1.00", price.getText().toString());
    }

    /** Ends auction gId with the demo account's bid as the best, so it becomes an order. */
    private void win(int gId, String price, Store.Account demo) {
        // Moves auction gId into the past, begun an hour ago and ended a minute ago, before adding
        // the demo bid, so the order list treats it as a won order.
        Store.Auction a = store(s -> s.auction(gId));
        long now = System.currentTimeMillis() / 1000;
        store(s -> a.end_time = now - 60);
        store(s -> a.begin_time = now - 3600);
        bid(a, price, demo);
    }

    private JingJiaOrderAdapter orders(JingJiaOrderActivity screen) {
        // the first tab (all orders)
        ListView list = null;
        // Scans every fragment and keeps the list whose fragment has an empty order status, which
        // is the all-orders tab.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if ("".equals(((JingJiaOrderFragment) f).getOrderStatus())) {
                list = (ListView) f.getView().findViewById(R.id.lv_jingjia_order);
            }
        }
        // Copied into an effectively final local so the lambda passed to waitFor can read it.
        ListView all = list;
        waitFor(() -> all.getAdapter() != null);
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the order adapter is taken
        // out of that wrapper.
        return (JingJiaOrderAdapter) ((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aWonCardIsConfirmedWithCodeAndTradePasswordAndShowsItsSecret() throws Exception {
        Store.Account demo = bidder();
        win(1, "95.5", demo);
        JingJiaOrderActivity screen = start(JingJiaOrderActivity.class);
        JingJiaOrderAdapter adapter = orders(screen);
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals("成交价: 95.5个LLT", text(row, R.id.tv_jingjia_order_order_info_2));
        // The 904.5 left matches the 1000 LLT shown as available in the bid dialog, less the 95.5
        // winning price.
        assertEquals("904.5", store(s -> demo.balance.get("llt_total_amount")));

        click(row.findViewById(R.id.tv_jingjia_order_order_confirm));
        waitForDialog("发送验证码");
        click(dialogView(R.id.tv_jingjia_card_confirm_order_dialog_yzm_send));
        // The send-code toast shows the bound mobile masked, with only its first three and last
        // four digits.
        waitForToast("验证码已发送至138****0001请查收");
        ((android.widget.EditText) dialogView(R.id.edt_jingjia_card_confirm_order_dialog_jiaohuan_pwd)).setText(TRADE_PWD);
        ((android.widget.EditText) dialogView(R.id.edt_jingjia_card_confirm_order_dialog_yzm)).setText("12345");
        click(dialogView(R.id.btn_jingjia_card_confirm_order_dialog_commit));

        // A successful confirmation sets the stored order to SUCCESS and opens a dialog that shows
        // the card secret saved with the order.
        Dialog secret = waitForDialog("复制");
        List<Map<String, Object>> saved = store(s -> demo.list("jj_orders"));
        assertEquals("SUCCESS", store(s -> saved.get(0).get("o_status")));
        assertTrue(find(secret.getWindow().getDecorView(), "卡密: " + store(s -> saved.get(0).get("secret"))) != null);
        waitFor(() -> adapter.getCount() == 1 && "已成功".equals(text(adapter.getView(0, null, null), R.id.tv_jingjia_order_order_state)));
    }

    @Test
    public void confirmationChecksThePhoneAndTheRealName() throws Exception {
        Store.Account demo = bidder();
        win(2, "20", demo);
        JingJiaOrderActivity screen = start(JingJiaOrderActivity.class);
        JingJiaOrderAdapter adapter = orders(screen);
        click(adapter.getView(0, null, null).findViewById(R.id.tv_jingjia_order_order_confirm));
        waitForDialog("发送验证码");
        ((android.widget.EditText) dialogView(R.id.edt_jingjia_mobile_confirm_order_charge_mobile)).setText("1380000");
        click(dialogView(R.id.btn_jingjia_mobile_confirm_order_dialog_commit));
        waitForToast("手机号格式错误");

        // Without a real name, the confirm button opens the real-name dialog instead, and the
        // stored order stays NEW.
        store(s -> demo.settings.remove("real_name"));
        click(adapter.getView(0, null, null).findViewById(R.id.tv_jingjia_order_order_confirm));
        waitForDialog("请前往demochain官网完成实名认证后, 再确认订单!");
        assertEquals("NEW", store(s -> demo.list("jj_orders").get(0).get("o_status")));
    }

    /** A user with no saved address commits a won physical-goods order: it asks for an address and stays open. */
    @Test
    public void committingGoodsWithNoAddressAsksForOne() throws Exception {
        Store.Account demo = bidder();
        win(3, "20", demo);
        JingJiaOrderActivity screen = start(JingJiaOrderActivity.class);
        click(orders(screen).getView(0, null, null).findViewById(R.id.tv_jingjia_order_order_confirm));
        // The bidder has no saved address, so the goods order dialog opens with the no-address
        // prompt.
        waitForDialog("您还没有收货地址, ");
        click(dialogView(R.id.btn_jingjia_real_confirm_order_dialog_commit));
        waitForToast("请添加收货地址");
        // After the refusal the dialog is still showing and the order stays NEW.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("NEW", store(s -> demo.list("jj_orders").get(0).get("o_status")));
    }

    /** The list of Home's auction tab, its notice and rule read, once it has its three rows. */
    private StickyListHeadersListView auctionList() {
        HomeActivity home = start(HomeActivity.class);
        ((TabFragmentHost) home.findViewById(R.id.fragmenttabhost)).setCurrentTab(1);
        // The notice and rule dialogs appear in that order on the auction tab; both must be
        // dismissed before the list is read.
        clickInDialog("我知道了");
        clickInDialog("我知道了");
        StickyListHeadersListView list = (StickyListHeadersListView) home.findViewById(R.id.pl_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /** A row that counted down the running auction, scrolled on to a past one, keeps that one's end time. */
    @Test
    public void aRowReusedForAPastAuctionKeepsItsEndTimeWhenTheRunningOneEnds() throws Exception {
        login();
        long now = System.currentTimeMillis() / 1000;
        // Auction 2 now ends 20 seconds from now, so its row starts as running with a countdown.
        store(s -> s.auction(2).end_time = now + 20);
        StickyListHeadersListView list = auctionList();
        JingJiaListAdapter adapter = (JingJiaListAdapter) list.getAdapter();
        View row = adapter.getView(0, null, list.getWrappedList());
        assertEquals("竞价中", text(row, R.id.tv_jingjia_item_statetx));

        // The row built for the running auction is handed back as convertView for the past
        // auction, index 2.
        adapter.getView(2, row, list.getWrappedList());
        // Idling 30 seconds of the main looper passes auction 2's 20-second end, so any countdown
        // still bound to the row would fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("100元京东E卡", text(row, R.id.tv_jingjia_item_goods_title));
        // The reused row must keep auction 1's end time, formatted the way the adapter formats it.
        assertEquals(TimerFormatUtil.timeStampToData7(store(s -> s.auction(1).end_time)), text(row, R.id.tv_jingjia_item_goods_end_time));
    }

    /** The list still has the auction running, but its end has passed on the phone's clock: the row shows it ended. */
    @Test
    public void aRunningAuctionWhoseEndHasPassedShowsEnded() throws Exception {
        login();
        long end = System.currentTimeMillis() / 1000 + 10;
        store(s -> s.auction(2).end_time = end);
        StickyListHeadersListView list = auctionList();
        JingJiaListAdapter adapter = (JingJiaListAdapter) list.getAdapter();
        // Polls the wall clock every 100 ms until it is past end, so the phone's clock has passed
        // the end while the list data still says running.
        while (System.currentTimeMillis() / 1000 <= end) {
            Thread.sleep(100);
        }

        View row = adapter.getView(0, null, list.getWrappedList());
        assertEquals("50元话费充值卡", text(row, R.id.tv_jingjia_item_goods_title));
        assertEquals("已结束", text(row, R.id.tv_jingjia_item_statetx));
        // Both state views read "已结束", and the end time shows the auction's own end.
        assertEquals("已结束", text(row, R.id.tv_jingjia_item_statetx_));
        assertEquals(TimerFormatUtil.timeStampToData7(end), text(row, R.id.tv_jingjia_item_goods_end_time));
    }

    /** The user leaves the orders before the server has answered; the late answer finds no screen. */
    @Test
    public void leavingTheOrdersBeforeTheyArriveDropsTheLateAnswer() throws Exception {
        win(1, "95.5", login());
        ActivityController<JingJiaOrderActivity> orders;
        synchronized (backend.store()) { // the stand-in answers once this block has ended
            // The order screen is built, its back button clicked and the activity destroyed while
            // the store is locked, so the list request cannot be answered before the screen is
            // gone.
            orders = Robolectric.buildActivity(JingJiaOrderActivity.class, new Intent(context(), JingJiaOrderActivity.class)).setup();
            click(orders.get(), R.id.img_jingjia_order_back);
            assertTrue(orders.get().isFinishing());
            orders.pause().stop().destroy();
        }
        // Waits until OkHttp has no calls running, then idles the main looper so any callback
        // posted by the late answer runs against the destroyed screen.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After that late answer, the store still holds the one won order.
        assertEquals(1, (int) store(s -> s.find(Store.DEMO_USER).list("jj_orders").size()));
    }
}
