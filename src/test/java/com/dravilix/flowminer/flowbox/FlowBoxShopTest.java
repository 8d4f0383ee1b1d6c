/*
 * Drives the flow-box shop screens under Robolectric against the StandInBackend rule, covering F
 * codes, buying, booking and the checks on each. Each test logs in, then sets up shop timing, F
 * codes, addresses and orders directly in backend.store() while holding its lock, because replies
 * are built from that store on other threads. A screen that another screen starts is not run on
 * its own: the test takes the started intent, launches that screen itself, and passes any result
 * back with receiveResult. Holding the store lock across UI steps makes the backend answer only
 * after those steps are done.
 */
package com.dravilix.flowminer.flowbox;

import static com.dravilix.flowminer.Steps.click;
import static com.dravilix.flowminer.Steps.context;
import static com.dravilix.flowminer.Steps.text;
import static com.dravilix.flowminer.Steps.type;
import static com.dravilix.flowminer.flowbox.FlowBoxTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.AddAddressActivity;
import com.dravilix.flowminer.activity.ExchangeHallRecordActivity;
import com.dravilix.flowminer.activity.FBoxConfirmOrderActivity;
import com.dravilix.flowminer.activity.FBoxOrderDetailActivity;
import com.dravilix.flowminer.activity.FCodeActivity;
import com.dravilix.flowminer.activity.FlowBoxActivity;
import com.dravilix.flowminer.activity.FlowBoxValidateMobileActivity;
import com.dravilix.flowminer.activity.ValidateFCodeActivity;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.SecurityEndpoints;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxOrderDetailEntry;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** J46, J47: F codes, buying a box (WeChat pay answers unpaid), booking, and the checks on them. */
@RunWith(RobolectricTestRunner.class)
public class FlowBoxShopTest {
    /**
     * A fresh backend for every test, so store changes made in one test never reach another.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    @After
    public void close() {
        // Destroys every screen launched through launch, so polling timers in a shop or order
        // screen cannot fire during the next test.
        closeAll();
    }

    /** The shop as the 我 tab's flow-box row opens it, once its product has loaded. */
    private static FlowBoxActivity openShop(String buttonText) {
        // The button label depends on the loaded product and its booking and sale times, so it
        // changes only after the product reply has been applied.
        FlowBoxActivity shop = launch(FlowBoxActivity.class, null).get();
        // Passing the expected label ("购买" to buy, "预约" to book, "敬请期待" before booking opens) both
        // waits for the load and checks which state the shop chose.
        waitFor(() -> buttonText.equals(((Button) shop.findViewById(R.id.btn_fb_subscribe_and_buy)).getText().toString()));
        return shop;
    }

    /**
     * Returns the bind screen so a caller can type more codes into the same screen, as the refusal
     * test does in its loop.
     */
    private static ValidateFCodeActivity bindFCode(FCodeActivity list, String code) {
        // The F-code list's bind link starts ValidateFCodeActivity, which open then launches from
        // the started intent.
        ValidateFCodeActivity bind = open(list, R.id.tv_f_code_bind, ValidateFCodeActivity.class);
        ((EditText) bind.findViewById(R.id.edt_fcode)).setText(code);
        // The outcome of the bind tap shows up only as a toast, which callers wait for.
        click(bind, R.id.btn_use_fcode);
        return bind;
    }

    @Test
    public void j46BoundFCodeIsListedAndChosenForTheBox() throws Exception {
        // The demo account has no bound F codes, so the list is expected to hide its ListView.
        Store.Account account = login(backend);
        FlowBoxActivity shop = openShop("购买");
        click(shop, R.id.fl_flow_box_f_code);
        // The intent is kept because the shop must later receive the list's result for this same
        // request.
        Intent fCodeIntent = started(shop, FCodeActivity.class);
        ActivityController<FCodeActivity> controller = launch(FCodeActivity.class, fCodeIntent);
        FCodeActivity list = controller.get();
        ListView listView = (ListView) list.findViewById(R.id.lv_f_code_list);
        // GONE is the empty-list state, which the list shows before any code is bound.
        waitFor(() -> listView.getVisibility() == View.GONE);

        bindFCode(list, "FC100001");
        waitForToast("绑定成功");
        // The bind is checked in the store itself, under its lock, as well as through the toast.
        synchronized (backend.store()) {
            assertEquals(account.uid, FlowBoxEndpoints.fCodes(backend.store()).get("FC100001").owner);
        }
        // Cycles the list through restart and resume so it reloads its codes; without this, the
        // list stays in the empty state from before the bind.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> listView.getVisibility() == View.VISIBLE && listView.getAdapter() != null);
        // The row view is taken straight from the adapter because the ListView may not have laid
        // out its children yet; the row's buy-now button picks the code and finishes the list.
        click(listView.getAdapter().getView(0, null, listView).findViewById(R.id.btn_fcode_buy_now));
        assertTrue(list.isFinishing());

        // Robolectric does not pass a finished activity's result to another activity, so the
        // list's result code and intent are handed to the shop by hand.
        shadowOf(shop).receiveResult(fCodeIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_flow_box_use_f_code).getVisibility());
        click(shop, R.id.btn_fb_subscribe_and_buy);
        // The chosen code travels to the confirm screen in the "fCode" extra.
        assertEquals("FC100001", started(shop, FBoxConfirmOrderActivity.class).getStringExtra("fCode"));
    }

    @Test
    public void j47OrderingABoxLeavesAnUnpaidOrderWhenPayIsNotCompleted() throws Exception {
        // One saved address is added before the shop opens, so the confirm screen fills in the
        // consignee from it.
        Store.Account account = login(backend);
        synchronized (backend.store()) {
            account.list("addresses").add(StandInServer.map("aid", 1, "name", "张三", "phone", "13800000000",
                    "province", "广东省", "city", "深圳市", "area", "南山区", "desc", "科技园1号"));
        }
        // WXStandIn is installed before the order is placed, so the pay request the confirm screen
        // sends goes through it.
        WXStandIn.install(null);
        FlowBoxActivity shop = openShop("购买");
        // The shop shows the price with a currency prefix, while the confirm screen shows only the
        // number "399".
        assertEquals("¥ 399", text(shop, R.id.tv_flow_box_off_price));
        FBoxConfirmOrderActivity confirm = open(shop, R.id.btn_fb_subscribe_and_buy, FBoxConfirmOrderActivity.class);
        // The name appears only once the address reply has come in, so the screen is waited on
        // before any assertion.
        waitFor(() -> "张三".equals(text(confirm, R.id.tv_fb_conf_order_name)));
        assertEquals("399", text(confirm, R.id.tv_fb_confirm_order_wechat_paynum));
        click(confirm, R.id.btn_fb_conf_order);

        // WeChat answers the pay request through WXPayEntryActivity: not paid
        waitFor(() -> shadowOf(context()).peekNextStartedActivity() != null);
        // The pay reply arrives as WXPayEntryActivity, started from the application context rather
        // than from the confirm screen, so it is taken from context() and launched here.
        launch(WXPayEntryActivity.class, shadowOf(context()).getNextStartedActivity()).get();
        waitForToast("未完成支付, 用户取消");
        // After the unpaid answer, the confirm screen starts the order detail itself.
        FBoxOrderDetailActivity order = launch(FBoxOrderDetailActivity.class, started(confirm, FBoxOrderDetailActivity.class)).get();
        // The detail shows the unpaid state with its pay-now row visible.
        assertEquals("待支付", text(order, R.id.tv_flow_box_order_detail_status));
        assertEquals("张三", text(order, R.id.tv_flow_box_order_detail_consignee));
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_flow_box_order_detail_pay_now).getVisibility());
        synchronized (backend.store()) {
            List<Map<String, Object>> orders = account.list("fb_orders");
            assertEquals(1, orders.size());
            // In the store, order_status 0 is the state the detail screen shows as "待支付".
            assertEquals(0, orders.get(0).get("order_status"));
            // The store keeps the address as one string, joined from province, city, area and
            // detail with no separators: 广东省 + 深圳市 + 南山区 + 科技园1号.
            assertEquals("广东省深圳市南山区科技园1号", ((Map<?, ?>) orders.get(0).get("shipping")).get("address"));
        }
    }

    /** Pay now tapped, then the app left before the pay check answers: WeChat still gets the pay request. */
    @Test
    public void payCheckAnsweredWhileTheAppIsAwayStillOpensWeChatPay() throws Exception {
        login(backend);
        // The order is created by calling the buy endpoint directly with the saved token, skipping
        // the shop screens.
        String reply = StandInBackend.call(Constant.buyProductUrl, "{\"sp_id\":1,\"g_sn\":\"G101\",\"consignee\":\"张三\","
                + "\"tel\":\"13800000000\",\"address\":\"广东省深圳市南山区科技园1号\"}", SpUtils.getToken());
        // The o_sn from the buy reply is used to fetch the same detail JSON that the confirm
        // screen would pass on.
        String detail = StandInBackend.call(Constant.getFlowBoxOrderDetailUrl + "?o_sn=" + JSON.parseObject(reply).getJSONObject("data").getString("o_sn"),
                null, SpUtils.getToken());
        // the unpaid order as the confirm screen hands it on after WeChat pay was not completed
        Intent intent = new Intent(context(), FBoxOrderDetailActivity.class).putExtra("fbOrderDetailEntry", JSON.parseObject(detail, FlowBoxOrderDetailEntry.class));
        WXStandIn.install(null);
        ActivityController<FBoxOrderDetailActivity> order = launch(FBoxOrderDetailActivity.class, intent);
        // While this thread holds the store lock, the backend cannot answer the pay check, so the
        // reply lands only after the screen has paused, saved its state and stopped.
        synchronized (backend.store()) {   // the stand-in answers the pay check only once the user has left
            click(order.get(), R.id.rl_flow_box_order_detail_pay_now);
            // A Bundle is saved between pause and stop to follow the real order in which an
            // activity is left.
            order.pause().saveInstanceState(new Bundle()).stop();
        }
        // Once the lock is released the pay check can answer; the pay request must still start
        // WXPayEntryActivity from the application context.
        waitFor(() -> shadowOf(context()).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(context()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongFCodesBookingWithoutMobileOrCodeOrdersWithoutAddressOrUnpaidAreRefused() throws Exception {
        Store.Account account = login(backend);
        // Seconds since the epoch, the same unit the shop's time fields use.
        long now = System.currentTimeMillis() / 1000;
        synchronized (backend.store()) {
            // Giving FC100002 another owner makes it count as already bound for the demo account.
            FlowBoxEndpoints.fCodes(backend.store()).get("FC100002").owner = 9999;
            FlowBoxEndpoints.Shop shop = FlowBoxEndpoints.shop(backend.store());
            // The booking window runs from 60 s ago to an hour from now, and the sale opens an
            // hour after that, so the shop opens in booking state.
            shop.is_need_booking = true;
            shop.booking_begin_time = now - 60;
            shop.booking_end_time = now + 3600;
            shop.sale_begin_time = now + 7200;
        }
        // A code of only spaces is refused on the device with the enter-a-code toast.
        ValidateFCodeActivity bind = bindFCode(launch(FCodeActivity.class, null).get(), "  ");
        waitForToast("请输入F码");
        // Both refusals reuse the same bind screen: an unknown code, then the code that account
        // 9999 owns.
        for (String[] codeAndToast : new String[][]{{"FC999999", "F码不存在"}, {"FC100002", "验证码已被绑定"}}) {
            ((EditText) bind.findViewById(R.id.edt_fcode)).setText(codeAndToast[0]);
            click(bind, R.id.btn_use_fcode);
            waitForToast(codeAndToast[1]);
        }

        FlowBoxActivity booking = openShop("预约");
        click(booking, R.id.btn_fb_subscribe_and_buy);
        // The account has no mobile yet, so booking asks to bind one first; the dialog is
        // cancelled.
        clickInDialog("取消");   // 绑定手机后才能预约
        synchronized (backend.store()) {
            // With a mobile on the account, the next booking tap opens the SMS check instead of
            // the dialog.
            account.mobile = "13800000000";
        }
        FlowBoxValidateMobileActivity validate = open(booking, R.id.btn_fb_subscribe_and_buy, FlowBoxValidateMobileActivity.class);
        // The mobile is shown masked, keeping the first four and last three digits: 13800000000
        // becomes 1380****000.
        waitFor(() -> text(validate, R.id.txt_validate_mobile_phone).equals("1380****000"));
        ((EditText) validate.findViewById(R.id.edt_validate_mobile_verification)).setText("54321");
        // "54321" is rejected by the backend with the wrong-code toast.
        click(validate, R.id.btn_validate_mobile_submit);
        waitForToast("验证码错误");

        synchronized (backend.store()) {
            // Booking is turned off and the sale opened a minute ago, so a freshly opened shop
            // shows the buy label.
            FlowBoxEndpoints.shop(backend.store()).is_need_booking = false;
            FlowBoxEndpoints.shop(backend.store()).sale_begin_time = now - 60;
        }
        WXStandIn.install(null);
        FBoxConfirmOrderActivity confirm = open(openShop("购买"), R.id.btn_fb_subscribe_and_buy, FBoxConfirmOrderActivity.class);
        // The account has no address, so the add-address row is shown and ordering is refused with
        // a toast.
        waitFor(() -> confirm.findViewById(R.id.rl_fb_conf_order_add_address).getVisibility() == View.VISIBLE);
        click(confirm, R.id.btn_fb_conf_order);
        waitForToast("请添加收货地址");
        synchronized (backend.store()) {
            // An unpaid order for product 1 already exists, so the next buy tap offers to show
            // that order rather than opening the confirm screen.
            account.list("fb_orders").add(StandInServer.map("o_sn", "FB1", "sp_id", 1, "order_status", 0, "created_at", now));
        }
        click(openShop("购买"), R.id.btn_fb_subscribe_and_buy);
        waitForDialog("您已下单, 是否立即查看订单?");
    }

    /** Booked with the SMS code, the user buys once the sale has opened while the booking success was on the screen. */
    @Test
    public void bookedUserBuysOnceTheSaleHasOpened() throws Exception {
        Store.Account account = login(backend);
        long now = System.currentTimeMillis() / 1000;
        synchronized (backend.store()) {
            // The mobile is set first, so the booking tap goes straight to the SMS check.
            account.mobile = "13800000000";
            FlowBoxEndpoints.Shop shop = FlowBoxEndpoints.shop(backend.store());
            shop.is_need_booking = true;
            shop.booking_begin_time = now - 60;
            shop.booking_end_time = now + 3600;
            shop.sale_begin_time = now + 7200;
        }
        FlowBoxActivity shop = openShop("预约");
        click(shop, R.id.btn_fb_subscribe_and_buy);
        Intent book = started(shop, FlowBoxValidateMobileActivity.class);
        FlowBoxValidateMobileActivity validate = launch(FlowBoxValidateMobileActivity.class, book).get();
        ((EditText) validate.findViewById(R.id.edt_validate_mobile_verification)).setText(SecurityEndpoints.SMS_CODE);
        click(validate, R.id.btn_validate_mobile_submit);
        waitFor(validate::isFinishing);
        // The validate screen's result is handed to the shop by hand, and the shop then shows its
        // booking-success dialog.
        shadowOf(shop).receiveResult(book, shadowOf(validate).getResultCode(), shadowOf(validate).getResultIntent());
        waitForDialog("预约成功");
        synchronized (backend.store()) {   // the booking ends and the sale opens
            FlowBoxEndpoints.Shop plan = FlowBoxEndpoints.shop(backend.store());
            // While the dialog is up, booking is made to have ended 2 s ago and the sale to have
            // opened 1 s ago.
            plan.booking_end_time = now - 2;
            plan.sale_begin_time = now - 1;
        }
        // Dismissing the dialog makes the shop reload; the label must change to buy before the tap
        // opens the confirm screen.
        clickInDialog("确 定");
        waitFor(() -> "购买".equals(text(shop, R.id.btn_fb_subscribe_and_buy)));
        click(shop, R.id.btn_fb_subscribe_and_buy);
        started(shop, FBoxConfirmOrderActivity.class);
    }

    @Test
    public void bookingOpenedByItsTimerTakesTheTap() throws Exception {
        login(backend);
        long now = System.currentTimeMillis() / 1000;
        synchronized (backend.store()) {
            FlowBoxEndpoints.Shop shop = FlowBoxEndpoints.shop(backend.store());
            shop.is_need_booking = true;
            // Booking begins 2 s from now, so the shop first shows the coming-soon label.
            shop.booking_begin_time = now + 2;
            shop.booking_end_time = now + 3600;
            shop.sale_begin_time = now + 7200;
        }
        FlowBoxActivity shop = openShop("敬请期待");
        // waitFor runs the main looper's clock and real time, so the shop's own timer switches it
        // to booking without a reload.
        waitFor(() -> "预约".equals(text(shop, R.id.btn_fb_subscribe_and_buy)));   // booking opens on the screen
        click(shop, R.id.btn_fb_subscribe_and_buy);
        // The booking tap is handled in the new state: with no mobile bound, it asks the user to
        // bind one.
        waitForDialog("绑定手机后才能预约，现在去绑定?");
    }

    @Test
    public void addedAddressTakesThePlaceOfTheAddRow() throws Exception {
        login(backend);
        FBoxConfirmOrderActivity confirm = open(openShop("购买"), R.id.btn_fb_subscribe_and_buy, FBoxConfirmOrderActivity.class);
        View addRow = confirm.findViewById(R.id.rl_fb_conf_order_add_address);
        waitFor(() -> addRow.getVisibility() == View.VISIBLE);
        // With no saved address, the add row leads to AddAddressActivity, whose intent is kept so
        // the result can be passed back.
        click(addRow);
        Intent request = started(confirm, AddAddressActivity.class);
        AddAddressActivity add = launch(AddAddressActivity.class, request).get();
        type(add, R.id.edt_add_address_consignee, "张三");
        type(add, R.id.edt_add_address_phone, "13812345678");
        // The region row opens a picker dialog, and its confirm button accepts the region shown by
        // default.
        click(add, R.id.tv_address_region);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        type(add, R.id.edt_add_address_detail, "人民路1号");
        click(add, R.id.rl_save_address);
        waitFor(add::isFinishing);
        // The add screen's result is passed to the confirm screen by hand; the new address then
        // fills the name, hides the add row and shows the change row.
        shadowOf(confirm).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("张三", text(confirm, R.id.tv_fb_conf_order_name));
        assertEquals(View.GONE, addRow.getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_fb_conf_order_change_address).getVisibility());
    }

    /** The box orders, as the shop opens them, left before their list has come in: the late list is dropped. */
    @Test
    public void boxOrdersLeftBeforeTheirListHasComeDropTheList() throws Exception {
        login(backend);
        ActivityController<ExchangeHallRecordActivity> records;
        synchronized (backend.store()) {   // the stand-in answers the list only after the user has left
            // The record screen is opened with the "mForAsk" extra, as the shop opens it, and its
            // list request starts while the store lock is held.
            records = launch(ExchangeHallRecordActivity.class, new Intent(context(), ExchangeHallRecordActivity.class).putExtra("mForAsk", 6));
            click(records.get(), R.id.rl_exchange_hall_record_back);
            assertTrue(records.get().isFinishing());
            // The screen is backed out of and destroyed before the backend can reply, because the
            // lock is still held.
            records.pause().stop().destroy();
        }
        // The list reply has come in once the OkHttp dispatcher has no running calls.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Running the main looper delivers any callbacks the late reply posted to the destroyed
        // screen; the test passes if none of them throws.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
