/*
 * Drives one work order through the app's screens under Robolectric and reads the backend store to
 * check what each step saved. The first test creates an order, opens it, responds, deals with it
 * by choosing a two-level fault type, and passes the check, watching the detail button's label at
 * each stage. The second opens the create, deal and check screens directly to reach their input
 * checks. order and field read the first stored order, so they only work once an order exists.
 */
package com.dravilix.flowminer.messages;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.CheckWorkOrderActivity;
import com.dravilix.flowminer.activity.CreateWorkOrderActivity;
import com.dravilix.flowminer.activity.DealWorkOrderActivity;
import com.dravilix.flowminer.activity.MyWorkOrederActivityDetailActivity;
import com.dravilix.flowminer.activity.MyWorkOrederActivityListActivity;
import com.dravilix.flowminer.activity.WorkOrderFirstListActivity;
import com.dravilix.flowminer.activity.WorkOrderSecondListActivity;
import com.dravilix.flowminer.auction.AuctionMsgSupport;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** J31 work orders: create, list, respond, deal (with the fault types), check. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends AuctionMsgSupport {

    /**
     * Returns the first entry of the work_orders area; on an empty area List.get(0) throws
     * IndexOutOfBoundsException, so call it only after an order has been submitted.
     */
    private Map<String, Object> order() {
        List<Map<String, Object>> orders = store(s -> s.area("work_orders", java.util.ArrayList::new));
        return store(s -> orders.get(0));
    }

    /**
     * Returns the named value of the first stored order, or null when that key was never set.
     */
    private Object field(String key) {
        return store(s -> order().get(key));
    }

    /** Picks row position of a type list and hands its result to the screen that asked for it. */
    private static void pick(Activity from, Class<? extends Activity> list, int position) {
        Intent request = started(from, list);
        Activity screen = start(list, request);
        // Both type list screens are searched for lv_has_work_order_first_list, so the second list
        // must use that view id too; the wait makes sure the row at position exists before it is
        // built and clicked.
        ListView types = (ListView) screen.findViewById(R.id.lv_has_work_order_first_list);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() > position);
        types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
        assertTrue(screen.isFinishing());
        // Robolectric does not pass results between activities by itself; receiveResult hands the
        // list's result code and intent to from with the original request, which is how the chosen
        // type reaches the deal screen.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void anOrderIsCreatedRespondedDealtWithAndChecked() throws Exception {
        Store.Account demo = login();
        MyWorkOrederActivityListActivity list = start(MyWorkOrederActivityListActivity.class);
        waitFor(() -> list.findViewById(R.id.rl_create_work_order).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_create_work_order);
        CreateWorkOrderActivity create = start(CreateWorkOrderActivity.class, started(list, CreateWorkOrderActivity.class));
        type(create, R.id.edt_create_work_order_name, "矿机离线");
        type(create, R.id.edt_create_work_order_content, "3号机柜两台矿机离线");
        type(create, R.id.edt_create_work_order_id, String.valueOf(demo.uid));
        type(create, R.id.edt_create_work_order_ip, "192.0.2.10,192.0.2.11");
        click(create, R.id.btn_create_work_order_submit);
        waitForToast("提交成功");
        // Two comma-separated addresses are kept as one string, exactly as typed.
        assertEquals("192.0.2.10,192.0.2.11", field("ips"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.refreshable_layout_work_order_list)).getRefreshableView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("矿机离线", text(row, R.id.tv_item_work_order_message_title));
        rows.performItemClick(row, 0, 0);
        // The detail intent is kept so the same order can be reopened in a new screen after it has
        // been dealt with.
        Intent open = started(list, MyWorkOrederActivityDetailActivity.class);

        MyWorkOrederActivityDetailActivity detail = start(MyWorkOrederActivityDetailActivity.class, open);
        // The action button's label follows the order's state: 响应工单, then 处理工单 after responding,
        // then 验收工单 once dealt with, so each wait also checks that the state change reached the
        // screen.
        waitFor(() -> "响应工单".equals(text(detail, R.id.btn_my_work_order_handling_type)));
        assertEquals("(待响应)", text(detail, R.id.tv_my_work_order_state_lab));
        click(detail, R.id.btn_my_work_order_handling_type);
        waitForToast("响应成功");
        waitFor(() -> "处理工单".equals(text(detail, R.id.btn_my_work_order_handling_type)));
        pauseBetweenTaps();
        click(detail, R.id.btn_my_work_order_handling_type);

        DealWorkOrderActivity deal = start(DealWorkOrderActivity.class, started(detail, DealWorkOrderActivity.class));
        click(deal, R.id.rl_deal_work_order_fault_type);
        // Row 1 of the first list gives 网络故障; submitting stays disabled until the second-level
        // type is chosen as well.
        pick(deal, WorkOrderFirstListActivity.class, 1);
        assertEquals("网络故障", text(deal, R.id.tv_deal_work_order_fault_type));
        assertFalse(deal.findViewById(R.id.btn_submit_work_order).isEnabled());
        pauseBetweenTaps();
        click(deal, R.id.rl_deal_work_order_fault_type_2);
        pick(deal, WorkOrderSecondListActivity.class, 0);
        assertEquals("断网", text(deal, R.id.tv_deal_work_order_fault_type_2));
        type(deal, R.id.edt_deal_work_order_commit, "交换机端口松动, 已重新插好");
        pauseBetweenTaps();
        click(deal, R.id.btn_submit_work_order);
        waitForToast("处理成功");
        // The deal step stores the two levels separately, as cate1 and cate2.
        assertEquals("网络故障", field("cate1"));
        assertEquals("断网", field("cate2"));

        // A new detail screen from the same intent reloads the order, so the 验收工单 label and the
        // slash-joined type come from the saved state.
        MyWorkOrederActivityDetailActivity again = start(MyWorkOrederActivityDetailActivity.class, open);
        waitFor(() -> "验收工单".equals(text(again, R.id.btn_my_work_order_handling_type)));
        assertEquals("网络故障/断网", text(again, R.id.tv_my_work_order_type));
        click(again, R.id.btn_my_work_order_handling_type);
        CheckWorkOrderActivity check = start(CheckWorkOrderActivity.class, started(again, CheckWorkOrderActivity.class));
        type(check, R.id.edt_check_work_order_commit, "已恢复在线");
        click(check, R.id.btn_check_work_order_pass);
        // Passing asks for confirmation in a dialog; afterwards status reads OK.
        clickInDialog("确认");
        waitForToast("操作成功");
        assertEquals("OK", field("status"));
    }

    @Test
    public void formsCheckTheirInputAndTheServerRefusesBadIps() throws Exception {
        Store.Account demo = login();
        Intent roles = new Intent().putStringArrayListExtra("roles", new java.util.ArrayList<>(java.util.Arrays.asList("opera")));
        CreateWorkOrderActivity create = start(CreateWorkOrderActivity.class, roles);
        type(create, R.id.edt_create_work_order_name, "矿机离线");
        type(create, R.id.edt_create_work_order_content, "两台矿机离线");
        type(create, R.id.edt_create_work_order_id, String.valueOf(demo.uid));
        // Name, content and id alone leave submit disabled; typing an address enables it.
        assertFalse(create.findViewById(R.id.btn_create_work_order_submit).isEnabled());
        // 300 is outside 0 to 255, so this is no IPv4 address; the form still sends it, the server
        // refuses it with ERR_WO_IP, and work_orders stays empty.
        type(create, R.id.edt_create_work_order_ip, "192.0.2.300");
        click(create, R.id.btn_create_work_order_submit);
        waitForToast("ERR_WO_IP");
        assertTrue(store(s -> s.area("work_orders", java.util.ArrayList::new).isEmpty()));

        // Opened for order 1 with no first-level type chosen, so asking for the second-level list
        // only gets a toast.
        DealWorkOrderActivity deal = start(DealWorkOrderActivity.class, new Intent().putExtra("ACT", "deal").putExtra("WID", "1"));
        click(deal, R.id.rl_deal_work_order_fault_type_2);
        waitForToast("请选择故障类型");

        CheckWorkOrderActivity check = start(CheckWorkOrderActivity.class, new Intent().putExtra("ACT", "check").putExtra("WID", "1"));
        // Rejecting needs a remark, so the empty form only gets a toast.
        click(check, R.id.btn_check_work_order_no_pass);
        waitForToast("请填写备注");
    }
}
