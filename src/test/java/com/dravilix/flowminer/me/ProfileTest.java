/*
 * Drives the me tab and the personal-info screen end to end: account rows, nickname and avatar
 * edits, and the sb_qq and sb_wechat bindings. Each test logs in the demo account, opens
 * HomeActivity through MeTests and reaches PersonalInfoActivity by clicking the head row. Results
 * between activities are handed over by hand through the runner's shadows. Outcomes are checked
 * both on screen and in the store behind the backend rule, which is read under its lock. QQStandIn
 * and WXStandIn are loaded with the answer the binding flow will receive before a switch is
 * pressed.
 */
package com.dravilix.flowminer.me;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.me.MeTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.LLTSumActivity;
import com.dravilix.flowminer.activity.ModifyNickActivity;
import com.dravilix.flowminer.activity.PersonalInfoActivity;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** J35 the me tab, J36 avatar and nickname, J39 the LLT summary, J37 QQ / WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Opens the personal info screen from the head row, so the me tab must already have been shown
     * by showMeTab.
     */
    private PersonalInfoActivity personalInfo(HomeActivity home) {
        click(home, R.id.ll_head_nick);
        return startNext(home, PersonalInfoActivity.class);
    }

    @Test
    public void meTabShowsAccountAndTheRowsTheMenuConfigOpens() throws Exception {
        Store.Account a = backend.logInDemo();
        synchronized (backend.store()) {
            // Set before the tab loads, so a nickname on screen can only have come from the
            // server.
            a.nick = "小明";
        }
        HomeActivity home = meTab();
        // Written after meTab has waited for the configuration and before the tab is shown; this
        // false value hides the turn-out row, as the assertions below check.
        SpUtils.putBoolean(context(), "my_lltout_is_open", false);
        showMeTab(home);
        waitFor(() -> "小明".equals(text(home, R.id.tv_me_nickname)));
        // "1000" is the demo account's LLT balance.
        assertEquals("1000", text(home, R.id.tv_me_llt));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_turn_in_llt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_turn_out_llt).getVisibility());
        click(home, R.id.rl_me_llt);
        LLTSumActivity sum = startNext(home, LLTSumActivity.class);
        // The summary WebView is added to fl_llt_sum at runtime and read as its first child.
        assertEquals(Constant.mLLTSumUrl, shadowOf((android.webkit.WebView)
                ((android.view.ViewGroup) sum.findViewById(R.id.fl_llt_sum)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nicknameAndAvatarChangeOnTheServerAndOnScreen() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTab();
        showMeTab(home);
        PersonalInfoActivity info = personalInfo(home);
        // The id row shows the account's numeric uid as text.
        assertEquals(String.valueOf(a.uid), text(info, R.id.tv_personal_id));
        assertEquals(Store.DEMO_USER, text(info, R.id.tv_personal_dravilix_account));

        click(info, R.id.ll_personal_nickname);
        // Peeked rather than taken, so startNext can still create the nick screen from it; the
        // intent is kept to route the result back later.
        Intent toNick = shadowOf(info).peekNextStartedActivityForResult().intent;
        ModifyNickActivity nick = startNext(info, ModifyNickActivity.class);
        assertEquals("演示用户", text(nick, R.id.edt_modify_nick));
        // A single space counts as no nickname and gets the empty-input toast.
        type(nick, R.id.edt_modify_nick, " ");
        clickForToast(nick, R.id.btn_save_nick, "没有输入昵称, 请重新填写");
        // The space inside the name breaks the character rule, while 新昵称_1 below, made of Chinese
        // characters, an underscore and a digit, is accepted.
        type(nick, R.id.edt_modify_nick, "小 明");
        clickForToast(nick, R.id.btn_save_nick, "昵称只能包含1-25位中文、数字、字母、下划线");
        type(nick, R.id.edt_modify_nick, "新昵称_1");
        click(nick, R.id.btn_save_nick);
        // The screen finishes only after the server has accepted the name.
        waitFor(nick::isFinishing);
        synchronized (backend.store()) {
            assertEquals("新昵称_1", a.nick);
        }
        // The runner does not pass a finished activity's result back on its own, so the code and
        // data that nick set are handed to info for the request it made.
        shadowOf(info).receiveResult(toNick, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新昵称_1", text(info, R.id.tv_personal_nickname));

        // avatar: gallery, crop, upload; the me tab records the new URL
        click(info, R.id.ll_me_icon_person);
        // Picks the gallery entry in the avatar source dialog.
        clickInDialog("从图库中选取");
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery answers with a content Uri, and the screen replies with a crop request.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns its picture as a bitmap extra named data; 150 by 150 makes the width
        // recognisable on the me tab later, and native graphics mode gives the bitmap real
        // dimensions.
        Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitFor(() -> {
            synchronized (backend.store()) {
                // Done when the upload has set the account image and the same URL has been saved
                // under userAccountInfoHeadIconUrl; an empty image means the upload has not
                // arrived yet.
                return !a.image.isEmpty() && a.image.equals(SpUtils.getString(context(), "userAccountInfoHeadIconUrl", ""));
            }
        });
        // the 我 tab shown again reads the saved avatar from its file
        HomeActivity again = meTab();
        showMeTab(again);
        // A width of 150 shows that the icon was read from the uploaded picture and is not a
        // default drawable.
        waitFor(() -> ((ImageView) again.findViewById(R.id.img_me_icon)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) again.findViewById(R.id.img_me_icon)).getDrawable()).getBitmap().getWidth() == 150);
    }

    @Test
    public void bindAndUnbindQqThroughTheStandIn() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTab();
        showMeTab(home);
        PersonalInfoActivity info = personalInfo(home);
        CompoundButton qq = info.findViewById(R.id.sb_qq);
        // The QQStandIn answer must be loaded before the click that starts the login.
        QQStandIn.handIn(new JSONObject("{\"access_token\":\"qq-user-1\"}"));
        qq.performClick();
        clickInDialog("确 认");
        // The switch is on only after the bind request has gone through; the store then holds
        // bind_qq 1.
        assertTrue(qq.isChecked());
        synchronized (backend.store()) {
            assertEquals(1, a.bind_qq);
        }
        qq.performClick();
        // Unbinding asks for confirmation and then reports success in a dialog.
        clickInDialog("确定");
        waitForDialog("已成功解除绑定");
        assertFalse(qq.isChecked());
        synchronized (backend.store()) {
            assertEquals(0, a.bind_qq);
        }
    }

    @Test
    public void bindWeChatThroughTheStandInAndWXEntryActivity() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTab();
        showMeTab(home);
        PersonalInfoActivity info = personalInfo(home);
        // Without this call the screen reports that no client is installed, as
        // bindingRefusalsShowTheirReason checks.
        WXStandIn.install("wx-code-1");
        click(info, R.id.sb_wechat);
        // The switch launches an activity from the application context; that intent is replayed
        // into WXEntryActivity, which carries the answer back into the app.
        Intent answer = shadowOf(context()).getNextStartedActivity();
        start(WXEntryActivity.class, answer);
        waitForDialog("您已成功绑定微信账号");
        clickInDialog("确 认");
        assertTrue(((CompoundButton) info.findViewById(R.id.sb_wechat)).isChecked());
        synchronized (backend.store()) {
            assertEquals(1, a.bind_wx);
        }
    }

    @Test
    public void bindingRefusalsShowTheirReason() throws Exception {
        backend.logInDemo();
        synchronized (backend.store()) {
            // A second account already owns qq-user-2 under its qq-prefixed key in the oauth area,
            // so binding that user to the demo account is refused.
            Store.Account other = backend.store().addAccount("other", "other123");
            other.bind_qq = 1;
            backend.store().<Map<String, Store.Account>>area("oauth", HashMap::new).put("qq:qq-user-2", other);
        }
        HomeActivity home = meTab();
        showMeTab(home);
        PersonalInfoActivity info = personalInfo(home);
        // the QQ user is bound to another account already: the reason is shown, the switch stays off
        QQStandIn.handIn(new JSONObject("{\"access_token\":\"qq-user-2\"}"));
        click(info, R.id.sb_qq);
        // The dialog shows the server's error code itself.
        waitForDialog("ERR_OAUTH_BIND_OID_EXIST");
        assertFalse(((CompoundButton) info.findViewById(R.id.sb_qq)).isChecked());
        // no WeChat client
        click(info, R.id.sb_wechat);
        waitFor(() -> "未安装微信或安装的版本不支持".equals(toast()));
        assertFalse(((CompoundButton) info.findViewById(R.id.sb_wechat)).isChecked());
    }

    @Test
    public void qqCanBeBoundAgainAfterItWasUnbound() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTab();
        showMeTab(home);
        PersonalInfoActivity info = personalInfo(home);
        CompoundButton qq = info.findViewById(R.id.sb_qq);
        QQStandIn.handIn(new JSONObject("{\"access_token\":\"qq-user-3\"}"));
        qq.performClick();
        clickInDialog("确 认"); // bound: the QQ session stays valid
        qq.performClick();
        clickInDialog("确定");
        waitForDialog("已成功解除绑定");
        // Closes the unbind success dialog so that the next click reaches the switch.
        clickInDialog("确 认");
        qq.performClick();
        // Rebinding the same user reports success in a dialog, which must be closed before the
        // switch is checked.
        waitForDialog("您已成功绑定QQ账号");
        clickInDialog("确 认");
        assertTrue(qq.isChecked());
        synchronized (backend.store()) {
            assertEquals(1, a.bind_qq);
        }
    }
}
