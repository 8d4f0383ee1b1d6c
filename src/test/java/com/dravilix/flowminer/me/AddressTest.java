package com.dravilix.flowminer.me;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.me.MeTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.AddAddressActivity;
import com.dravilix.flowminer.activity.AddressMangerActivity;
import com.dravilix.flowminer.activity.FBoxConfirmOrderActivity;
import com.dravilix.flowminer.activity.FlowBoxActivity;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.PersonalInfoActivity;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** J38: delivery addresses, from the profile. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Takes the store lock only for the read, so callers that add to the returned list take the
     * lock again themselves. The tests add through this list and expect the app's next load to
     * include those entries.
     */
    private List<Map<String, Object>> addresses(Store.Account a) {
        synchronized (backend.store()) {
            return a.list("addresses");
        }
    }

    @Test
    public void addAnAddressWithTheRegionPickerThenSetDefaultAndDelete() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTab();
        showMeTab(home);
        click(home, R.id.ll_head_nick);
        PersonalInfoActivity info = startNext(home, PersonalInfoActivity.class);
        // With no saved address, the profile row shows "未设置".
        waitFor(() -> "未设置".equals(text(info, R.id.tv_personal_address_manager)));
        click(info, R.id.ll_personal_address_manager);
        // Built through a controller rather than startNext, so the test can later replay the
        // lifecycle when returning from the add screen.
        ActivityController<AddressMangerActivity> manager = Robolectric.buildActivity(AddressMangerActivity.class,
                started(info, AddressMangerActivity.class)).setup();
        ListView list = manager.get().findViewById(R.id.lv_has_address);
        // An account with no addresses hides the list.
        waitFor(() -> list.getVisibility() == View.GONE);

        click(manager.get(), R.id.btn_add_address);
        AddAddressActivity add = startNext(manager.get(), AddAddressActivity.class);
        // Each save reports only the first rule that fails, in this order: consignee, phone,
        // region, then detail. A 10-digit phone is refused and an 11-digit one passes.
        clickForToast(add, R.id.rl_save_address, "收货人不能为空");
        type(add, R.id.edt_add_address_consignee, "张三");
        type(add, R.id.edt_add_address_phone, "1381234567");
        clickForToast(add, R.id.rl_save_address, "手机号格式错误");
        type(add, R.id.edt_add_address_phone, "13812345678");
        clickForToast(add, R.id.rl_save_address, "区域地址不能为空");
        click(add, R.id.tv_address_region);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the picker's default choice. The label joins three
        // parts with two spaces, and the first part is what the server stores as province.
        picker.findViewById(R.id.txt_confirm).performClick();
        String region = text(add, R.id.tv_address_region);
        assertEquals(3, region.split("  ").length);
        // The trailing "!" breaks the detail rule, which allows only Chinese characters, digits,
        // letters and underscores.
        type(add, R.id.edt_add_address_detail, "人民路1号!");
        clickForToast(add, R.id.rl_save_address, "详细地址只能包含1-120位中文、数字、字母、下划线");
        type(add, R.id.edt_add_address_detail, "人民路1号");
        clickForToast(add, R.id.rl_save_address, "保存成功");
        waitFor(add::isFinishing);
        assertEquals(1, addresses(a).size());
        assertEquals(region.split("  ")[0], addresses(a).get(0).get("province"));

        synchronized (backend.store()) {
            addresses(a).add(StandInServer.map("aid", 99, "name", "李四", "phone", "13900001111",
                    "province", "北京市", "city", "北京市", "area", "东城区", "desc", "东四1号"));
        }
        // Replaying pause through resume makes the manager reload the list, now holding both
        // entries.
        manager.pause().stop().restart().start().resume(); // back from the add screen
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View second = list.getAdapter().getView(1, null, list);
        // The phone 13900001111 shows its first four and last three digits, with the four in
        // between starred.
        assertEquals("1390****111", ((android.widget.TextView) second.findViewById(R.id.tv_item_add_address_phone)).getText().toString());
        // Making the second row default moves it to the top of both the list and the store, which
        // the next checks read from row 0 and index 0.
        second.findViewById(R.id.tv_item_add_address_def_address).performClick();
        waitFor(() -> "修改成功".equals(toast()) && "李四".equals(((android.widget.TextView) list.getAdapter()
                .getView(0, null, list).findViewById(R.id.tv_item_add_address_name)).getText().toString()));
        assertEquals(99, addresses(a).get(0).get("aid"));
        // Row 1 is now the address added through the form, so only the default one remains.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_add_address_delete_address).performClick();
        waitForDialog("确定删除该收货地址?");
        clickInDialog("确认");
        waitFor(() -> addresses(a).size() == 1);
        assertEquals("李四", addresses(a).get(0).get("name"));
    }

    @Test
    public void addressesDeletedOneAfterAnotherLeaveThePickedOneOnTheOrder() throws Exception {
        Store.Account a = backend.logInDemo();
        synchronized (backend.store()) {
            for (String name : new String[]{"张三", "李四", "王五"}) {
                // The id is the size before each add, so the three entries get 1, 2 and 3.
                addresses(a).add(StandInServer.map("aid", addresses(a).size() + 1, "name", name, "phone", "13900001111",
                        "province", "北京市", "city", "北京市", "area", "东城区", "desc", name + "家"));
            }
        }
        FlowBoxActivity shop = start(FlowBoxActivity.class);
        waitFor(() -> "购买".equals(text(shop, R.id.btn_fb_subscribe_and_buy)));
        click(shop, R.id.btn_fb_subscribe_and_buy);
        FBoxConfirmOrderActivity order = startNext(shop, FBoxConfirmOrderActivity.class);
        // The order screen starts with the first stored address.
        waitFor(() -> "张三".equals(text(order, R.id.tv_fb_conf_order_name)));
        click(order, R.id.rl_fb_conf_order_change_address);
        AddressMangerActivity pick = startNext(order, AddressMangerActivity.class);
        ListView pickList = pick.findViewById(R.id.lv_has_address);
        waitFor(() -> pickList.getAdapter() != null && pickList.getAdapter().getCount() == 3);
        // Picks the third row, with position and id both 2.
        pickList.performItemClick(pickList.getAdapter().getView(2, null, pickList), 2, 2);
        waitFor(() -> "王五".equals(text(order, R.id.tv_fb_conf_order_name)));

        click(order, R.id.rl_fb_conf_order_change_address);
        AddressMangerActivity manager = startNext(order, AddressMangerActivity.class);
        ListView list = manager.findViewById(R.id.lv_has_address);
        // The first pass deletes the first entry from three, the second pass deletes the next from
        // two. After each pass the store and the list must match the remaining count, and the
        // order must still show the picked address.
        for (int left = 2; left >= 1; left--) {
            final int count = left;
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
            list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_add_address_delete_address).performClick();
            clickInDialog("确认");
            waitFor(() -> addresses(a).size() == count && list.getAdapter().getCount() == count);
            waitFor(() -> "王五".equals(text(order, R.id.tv_fb_conf_order_name)));
        }
    }

    @Test
    public void atMostSixAddresses() throws Exception {
        Store.Account a = backend.logInDemo();
        synchronized (backend.store()) {
            // Fills the account to the cap of six, with ids 100 to 105.
            for (int i = 0; i < 6; i++) {
                a.list("addresses").add(StandInServer.map("aid", 100 + i, "name", "收货人" + i, "phone", "13900001111",
                        "province", "北京市", "city", "北京市", "area", "东城区", "desc", "东四" + i + "号"));
            }
        }
        AddressMangerActivity manager = start(AddressMangerActivity.class);
        ListView list = manager.findViewById(R.id.lv_has_address);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        clickForToast(manager, R.id.btn_add_address, "最多保存6个地址");
        // The add button only shows the toast and never starts the add screen.
        assertTrue(org.robolectric.Shadows.shadowOf(manager).getNextStartedActivity() == null);
    }
}
