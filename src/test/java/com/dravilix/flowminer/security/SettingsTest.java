/*
 * Drives the settings screen and the WeChat sign-in callback through Robolectric, then checks
 * their effects in SpUtils, in started intents and in the backend store. Each test starts from the
 * account the base class logs in, and error reports are read back from the store's "error_logs"
 * area.
 */
package com.dravilix.flowminer.security;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.AboutActivity;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.activity.MeSettingActivity;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J63 settings, J67 the error-log upload. */
public class SettingsTest extends SecurityTestBase {

    @Test
    public void settingsClearTheCacheCheckForAnUpdateAndSwitchTheServer() {
        MeSettingActivity settings = start(MeSettingActivity.class);
        // With OUT_NET unset, the app is on the internal host, so the button offers the switch to
        // the external one.
        assertEquals("内网→→外网", text(settings, R.id.btn_switch_net));
        click(settings, R.id.rl_clear_cache);
        assertEquals("已清除", toast());
        assertEquals("0KB", text(settings, R.id.tv_cache));

        click(settings, R.id.rl_updata);
        // The version check answers over the network, so the test waits for its toast instead of
        // reading it at once.
        waitForToast("您已是最新版本");
        click(settings, R.id.rl_about);
        started(settings, AboutActivity.class);

        // Switching stores OUT_NET as true, empties the token and sends the user back to the login
        // screen.
        click(settings, R.id.btn_switch_net);
        assertTrue(SpUtils.getBoolean(context(), "OUT_NET", false));
        assertEquals("", SpUtils.getToken());
        started(settings, LoginActivity.class);
    }

    @Test
    public void aFailedWeChatSignInIsReported() {
        SendAuth.Resp denied = new SendAuth.Resp();
        // ERR_AUTH_DENIED is the SDK's -4, which is why the report's info reads "result: -4".
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Bundle answer = new Bundle();
        // The response goes in as intent extras, in the form the SDK hands it to WXEntryActivity.
        denied.toBundle(answer);
        start(WXEntryActivity.class, new Intent().putExtras(answer));
        // The report is uploaded, not written directly, so the test waits until the store holds at
        // least one entry.
        waitFor(() -> !logs().isEmpty());
        Map<String, Object> log = logs().get(0);
        assertEquals("android", log.get("platform"));
        assertEquals("onResp", log.get("result"));
        assertEquals("result: -4", log.get("info"));
    }

    private List<Map<String, Object>> logs() {
        synchronized (backend.store()) {
            // Copies the list under the store's lock, so the test reads a snapshot while the app
            // may still be adding to it.
            return new ArrayList<>(backend.store().<List<Map<String, Object>>>area("error_logs", ArrayList::new));
        }
    }
}
