/*
 * Checks the pocket-money, wallet-record and summary screens against the backend rule, which
 * supplies a logged-in demo account and its data. Each test logs in, seeds the account's lists
 * while holding the store's lock, starts a screen and waits for what it shows. Web-based pages are
 * checked through the URL and the Token header last given to their WebView.
 */
package com.dravilix.flowminer.me;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.me.MeTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.AccountSumActivity;
import com.dravilix.flowminer.activity.ExchangeHallActivity;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.KuaiBiSumActivity;
import com.dravilix.flowminer.activity.MillSumActivity;
import com.dravilix.flowminer.activity.PersonalInfoActivity;
import com.dravilix.flowminer.activity.PocketMoneyActivity;
import com.dravilix.flowminer.activity.PocketMoneyRecordActivity;
import com.dravilix.flowminer.activity.PocrkeRecordListActivity;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.PocketRecordMsgBean;
import com.dravilix.flowminer.util.SpUtils;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J48 pocket money, J32 the wallet records, J36 / J39 the summary pages with the account's token. */
@RunWith(RobolectricTestRunner.class)
public class PocketAndSummaryTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Compares against the token held in SpUtils when the assertion runs, so it must run after
     * logInDemo has stored it.
     */
    private static void assertLoadedWithToken(WebView web, String url) {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(SpUtils.getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("Token"));
    }

    /**
     * These screens add their WebView at runtime as the first child of a container, so it is read
     * by position rather than by id.
     */
    private static WebView child(Activity activity, int container) {
        return (WebView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
    }

    @Test
    public void pocketMoneyBalanceAndItsRecordPage() throws Exception {
        backend.logInDemo();
        PocketMoneyActivity pocket = start(PocketMoneyActivity.class);
        // The demo account's balance reads "100" only after the server reply has been shown.
        waitFor(() -> "100".equals(text(pocket, R.id.tv_pocket_money)));
        click(pocket, R.id.rl_pocket_money_record);
        // startNext creates the activity that the click asked for, so the record page's WebView
        // can be checked.
        PocketMoneyRecordActivity record = startNext(pocket, PocketMoneyRecordActivity.class);
        assertLoadedWithToken(record.findViewById(R.id.h5_pocket_money_record), Constant.pocketMonetWithdrawal);
        // The pocket screen is still the one clicked on; started only checks the intent that this
        // click sent.
        click(pocket, R.id.rl_sell_kuaibi_get_pocket);
        started(pocket, ExchangeHallActivity.class);
    }

    @Test
    public void walletRecordsOrNone() throws Exception {
        Store.Account a = backend.logInDemo();
        // With no records stored, the screen must show its empty layout.
        PocrkeRecordListActivity none = start(PocrkeRecordListActivity.class);
        waitFor(() -> none.findViewById(R.id.ll_no_pocket_record_list).getVisibility() == View.VISIBLE);
        // The server reads the store from its own thread, so changes are made under the store's
        // lock.
        synchronized (backend.store()) {
            a.list("pocket_records").add(StandInServer.map("title", "卖出快币", "content", "获得零钱10元", "createtime", "1767261600"));
            a.list("pocket_records").add(StandInServer.map("title", "零钱提现", "content", "提现5元", "createtime", "1767175200"));
        }
        // A fresh activity is started because the first one has already fetched the empty list.
        PocrkeRecordListActivity records = start(PocrkeRecordListActivity.class);
        waitFor(() -> records.findViewById(R.id.rl_has_pocket_record_list).getVisibility() == View.VISIBLE);
        StickyListHeadersListView list = ((PullToRefreshStickyListView) records.findViewById(R.id.lv_has_pocket_record_list)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void pullDownShowsTheNewFirstPageAndPagesOnFromIt() throws Exception {
        Store.Account a = backend.logInDemo();
        synchronized (backend.store()) {
            // Added from 13 down to 1, so 记录13 comes first in the list; each createtime is the
            // base plus i.
            for (int i = 13; i >= 1; i--) {
                a.list("pocket_records").add(StandInServer.map("title", "记录" + i, "content", "获得零钱1元", "createtime", "" + (1767261600 + i)));
            }
        }
        PocrkeRecordListActivity records = start(PocrkeRecordListActivity.class);
        PullToRefreshStickyListView pull = records.findViewById(R.id.lv_has_pocket_record_list);
        StickyListHeadersListView list = pull.getRefreshableView();
        // Of 13 records the first page holds 12, so a count of exactly 12 shows that one page was
        // fetched.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        records.OnLoadingMore();
        // Advances the main looper clock by one second so that load-more work posted with a delay
        // can run; the second page then adds the one record left, for 13.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getCount() == 13);

        synchronized (backend.store()) {
            // Inserted at index 0 with the highest createtime, it becomes the newest record.
            a.list("pocket_records").add(0, StandInServer.map("title", "记录14", "content", "获得零钱1元", "createtime", "1767261614"));
        }
        pullDown(pull);
        // The pull resets the list to the first page: 12 rows starting with the new record, not
        // the 13 rows kept plus one.
        waitFor(() -> list.getAdapter().getCount() == 12
                && "记录14".equals(((PocketRecordMsgBean.DataBean.ListBean) list.getAdapter().getItem(0)).getTitle()));
        records.OnLoadingMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Paging on from the new first page: 14 records in all, so the second page adds the 2
        // beyond the first 12.
        waitFor(() -> list.getAdapter().getCount() == 14);
    }

    @Test
    public void summaryPagesGetTheAccountsToken() throws Exception {
        backend.logInDemo();
        // AccountSumActivity is started directly; the other summaries are reached through the
        // clicks that open them.
        AccountSumActivity account = start(AccountSumActivity.class);
        assertLoadedWithToken(account.findViewById(R.id.h5_account_sum), Constant.mAccountSumUrl);

        HomeActivity home = meTab();
        showMeTab(home);
        click(home, R.id.ll_head_nick);
        PersonalInfoActivity info = startNext(home, PersonalInfoActivity.class);
        // "500" is the demo account's kuaibi balance; waiting for it makes sure the personal info
        // has loaded before its rows are clicked.
        waitFor(() -> "500".equals(text(info, R.id.tv_personal_kuaibi)));
        click(info, R.id.ll_personal_kuaibi);
        assertLoadedWithToken(child(startNext(info, KuaiBiSumActivity.class), R.id.fl_kuaibi_sum), Constant.mKuaiBiSumUrl);
        click(info, R.id.ll_personal_minearl);
        assertLoadedWithToken(child(startNext(info, MillSumActivity.class), R.id.fl_mill_sum), Constant.mMillSumUrl);
    }
}
