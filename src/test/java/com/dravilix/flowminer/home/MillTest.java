/*
 * Covers the mill screens reached from Home: the list of mills and boxes, the 30-day and 24-hour
 * production lists, mill detail with rename, box income, mining plan, warnings and the switch to
 * LLT mode. setUp logs in, sets the LLT flag and adds one named mill with a short history, so each
 * test starts from the same account. Box screens are opened with the extra FlowBoxDetailActivity
 * would pass, built by calling the backend through withBox. Store edits and asserts on backend
 * records are made while holding the store's monitor.
 */
package com.dravilix.flowminer.home;

import static com.dravilix.flowminer.StandInBackend.call;
import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.home.HomeTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.DayProductionListActivity;
import com.dravilix.flowminer.activity.FlowBoxDetailActivity;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.MillDetailActivity;
import com.dravilix.flowminer.activity.MillWarnListActivity;
import com.dravilix.flowminer.activity.MiningIncomeActivity;
import com.dravilix.flowminer.activity.MiningPlanActivity;
import com.dravilix.flowminer.activity.ModifyMillNameActivity;
import com.dravilix.flowminer.activity.MonthProductionListActivity;
import com.dravilix.flowminer.activity.MyMillActivity;
import com.dravilix.flowminer.activity.SplashActivity;
import com.dravilix.flowminer.activity.SwitchMillModeActivity;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.MessageEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/** J13 my mills and the 30 days, J66 one day, J15 detail and rename, J17 income, J18 plan, J28 warnings, J65 LLT mode, the home 24-hour chart. */
@RunWith(RobolectricTestRunner.class)
public class MillTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The logged-in account and its one mill, shared by every test through setUp.
     */
    private Store.Account account;
    private Map<String, Object> mill;

    @Before
    public void setUp() throws Exception {
        account = login(backend);
        SpUtils.putBoolean(context(), "IsLLTMill", true); // HomeFragment sets it on tab 0
        // Args after the name are today 1.5, yesterday 1.2 and total 10, the figures later asserts
        // derive from.
        mill = addMill(backend, account, "00:11:22:33:44:01", "客厅", "1.5", "1.2", "10");
        synchronized (backend.store()) {
            // Two older days before yesterday, which fill later rows of the 30-day list.
            mill.put("history", Arrays.asList("0.8", "0.9"));
        }
    }

    /** The extra FlowBoxDetailActivity hands on: the minerDetailLLTUrl reply of the box. */
    private Intent withBox(Class<?> screen, Map<String, Object> box) throws Exception {
        // Calls the detail endpoint directly with the stored token, the same reply the detail page
        // would receive.
        String reply = call(Constant.minerDetailLLTUrl + "?mac=" + box.get("mac"), null, SpUtils.getToken());
        return new Intent(context(), screen).putExtra("MillDataBean", JSON.parseObject(reply, MillDetailResEntry.class).getData());
    }

    @Test
    public void myMillsListsTheMillsAndOpensDetailsAndThe30Days() throws Exception {
        // A second mill with an empty name and zero figures, shown by address below.
        addMill(backend, account, "00:11:22:33:44:02", "", "0", "0", "0");
        Map<String, Object> box = FlowBoxEndpoints.newBox("FB2024000009");
        synchronized (backend.store()) {
            account.list("miners").add(box);
        }
        MyMillActivity my = start(MyMillActivity.class, new Intent(context(), MyMillActivity.class));
        ListView names = (ListView) my.findViewById(R.id.lv_miner);
        // Three rows: the two mills and the flow box.
        waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() == 3);
        assertEquals("客厅", text(names.getAdapter().getView(0, null, names), R.id.tv_mill_name));
        // The unnamed mill is listed by its address instead of a blank name.
        assertEquals("192.0.2.11", text(names.getAdapter().getView(1, null, names), R.id.tv_mill_name));
        assertEquals("1.5", text(((ListView) my.findViewById(R.id.lv_data)).getAdapter().getView(0, null, names), R.id.jinri));
        assertEquals(View.GONE, my.findViewById(R.id.tv_barchart_mouthminer).getVisibility());

        // A plain mill opens MillDetailActivity while a box row opens FlowBoxDetailActivity, both
        // keyed by mill_mac.
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        assertEquals("00:11:22:33:44:01", started(my, MillDetailActivity.class).getStringExtra("mill_mac"));
        names.performItemClick(names.getAdapter().getView(2, null, names), 2, 2);
        assertEquals(box.get("mac"), started(my, FlowBoxDetailActivity.class).getStringExtra("mill_mac"));
        click(my, R.id.btn_detail);
        MonthProductionListActivity month = start(MonthProductionListActivity.class, started(my, MonthProductionListActivity.class));
        ListView days = (ListView) month.findViewById(R.id.lv_detail);
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 30);
        View today = days.getAdapter().getView(0, null, days);
        assertEquals("1.5", text(today, R.id.tv_dayproduction));
        // Today's compare is today minus yesterday: 1.5 - 1.2 = +0.3.
        assertEquals("+0.3", text(today, R.id.tv_compareyes));
        // Row 2 is the day before yesterday, the last history entry, 0.9.
        assertEquals("0.9", text(days.getAdapter().getView(2, null, days), R.id.tv_dayproduction));
    }

    @Test
    public void dayProductionShowsTheCached24HoursOrNothing() {
        // With no cached 24-hour data the screen shows its empty frame.
        DayProductionListActivity empty = start(DayProductionListActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.fl_no_day_producation_data).getVisibility());

        // Saved under the key the day screen reads; ts 1500003600 is an hour after 1500000000.
        CallBackSaveUtil.saveBeanLocalCache(JSON.parseObject("{\"ok\":true,\"data\":[{\"bj\":\"+1\",\"mineral\":\"2\",\"ts\":1500000000,\"yest_mineral\":\"1\"},"
                + "{\"bj\":\"0\",\"mineral\":\"3\",\"ts\":1500003600,\"yest_mineral\":\"3\"}]}", com.dravilix.flowminer.bean.MinerInfo.class), "minerInfoDay24");
        DayProductionListActivity day = start(DayProductionListActivity.class, new Intent());
        ListView rows = (ListView) day.findViewById(R.id.lv_detail);
        assertEquals(2, rows.getAdapter().getCount());
        // The later hour is listed first, so row 0 shows 3.
        assertEquals("3", text(rows.getAdapter().getView(0, null, rows), R.id.tv_dayproduction));
    }

    @Test
    public void millDetailShowsTheFiguresAndRenamesTheMill() throws Exception {
        Intent intent = new Intent(context(), MillDetailActivity.class).putExtra("mill_mac", "00:11:22:33:44:01");
        MillDetailActivity detail = start(MillDetailActivity.class, intent);
        waitFor(() -> "客厅".equals(text(detail, R.id.tv_miner_name_title)));
        assertEquals("1.5个", text(detail, R.id.tv_today_num));
        assertEquals("10个", text(detail, R.id.tv_sum_num));
        // The mill added in setUp is reported as a plain node type.
        assertEquals("普通节点", text(detail, R.id.tv_mill_type));

        click(detail, R.id.ll_tv_miner_name);
        Intent rename = started(detail, ModifyMillNameActivity.class);
        ModifyMillNameActivity modify = start(ModifyMillNameActivity.class, rename);
        EditText name = (EditText) modify.findViewById(R.id.edt_modify_mill_name);
        assertEquals("客厅", name.getText().toString());
        name.setText("书房矿机");
        click(modify, R.id.btn_save_mill_name);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("书房矿机", field(backend, mill, "name"));
        // Robolectric does not deliver the rename result, so it is handed to the detail screen
        // here.
        shadowOf(detail).receiveResult(rename, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("书房矿机", text(detail, R.id.tv_miner_name_title));
    }

    @Test
    public void renameChecksTheNameAndTheServerRefusesAnUnknownMill() {
        ModifyMillNameActivity modify = start(ModifyMillNameActivity.class,
                new Intent(context(), ModifyMillNameActivity.class).putExtra("MillName", "客厅").putExtra("Mac", "00:11:22:33:44:01"));
        EditText name = (EditText) modify.findViewById(R.id.edt_modify_mill_name);
        // A name of spaces only counts as no name.
        name.setText("  ");
        click(modify, R.id.btn_save_mill_name);
        assertEquals("请输入矿机名称", toast());
        // Seventeen characters, one over the 16 allowed.
        name.setText("12345678901234567");
        click(modify, R.id.btn_save_mill_name);
        assertEquals("请设置1-16位字符矿机名称", toast());

        // A MAC the account does not own, so the backend refuses the rename.
        ModifyMillNameActivity other = start(ModifyMillNameActivity.class,
                new Intent(context(), ModifyMillNameActivity.class).putExtra("MillName", "x").putExtra("Mac", "00:00:00:00:00:00"));
        click(other, R.id.btn_save_mill_name);
        waitForToast("参数错误");
        // After a refusal the screen stays open and the stored name is unchanged.
        assertFalse(other.isFinishing());
        assertEquals("客厅", field(backend, mill, "name"));
    }

    @Test
    public void miningIncomeShowsTheBoxFiguresThe24HoursAndThe30Days() throws Exception {
        Map<String, Object> box = FlowBoxEndpoints.newBox("FB2024000009");
        synchronized (backend.store()) {
            box.putAll(Map.of("today_llt", "2.4", "yest_llt", "4.8", "total_llt", "30"));
            account.list("miners").add(box);
        }
        MiningIncomeActivity income = start(MiningIncomeActivity.class, withBox(MiningIncomeActivity.class, box));
        assertEquals("2.4 个", text(income, R.id.tv_mining_income_todaty));
        assertEquals("30 个", text(income, R.id.tv_mining_income_total));
        ListView hours = (ListView) income.findViewById(R.id.lv_fb_income_24hour_detail);
        waitFor(() -> hours.getAdapter() != null && hours.getAdapter().getCount() == 24);
        // 2.4 spread over 24 hours gives 0.1 an hour.
        assertEquals("0.1", text(hours.getAdapter().getView(0, null, hours), R.id.tv_dayproduction));
        // Yesterday's 4.8 over 24 hours is 0.2, so each hour is 0.1 below: -0.1.
        assertEquals("-0.1", text(hours.getAdapter().getView(0, null, hours), R.id.tv_compareyes));

        ((android.support.v4.view.ViewPager) income.findViewById(R.id.vp_mining_income)).setCurrentItem(1);
        ListView days = (ListView) income.findViewById(R.id.lv_fb_income_30day_detail);
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 30);
        // Today's row compares 2.4 with yesterday's 4.8: -2.4.
        assertEquals("-2.4", text(days.getAdapter().getView(0, null, days), R.id.tv_compareyes));
    }

    /** A second box whose hours the server refuses shows none, not the first box's cached ones. */
    @Test
    public void incomeOfAnotherBoxDrawsNotTheFirstBoxsHours() throws Exception {
        Map<String, Object> first = FlowBoxEndpoints.newBox("FB2024000009"), second = FlowBoxEndpoints.newBox("FB2024000010");
        synchronized (backend.store()) {
            account.list("miners").addAll(Arrays.asList(first, second));
        }
        ListView hours = (ListView) start(MiningIncomeActivity.class, withBox(MiningIncomeActivity.class, first)).findViewById(R.id.lv_fb_income_24hour_detail);
        waitFor(() -> hours.getAdapter() != null && hours.getAdapter().getCount() == 24);
        // The intent is built while the second box is still bound, then the box is removed so the
        // income screen's own request fails.
        Intent other = withBox(MiningIncomeActivity.class, second);
        synchronized (backend.store()) {
            account.list("miners").remove(second);
        }
        MiningIncomeActivity income = start(MiningIncomeActivity.class, other);
        waitForToast("参数错误");
        // No adapter is set, so nothing cached from the first box is drawn.
        assertEquals(null, ((ListView) income.findViewById(R.id.lv_fb_income_24hour_detail)).getAdapter());
    }

    @Test
    public void miningPlanSendsTheModeToTheBoxUnlessItIsOffline() throws Exception {
        Map<String, Object> box = FlowBoxEndpoints.newBox("FB2024000009");
        synchronized (backend.store()) {
            account.list("miners").add(box);
        }
        // The offline flag is read from preferences, so the save fails locally without a request.
        SpUtils.putBoolean(context(), "flowBoxOffLine", true);
        MiningPlanActivity offline = start(MiningPlanActivity.class, withBox(MiningPlanActivity.class, box));
        click(offline, R.id.rl_mining_plan_intelligent);
        click(offline, R.id.rl_mining_plan_save);
        assertEquals("发送失败, 设备处于离线状态", toast());

        SpUtils.putBoolean(context(), "flowBoxOffLine", false);
        MiningPlanActivity plan = start(MiningPlanActivity.class, withBox(MiningPlanActivity.class, box));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.img_mining_plan_full).getVisibility());
        click(plan, R.id.rl_mining_plan_intelligent);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.img_mining_plan_intelligent).getVisibility());
        click(plan, R.id.rl_mining_plan_save);
        waitForToast("修改成功");
        assertTrue(plan.isFinishing());
        synchronized (backend.store()) {
            // Choosing the intelligent plan stores mode "1" on the box.
            assertEquals("1", ((Map<?, ?>) box.get("box_data")).get("mode"));
        }
    }

    /** A limit picked, then left for another plan and the limited one chosen again, gives way to the stored one shown. */
    @Test
    public void limitedPlanSendsTheLimitsItShows() throws Exception {
        Map<String, Object> box = FlowBoxEndpoints.newBox("FB2024000009");
        synchronized (backend.store()) {
            account.list("miners").add(box);
        }
        MiningPlanActivity plan = start(MiningPlanActivity.class, withBox(MiningPlanActivity.class, box));
        click(plan, R.id.rl_mining_plan_limited);
        click(plan, R.id.ll_flow_box_limited_up);
        // The newest dialog is the speed picker opened by the tap above.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewById(R.id.np_speed_limit)).setValue(5);
        click(picker, R.id.btn_dialog_positive);
        // The picked value is shown on the limited row at once.
        assertEquals("2MB/S", text(plan, R.id.tv_flow_box_plan_limited_up));
        click(plan, R.id.rl_mining_plan_full);
        // Runs main-looper work due within a second so the fold finishes before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the limits fold away
        click(plan, R.id.rl_mining_plan_limited);
        // Coming back to the limited plan shows the stored limit again, not the one picked
        // earlier.
        assertEquals("不限速", text(plan, R.id.tv_flow_box_plan_limited_up));
        click(plan, R.id.rl_mining_plan_save);
        waitForToast("修改成功");
        synchronized (backend.store()) {
            // Mode is stored as the string "2" and the upload limit as the integer 0, which is
            // what the shown label sends.
            assertEquals(Arrays.asList("2", 0), Arrays.asList(((Map<?, ?>) box.get("box_data")).get("mode"), ((Map<?, ?>) box.get("box_data")).get("sp_up")));
        }
    }

    /** Tab 0's 24 hours of 1.5 LLT a day: 0.0625 an hour, so the axis gets four decimals. */
    @Test
    public void homeChartScalesItsAxisOnTheLltOfTheHours() {
        HomeActivity home = startNext(start(SplashActivity.class), HomeActivity.class);
        BarChart chart = (BarChart) home.findViewById(R.id.barchart_dayminer);
        waitFor(() -> chart.getData() != null);
        YAxis axis = chart.getAxisLeft();
        // Entries are computed by hand, since no layout pass has run to compute them.
        axis.computeEntries();
        // Four decimals come from the hourly value 1.5 / 24 = 0.0625 being well below one.
        assertEquals(Arrays.asList("0.0000", "0.1155"), Arrays.asList(axis.getFormattedLabel(0), axis.getFormattedLabel(4)));
    }

    /** 12 warnings are two pages, page 2 is loaded once; the screenshot shows each row's title above its date. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void millWarningsListRowsApartAndAllGetMarkedReadKeepingThePages() throws Exception {
        synchronized (backend.store()) {
            // Twelve unread warnings, more than one page holds.
            for (int i = 1; i <= 12; i++) {
                MessageEndpoints.addMessage(account, "miner_notice", "设备离线" + i, "客厅已离线");
            }
        }
        MillWarnListActivity warn = start(MillWarnListActivity.class, new Intent(context(), MillWarnListActivity.class));
        View list = warn.findViewById(R.id.refreshable_layout_mill_warn_list);
        ListView rows = ((com.dravilix.flowminer.view.pullwebview.PullToRefreshListView) list).getRefreshableView();
        // Rows must be laid out, not only adapted, for the position checks and screenshot below.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        // The title must end at or above the top of the date, so the two never overlap.
        assertTrue(row.findViewById(R.id.tv_item_message_title).getBottom() <= row.findViewById(R.id.tv_item_import_time).getTop());
        screenshot(warn, "mill_warn");
        rows.setSelection(10);
        // Scrolling near the end loads page 2 once, which brings the count to 13.
        waitFor(() -> rows.getAdapter().getCount() == 13);

        click(warn, R.id.marked_millwarn_read);
        clickInDialog("确定");
        // The read mark on the first row hides once all are marked read.
        waitFor(() -> rows.getChildAt(0).findViewById(R.id.tv_item_message_is_read).getVisibility() == View.GONE);
        synchronized (backend.store()) {
            assertTrue(account.list("msg_miner_notice").stream().allMatch(m -> Boolean.TRUE.equals(m.get("is_read"))));
        }
        rows.setSelection(12);
        // Waits either for more rows or for the load-end footer, so the assert fails rather than
        // hangs if page 2 were fetched again.
        waitFor(() -> rows.getAdapter().getCount() > 13 || rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.rl_load_end).isShown());
        // The count stays 13, so the second scroll fetched nothing new.
        assertEquals(13, rows.getAdapter().getCount());
        click(warn, R.id.marked_millwarn_read);
        // With everything read, marking again only reports that nothing is unread.
        waitForDialog("暂无未读消息");
    }

    @Test
    public void switchToLltModeOnce() {
        SwitchMillModeActivity first = start(SwitchMillModeActivity.class, new Intent(context(), SwitchMillModeActivity.class));
        // The account starts outside LLT mode, so the first switch succeeds.
        click(first, R.id.btn_updata_llt_miner);
        waitForToast("LLT矿机升级成功");
        assertTrue(first.isFinishing());

        SwitchMillModeActivity again = start(SwitchMillModeActivity.class, new Intent(context(), SwitchMillModeActivity.class));
        click(again, R.id.btn_updata_llt_miner);
        // The second switch is refused and the screen stays open.
        waitForToast("参数错误");
        assertFalse(again.isFinishing());
    }
}
