/*
 * Checks the exchange records screen, the record detail screens and the Kuaibi gift confirm and
 * cancel flow. Records are seeded by calling backend URLs with call(url, json, token), or through
 * KuaibiEndpoints while holding the store lock. records(kind) opens the screen, list(screen,
 * count) polls until the shown list has that many rows, and openRow taps a row and starts the
 * detail screen the app asked for. Some tests hold the store lock across screen steps to set the
 * order of the answers against the user's steps, and one test covers the buy market's deal list.
 */
package com.dravilix.flowminer.kuaibi;

import static com.dravilix.flowminer.StandInBackend.call;
import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.kuaibi.KuaibiTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.BuyKuaibiActivity;
import com.dravilix.flowminer.activity.ExchangeHallRecordActivity;
import com.dravilix.flowminer.activity.GiftsExDetailActivity;
import com.dravilix.flowminer.activity.KbGiveRecordInDetailActivity;
import com.dravilix.flowminer.activity.KbGiveRecordOutDetailActivity;
import com.dravilix.flowminer.activity.RechargeRecordDetailActivity;
import com.dravilix.flowminer.backend.KuaibiEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.stickylistheaders.WrapperView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J52 the exchange records and their details; J53 confirming or cancelling a Kuaibi gift. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    /** The records screen as the cash-operation gate opens it, with the list of one kind (mForAsk). */
    private static ExchangeHallRecordActivity records(int kind) {
        return start(ExchangeHallRecordActivity.class, new Intent().putExtra("mForAsk", kind));
    }

    private static StickyListHeadersListView list(FragmentActivity screen, int count) {
        // The fragment is looked up once, before polling, so the wanted kind must already be shown
        // when list is called.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.fl_exchange_hall_record);
        int[] ids = {R.id.refresh_recharge_record, R.id.refresh_gifs_ex_record, R.id.refresh_kb_give_record,
                R.id.refresh_game_center_record};
        StickyListHeadersListView[] list = new StickyListHeadersListView[1];
        // Each poll looks for any of the four refresh views in the fragment and keeps the last one
        // found, then finishes only when its adapter holds exactly count rows.
        waitFor(() -> {
            for (int id : ids) {
                if (fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                    list[0] = ((PullToRefreshStickyListView) fragment.getView().findViewById(id)).getRefreshableView();
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count;
        });
        return list[0];
    }

    private static <T extends Activity> T openRow(StickyListHeadersListView list, int position, Class<T> detail) {
        // The click goes to the wrapped ListView with a null view, and the position is that list's
        // own position.
        list.getWrappedList().performItemClick(null, position, position);
        return start(detail, nextStarted());
    }

    @Test
    public void recordsPageByTwelveAndOpenTheirDetails() throws Exception {
        login(backend);
        // Thirteen WeChat recharges of 1 to 13 Kuaibi, then one mobile recharge paid with the
        // trade password, which becomes the one gift exchange record.
        for (int i = 1; i <= 13; i++) {
            call(Constant.flowMinerPayUrl, "{\"amount\":" + i + ",\"channel\":\"wechat\"}", SpUtils.getToken());
        }
        call(Constant.mMobileRecharge, "{\"mobile\":\"13800138000\",\"value\":\"20\",\"pwd\":\"" + TRADE_PWD + "\"}", SpUtils.getToken());

        ExchangeHallRecordActivity screen = records(0);
        assertEquals("快币充值", text(screen, R.id.tv_record_fragment_name));
        // newest first, a page of 12; the end of the list asks for the older ones
        StickyListHeadersListView list = list(screen, 12);
        ((StickyListHeadersListView.OnLoadingMoreLinstener) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fl_exchange_hall_record)).OnLoadingMore();
        // Runs main-thread tasks due within the next second, so delayed list updates are applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list(screen, 13);
        // Row 0 is the newest recharge, the 13.
        RechargeRecordDetailActivity recharge = openRow(list, 0, RechargeRecordDetailActivity.class);
        assertEquals("+13", text(recharge, R.id.tv_kb_recharge_in));

        // another kind, picked in the type dialog
        click(screen, R.id.rl_exchange_hall_record_other);
        clickInDialog("兑换礼品");
        assertEquals("兑换礼品", text(screen, R.id.tv_record_fragment_name));
        // The mobile recharge is the only gift exchange record, so the list has one row.
        GiftsExDetailActivity gift = openRow(list(screen, 1), 0, GiftsExDetailActivity.class);
        assertEquals("13800138000", text(gift, R.id.tv_gifts_mobile_record_phone));
        assertEquals("-19.6", text(gift, R.id.tv_gifts_mobile_recharge_out));
    }

    @Test
    public void pullDownBringsTheNewerRechargesAndEnds() throws Exception {
        login(backend);
        call(Constant.flowMinerPayUrl, "{\"amount\":1,\"channel\":\"wechat\"}", SpUtils.getToken());
        ExchangeHallRecordActivity screen = records(0);
        StickyListHeadersListView list = list(screen, 1);
        call(Constant.flowMinerPayUrl, "{\"amount\":2,\"channel\":\"wechat\"}", SpUtils.getToken());
        PullToRefreshStickyListView pull = screen.findViewById(R.id.refresh_recharge_record);
        // The second recharge is made after the list has loaded, so only the pull-down can bring
        // it in.
        pullDown(pull);
        list(screen, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // scrollY back at 0 shows that the pull ended and the header scrolled away.
        assertEquals(0, pull.getScrollY());   // the header is gone again
        assertEquals("+2", text(openRow(list, 0, RechargeRecordDetailActivity.class), R.id.tv_kb_recharge_in));
    }

    @Test
    public void aNewerMonthPulledInKeepsTheOlderMonthsHeader() throws Exception {
        Store.Account demo = login(backend);
        call(Constant.flowMinerPayUrl, "{\"amount\":1,\"channel\":\"wechat\"}", SpUtils.getToken());
        call(Constant.flowMinerPayUrl, "{\"amount\":2,\"channel\":\"wechat\"}", SpUtils.getToken());
        String second;
        // Timestamps are in seconds, 86400 a day. Entry 0 moves back (80 - 40 * 0) = 80 days and
        // entry 1 moves back (80 - 40 * 1) = 40 days.
        synchronized (backend.store()) {   // the two were made 80 and 40 days ago, in two earlier months
            List<Map<String, Object>> recharges = demo.list("kb_recharges");
            for (int i = 0; i < 2; i++) {
                recharges.get(i).put("ts", ((Number) recharges.get(i).get("ts")).longValue() - (80L - 40 * i) * 86400);
            }
            // The date of the 40-day-old recharge, formatted the way the month header shows it.
            second = TimerFormatUtil.timeStampToData13(((Number) recharges.get(1).get("ts")).longValue());
        }
        ExchangeHallRecordActivity screen = records(0);
        StickyListHeadersListView list = list(screen, 2);
        call(Constant.flowMinerPayUrl, "{\"amount\":3,\"channel\":\"wechat\"}", SpUtils.getToken());
        pullDown(screen.findViewById(R.id.refresh_recharge_record));
        list(screen, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // this month's recharge comes on top; the one 40 days ago still opens its own month
        WrapperView row = (WrapperView) list.getWrappedList().getChildAt(1);
        assertTrue(row.hasHeader());
        assertEquals(second, text(row.getHeader(), R.id.tv_recharge_record_head_date));
    }

    @Test
    public void aPullBeforeTheFirstAnswerEndsAndTheRecordsStillCome() throws Exception {
        login(backend);
        ExchangeHallRecordActivity screen;
        PullToRefreshStickyListView pull;
        synchronized (backend.store()) {   // a slow network: the server answers after this block
            // records(5) and pullDown both run while the lock is held, so the pull begins before
            // the list's first answer has been handled.
            screen = records(5);
            pull = screen.findViewById(R.id.refresh_game_center_record);
            pullDown(pull);
        }
        list(screen, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the one record has come, the pull header is scrolled away as well.
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void aListLeftBeforeItsFirstAnswerMakesWayForTheNext() throws Exception {
        login(backend);
        call(Constant.mMobileRecharge, "{\"mobile\":\"13800138000\",\"value\":\"20\",\"pwd\":\"" + TRADE_PWD + "\"}", SpUtils.getToken());
        ExchangeHallRecordActivity screen;
        synchronized (backend.store()) {   // a slow network: the Kuaibi gifts answer after the user has moved on
            screen = records(3);
            click(screen, R.id.rl_exchange_hall_record_other);
            clickInDialog("兑换礼品");
        }
        // Only the gift exchange list has a record here, so one row under the gift exchange name
        // means the late gift answer did not take its place.
        list(screen, 1);
        assertEquals("兑换礼品", text(screen, R.id.tv_record_fragment_name));
    }

    @Test
    public void aListLeftBeforeItsFirstLoadFailsMakesWayForTheNext() throws Exception {
        login(backend);
        ExchangeHallRecordActivity screen;
        synchronized (backend.store()) {   // the network drops while both lists are still waiting
            screen = records(0);
            click(screen, R.id.rl_exchange_hall_record_other);
            clickInDialog("兑换礼品");
            // Cancelling every queued OkHttp call while the lock is held makes both the recharge
            // request and the gift request fail.
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        }
        // The gift exchange list, the one now shown, ends with its empty message and the network
        // toast.
        waitFor(() -> screen.findViewById(R.id.lv_no_gifs_ex_record_msg).getVisibility() == View.VISIBLE);
        waitForToast("网络不可用，请检查网络");
    }

    @Test
    public void dealRecordsShowAgainAfterAnEmptyReply() throws Exception {
        login(backend);
        List<Map<String, Object>> deals, seeded;
        synchronized (backend.store()) {
            // Keeps a copy of the market's deals and then empties the list, so the screen's first
            // load finds none.
            deals = KuaibiEndpoints.market(backend.store()).deals;
            seeded = new ArrayList<>(deals);
            deals.clear();
        }
        // The screen is built directly so it can be paused, resumed and destroyed here.
        ActivityController<BuyKuaibiActivity> market = Robolectric.buildActivity(BuyKuaibiActivity.class).setup();
        View has = market.get().findViewById(R.id.ll_has_buy_kuaibi_record_msg);
        View none = market.get().findViewById(R.id.ll_no_buy_kuaibi_record_msg);
        waitFor(() -> none.getVisibility() == View.VISIBLE && has.getVisibility() == View.GONE);
        synchronized (backend.store()) {
            // Refills the deals under the lock before the screen asks again.
            deals.addAll(seeded);
        }
        market.pause().resume();   // the page asks again, as its 6 s poll does
        waitFor(() -> has.getVisibility() == View.VISIBLE && none.getVisibility() == View.GONE);
        market.pause().stop().destroy();   // its pages are cached for the process
    }

    @Test
    public void giftIsConfirmedOrItsCancellationAgreed() throws Exception {
        Store.Account demo = login(backend);
        Store.Account friend;
        synchronized (backend.store()) {
            friend = backend.store().addAccount("friend", "friend123");
            // Two gifts, 30 and 20, from the demo account to the new friend account.
            KuaibiEndpoints.give(backend.store(), demo, friend, 30);
            KuaibiEndpoints.give(backend.store(), demo, friend, 20);
        }
        // J53: the giver confirms the first gift (the newest row is the second)
        ExchangeHallRecordActivity screen = records(3);
        StickyListHeadersListView list = list(screen, 2);
        KbGiveRecordOutDetailActivity out = openRow(list, 1, KbGiveRecordOutDetailActivity.class);
        click(out, R.id.tv_kb_give_out_confir);
        clickInDialog("确认");
        waitForToast("赠送成功");
        // Confirming the 30 gift credits the friend, and only the 20 gift is still locked.
        assertEquals("30", balance(backend, friend, "kb_amount"));
        assertEquals("20", balance(backend, demo, "kb_lock_amount"));

        // ... and asks to cancel the second; the receiver agrees, and the Kuaibi go back
        out = openRow(list(records(3), 2), 0, KbGiveRecordOutDetailActivity.class);
        click(out, R.id.tv_kb_give_out_cancle);
        clickInDialog("确认");
        waitForToast("取消审核中");
        // Switches the logged-in account, so the next records screen lists the gifts the friend
        // received.
        backend.logIn(friend);
        KbGiveRecordInDetailActivity in = openRow(list(records(3), 2), 0, KbGiveRecordInDetailActivity.class);
        click(in, R.id.btn_kb_give_in_cancle_give);
        clickInDialog("确认");
        waitForToast("取消成功");
        // Only the confirmed 30 has left the account: 500 - 30 = 470, with nothing left locked.
        assertEquals("470", balance(backend, demo, "kb_amount"));
        assertEquals("0", balance(backend, demo, "kb_lock_amount"));

        // a gift already confirmed can't be confirmed again
        backend.logIn(demo);
        // Row 1 is the 30 gift, which was confirmed earlier.
        out = openRow(list(records(3), 2), 1, KbGiveRecordOutDetailActivity.class);
        click(out, R.id.tv_kb_give_out_confir);
        clickInDialog("确认");
        waitForToast("订单已确认");
    }
}
