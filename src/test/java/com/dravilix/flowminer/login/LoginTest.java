/*
 * Drives the app's account screens end to end under Robolectric: first launch and guide, password
 * login with its refusals and lock-out, second-factor checks, activation mail, QQ, WeChat and
 * Weibo login, binding, registration, password retrieval, logout and a superseded token. Each test
 * shapes the backend's account store first, then types into views and clicks them, and waits for
 * the next activity, toast, dialog or view change. Store reads and writes sit inside synchronized
 * blocks on store(), and one test holds that lock on purpose to delay the backend's answer. Saved
 * preferences such as the token and the password hash are checked after each flow.
 */
package com.dravilix.flowminer.login;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.AboutActivity;
import com.dravilix.flowminer.activity.ActivateEmailActivity;
import com.dravilix.flowminer.activity.BindOldAccountActivity;
import com.dravilix.flowminer.activity.GuideActivity;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.activity.RegisterActivity;
import com.dravilix.flowminer.activity.ModifyAccountActivity;
import com.dravilix.flowminer.activity.RetrievePasswordActivity;
import com.dravilix.flowminer.activity.SecurityVerificationActivity;
import com.dravilix.flowminer.activity.MeSettingActivity;
import com.dravilix.flowminer.activity.SplashActivity;
import com.dravilix.flowminer.activity.ThirdLoginActivity;
import com.dravilix.flowminer.activity.UserAgreementActivity;
import com.dravilix.flowminer.backend.AccountEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.WeiboStandIn;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activities, toasts, dialogs and WebViews in the JVM, so their shadows can
 * be read back in the assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginTestSupport {

    /**
     * Only starts the login screen, fills both fields and taps the button, without waiting for any
     * answer, so callers can keep typing into the returned activity or wait for whatever that
     * login should produce.
     */
    private LoginActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.txt_auto_email, account);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void j1_launcherShowsGuideOnceThenLogin() {
        // The first splash launch must go to the guide; after the guide's last button the flag is
        // stored, and the second splash launch must skip straight to login.
        start(SplashActivity.class);
        GuideActivity guide = startNext(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has exactly two pages, so index 1 is the last one whose button is tapped next.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ((ViewGroup) pager.getChildAt(1)).getChildAt(0).performClick(); // the last page's button
        startNext(LoginActivity.class);
        // The default true is returned when the key is absent, so a false here proves the guide
        // wrote the flag.
        assertFalse(SpUtils.getBoolean(context(), "isNeedGuide", true));
        start(SplashActivity.class);
        waitStarted(LoginActivity.class);
    }

    @Test
    public void j2_passwordLoginOpensHome() {
        login(Store.DEMO_USER, Store.DEMO_PASSWORD);
        waitStarted(HomeActivity.class);
        // Holding the store's lock keeps the backend from changing accounts or tokens while the
        // test reads them.
        synchronized (store()) {
            // The token saved in preferences must map to the very same demo account object in the
            // store's token table.
            assertSame(store().find(Store.DEMO_USER), store().tokens.get(SpUtils.getToken()));
        }
        assertTrue(SpUtils.getString(context(), "LoginUserAccountInfo", "").contains(Store.DEMO_USER));
    }

    @Test
    public void j2_inputChecksAndRefusals() {
        // An account of only spaces must be treated as empty and refused before any request is
        // sent.
        LoginActivity login = login("  ", "x");
        assertEquals("请输入账号", toast());
        type(login, R.id.txt_auto_email, Store.DEMO_USER);
        type(login, R.id.edt_password, " ");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        // The first wrong password yields the wrong-credentials toast; the loop below then sends
        // MAX_FAILURES more wrong attempts, MAX_FAILURES + 1 failures in all.
        type(login, R.id.edt_password, "wrong1");
        click(login, R.id.btn_login);
        waitFor("wrong password toast", () -> "账号或密码错误".equals(toast()));
        for (int i = 0; i < AccountEndpoints.MAX_FAILURES; i++) { // one answer at a time
            // The toast count is read before each click, and the loop waits for it to grow, so
            // each click gets its own answer before the next one is sent.
            int shown = ShadowToast.shownToastCount();
            click(login, R.id.btn_login);
            waitFor("answer " + i, () -> ShadowToast.shownToastCount() > shown);
        }
        // The pattern accepts either 4 or 5 as the minutes in the lock-out message.
        waitFor("lock-out toast", () -> toast().matches("密码错误次数过多, 请[45]分钟后重试"));
        synchronized (store()) {
            // Marking the new account's endpoint state as dangerous makes its otherwise valid
            // login end in the security-risk toast.
            AccountEndpoints.state(store().addAccount("risky", "risk123")).danger = true;
        }
        login("risky", "risk123");
        waitFor("danger toast", () -> toast().startsWith("您的账号存在安全风险"));
    }

    @Test
    public void j2_secondFactorAndForcedRename() {
        int uid;
        synchronized (store()) {
            // With login_auth set to google and the google setting at "1", a correct password must
            // lead to the verification screen instead of Home.
            store().find(Store.DEMO_USER).settings.put("login_auth", "google");
            store().find(Store.DEMO_USER).settings.put("google", "1");
            // The uid is kept so the rename page's URL can be checked later.
            uid = store().addAccount("13900000009", "pass123").uid;
        }
        login(Store.DEMO_USER, Store.DEMO_PASSWORD);
        // The started intent is captured and then used to start the verification activity by hand,
        // so the screen gets the same Account extra the login passed.
        Intent check = waitStarted(SecurityVerificationActivity.class);
        assertEquals(Store.DEMO_USER, check.getStringExtra("Account"));
        SecurityVerificationActivity verify = start(SecurityVerificationActivity.class, check);
        assertEquals("请输入谷歌验证器中的验证码", text(verify, R.id.tv_security_verification_tip));
        type(verify, R.id.edt_security_verification_code, "000000");
        click(verify, R.id.btn_security_verification);
        waitFor("wrong code toast", () -> "安全验证码错误".equals(toast()));
        // After the all-zero code is refused, the store's own CODE must pass and open Home.
        type(verify, R.id.edt_security_verification_code, Store.CODE);
        click(verify, R.id.btn_security_verification);
        waitStarted(HomeActivity.class);

        login("13900000009", "pass123");
        ModifyAccountActivity rename = startNext(ModifyAccountActivity.class);
        // The expected URL appends u, p and n to Constant.modifyAccountUrl; for example, uid 7
        // gives "?u=7&p=pass123&n=13900000009".
        assertEquals(Constant.modifyAccountUrl + "?u=" + uid + "&p=pass123&n=13900000009",
                shadowOf((WebView) rename.findViewById(R.id.h5_modify_account_back)).getLastLoadedUrl());
    }

    @Test
    public void j3_resendActivationMail() {
        synchronized (store()) {
            Store.Account a = store().addAccount("mailuser", "mail123");
            a.email = "mailuser@example.com";
            // An email_verified value of "0" makes login with the address show the resend-mail row
            // instead of completing.
            a.settings.put("email_verified", "0");
        }
        LoginActivity login = login("mailuser@example.com", "mail123");
        waitFor("resend row", () -> login.findViewById(R.id.ll_send_email).getVisibility() == View.VISIBLE);
        click(login, R.id.txt_send_email);
        waitFor("sent toast", () -> "发送成功, 请登陆邮箱激活".equals(toast()));

        // The activation screen reads the address from the NeedVerifyEmail extra.
        ActivateEmailActivity activate = start(ActivateEmailActivity.class,
                new Intent(context(), ActivateEmailActivity.class).putExtra("NeedVerifyEmail", "mailuser@example.com"));
        // Here the eight-character local part keeps its first four characters and the rest shows
        // as four asterisks, while the domain stays whole.
        assertEquals("mail****@example.com", text(activate, R.id.tv_need_activate));
        click(activate, R.id.btn_activate_email);
        waitFor("activate screen closes", activate::isFinishing);
        synchronized (store()) {
            // Two mails are expected: one from the login screen's resend link and one from the
            // activation screen's button.
            assertEquals(2, AccountEndpoints.activationMails(store()).size());
        }
    }

    @Test
    public void j4_qqWeChatWeiboLogin() throws Exception {
        synchronized (store()) {
            // The oauth map is keyed by provider and credential, such as "wx:wx-code", so a WeChat
            // code or Weibo token seeded here logs in straight as the demo user.
            AccountEndpoints.oauth(store()).put("wx:wx-code", store().find(Store.DEMO_USER));
            AccountEndpoints.oauth(store()).put("sina:wb-token", store().find(Store.DEMO_USER));
        }
        // The QQ token "qq-new" has no oauth entry, so QQ login must go to the third-party screen
        // for a new user instead of Home.
        QQStandIn.handIn(new JSONObject("{\"access_token\":\"qq-new\"}"));
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.img_qq_login);
        ThirdLoginActivity third = startNext(ThirdLoginActivity.class);
        assertEquals("QQ登录", text(third, R.id.tv_title_third_type));
        assertTrue(text(third, R.id.tv_third_user_nickname).startsWith("QQ用户"));

        // Before WXStandIn.install the WeChat tap must only show the not-installed toast; after
        // it, the same tap opens WXEntryActivity, whose code matches the seeded entry.
        click(login, R.id.img_wechat_login);
        assertEquals("未安装微信或安装的版本不支持", toast());
        WXStandIn.install("wx-code");
        click(login, R.id.img_wechat_login);
        startNext(WXEntryActivity.class);
        waitStarted(HomeActivity.class);

        // The Weibo token matches the seeded "sina:wb-token" entry, so login goes straight to
        // Home.
        WeiboStandIn.handInToken(new Oauth2AccessToken("wb-token", "3600"));
        click(login, R.id.img_sinaweibo_login);
        waitStarted(HomeActivity.class);
    }

    @Test
    public void weChatLoginWhoseSecurityCheckFailsClosesTheLoginBox() throws Exception {
        synchronized (store()) {
            AccountEndpoints.oauth(store()).put("wx:wx-code", store().find(Store.DEMO_USER));
        }
        WXStandIn.install("wx-code");
        LoginActivity login = start(LoginActivity.class);
        // Calls to the backend wait on this same lock, so the WeChat request can run only after
        // this block ends.
        synchronized (store()) { // the WeChat log-in is answered only after WeChat's screen has closed
            click(login, R.id.img_wechat_login);
            startNext(WXEntryActivity.class);
        }
        // Polling until OkHttp has no running calls lets the WeChat login request finish before
        // the server is stopped below.
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        backend.server().stop(); // the network is gone before the security check
        // The login dialog, found by its fragment tag, must be dismissed once the security check
        // fails, and the network toast must show.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("mLoginDialog") == null);
        assertEquals("网络不可用, 请检查网络", toast());
    }

    @Test
    public void j5_bindThirdPartyToExistingAccount() throws Exception {
        // "qq-bind" is not in the oauth map, so QQ login opens the third-party screen, from which
        // the old-account binding starts.
        QQStandIn.handIn(new JSONObject("{\"access_token\":\"qq-bind\"}"));
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.img_qq_login);
        ThirdLoginActivity third = startNext(ThirdLoginActivity.class);
        click(third, R.id.btn_bind_oldaccount);
        BindOldAccountActivity bind = startNext(BindOldAccountActivity.class);
        // Tapping with both fields empty must be refused with the enter-account toast.
        click(bind, R.id.btn_oldaccount);
        assertEquals("请输入账号", toast());
        type(bind, R.id.edt_oldaccount_account, Store.DEMO_USER);
        type(bind, R.id.edt_oldaccount_password, Store.DEMO_PASSWORD);
        click(bind, R.id.btn_oldaccount);
        waitStarted(HomeActivity.class);
        synchronized (store()) {
            Store.Account demo = store().find(Store.DEMO_USER);
            // After binding, the QQ credential must map to the demo account, and its bind_qq flag
            // must be 1.
            assertSame(demo, AccountEndpoints.oauth(store()).get("qq:qq-bind"));
            assertEquals(1, demo.bind_qq);
        }
        // the password is kept only as a salted one-way hash
        String[] saltAndHash = SpUtils.getString(context(), "MinerappPassWord", "").split(":");
        // The stored value is split on ':' into base64 salt and base64 hash, and the hash is
        // recomputed with PBKDF2-HMAC-SHA1 at 10000 iterations and 256 bits.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                Store.DEMO_PASSWORD.toCharArray(), Base64.decode(saltAndHash[0], Base64.NO_WRAP), 10000, 256)).getEncoded();
        assertEquals(Base64.encodeToString(hash, Base64.NO_WRAP), saltAndHash[1]);
    }

    @Test
    public void j8j9_retrievePasswordAgreementAndAbout() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_retrieve_password);
        RetrievePasswordActivity retrieve = startNext(RetrievePasswordActivity.class);
        WebView web = retrieve.findViewById(R.id.h5_retrieve_password);
        assertEquals(Constant.retrievePasswordUrl, shadowOf(web).getLastLoadedUrl());
        // Robolectric's shadow records the history entries and the WebViewClient, so a load can be
        // fed straight to the client.
        shadowOf(web).pushEntryToHistory(Constant.retrievePasswordUrl); // two pages of the reset were seen
        shadowOf(web).pushEntryToHistory(Constant.retrievePasswordUrl + "?step=2");
        // A URL outside the reset pages, sent through the page's WebViewClient, must make the
        // retrieve screen finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://passport.example/");
        assertTrue(retrieve.isFinishing());

        AboutActivity about = start(AboutActivity.class);
        // The agreement button on the about screen must open the agreement page at
        // Constant.mUserAgreementUrl.
        click(about, R.id.btn_user_agreement);
        UserAgreementActivity agreement = startNext(UserAgreementActivity.class);
        assertEquals(Constant.mUserAgreementUrl,
                shadowOf((WebView) agreement.findViewById(R.id.h5_user_agreement)).getLastLoadedUrl());
    }

    @Test
    public void retrievePasswordShowsTheOfflinePageWithNoNetwork() throws Exception {
        // A null active network makes the app see no connection, so the retrieve screen must load
        // the bundled offline page instead of the remote one.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_retrieve_password);
        RetrievePasswordActivity retrieve = startNext(RetrievePasswordActivity.class);
        assertEquals("file:///android_asset/demo2.html",
                shadowOf((WebView) retrieve.findViewById(R.id.h5_retrieve_password)).getLastLoadedUrl());
        // The bundled asset itself must contain the network-unavailable text.
        try (InputStream in = context().getAssets().open("demo2.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("网络不可用"));
        }
    }

    @Test
    public void supersededTokenForcesNewLogin() {
        String stale;
        synchronized (store()) {
            Store.Account demo = store().find(Store.DEMO_USER);
            demo.settings.put("login_auth", "google");
            // Logging the demo user in twice makes the first token stale, because the second login
            // supersedes it.
            stale = store().login(demo);
            store().login(demo);
        }
        // The stale token is put where the app reads its session, so the next request is sent with
        // the superseded token.
        SpUtils.putString(context(), "Token", stale);
        // The SecurityInfo extra passes the needs-second-factor reason with auth_type google, so
        // the verification screen opens without a login first.
        Activity verify = start(SecurityVerificationActivity.class, new Intent(context(), SecurityVerificationActivity.class)
                .putExtra("SecurityInfo", "{\"ok\":false,\"reason\":\"ERR_NEED_SAFE_AUTH\",\"data\":{\"auth_type\":\"google\"}}")
                .putExtra("Account", Store.DEMO_USER));
        type(verify, R.id.edt_security_verification_code, Store.CODE);
        click(verify, R.id.btn_security_verification);
        // A correct code sent with the stale token must raise the logged-in-elsewhere dialog, and
        // confirming it must return to login with the token cleared.
        waitFor("re-login dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("账号在其他地方登录!", text(dialog, R.id.tv_dialog_message));
        click(dialog, R.id.btn_dialog_positive);
        waitStarted(LoginActivity.class);
        assertEquals("", SpUtils.getToken());
    }

    @Test
    public void j10_logOutFromTheSettings() {
        // The test starts from a logged-in demo session so the settings screen has an account to
        // log out of.
        backend.logInDemo();
        // An alias is set first so the test can see that logout clears it.
        JPushInterface.setAlias(context(), "1001", null);
        MeSettingActivity settings = start(MeSettingActivity.class);
        click(settings, R.id.btn_exit);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定退出当前账号", text(dialog, R.id.tv_dialog_message));
        // In this dialog the negative button is the one that confirms the logout, as the
        // assertions after it show.
        click(dialog, R.id.btn_dialog_negative);
        waitStarted(LoginActivity.class);
        assertEquals("", SpUtils.getToken());
        // The push alias must be empty after logout, and the settings screen must be finishing.
        assertEquals("", JPushInterface.alias());
        assertTrue(settings.isFinishing());
    }

    private RegisterActivity openRegister() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        return startNext(RegisterActivity.class);
    }

    /** The view of a register page (0 phone, 1 e-mail), once its captcha shows. */
    private static View page(RegisterActivity register, int page) {
        // ViewPager pages are found by the tag that FragmentPagerAdapter gives them,
        // "android:switcher:" plus pager id and position, and the helper then waits until the
        // captcha image has loaded.
        View view = register.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_register + ":" + page).getView();
        waitFor("captcha image", () -> ((ImageButton) view.findViewById(R.id.btn_change_img_verification)).getDrawable() != null);
        return view;
    }

    private void registerOn(View page, String name) {
        type(page, R.id.edt_register_account, name);
        // The captcha takes the first four characters of Store.CODE and the SMS code the first
        // five; the send button must be enabled before it is tapped.
        type(page, R.id.edt_register_img_verification, Store.CODE.substring(0, 4));
        assertTrue(page.findViewById(R.id.btn_get_verification).isEnabled());
        click(page, R.id.btn_get_verification);
        waitFor("code sent", () -> "获取成功".equals(text(page, R.id.btn_get_verification)));
        type(page, R.id.edt_register_phone_verification, Store.CODE.substring(0, 5));
        type(page, R.id.edt_register_phone_password, "abc12345");
        assertTrue(page.findViewById(R.id.btn_register).isEnabled());
        click(page, R.id.btn_register);
        waitStarted(HomeActivity.class);
        synchronized (store()) {
            Store.Account account = store().find(name);
            assertNotNull(account);
            // The saved token must belong to the newly created account, so registration also logs
            // the user in.
            assertSame(account, store().tokens.get(SpUtils.getToken()));
        }
    }

    @Test
    public void j6_registerByPhone() {
        View page = page(openRegister(), 0);
        assertEquals("手机", text(page, R.id.tv_register_style));
        registerOn(page, "13800000001");
        synchronized (store()) {
            // Registering by phone stores the number in the account's mobile field.
            assertEquals("13800000001", store().find("13800000001").mobile);
        }
    }

    @Test
    public void j7_registerByEmail() {
        RegisterActivity register = openRegister();
        // The switch link on the phone page must move the pager to the e-mail page at index 1.
        click(page(register, 0), R.id.tv_use_phone_or_email_register);
        assertEquals(1, ((ViewPager) register.findViewById(R.id.vp_register)).getCurrentItem());
        View page = page(register, 1);
        assertEquals("邮箱", text(page, R.id.tv_register_style));
        registerOn(page, "new.user@example.com");
    }

    @Test
    public void registerChecksAndRefusals() {
        synchronized (store()) {
            // A phone number already on an account, to be refused later as taken.
            store().addAccount("taken", "taken123").mobile = "13800000002";
        }
        View page = page(openRegister(), 0);
        // Ten digits, one short of the eleven-digit numbers used elsewhere, must keep the
        // send-code button disabled.
        type(page, R.id.edt_register_account, "1380000000");
        type(page, R.id.edt_register_img_verification, Store.CODE.substring(0, 4));
        assertFalse("malformed phone", page.findViewById(R.id.btn_get_verification).isEnabled());

        type(page, R.id.edt_register_account, "13800000003");
        type(page, R.id.edt_register_img_verification, "9999");
        // The old captcha drawable is kept so the test can check by reference that a refused
        // captcha is replaced.
        Object oldImage = ((ImageButton) page.findViewById(R.id.btn_change_img_verification)).getDrawable();
        click(page, R.id.btn_get_verification);
        waitFor("captcha refused", () -> "图片验证码错误".equals(text(page, R.id.tv_show_yzm_error)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_show_yzm_error).getVisibility());
        waitFor("new captcha", () -> ((ImageButton) page.findViewById(R.id.btn_change_img_verification)).getDrawable() != oldImage);

        // The number given to the account above must be refused as already registered.
        type(page, R.id.edt_register_account, "13800000002");
        type(page, R.id.edt_register_img_verification, Store.CODE.substring(0, 4));
        click(page, R.id.btn_get_verification);
        waitFor("taken phone refused", () -> text(page, R.id.tv_show_yzm_error).startsWith("手机已被注册"));

        type(page, R.id.edt_register_account, "13800000003");
        type(page, R.id.edt_register_phone_verification, "54321");
        // A five-character password keeps the register button disabled, while the six-character
        // "abc123" below enables it.
        type(page, R.id.edt_register_phone_password, "abc12");
        assertFalse("short password", page.findViewById(R.id.btn_register).isEnabled());
        type(page, R.id.edt_register_phone_password, "abc123");
        click(page, R.id.btn_register);
        // The test expects "54321" to be refused as the SMS code, with the message shown in the
        // error row.
        waitFor("wrong code refused", () -> "验证码错误".equals(text(page, R.id.tv_show_yzm_error)));

        // Tapping tv_recharge_wenan on the register page must open the user agreement screen.
        click(page, R.id.tv_recharge_wenan);
        waitStarted(UserAgreementActivity.class);
    }

    @Test
    public void qqLoginStartsAgainWhenTheQqSessionIsStillValid() throws Exception {
        QQStandIn.handIn(new JSONObject("{\"access_token\":\"qq-again\"}"));
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.img_qq_login);
        startNext(ThirdLoginActivity.class);
        // A second tap while the first QQ session is still valid must open the third-party screen
        // again.
        click(login, R.id.img_qq_login); // back on the log-in screen, tapped again
        ThirdLoginActivity third = startNext(ThirdLoginActivity.class);
        assertEquals("QQ登录", text(third, R.id.tv_title_third_type));
    }

    @Test
    public void askingForACodeBeforeACaptchaCameAsksAgain() {
        LoginActivity login = start(LoginActivity.class);
        // With the server stopped, the captcha requests both register pages make on load fail, so
        // neither page has a captcha.
        backend.server().stop(); // the network is gone while the register screen loads its captchas
        click(login, R.id.tv_register);
        RegisterActivity register = startNext(RegisterActivity.class);
        // Waiting until no OkHttp calls are running makes sure both failed captcha loads have
        // ended before typing starts.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        String[] accounts = {"13800000005", "new.user@example.com"};
        for (int i = 0; i < accounts.length; i++) {
            View page = register.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_register + ":" + i).getView();
            type(page, R.id.edt_register_account, accounts[i]);
            type(page, R.id.edt_register_img_verification, Store.CODE.substring(0, 4));
            assertTrue(page.findViewById(R.id.btn_get_verification).isEnabled());
            // Earlier toasts are cleared so the assertion reads only the one this tap raises.
            ShadowToast.reset();
            click(page, R.id.btn_get_verification);
            // Asking for a code on a page whose captcha never loaded must give the network toast
            // on both the phone and the e-mail page.
            assertEquals("网络不可用，请检查网络", toast());
        }
    }
}
