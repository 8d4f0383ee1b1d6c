package com.dravilix.flowminer.kuaibi;

import static com.dravilix.flowminer.kuaibi.KuaibiTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.BannerH5UIActivity;
import com.dravilix.flowminer.activity.DealTicketActivity;
import com.dravilix.flowminer.activity.ExchangeHallActivity;
import com.dravilix.flowminer.activity.MobileRechargeActivity;
import com.dravilix.flowminer.activity.SellKuaibiActivity;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J43: the gift store; J54: settling a compensation bill from it. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeHallTest {
    @Rule
    public StandInBackend backend = new StandInBackend();
    private Store.Account demo;

    @Before
    public void setUp() throws Exception {
        demo = login(backend);
        // the menu config turns these parts of the store on
        for (String flag : new String[]{"accountinfo", "banner", "sellkb", "tel"}) {
            SpUtils.putBoolean(context(), "my_gift_store_" + flag + "_is_open", true);
        }
    }

    private ExchangeHallActivity openHall() {
        ExchangeHallActivity hall = Robolectric.buildActivity(ExchangeHallActivity.class).setup().get();
        String kuaibi = balance(backend, demo, "kb_total_amount");
        waitFor(() -> kuaibi.equals(text(hall, R.id.tv_exchange_kuaibi)));
        return hall;
    }

    private static void tapEntry(ExchangeHallActivity hall, int position) {
        GridView grid = hall.findViewById(R.id.gv_exchange_hall);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void giftStoreShowsBalancesBannersAndOpensEntries() {
        ExchangeHallActivity hall = openHall();
        assertEquals("100", text(hall, R.id.tv_exchange_lingqian));
        // two banners: the cycling pager replaces the single image
        waitFor(() -> hall.findViewById(R.id.cycle_viewpager).getVisibility() == View.VISIBLE);
        // sell and mobile top-up, padded to a row of three
        assertEquals(3, ((GridView) hall.findViewById(R.id.gv_exchange_hall)).getAdapter().getCount());

        tapEntry(hall, 0);
        assertEquals(SellKuaibiActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a banner's page, as the pager opens it
        Intent banner = new Intent(context(), BannerH5UIActivity.class)
                .putExtra("BannerTitle", "新春活动").putExtra("BannerUrl", backend.server().url("/kuaibi/banner/1"));
        BannerH5UIActivity page = Robolectric.buildActivity(BannerH5UIActivity.class, banner).setup().get();
        assertEquals("新春活动", text(page, R.id.tv_detail_message_title));
        assertEquals(backend.server().url("/kuaibi/banner/1"), shadowOf((WebView) page.findViewById(R.id.h5_banner_ui)).getLastLoadedUrl());
    }

    @Test
    public void billAndRealNameGateTheEntries() throws Exception {
        synchronized (backend.store()) {
            demo.settings.put("undeal_ticket", "20");
        }
        tapEntry(openHall(), 1);
        waitForDialog("您有未处理的赔偿账单");
        clickInDialog("立即处理");
        Intent toTicket = nextStarted();
        assertEquals(DealTicketActivity.class.getName(), toTicket.getComponent().getClassName());

        // J54: the bill page, loaded with the Token, settles the bill; its script closes the screen
        ActivityController<DealTicketActivity> ticket = Robolectric.buildActivity(DealTicketActivity.class, toTicket).setup();
        WebView web = ticket.get().findViewById(R.id.h5_deal_ticket);
        assertEquals(Constant.dealTicketWebUrl, shadowOf(web).getLastLoadedUrl());
        String token = shadowOf(web).getLastAdditionalHttpHeaders().get("Token");
        String page = new OkHttpClient().newCall(new Request.Builder().url(Constant.dealTicketWebUrl)
                .header("Token", token).build()).execute().body().string();
        assertTrue(page.contains("待支付赔偿: 20 快币"));
        String payUrl = page.replaceAll("(?s).*action=\"([^\"]+)\".*", "$1");
        new OkHttpClient().newCall(new Request.Builder().url(payUrl).post(new FormBody.Builder().build()).build()).execute().close();
        assertEquals("480", balance(backend, demo, "kb_amount"));
        Object bridge = shadowOf(web).getJavascriptInterface("DealTicketJs2JavaInterface");
        Method close = bridge.getClass().getDeclaredMethod("dealTicketAndroidMethod");
        close.setAccessible(true);
        close.invoke(bridge);
        assertTrue(ticket.get().isFinishing());

        // with the bill settled, mobile top-up opens; selling needs the real-name check
        tapEntry(openHall(), 1);
        assertEquals(MobileRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        synchronized (backend.store()) {
            demo.settings.remove("real_name");
        }
        tapEntry(openHall(), 0);
        waitForDialog("您尚未实名认证");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }
}
