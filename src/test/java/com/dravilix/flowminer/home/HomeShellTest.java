/*
 * Exercises the home shell that SplashActivity opens for a logged-in user: the four tabs, the push
 * alias, the stored flow-box menu flag and title, the unread-message badge, the mill figures on
 * tab 0, and the update check with its APK download service. Each test seeds the backend's store
 * under its monitor, starts Home the way Splash does, then waits for asynchronous replies to fill
 * the views before asserting. The update tests also run UpdateApkService directly and check the
 * install intent and the downloaded file.
 */
package com.dravilix.flowminer.home;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.home.HomeTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.ApplySuperMillActivity;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.MyMillActivity;
import com.dravilix.flowminer.activity.ScanActivity;
import com.dravilix.flowminer.activity.SplashActivity;
import com.dravilix.flowminer.activity.WebNoRefreshActivity;
import com.dravilix.flowminer.backend.HomeEndpoints;
import com.dravilix.flowminer.backend.MessageEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.service.UpdateApkService;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.view.TabFragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** J11 the home shell, J12 the mill overview of tab 0, J14 the update check and APK download. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /** Splash with a stored token opens Home; Home is started the way Splash starts it. */
    private HomeActivity startHome() {
        // Splash only moves on to Home when a token is stored, so login must come first.
        return startNext(start(SplashActivity.class), HomeActivity.class);
    }

    @Test
    public void homeShowsFourTabsSetsAliasStoresMenuAndCountsUnreadMessages() throws Exception {
        // One of the three messages is marked read, so the badge should count the other two.
        Store.Account account = login(backend);
        synchronized (backend.store()) {
            MessageEndpoints.addMessage(account, "miner_notice", "设备离线", "客厅已离线").put("is_read", true);
            MessageEndpoints.addMessage(account, "miner_notice", "设备上线", "客厅已上线");
            MessageEndpoints.addMessage(account, "notice", "系统维护", "今晚维护");
        }
        HomeActivity home = startHome();

        TabFragmentHost host = (TabFragmentHost) home.findViewById(R.id.fragmenttabhost);
        // Tabs are looked up by tag, and each tag equals the title its indicator shows.
        for (String title : new String[]{"共享", "竞价", "消息", "我"}) {
            View tab = shadowOf(shadowOf(host).getSpecByTag(title)).getIndicatorAsView();
            assertEquals(title, text(tab, R.id.tab_textview));
        }
        // The push alias is set to the account's uid as a string.
        assertEquals(String.valueOf(account.uid), JPushInterface.alias());
        // The menu flag and title are written by Home after the menu reply, so waiting on the flag
        // orders the title assert after it.
        waitFor(() -> SpUtils.getBoolean(home, "my_flowbox_is_open", false));
        assertEquals("流量银行", SpUtils.getString(home, "my_flowbox_title", ""));
        View badge = shadowOf(shadowOf(host).getSpecByTag("消息")).getIndicatorAsView().findViewById(R.id.tv_msg_sum_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) badge).getText().toString());
    }

    @Test
    public void millTabShowsIncomeOnlineMillsSpeedAndTheLast24Hours() throws Exception {
        Store.Account account = login(backend);
        addMill(backend, account, "00:11:22:33:44:01", "客厅", "1.5", "1.2", "10");
        Map<String, Object> off = addMill(backend, account, "00:11:22:33:44:02", "", "0.25", "0.5", "2.75");
        synchronized (backend.store()) {
            // Marking the second mill offline leaves one online mill counted below.
            off.put("status", "offline");
        }
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();

        // Today is summed over all mills, offline ones too: 1.5 + 0.25 = 1.75, and the totals 10 +
        // 2.75 = 12.75.
        waitFor(() -> "1.75".equals(text(root, R.id.tv_today_mineral)));
        assertEquals("12.75", text(root, R.id.tv_total_mineral));
        assertEquals("1", text(root, R.id.tv_miner_count));
        assertEquals("今日收益", text(root, R.id.tv_mill_first_today_title));
        assertEquals("我的设备", text(root, R.id.btn_myminer));
        ListView hours = (ListView) root.findViewById(R.id.lv_detail_second);
        // One row per hour of the last day, 24 in all.
        waitFor(() -> hours.getAdapter() != null && hours.getAdapter().getCount() == 24);
        assertEquals("收益(个)", text(root, R.id.tv_mill_second_llt_unit));

        click(home, R.id.btn_myminer);
        started(home, MyMillActivity.class);
        click(home, R.id.btn_apply_super_mill);
        started(home, ApplySuperMillActivity.class);
    }

    @Test
    public void withoutMillsTheButtonBindsABox() throws Exception {
        login(backend);
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        // With no mills the button label changes, and the count and empty-chart text show.
        waitFor(() -> "绑定设备".equals(text(root, R.id.btn_myminer)));
        assertEquals("0", text(root, R.id.tv_miner_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_barchart_dayminer).getVisibility());
        click(home, R.id.btn_myminer);
        // The bind button opens the scanner in forBindBox mode, the same mode the flow-box tests
        // use.
        assertEquals("forBindBox", started(home, ScanActivity.class).getStringExtra("FormActivity"));
        click(home, R.id.ll_to_konw_flowbox);
        assertEquals("https://www.minerapp.example/minerbox", started(home, WebNoRefreshActivity.class).getStringExtra("WebUrl"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndTheServiceDownloadsAndInstallsIt() throws Exception {
        login(backend);
        synchronized (backend.store()) {
            HomeEndpoints.Release release = HomeEndpoints.release(backend.store());
            // An in-version above the app's own is what makes Home offer the update; desc is the
            // text the dialog shows.
            release.in_ver = 24;
            release.desc = "修复已知问题";
        }
        HomeActivity home = startHome();
        waitForDialog("修复已知问题");
        clickInDialog("立即升级");
        // The upgrade button starts the service with the APK URL on the backend rather than
        // downloading itself.
        Intent service = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(UpdateApkService.class.getName(), service.getComponent().getClassName());
        assertEquals(backend.server().url(HomeEndpoints.APK_PATH), service.getStringExtra("url"));

        // Robolectric only records the start, so the service is built and given its start command
        // here.
        Robolectric.buildService(UpdateApkService.class, service).create().startCommand(0, 1);
        // The download runs off the main thread; the install intent shows up when it completes.
        waitFor(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dravilix.flowminer.provider", install.getData().getAuthority());
        // The test picks the same directory the service is expected to use: external storage when
        // mounted, else the app cache.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : home.getCacheDir();
        // The backend serves an APK whose body names the release's in-version, 24 here.
        assertEquals("flowminer 24", new String(Files.readAllBytes(new File(dir, "flowminer.apk").toPath()), "UTF-8"));
    }

    /** A download that cannot reach the server drops its ongoing notification and ends the service. */
    @Test
    public void anUpdateDownloadWithoutNetworkEndsItsNotificationAndTheService() {
        // Nothing is expected to listen on port 1 of the loopback address, so the download fails
        // at once.
        Intent intent = new Intent(context(), UpdateApkService.class).putExtra("url", "http://127.0.0.1:1/flowminer.apk");
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class, intent).create().startCommand(0, 1).get();
        // The service stops itself after the failure rather than staying alive.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // No notification is left posted after the failed download.
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
