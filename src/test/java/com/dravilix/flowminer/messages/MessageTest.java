/*
 * Robolectric tests that drive the message tab, the notices list, a notice page and the featured
 * activity list against a test backend whose data lives in a store. Each test logs an account in,
 * seeds messages through the store, starts a screen and waits on the UI thread's results before
 * asserting on row views, on the intents of started screens and on the read flags the store holds
 * afterwards. offline() and online() swap the server address in a system property and re-run
 * Constant.init(), so the switch applies to requests made after it. rows() unwraps header
 * adapters, so list positions and counts here count only the adapter's own rows.
 */
package com.dravilix.flowminer.messages;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.ImportantMessageListActivity;
import com.dravilix.flowminer.activity.MessageDetailH5Activity;
import com.dravilix.flowminer.activity.MessageFQAActivity;
import com.dravilix.flowminer.activity.MyWorkOrederActivityListActivity;
import com.dravilix.flowminer.activity.SelectedActivityH5UIActivity;
import com.dravilix.flowminer.activity.SelectedActivityListActivity;
import com.dravilix.flowminer.auction.AuctionMsgSupport;
import com.dravilix.flowminer.backend.MessageEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.manager.ThreadPoolManager;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.view.TabFragmentHost;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/** J26 the message centre, J27 system notices, J29 featured activities. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AuctionMsgSupport {

    /**
     * Seeds count messages of one type, numbered from 1, titled "type i" with a small HTML body,
     * all within one store call; the lambda returns null because store hands back its function's
     * result.
     */
    private void messages(Store.Account a, String type, int count) {
        store(s -> {
            for (int i = 1; i <= count; i++) {
                MessageEndpoints.addMessage(a, type, type + " " + i, "<p>第" + i + "条</p>");
            }
            return null;
        });
    }

    /** The phone's connection drops: every request fails until online() (the server's data stays). */
    private static void offline() {
        // Port 1 on the loopback address refuses connections, so requests fail while the stored
        // messages stay; Constant.init() must follow the property change for the new address to be
        // used.
        System.setProperty(Constant.SERVER_PROPERTY, "http://127.0.0.1:1");
        Constant.init();
    }

    private void online() {
        // Points the app back at the running test server.
        System.setProperty(Constant.SERVER_PROPERTY, backend.server().baseUrl());
        Constant.init();
    }

    /**
     * A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter;
     * unwrapping keeps row 0 the first real row rather than the header.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void messageTabShowsUnreadCountsOpensEachKindAndMarksNoticesRead() throws Exception {
        Store.Account demo = login();
        messages(demo, "notice", 2);
        messages(demo, "jobs", 1);
        HomeActivity home = start(HomeActivity.class);
        // Waits for the jobs flag in SpUtils before switching tabs, so the message tab is opened
        // only after the home screen has set it.
        waitFor(() -> SpUtils.getBoolean(home, "msg_jobs_is_open", false));
        ((TabFragmentHost) home.findViewById(R.id.fragmenttabhost)).setCurrentTab(2);
        waitFor(() -> home.findViewById(R.id.lv_message) != null);
        ListView list = (ListView) home.findViewById(R.id.lv_message);
        // With 2 notices and 1 job, the inner adapter holds 4 rows, with jobs at position 1 and
        // notices at 2.
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 4);

        View jobs = rows(list).getView(1, null, list);
        assertEquals("我的作业", text(jobs, R.id.tv_msg_type));
        // The badge shows the unread count and the preview shows the newest title: "jobs 1" here,
        // and "notice 2" of the two notices below.
        assertEquals("1", text(jobs, R.id.tv_msg_num));
        assertEquals("jobs 1", text(jobs, R.id.tv_msg_preview));
        View notice = rows(list).getView(2, null, list);
        assertEquals("2", text(notice, R.id.tv_msg_num));
        assertEquals("notice 2", text(notice, R.id.tv_msg_preview));

        click(jobs.findViewById(R.id.content_view));
        started(home, MyWorkOrederActivityListActivity.class);
        click(notice.findViewById(R.id.content_view));
        assertEquals(2, started(home, ImportantMessageListActivity.class).getIntExtra("unread_count", 0));
        // The FAQ entry is a header, so it is reached through the wrapping adapter at position 0,
        // which rows() would skip.
        click(((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list));
        started(home, MessageFQAActivity.class);

        // The swipe action marks only that kind as read: the badge hides and the store flips the
        // notice, while the job stays unread.
        click(notice.findViewById(R.id.tv_swip_mark_read));
        waitFor(() -> rows(list).getView(2, null, list).findViewById(R.id.tv_msg_num).getVisibility() == View.INVISIBLE);
        assertEquals(true, store(s -> demo.list("msg_notice").get(0).get("is_read")));
        assertEquals(false, store(s -> demo.list("msg_jobs").get(0).get("is_read")));
    }

    @Test
    public void noticesAreListedPagedOpenedAndAllMarkedRead() throws Exception {
        Store.Account demo = login();
        messages(demo, "notice", 12);
        ImportantMessageListActivity screen = start(ImportantMessageListActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refreshable_layout_important_msg_list)).getRefreshableView();
        // 12 notices give 11 rows: a first page of 10 plus a trailing footer row.
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 11);
        View first = rows(list).getView(0, null, list);
        assertEquals("notice 12", text(first, R.id.tv_item_message_title));

        list.performItemClick(first, 0, 0);
        // The newest notice, "notice 12", opens the page for id 11, since the twelfth message
        // added has the index 11.
        assertEquals(backend.server().url(MessageEndpoints.PAGE_PATH + "notice/11"),
                started(screen, MessageDetailH5Activity.class).getStringExtra("message_url"));
        // Opening a notice hides its unread marker in the list.
        assertEquals(View.GONE, rows(list).getView(0, null, list).findViewById(R.id.tv_item_message_is_read).getVisibility());

        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.getInstance().getExecutor();
        long done = pool.getCompletedTaskCount();
        rows(list).getView(10, null, list);
        // Building the footer view at position 10 starts loading page 2 on the pool; the loop
        // polls the pool's finished-task count instead of waitFor.
        while (pool.getCompletedTaskCount() == done) {
            Thread.sleep(20); // the page loads on the pool; the main thread does not run meanwhile
        }
        // the ListView throws at its next layout when the adapter's count moved without a notification
        assertEquals(list.getCount(), list.getAdapter().getCount());
        // Once the main thread runs, the second page arrives: 12 notices plus the footer make 13
        // rows.
        waitFor(() -> rows(list).getCount() == 13);
        assertEquals("notice 1", text(rows(list).getView(11, null, list), R.id.tv_item_message_title));

        click(screen, R.id.marked_important_read);
        // Marking all read asks for confirmation first; the store must then hold every notice as
        // read.
        clickInDialog("确定");
        waitFor(() -> store(s -> demo.list("msg_notice").stream().allMatch(m -> Boolean.TRUE.equals(m.get("is_read")))));
        // the list keeps its pages: the footer finds no page 3, page 2 is not fetched again
        View footer = rows(list).getView(12, null, list);
        // Building the footer view again would fetch a next page; the wait ends on either more
        // rows or the load-end view.
        waitFor(() -> rows(list).getCount() > 13 || footer.findViewById(R.id.rl_load_end).getVisibility() == View.VISIBLE);
        assertEquals(13, rows(list).getCount());
    }

    @Test
    public void noticesShownFromTheCacheWhileOfflineAreAllMarkedReadOnceOnline() throws Exception {
        Store.Account demo = login();
        messages(demo, "notice", 2);
        ImportantMessageListActivity first = start(ImportantMessageListActivity.class);
        ListView firstList = ((PullToRefreshListView) first.findViewById(R.id.refreshable_layout_important_msg_list)).getRefreshableView();
        // The first visit loads the 2 notices (3 rows with the footer), which the next visit shows
        // while offline.
        waitFor(() -> firstList.getAdapter() != null && rows(firstList).getCount() == 3);
        first.finish();

        offline();
        ImportantMessageListActivity screen = start(ImportantMessageListActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refreshable_layout_important_msg_list)).getRefreshableView();
        // The failed request shows a network toast, yet the list still fills from the earlier
        // visit.
        waitForToast("网络异常，请稍后重试");
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 3);
        assertEquals("notice 2", text(rows(list).getView(0, null, list), R.id.tv_item_message_title));

        // Back online, mark-all-read reaches the server and the first row's unread marker
        // disappears.
        online();
        click(screen, R.id.marked_important_read);
        clickInDialog("确定");
        waitFor(() -> store(s -> demo.list("msg_notice").stream().allMatch(m -> Boolean.TRUE.equals(m.get("is_read")))));
        waitFor(() -> rows(list).getView(0, null, list).findViewById(R.id.tv_item_message_is_read).getVisibility() == View.GONE);
    }

    @Test
    public void aNoticeOpenedWithoutNetworkLoadsOnAPullOnceTheNetworkIsBack() throws Exception {
        Store.Account demo = login();
        messages(demo, "notice", 1);
        ImportantMessageListActivity screen = start(ImportantMessageListActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refreshable_layout_important_msg_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 2);

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Setting the active network to null makes the app see no connection before the notice is
        // opened.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.performItemClick(rows(list).getView(0, null, list), 0, 0);
        MessageDetailH5Activity page = startNext(screen, MessageDetailH5Activity.class);
        WebView web = page.findViewById(R.id.h5_important_message);
        assertEquals("网络不可用请检查网络", toast());
        // Without a connection the page shows a toast and loads a bundled asset page in place of
        // the notice.
        assertEquals("file:///android_asset/demo2.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // a pull on the page: SwipeRefreshLayout hands it to the screen once its spinner has settled,
        // an animation that doesn't end under Robolectric
        page.onRefresh();
        // Idling the main looper 1.5 seconds lets the refresh post its load; the single notice,
        // index 0, is then loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(backend.server().url(MessageEndpoints.PAGE_PATH + "notice/0"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutNoticesTheEmptyViewShows() throws Exception {
        Store.Account demo = login();
        ImportantMessageListActivity screen = start(ImportantMessageListActivity.class);
        // With no notices the empty view shows and the mark-all button is hidden.
        waitFor(() -> screen.findViewById(R.id.ll_no_import_msg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.marked_important_read).getVisibility());
        // a pull-down that finds none ends; the next one shows the new notices in place of the empty view
        PullToRefreshListView pull = screen.findViewById(R.id.refreshable_layout_important_msg_list);
        pullDown(pull);
        // The first pull has ended once its progress indicator is hidden; notices are seeded only
        // after that, so the second pull is the one that finds them.
        waitFor(() -> pull.findViewById(R.id.pull_to_refresh_progress).getVisibility() != View.VISIBLE);
        messages(demo, "notice", 2);
        pullDown(pull);
        // The second pull gives 2 notices plus the footer, and the empty view is hidden again.
        waitFor(() -> pull.getRefreshableView().getAdapter() != null && rows(pull.getRefreshableView()).getCount() == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_import_msg).getVisibility());
    }

    @Test
    public void featuredActivitiesAreListedAndOpenTheirPage() throws Exception {
        Store.Account demo = login();
        messages(demo, "activity", 1);
        SelectedActivityListActivity screen = start(SelectedActivityListActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refreshable_layout_selected_activity_list)).getRefreshableView();
        // One seeded activity yields 3 rows; row 0 is running, without the overdue badge, and row
        // 1 shows it.
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 3);
        View running = rows(list).getView(0, null, list);
        assertEquals("流量银行限时优惠", text(running, R.id.tv_selected_activity));
        assertEquals(View.GONE, running.findViewById(R.id.img_selected_activity_overdue).getVisibility());
        assertEquals(View.VISIBLE, rows(list).getView(1, null, list).findViewById(R.id.img_selected_activity_overdue).getVisibility());
        // Loading the list alone marks the seeded activity read in the store.
        assertEquals(true, store(s -> demo.list("msg_activity").get(0).get("is_read")));

        list.performItemClick(running, 0, 0);
        String url = started(screen, SelectedActivityH5UIActivity.class).getStringExtra("SelectedActivityUrl");
        // The list passes the activity page URL in the "SelectedActivityUrl" extra; starting the
        // page with that extra loads that URL into its WebView.
        assertEquals(backend.server().url(MessageEndpoints.ACTIVITY_PATH + "1"), url);
        SelectedActivityH5UIActivity page = start(SelectedActivityH5UIActivity.class,
                new android.content.Intent().putExtra("SelectedActivityUrl", url));
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.h5_selected_activity)).getLastLoadedUrl());
    }
}
