/*
 * Covers the trading assistant with its price alerts, the feedback form, notification links and
 * the lost-network notice. login and store from AuctionMsgSupport give access to the shared
 * backend store. Every backend change or read goes through store, which applies a function to the
 * store and returns its result. Notification handling is tested by broadcasting the
 * opened-notification action with a JSON url extra and reading which activity the app starts.
 */
package com.dravilix.flowminer.messages;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.activity.MessageDetailH5Activity;
import com.dravilix.flowminer.activity.MyWorkOrederActivityDetailActivity;
import com.dravilix.flowminer.activity.SuggestionFeedbackActivity;
import com.dravilix.flowminer.activity.TradingAssisActivity;
import com.dravilix.flowminer.activity.TradingAssisPriceRemindActivity;
import com.dravilix.flowminer.auction.AuctionMsgSupport;
import com.dravilix.flowminer.backend.KuaibiEndpoints;
import com.dravilix.flowminer.backend.MessageEndpoints;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** J30 the trading assistant and price alerts, J64 feedback, J33 push links, J68 the connectivity notice. */
@RunWith(RobolectricTestRunner.class)
public class AssistantFeedbackPushTest extends AuctionMsgSupport {

    /** Two Kuaibi deals in the last hour: the price went from 0.48 to 0.50. */
    private void deals() {
        // Deal times are counted back from now in seconds, so both fall inside the last hour
        // whenever the test runs.
        long now = System.currentTimeMillis() / 1000;
        store(s -> {
            List<Map<String, Object>> deals = KuaibiEndpoints.market(s).deals;
            // Cleared so that only these two deals set the price.
            deals.clear();
            deals.add(StandInServer.map("price", 0.48, "amount", 100, "total_price", 48.0, "deal_time", now - 600));
            // Returns add's result because the function given to store must yield a value.
            return deals.add(StandInServer.map("price", 0.50, "amount", 20, "total_price", 10.0, "deal_time", now - 60));
        });
    }

    @Test
    public void tradingMessagesShowAndAPriceAlertIsSaved() throws Exception {
        Store.Account demo = login();
        deals();
        store(s -> MessageEndpoints.addMessage(demo, "deal_msg", "卖出快币100个成功", ""));
        TradingAssisActivity assistant = start(TradingAssisActivity.class);
        ListView list = (ListView) assistant.findViewById(R.id.lv_trading_assis_msg);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Builds the row view from the adapter to read the message text.
        assertEquals("卖出快币100个成功", text(list.getAdapter().getView(0, null, list), R.id.tv_deal_msg));
        click(assistant, R.id.rl_price_remind);
        started(assistant, TradingAssisPriceRemindActivity.class);

        TradingAssisPriceRemindActivity screen = start(TradingAssisPriceRemindActivity.class);
        // ¥0.50 is the price of the latest deal.
        waitFor(() -> "¥0.50".equals(text(screen, R.id.tv_show_price)));
        // Change from the earlier 0.48 deal: 0.50 minus 0.48 gives +0.02, and 0.02 / 0.48 is
        // 4.1667%, shown rounded as +4.17%.
        assertEquals("+0.02", text(screen, R.id.tv_show_price_diff));
        assertEquals("+4.17%", text(screen, R.id.tv_show_price_rise_fall_amp));
        type(screen, R.id.edt_price_rise, "2");
        ((SwitchButton) screen.findViewById(R.id.sb_price_rise_to)).setChecked(true);
        // Turning the switch on reformats the typed 2 with two decimals.
        assertEquals("2.00", text(screen, R.id.edt_price_rise));
        click(screen, R.id.rl_price_remind_submit);
        waitForToast("设置成功");
        // The server keeps the rise alert under "up", with isset 1 and the value stored as a
        // double.
        Map<?, ?> up = store(s -> (Map<?, ?>) MessageEndpoints.reminds(demo).get("up"));
        assertEquals(1, up.get("isset"));
        assertEquals(2.0, up.get("value"));
    }

    @Test
    public void priceAlertChecks() throws Exception {
        login();
        deals();
        TradingAssisPriceRemindActivity screen = start(TradingAssisPriceRemindActivity.class);
        waitFor(() -> "¥0.50".equals(text(screen, R.id.tv_show_price)));
        type(screen, R.id.edt_price_fall, "");
        SwitchButton fall = (SwitchButton) screen.findViewById(R.id.sb_price_fall_to);
        fall.setChecked(true);
        // Turning the switch on while the value is empty gets a toast and the switch is turned off
        // again.
        waitForToast("数值不能为空");
        assertFalse(fall.isChecked());
        ((SwitchButton) screen.findViewById(R.id.sb_price_rise_apm)).setChecked(true);
        // The rise-amplitude switch is on with no value entered, so submitting is refused.
        click(screen, R.id.tv_price_remind_submit);
        waitForToast("涨幅提醒设置不正确");
    }

    @Test
    public void feedbackNeedsTenCharactersAndIsSent() throws Exception {
        Store.Account demo = login();
        SuggestionFeedbackActivity screen = start(SuggestionFeedbackActivity.class);
        type(screen, R.id.edt_content, "太慢了");
        click(screen, R.id.btn_submit_sugg);
        // Three characters fall short of the ten needed; the counter shows 297 left, so it counts
        // down from 300.
        waitForToast("正文不能少于10个字");
        assertEquals("297", text(screen, R.id.tv_sum_word));

        type(screen, R.id.edt_content, "竞价页面的倒计时偶尔不刷新");
        type(screen, R.id.edt_contact, "qq 10001");
        click(screen, R.id.btn_submit_sugg);
        // Confirms the dialog shown after the send; the screen then finishes.
        clickInDialog("确 定");
        // The list is fetched through store, and its entries are read the same way below.
        List<Map<String, Object>> sent = store(s -> s.area("suggestions", java.util.ArrayList::new));
        assertEquals("竞价页面的倒计时偶尔不刷新", store(s -> sent.get(0).get("content")));
        assertEquals("qq 10001", store(s -> sent.get(0).get("contact")));
        assertEquals(demo.uid, (int) store(s -> (Integer) sent.get(0).get("uid")));
        assertEquals(true, screen.isFinishing());
    }

    private static Intent opened(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // The url is wrapped in the JSON extra that the receiver reads; the package is set so the
        // broadcast reaches this app's registered receiver.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + url + "\"}").setPackage(app.getPackageName()));
        // Idling the main looper runs the receiver before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null when the link opens nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationsLeadToTheirScreens() throws Exception {
        login();
        Intent detail = opened("flowminer://message/jobs/detail?wid=7");
        assertEquals(MyWorkOrederActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The wid query parameter is passed on as a string extra.
        assertEquals("7", detail.getStringExtra("wid"));
        assertEquals(TradingAssisActivity.class.getName(), opened("flowminer://message/deal").getComponent().getClassName());
        Intent page = opened("https://www.service.example/notice?type=notice&id=3");
        assertEquals(MessageDetailH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("notice", page.getStringExtra("type"));
        // a notice without further parameters, and the hidden trend chart, which opens nothing
        page = opened("https://www.service.example/notice?type=3");
        assertEquals(MessageDetailH5Activity.class.getName(), page.getComponent().getClassName());
        // The type parameter is passed on as an extra whatever its value.
        assertEquals("3", page.getStringExtra("type"));
        assertNull(opened("flowminer://deal/trend"));

        // An empty token counts as logged out, so links then lead to LoginActivity.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", "");
        assertEquals(LoginActivity.class.getName(), opened("flowminer://message/deal").getComponent().getClassName());
    }

    @Test
    public void losingTheNetworkShowsANotice() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the active network first, then sends the connectivity broadcast the app listens
        // for.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        waitForToast("网络不可用，请检查网络");
    }
}
