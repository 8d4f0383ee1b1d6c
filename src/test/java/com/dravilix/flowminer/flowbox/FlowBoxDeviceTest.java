/*
 * Drives the flow-box screens end to end against the StandInBackend rule: a bound box's detail
 * page and its system check, binding by scanned QR code, device detail with disk eject, advanced
 * network settings and unbinding, and firmware upgrade. Most tests log in, bind a box, open its
 * detail through openDetail, then tap through to a sub-screen and assert both the shown text and
 * the box data the backend stored. Robolectric does not pass results or start activities by
 * itself, so tests fetch each started intent with started and launch it, or hand results back with
 * receiveResult. Store edits and reads are made while holding the store's monitor. Holding it
 * across a launch keeps the backend from answering until the block ends.
 */
package com.dravilix.flowminer.flowbox;

import static com.dravilix.flowminer.Steps.click;
import static com.dravilix.flowminer.Steps.context;
import static com.dravilix.flowminer.Steps.find;
import static com.dravilix.flowminer.Steps.text;
import static com.dravilix.flowminer.flowbox.FlowBoxTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.BindFlowBoxActivity;
import com.dravilix.flowminer.activity.FBAdvanceManualNetIPSetActivity;
import com.dravilix.flowminer.activity.FBAdvanceNetSetActivity;
import com.dravilix.flowminer.activity.FBAdvancedSettingActivity;
import com.dravilix.flowminer.activity.FBDeviceDetailActivity;
import com.dravilix.flowminer.activity.FBFirmWareVersionActivity;
import com.dravilix.flowminer.activity.FBSystemCheckActivity;
import com.dravilix.flowminer.activity.FlowBoxDetailActivity;
import com.dravilix.flowminer.activity.ScanActivity;
import com.dravilix.flowminer.activity.ScanQRCodeActivity;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

import cn.bingoogolapple.qrcode.zbar.ScanStandIn;

/** J16, J19-J22: a bound box's detail, binding by QR code, device info, settings, firmware. */
@RunWith(RobolectricTestRunner.class)
public class FlowBoxDeviceTest {
    /**
     * A fresh backend per test, so each test logs in and binds its own box.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Runs closeAll from FlowBoxTests after every test so screens from one test do not outlive it.
     */
    @After
    public void close() {
        closeAll();
    }

    /**
     * Controller of the last detail page opened by openDetail, kept so a test can drive its
     * lifecycle later, as the offline case does.
     */
    private ActivityController<FlowBoxDetailActivity> detail;

    /** The box detail as MyMillActivity opens it for an is_box row, after its first refresh. */
    private FlowBoxDetailActivity openDetail(Map<String, Object> box) {
        // Same extras MyMillActivity passes for an is_box row: the box MAC and the first system
        // version and in-version the backend knows.
        Intent intent = new Intent(context(), FlowBoxDetailActivity.class).putExtra("mill_mac", (String) box.get("mac"))
                .putExtra("flow_box_sys_in_ver", FlowBoxEndpoints.FIRST_IN_VER).putExtra("flow_box_sys", FlowBoxEndpoints.FIRST_SYS);
        detail = launch(FlowBoxDetailActivity.class, intent);
        FlowBoxDetailActivity activity = detail.get();
        // Both the plan and firmware labels start empty and are filled only by the detail reply,
        // so waiting for both means the first refresh has landed.
        waitFor(() -> !text(activity, R.id.tv_flow_box_plan).isEmpty() && !text(activity, R.id.tv_firm_ware_version).isEmpty());
        return activity;
    }

    @Test
    public void j16BoxDetailShowsTheBoxAndRunsTheSystemCheck() throws Exception {
        // The box map is the backend's own record, so later asserts and edits on it see what the
        // server sees.
        Map<String, Object> box = bindBox(backend, login(backend));
        FlowBoxDetailActivity activity = openDetail(box);
        // The detail page shows the box's IP under the name view, not a mill name.
        assertEquals(box.get("ip"), text(activity, R.id.tv_flow_box_name));
        assertEquals("全速共享", text(activity, R.id.tv_flow_box_plan));
        // The box runs the first firmware while the backend offers a later one, so the version
        // label carries the new-version note.
        assertEquals("(发现新版本)", text(activity, R.id.tv_firm_ware_version));

        // 60 of 64 GB and 512KB/S below are the backend's fixed figures for a new box.
        FBSystemCheckActivity check = open(activity, R.id.rl_fl_system_check, FBSystemCheckActivity.class);
        assertEquals(FlowBoxEndpoints.FIRST_SYS, text(check, R.id.tv_fb_system_check_gujian_version));
        assertEquals("60 GB/64 GB", text(check, R.id.tv_fb_system_check_residual_space));
        assertEquals("512KB/S", text(check, R.id.tv_fb_system_check_test_speed));
    }

    /** The system check tapped before the box's detail has come in checks the box all the same. */
    @Test
    public void systemCheckTappedBeforeTheDetailHasComeRunsTheCheck() throws Exception {
        Map<String, Object> box = bindBox(backend, login(backend));
        Intent intent = new Intent(context(), FlowBoxDetailActivity.class).putExtra("mill_mac", (String) box.get("mac"))
                .putExtra("flow_box_sys_in_ver", FlowBoxEndpoints.FIRST_IN_VER).putExtra("flow_box_sys", FlowBoxEndpoints.FIRST_SYS);
        FlowBoxDetailActivity activity;
        // The tap happens while the detail reply is still held back, so the check screen must
        // fetch or wait for the box data itself.
        synchronized (backend.store()) {   // the stand-in answers the detail only after the tap
            activity = launch(FlowBoxDetailActivity.class, intent).get();
            click(activity, R.id.rl_fl_system_check);
        }
        // The started intent is launched by hand, since Robolectric records starts without running
        // them.
        FBSystemCheckActivity check = launch(FBSystemCheckActivity.class, started(activity, FBSystemCheckActivity.class)).get();
        assertEquals(FlowBoxEndpoints.FIRST_SYS, text(check, R.id.tv_fb_system_check_gujian_version));
    }

    @Test
    public void j19ScanningABoxCodeOpensItsBindPageWithTheToken() throws Exception {
        login(backend);
        // A bind URL on the backend's own host, which is what earns the Token header below.
        String url = FlowBoxEndpoints.bindUrl(backend.server(), SN);
        Intent intent = new Intent(context(), ScanActivity.class).putExtra("FormActivity", "forBindBox");
        ScanActivity scan = launch(ScanActivity.class, intent).get();
        // Delivers the decoded text as if the camera had read it.
        ScanStandIn.handIn(url);
        BindFlowBoxActivity page = launch(BindFlowBoxActivity.class, started(scan, BindFlowBoxActivity.class)).get();
        // The scanner finishes itself once it has handed a code on.
        assertTrue(scan.isFinishing());

        // the web view loads the scanned URL with the Token header; the server's page binds the box
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.h5_bind_flow_box));
        assertEquals(url, web.getLastLoadedUrl());
        // The header carries the stored login token unchanged.
        assertEquals(SpUtils.getToken(), web.getLastAdditionalHttpHeaders().get("Token"));

        // a code that points at another host opens without the Token
        scan = launch(ScanActivity.class, intent).get();
        // Same path and serial but another host, so only the host decides whether the token is
        // sent.
        ScanStandIn.handIn("https://other.example/bind?sn=" + SN);
        page = launch(BindFlowBoxActivity.class, started(scan, BindFlowBoxActivity.class)).get();
        web = shadowOf((WebView) page.findViewById(R.id.h5_bind_flow_box));
        assertEquals("https://other.example/bind?sn=" + SN, web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders().get("Token"));
    }

    /** A scanner paused but not stopped (something shown over it) still scans when it resumes. */
    @Test
    public void scannerPausedAndResumedStillScans() throws Exception {
        login(backend);
        ActivityController<ScanActivity> scan = launch(ScanActivity.class, new Intent(context(), ScanActivity.class).putExtra("FormActivity", "forBindBox"));
        // pause then resume without stop is what a dialog over the scanner causes; scanning has to
        // restart on resume.
        scan.pause().resume();
        ScanStandIn.handIn("FB-NOT-A-URL");
        // Text that is not a URL goes to ScanQRCodeActivity in the FlowBoxQRcode extra instead of
        // the bind page.
        assertEquals("FB-NOT-A-URL", started(scan.get(), ScanQRCodeActivity.class).getStringExtra("FlowBoxQRcode"));
    }

    @Test
    public void j20DeviceDetailEjectsTheDisk() throws Exception {
        Map<String, Object> box = bindBox(backend, login(backend));
        // 64 GB is the total the backend reports for a new box.
        FBDeviceDetailActivity device = open(openDetail(box), R.id.ll_flow_box_equip_detail, FBDeviceDetailActivity.class);
        assertEquals("64 GB", text(device, R.id.tv_fl_device_detail_total_space));

        click(device, R.id.btn_fl_decive_eject_disk);
        // Ejecting asks first; only the confirm button in that dialog sends the request.
        waitForDialog("确定安全弹出磁盘?");
        clickInDialog("确认");
        waitForDialog("弹出磁盘成功");
        // A successful eject leaves the box's all_dk field empty on the backend.
        assertEquals("", boxData(backend, box, "all_dk"));
    }

    @Test
    public void j21ManualIpIsSentToTheBoxAndTheBoxCanBeUnbound() throws Exception {
        Store.Account account = login(backend);
        Map<String, Object> box = bindBox(backend, account);
        FBAdvancedSettingActivity settings = open(openDetail(box), R.id.rl_flow_box_advanced_setting, FBAdvancedSettingActivity.class);
        assertEquals(SN, text(settings, R.id.tv_fb_advance_setting_sn));

        FBAdvanceNetSetActivity net = open(settings, R.id.rl_fb_advance_setting_net, FBAdvanceNetSetActivity.class);
        // The auto-IP tick shows only after the box's network modes have been read, so tapping
        // manual before that would be lost.
        waitFor(() -> net.findViewById(R.id.img_fb_advance_net_ip_auto).getVisibility() == View.VISIBLE);
        click(net, R.id.rl_fb_advance_net_ip_manual);
        // Runs main-looper work due within the next second, letting the manual rows appear before
        // they are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FBAdvanceManualNetIPSetActivity ip = open(net, R.id.ll_fb_advance_manual_ip, FBAdvanceManualNetIPSetActivity.class);
        ((EditText) ip.findViewById(R.id.edt_fb_advance_manual_ip)).setText("192.0.2.50");
        ((EditText) ip.findViewById(R.id.edt_fb_advance_manual_yanma)).setText("255.255.255.0");
        ((EditText) ip.findViewById(R.id.edt_fb_advance_manual_wangguan)).setText("192.0.2.1");
        click(ip, R.id.img_fb_advance_manual_back);
        // Pressing back sets the manual screen's result; Robolectric does not route it, so it is
        // handed to the network screen here.
        shadowOf(net).receiveResult(new Intent(net, FBAdvanceManualNetIPSetActivity.class), shadowOf(ip).getResultCode(), shadowOf(ip).getResultIntent());
        assertEquals("192.0.2.50", text(net, R.id.tv_fb_advance_manual_ip));

        click(net, R.id.btn_fb_advance_net_save);
        clickInDialog("确 定");
        waitForToast("操作成功");
        // net becomes "1" for manual mode, and the IP and gateway typed above are stored as sent.
        assertEquals("1", boxData(backend, box, "net"));
        assertEquals("192.0.2.50", boxData(backend, box, "inner_ip"));
        assertEquals("192.0.2.1", boxData(backend, box, "gw"));

        click(settings, R.id.tv_fb_advance_setting_unbind_device);
        clickInDialog("确认");
        waitForToast("解绑成功");
        // Unbinding closes settings and removes the box from the account's miners list.
        assertTrue(settings.isFinishing());
        synchronized (backend.store()) {
            assertTrue(account.list("miners").isEmpty());
        }
    }

    /** Save tapped before the box's network modes have come in asks nothing; once they have, it warns of the restart. */
    @Test
    public void netSaveWaitsForTheBoxModes() throws Exception {
        Map<String, Object> box = bindBox(backend, login(backend));
        FBAdvancedSettingActivity settings = open(openDetail(box), R.id.rl_flow_box_advanced_setting, FBAdvancedSettingActivity.class);
        FBAdvanceNetSetActivity net;
        synchronized (backend.store()) {   // the stand-in answers the detail only after the tap
            net = open(settings, R.id.rl_fb_advance_setting_net, FBAdvanceNetSetActivity.class);
            click(net, R.id.btn_fb_advance_net_save);
            // With the modes not yet known, save shows no dialog at all rather than one built on
            // empty data.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        }
        waitFor(() -> net.findViewById(R.id.img_fb_advance_net_ip_auto).getVisibility() == View.VISIBLE
                && net.findViewById(R.id.img_fb_advance_net_dns_auto).getVisibility() == View.VISIBLE);
        // Once both auto ticks show, the same save tap warns that the box will restart.
        click(net, R.id.btn_fb_advance_net_save);
        waitForDialog("设置自动获取IP、自动获取DNS将重启流量宝盒");
    }

    @Test
    public void j22FirmwareUpgradeRunsOnTheBox() throws Exception {
        Map<String, Object> box = bindBox(backend, login(backend));
        FBFirmWareVersionActivity version = open(openDetail(box), R.id.ll_firm_ware_version, FBFirmWareVersionActivity.class);
        assertEquals(FlowBoxEndpoints.LATEST_SYS, text(version, R.id.tv_fb_up_soft_version_name));

        click(version, R.id.rl_fb_up_soft_version);
        clickInDialog("确定");
        waitForDialog("升级版本完成");
        assertEquals(FlowBoxEndpoints.LATEST_SYS, boxData(backend, box, "sys"));
        // the "升级中" wait box is gone once the upgrade is done
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), "升级中") != null));
    }

    @Test
    public void unknownOrOfflineBoxWrongAddressesAndPlainCodesAreRefused() throws Exception {
        Store.Account account = login(backend);
        Map<String, Object> box = bindBox(backend, account);
        FlowBoxDetailActivity activity = openDetail(box);
        // Clearing the list makes the backend no longer know the box, so the check request gets a
        // parameter error.
        synchronized (backend.store()) {
            account.list("miners").clear();
        }
        click(activity, R.id.rl_fl_system_check);
        waitForToast("参数错误");
        synchronized (backend.store()) {
            box.put("status", "offline");
            account.list("miners").add(box);
        }
        // Cycling the held controller through stop and restart makes the page refresh and pick up
        // the box, now offline.
        detail.pause().stop().restart().start().resume();
        // This indicator shows once the refreshed detail is in; only then does the check see the
        // offline status.
        waitFor(() -> activity.findViewById(R.id.iv_to_exp_check).getVisibility() == View.VISIBLE);
        click(activity, R.id.rl_fl_system_check);
        waitForToast("发送失败, 设备处于离线状态");

        // manual IP: empty and malformed addresses are not sent
        FBAdvancedSettingActivity settings = open(activity, R.id.rl_flow_box_advanced_setting, FBAdvancedSettingActivity.class);
        FBAdvanceNetSetActivity net = open(settings, R.id.rl_fb_advance_setting_net, FBAdvanceNetSetActivity.class);
        waitFor(() -> net.findViewById(R.id.img_fb_advance_net_ip_auto).getVisibility() == View.VISIBLE);
        click(net, R.id.rl_fb_advance_net_ip_manual);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Manual mode with no address entered is refused locally.
        click(net, R.id.btn_fb_advance_net_save);
        waitForToast("网络地址不能为空");
        click(net, R.id.ll_fb_advance_manual_ip);
        shadowOf(net).receiveResult(started(net, FBAdvanceManualNetIPSetActivity.class), 8848,
                new Intent().putExtra("Net_Set_Data", new String[]{"192.0.2.300", "255.255.255.0", "192.0.2.1"}));
        click(net, R.id.btn_fb_advance_net_save);
        waitForToast("网络地址格式错误");

        // a scanned code that is no URL is only shown
        ScanActivity scan = launch(ScanActivity.class, new Intent(context(), ScanActivity.class).putExtra("FormActivity", "forBindBox")).get();
        // A plain code goes to ScanQRCodeActivity, which only displays it.
        ScanStandIn.handIn("FB-NOT-A-URL");
        ScanQRCodeActivity shown = launch(ScanQRCodeActivity.class, started(scan, ScanQRCodeActivity.class)).get();
        assertEquals("FB-NOT-A-URL", text(shown, R.id.tv_scan_qrcode_result));
    }
}
