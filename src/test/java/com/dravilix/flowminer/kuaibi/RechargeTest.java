package com.dravilix.flowminer.kuaibi;

import static com.dravilix.flowminer.kuaibi.KuaibiTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.RechargeActivity;
import com.dravilix.flowminer.backend.KuaibiEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J42: buy Kuaibi with WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @After
    public void tearDown() {
        WXStandIn.uninstall();
    }

    @Test
    public void paidRechargeAddsTheKuaibi() throws Exception {
        Store.Account demo = login(backend);
        WXStandIn.install(null);
        WXStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        KuaibiEndpoints.confirmPayments(backend.store(), true);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> "500".equals(text(activity, R.id.tv_available_kuaibi)));

        click(activity, R.id.radioButton5);
        assertEquals("100", text(activity, R.id.tv_sell_price));
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        // the WeChat stand-in answers by starting the pay entry screen
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).create();
        waitForDialog("充值成功,获得100个快币!");
        assertEquals("600", balance(backend, demo, "kb_amount"));
    }

    @Test
    public void amountVoucherAndWeChatChecks() throws Exception {
        Store.Account demo = login(backend);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.rl_voucher).getVisibility() == View.VISIBLE);

        // another amount, left empty, is nothing to pay
        click(activity, R.id.fl_other_num);
        assertEquals("0", text(activity, R.id.tv_sell_price));
        click(activity, R.id.btn_payment);
        assertEquals("请先输入充值面额", lastToast());

        // the voucher takes 5 off from 50 on: 30 can't use it, 80 pays 75
        click(activity, R.id.rl_voucher);
        pickInDialog("5元(满50元可用)");
        clickInDialog("确认");
        type(activity, R.id.radioButton6, "30");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_voucher_error).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_payment).isClickable());
        type(activity, R.id.radioButton6, "80");
        assertEquals("75", text(activity, R.id.tv_actual_pay_price));

        // no WeChat: nothing is paid
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        waitForToast("未安装微信或安装的版本不支持");

        // WeChat installed, the user leaves the payment: the order stays unpaid
        WXStandIn.install(null);
        click(activity, R.id.btn_payment);
        clickInDialog("去支付");
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).create();
        waitForToast("未完成支付, 用户取消");
        assertEquals("500", balance(backend, demo, "kb_amount"));
    }
}
