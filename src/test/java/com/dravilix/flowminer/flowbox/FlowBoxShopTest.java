package com.dravilix.flowminer.flowbox;

import static com.dravilix.flowminer.flowbox.FlowBoxTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.FBoxConfirmOrderActivity;
import com.dravilix.flowminer.activity.FBoxOrderDetailActivity;
import com.dravilix.flowminer.activity.FlowBoxActivity;
import com.dravilix.flowminer.activity.FlowBoxValidateMobileActivity;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** J47: the box shop: buying (WeChat pay answers unpaid), booking, and the checks on both. */
@RunWith(RobolectricTestRunner.class)
public class FlowBoxShopTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @After
    public void noWeChat() {
        closeAll();
        WXStandIn.uninstall();
    }

    /** The shop as the 我 tab's flow-box row opens it, once its product has loaded. */
    private static FlowBoxActivity openShop(String buttonText) {
        FlowBoxActivity shop = launch(FlowBoxActivity.class, null).get();
        waitFor(() -> buttonText.equals(((Button) shop.findViewById(R.id.btn_fb_subscribe_and_buy)).getText().toString()));
        return shop;
    }

    private static FBoxConfirmOrderActivity confirmOrder(FlowBoxActivity shop) {
        click(shop, R.id.btn_fb_subscribe_and_buy);
        return launch(FBoxConfirmOrderActivity.class, started(shop, FBoxConfirmOrderActivity.class)).get();
    }

    @Test
    public void j47OrderingABoxLeavesAnUnpaidOrderWhenPayIsNotCompleted() throws Exception {
        Store.Account account = login(backend);
        synchronized (backend.store()) {
            account.list("addresses").add(StandInServer.map("aid", 1, "name", "张三", "phone", "13800000000",
                    "province", "广东省", "city", "深圳市", "area", "南山区", "desc", "科技园1号"));
        }
        WXStandIn.install(null);
        FlowBoxActivity shop = openShop("购买");
        assertEquals("¥ 399", text(shop, R.id.tv_flow_box_off_price));

        FBoxConfirmOrderActivity confirm = confirmOrder(shop);
        waitFor(() -> "张三".equals(text(confirm, R.id.tv_fb_conf_order_name)));
        assertEquals("399", text(confirm, R.id.tv_fb_confirm_order_wechat_paynum));
        click(confirm, R.id.btn_fb_conf_order);

        // WeChat answers the pay request through WXPayEntryActivity: not paid
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        launch(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity());
        waitForToast("未完成支付, 用户取消");
        FBoxOrderDetailActivity order = launch(FBoxOrderDetailActivity.class,
                started(confirm, FBoxOrderDetailActivity.class)).get();
        assertEquals("待支付", text(order, R.id.tv_flow_box_order_detail_status));
        assertEquals("张三", text(order, R.id.tv_flow_box_order_detail_consignee));
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_flow_box_order_detail_pay_now).getVisibility());
        synchronized (backend.store()) {
            List<Map<String, Object>> orders = account.list("fb_orders");
            assertEquals(1, orders.size());
            assertEquals(0, orders.get(0).get("order_status"));
            assertEquals("广东省深圳市南山区科技园1号", ((Map<?, ?>) orders.get(0).get("shipping")).get("address"));
        }
    }

    @Test
    public void bookingNeedsAMobileAndItsCodeAndOrdersNeedAnAddressAndNoUnpaidOne() throws Exception {
        Store.Account account = login(backend);
        long now = System.currentTimeMillis() / 1000;
        synchronized (backend.store()) {
            FlowBoxEndpoints.Shop shop = FlowBoxEndpoints.shop(backend.store());
            shop.is_need_booking = true;
            shop.booking_begin_time = now - 60;
            shop.booking_end_time = now + 3600;
            shop.sale_begin_time = now + 7200;
        }
        FlowBoxActivity booking = openShop("预约");
        click(booking, R.id.btn_fb_subscribe_and_buy);
        waitForDialog("绑定手机后才能预约，现在去绑定?");
        clickInDialog("取消");
        synchronized (backend.store()) {
            account.mobile = "13800000000";
        }
        click(booking, R.id.btn_fb_subscribe_and_buy);
        FlowBoxValidateMobileActivity validate = launch(FlowBoxValidateMobileActivity.class,
                started(booking, FlowBoxValidateMobileActivity.class)).get();
        waitFor(() -> text(validate, R.id.txt_validate_mobile_phone).equals("1380****000"));
        ((EditText) validate.findViewById(R.id.edt_validate_mobile_verification)).setText("12345");
        click(validate, R.id.btn_validate_mobile_submit);
        waitForToast("验证码错误");

        // on sale: no address, then an unpaid order already there
        synchronized (backend.store()) {
            FlowBoxEndpoints.shop(backend.store()).is_need_booking = false;
            FlowBoxEndpoints.shop(backend.store()).sale_begin_time = now - 60;
        }
        WXStandIn.install(null);
        FBoxConfirmOrderActivity confirm = confirmOrder(openShop("购买"));
        waitFor(() -> confirm.findViewById(R.id.rl_fb_conf_order_add_address).getVisibility() == View.VISIBLE);
        click(confirm, R.id.btn_fb_conf_order);
        waitForToast("请添加收货地址");
        synchronized (backend.store()) {
            account.list("fb_orders").add(StandInServer.map("o_sn", "FB1", "sp_id", 1, "order_status", 0, "created_at", now));
        }
        click(openShop("购买"), R.id.btn_fb_subscribe_and_buy);
        waitForDialog("您已下单, 是否立即查看订单?");
    }
}
