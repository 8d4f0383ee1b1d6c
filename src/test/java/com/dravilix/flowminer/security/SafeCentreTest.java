/*
 * Exercises the security centre under Robolectric: what it shows for the account's bound mobile,
 * e-mail and settings, and the flows that change the log-in or trade check, bind a mobile or
 * e-mail, or change a bound one after an SMS code, e-mail code or security questions. Each test
 * prepares the backend account with boundTools and set, opens screens with openCentre and
 * startNext, and checks toasts plus what the server saved. The later tests hold the backend
 * store's monitor so replies wait, leave a screen before its reply, then drain OkHttp and the main
 * looper so late callbacks reach destroyed screens and must not fail.
 */
package com.dravilix.flowminer.security;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.BindEmailActivity;
import com.dravilix.flowminer.activity.BindMobileActivity;
import com.dravilix.flowminer.activity.BuinessPswVerfifyActivity;
import com.dravilix.flowminer.activity.MobileVerfifyActivity;
import com.dravilix.flowminer.activity.SafeCenterActivity;
import com.dravilix.flowminer.activity.ValidateEmailBindMobileActivity;
import com.dravilix.flowminer.activity.ValidateEmailChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateEmailChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateMobileBindEmailActivity;
import com.dravilix.flowminer.activity.ValidateMobileChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateMobileChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeMobileActivity;
import com.dravilix.flowminer.backend.SecurityEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** J55 security centre, J56 binding, J57 binding after verifying, J58/J59 changing a bound tool. */
public class SafeCentreTest extends SecurityTestBase {
    /**
     * Accepted as the code in both SMS and e-mail steps; 11111 is refused in the wrong-code
     * checks.
     */
    private static final String CODE = SecurityEndpoints.SMS_CODE;

    @Test
    public void centreShowsTheToolsAndTheLogInCheckChangesAfterAnSmsCode() throws Exception {
        // Mobile bound and no e-mail, so the centre offers 去绑定 for the e-mail; with no trade
        // password it offers 立即设置.
        boundTools(MOBILE, "");
        set("login_auth", "mobile");
        SafeCenterActivity centre = openCentre();
        assertEquals(MOBILE, text(centre, R.id.tv_safe_center_bind_mobile));
        assertEquals("去绑定", text(centre, R.id.tv_safe_center_bind_email));
        assertEquals("立即设置", text(centre, R.id.tv_safe_center_trade_password));
        assertEquals("账户密码 + 手机验证", text(centre, R.id.tv_safe_center_login_vertifer));

        click(centre, R.id.ll_change_login_vertifer);
        pick(0); // 账户密码: the server first asks for the current tool's code
        // Leaving the mobile check goes through MobileVerfifyActivity with auth_type login, and
        // the setting changes only after its code is accepted.
        MobileVerfifyActivity verify = startNext(centre, MobileVerfifyActivity.class);
        assertEquals("login", verify.getIntent().getStringExtra("auth_type"));
        // Waits for the masked number to be shown before asking for a code.
        waitFor(() -> "1380****001".equals(text(verify, R.id.txt_mobile_verify_phone)));
        getCode(verify, R.id.btn_mobile_verify_get_verification);
        pauseBetweenTaps();
        type(verify, R.id.edt_mobile_verify_verification, CODE);
        click(verify, R.id.btn_mobile_verify);
        waitFor(verify::isFinishing);
        assertEquals("设置成功", toast());
        // Row 0 is stored as an empty login_auth.
        assertEquals("", setting("login_auth"));
    }

    @Test
    public void aFailedSmsSendLetsTheButtonBeTappedAgain() {
        boundTools(MOBILE, "");
        set("login_auth", "mobile");
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_login_vertifer);
        pick(0);
        MobileVerfifyActivity verify = startNext(centre, MobileVerfifyActivity.class);
        waitFor(() -> "1380****001".equals(text(verify, R.id.txt_mobile_verify_phone)));
        boundTools("", ""); // unbound elsewhere meanwhile: the server refuses to send
        click(verify, R.id.btn_mobile_verify_get_verification);
        // The button shows 发送失败, then returns to 获取验证码 and stays clickable, so the user can ask
        // again.
        waitFor(() -> "发送失败".equals(text(verify, R.id.btn_mobile_verify_get_verification)));
        waitFor(() -> "获取验证码".equals(text(verify, R.id.btn_mobile_verify_get_verification)));
        assertTrue(verify.findViewById(R.id.btn_mobile_verify_get_verification).isClickable());
    }

    @Test
    public void verificationChangesNeedAToolThatIsThereAndTheRightCurrentCode() throws Exception {
        set("trade_password", "trade123");
        set("business_auth", "business");
        SafeCenterActivity centre = openCentre();
        // business_auth business is labelled 交换密码 in the centre.
        assertEquals("交换密码", text(centre, R.id.tv_safe_center_trade_vertifer));
        click(centre, R.id.ll_change_trade_vertifer);
        pick(2); // 谷歌身份验证器, none bound
        // With no authenticator bound the choice is refused by toast, and the setting is left as
        // it was.
        waitForToast("未绑定谷歌验证器");

        click(centre, R.id.ll_change_trade_vertifer);
        pick(0); // 无
        // Row 0 first asks for the trade password on BuinessPswVerfifyActivity.
        BuinessPswVerfifyActivity verify = startNext(centre, BuinessPswVerfifyActivity.class);
        click(verify, R.id.btn_submit_verify);
        // The empty field is refused at once, since toast() is read without waiting; a wrong
        // password goes to the server, which answers 安全验证码错误.
        assertEquals("验证码不能为空", toast());
        pauseBetweenTaps();
        type(verify, R.id.edt_buiness_psw_verify, "wrong1");
        click(verify, R.id.btn_submit_verify);
        waitForToast("安全验证码错误");
        pauseBetweenTaps();
        type(verify, R.id.edt_buiness_psw_verify, "trade123");
        click(verify, R.id.btn_submit_verify);
        waitFor(verify::isFinishing);
        // Only the correct trade password clears business_auth to an empty string.
        assertEquals("", setting("business_auth"));
    }

    @Test
    public void bindsAMobileWithAnSmsCode() {
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_bind_mobile);
        BindMobileActivity bind = startNext(centre, BindMobileActivity.class);
        // Seven digits keep the code button disabled; the eleven-digit number enables it, and
        // binding stays disabled until a code is typed.
        type(bind, R.id.edt_bind_mobile_account, "1380000");
        assertFalse(bind.findViewById(R.id.btn_bind_mobile_get_verification).isEnabled());
        type(bind, R.id.edt_bind_mobile_account, "13800000002");
        getCode(bind, R.id.btn_bind_mobile_get_verification);
        assertFalse(bind.findViewById(R.id.btn_bind_mobile).isEnabled());
        type(bind, R.id.edt_bind_mobile_verification, CODE);
        click(bind, R.id.btn_bind_mobile);
        waitFor(bind::isFinishing);
        assertEquals("绑定手机成功", toast());
        assertEquals("13800000002", account.mobile);
    }

    @Test
    public void bindingAnEmailChecksTheAddressAndTheCode() {
        // The other account is added while holding the store's monitor, the same lock the later
        // tests hold to keep replies waiting.
        synchronized (backend.store()) {
            backend.store().addAccount("other", "other123").email = "taken@example.com";
        }
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_bind_email);
        BindEmailActivity bind = startNext(centre, BindEmailActivity.class);
        // An address without @ keeps the code button disabled; one owned by another account passes
        // the form and is refused by the server with 邮箱已被注册.
        type(bind, R.id.edt_bind_email_account, "not-an-address");
        assertFalse(bind.findViewById(R.id.btn_bind_email_get_verification).isEnabled());
        type(bind, R.id.edt_bind_email_account, "taken@example.com");
        click(bind, R.id.btn_bind_email_get_verification);
        waitForToast("邮箱已被注册");

        type(bind, R.id.edt_bind_email_account, "me@example.com");
        getCode(bind, R.id.btn_bind_email_get_verification);
        // A wrong code leaves the account's e-mail empty; the right code on the same screen then
        // binds it.
        type(bind, R.id.edt_bind_email_verification, "11111");
        click(bind, R.id.btn_bind_email);
        waitForToast("验证码错误");
        assertEquals("", account.email);
        type(bind, R.id.edt_bind_email_verification, CODE);
        click(bind, R.id.btn_bind_email);
        waitFor(bind::isFinishing);
        assertEquals("me@example.com", account.email);
    }

    @Test
    public void bindsAMobileAfterAnEmailCode() {
        // With only an e-mail bound, binding a mobile starts with a code to that e-mail, whose
        // address the screen fills in.
        boundTools("", "me@example.com");
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_bind_mobile);
        ValidateEmailBindMobileActivity flow = startNext(centre, ValidateEmailBindMobileActivity.class);
        assertEquals("me@example.com", text(flow, R.id.edt_validate_email_bind_mobile_account_first));
        getCode(flow, R.id.btn_validate_email_bind_mobile_get_verification_first);
        type(flow, R.id.edt_validate_email_bind_mobile_verification_first, CODE);
        click(flow, R.id.btn_validate_email_bind_mobile_first);
        ViewPager pager = flow.findViewById(R.id.vp_validate_email_bind_mobile);
        // The flow is a two-page ViewPager: page 0 proves the e-mail, page 1 takes the new mobile,
        // so reaching item 1 means the first code was accepted.
        waitFor(() -> pager.getCurrentItem() == 1);

        type(flow, R.id.edt_validate_email_bind_mobile_account_second, "13800000003");
        getCode(flow, R.id.btn_validate_email_bind_mobile_account_second_get_verification);
        type(flow, R.id.edt_validate_email_bind_mobile_account_second_verification, CODE);
        click(flow, R.id.btn_validate_email_bind_mobile_account_second);
        waitFor(flow::isFinishing);
        assertEquals("绑定手机成功", toast());
        assertEquals("13800000003", account.mobile);
    }

    @Test
    public void changesTheMobileAfterAnSmsCodeToTheOldOne() {
        boundTools(MOBILE, "");
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_bind_mobile);
        ValidateMobileChangeMobileActivity flow = startNext(centre, ValidateMobileChangeMobileActivity.class);
        waitFor(() -> "1380****001".equals(text(flow, R.id.tv_change_mibile_old_mobile)));
        getCode(flow, R.id.btn_change_mibile_old_mobile_get_verification);
        // A wrong code to the old mobile only gets a toast; the right one moves the pager to the
        // new-number page.
        type(flow, R.id.edt_change_mibile_old_mobile_verification, "11111");
        click(flow, R.id.btn_change_mibile_first);
        waitForToast("验证码错误");
        type(flow, R.id.edt_change_mibile_old_mobile_verification, CODE);
        click(flow, R.id.btn_change_mibile_first);
        ViewPager pager = flow.findViewById(R.id.vp_change_mobile);
        waitFor(() -> pager.getCurrentItem() == 1);

        type(flow, R.id.edt_change_mobile_second_new_mobile, "13800000004");
        getCode(flow, R.id.btn_change_mobile_second_new_mobile_get_verification);
        type(flow, R.id.edt_change_mobile_second_new_mobile_verification, CODE);
        click(flow, R.id.btn_change_mobile_second);
        waitFor(flow::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("13800000004", account.mobile);
    }

    @Test
    public void changingTheEmailMasksOnlyTheNameAndTheQuestionsStepOpensThePickedMethod() {
        boundTools(MOBILE, "tom@qq.com");
        for (int i = 1; i <= 3; i++) {
            set("question" + i, "问题" + i);
        }
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_bind_email);
        ValidateEmailChangeEmailActivity byEmail = startNext(centre, ValidateEmailChangeEmailActivity.class);
        waitFor(() -> text(byEmail, R.id.edt_validate_email_change_email_account_first).contains("@"));
        assertEquals("t**@qq.com", text(byEmail, R.id.edt_validate_email_change_email_account_first));
        click(byEmail, R.id.tv_validate_email_change_email_other);
        pick(2); // 密保验证
        // With a mobile also bound, 密保验证 is row 2 of the chooser; the next test, with no mobile
        // bound, finds it at row 1.
        ValidateSecretChangeEmailActivity flow = startNext(byEmail, ValidateSecretChangeEmailActivity.class);
        waitFor(() -> "问题3".equals(text(flow, R.id.edt_validate_secret_change_mobile_q3)));
        click(flow, R.id.tv_validate_secret_change_mobile_other);
        Dialog picker = waitForDialog("手机验证");
        ListView list = picker.findViewById(R.id.lv_dialog_list);
        // The row is found by its text, so the dialog's order does not matter; the test ends once
        // the mobile-based e-mail change opens.
        pick(list.getPositionForView(find(list, "手机验证")));
        startNext(flow, ValidateMobileChangeEmailActivity.class);
    }

    @Test
    public void changesTheEmailAfterTheSecurityQuestions() {
        boundTools("", "old@example.com");
        // Answers are set alongside the questions so the answer check can be exercised.
        for (int i = 1; i <= 3; i++) {
            set("question" + i, "问题" + i);
            set("answer" + i, "答案" + i);
        }
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_bind_email);
        ValidateEmailChangeEmailActivity byEmail = startNext(centre, ValidateEmailChangeEmailActivity.class);
        waitFor(() -> text(byEmail, R.id.edt_validate_email_change_email_account_first).endsWith("@example.com"));
        click(byEmail, R.id.tv_validate_email_change_email_other);
        pick(1); // 密保验证
        // Choosing a method finishes the e-mail screen rather than leaving it under the next one.
        assertTrue(byEmail.isFinishing());
        ValidateSecretChangeEmailActivity flow = startNext(byEmail, ValidateSecretChangeEmailActivity.class);
        waitFor(() -> "问题3".equals(text(flow, R.id.edt_validate_secret_change_mobile_q3)));
        type(flow, R.id.edt_validate_secret_change_mobile_a1, "答案1");
        type(flow, R.id.edt_validate_secret_change_mobile_a2, "答案2");
        type(flow, R.id.edt_validate_secret_change_mobile_a3, "错的");
        click(flow, R.id.btn_validate_secret_change_mobile_first);
        // One wrong answer out of three is enough for 密保答案错误.
        waitForToast("密保答案错误");
        type(flow, R.id.edt_validate_secret_change_mobile_a3, "答案3");
        click(flow, R.id.btn_validate_secret_change_mobile_first);
        ViewPager pager = flow.findViewById(R.id.vp_validate_secret_change_mobile);
        waitFor(() -> pager.getCurrentItem() == 1);

        type(flow, R.id.edt_change_email_second_new_email, "new@example.com");
        getCode(flow, R.id.btn_change_email_second_get_verification);
        type(flow, R.id.edt_change_email_second_verification, CODE);
        click(flow, R.id.btn_change_email_second);
        waitFor(flow::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("new@example.com", account.email);
    }

    /** The user takes the step and leaves the screen before the server has answered; the answer then comes. */
    private void leaveBeforeTheAnswer(ActivityController<? extends Activity> screen, Runnable step) {
        synchronized (backend.store()) { // the stand-in answers only after this block
            step.run();
            // The screen is paused, stopped and destroyed while its reply is still held back, so
            // the reply arrives for a screen that is gone.
            screen.pause().stop().destroy();
        }
        // After the lock is released, waits until OkHttp has no call running, then idles the main
        // looper so callbacks posted to the main thread run now; an exception in them fails the
        // test.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingAVerificationScreenBeforeItHasLoadedOrSentTheCodeIsSafe() {
        boundTools(MOBILE, "tom@qq.com");
        for (int i = 1; i <= 3; i++) {
            set("question" + i, "问题" + i);
        }
        // Each screen is created inside the lock, so its loading request is still unanswered when
        // it is destroyed.
        for (Class<? extends Activity> screen : Arrays.asList(ValidateEmailChangeEmailActivity.class, ValidateMobileChangeEmailActivity.class,
                ValidateSecretChangeEmailActivity.class, ValidateMobileChangeMobileActivity.class, ValidateSecretChangeMobileActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen);
            leaveBeforeTheAnswer(controller, controller::setup);
        }
        // Each row pairs a screen class with its get-code button id.
        Object[][] codeButtons = {{ValidateEmailChangeEmailActivity.class, R.id.btn_validate_email_change_email_get_verification_first},
                {ValidateMobileChangeEmailActivity.class, R.id.btn_validate_mobile_change_email_get_verification_first},
                {ValidateMobileChangeMobileActivity.class, R.id.btn_change_mibile_old_mobile_get_verification}};
        for (Object[] c : codeButtons) {
            // Here setup runs outside the lock and the loading calls are drained first, so only
            // the code request is pending when the screen is left.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup();
            waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            leaveBeforeTheAnswer(controller, () -> click(controller.get(), (Integer) c[1]));
        }
        boundTools(MOBILE, ""); // binding an e-mail starts with a code to the mobile
        // This screen is given the mobile it proves the account with in the ValidateMobile extra.
        ActivityController<ValidateMobileBindEmailActivity> bindEmail = Robolectric.buildActivity(ValidateMobileBindEmailActivity.class,
                new Intent(context(), ValidateMobileBindEmailActivity.class).putExtra("ValidateMobile", MOBILE)).setup();
        leaveBeforeTheAnswer(bindEmail, () -> click(bindEmail.get(), R.id.btn_validate_mobile_bind_email_get_verification_first));
    }

    /** Opens the flow and passes its first step with the current tool's code. */
    private ActivityController<? extends Activity> firstStepPassed(Class<? extends Activity> screen, Intent intent, int[] ids) {
        // ids holds, in order, the get-code button, the code field, the next button and the pager;
        // setClass changes the caller's intent in place, and the method returns once page 1 is
        // showing.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup();
        Activity flow = controller.get();
        getCode(flow, ids[0]);
        type(flow, ids[1], CODE);
        click(flow, ids[2]);
        waitFor(() -> ((ViewPager) flow.findViewById(ids[3])).getCurrentItem() == 1);
        return controller;
    }

    @Test
    public void leavingTheNewToolsStepBeforeTheCodeOrTheBindingIsAnsweredIsSafe() {
        boundTools(MOBILE, "old@example.com");
        Object[][] flows = { // the screen, its extra, first step {get code, code, next, pager}, second step {new tool, get code, code, bind}
                {ValidateEmailChangeEmailActivity.class, "", new int[]{R.id.btn_validate_email_change_email_get_verification_first,
                        R.id.edt_validate_email_change_email_verification_first, R.id.btn_validate_email_change_email_first, R.id.vp_validate_email_change_email},
                        new int[]{R.id.edt_change_email_second_new_email, R.id.btn_change_email_second_get_verification,
                                R.id.edt_change_email_second_verification, R.id.btn_change_email_second}, "new%d@example.com"},
                {ValidateMobileChangeMobileActivity.class, "", new int[]{R.id.btn_change_mibile_old_mobile_get_verification,
                        R.id.edt_change_mibile_old_mobile_verification, R.id.btn_change_mibile_first, R.id.vp_change_mobile},
                        new int[]{R.id.edt_change_mobile_second_new_mobile, R.id.btn_change_mobile_second_new_mobile_get_verification,
                                R.id.edt_change_mobile_second_new_mobile_verification, R.id.btn_change_mobile_second}, "1390000000%d"},
                {ValidateEmailBindMobileActivity.class, "ValidateEmail", new int[]{R.id.btn_validate_email_bind_mobile_get_verification_first,
                        R.id.edt_validate_email_bind_mobile_verification_first, R.id.btn_validate_email_bind_mobile_first, R.id.vp_validate_email_bind_mobile},
                        new int[]{R.id.edt_validate_email_bind_mobile_account_second, R.id.btn_validate_email_bind_mobile_account_second_get_verification,
                                R.id.edt_validate_email_bind_mobile_account_second_verification, R.id.btn_validate_email_bind_mobile_account_second}, "1370000000%d"},
                {ValidateMobileBindEmailActivity.class, "ValidateMobile", new int[]{R.id.btn_validate_mobile_bind_email_get_verification_first,
                        R.id.edt_validate_mobile_bind_email_verification_first, R.id.btn_validate_mobile_bind_email_first, R.id.vp_validate_mobile_bind_email},
                        new int[]{R.id.edt_validate_mobile_bind_email_account_second, R.id.btn_validate_mobile_bind_email_account_second_get_verification,
                                R.id.edt_validate_mobile_bind_email_account_second_verification, R.id.btn_validate_mobile_bind_email_account_second}, "bound%d@example.com"}};
        int n = 0;
        for (Object[] f : flows) {
            if (f[0] == ValidateEmailBindMobileActivity.class) {
                boundTools("", account.email); // the e-mail proves the account, a mobile is bound
            } else if (f[0] == ValidateMobileBindEmailActivity.class) {
                boundTools(account.mobile, ""); // the mobile proves the account, an e-mail is bound
            }
            Intent intent = new Intent();
            if (!((String) f[1]).isEmpty()) { // the safe centre names the tool that proves the account
                // The e-mail-proved flow gets the current e-mail, which by now is the one bound in
                // the first row; the other flow gets the mobile.
                intent.putExtra((String) f[1], f[0] == ValidateEmailBindMobileActivity.class ? account.email : account.mobile);
            }
            int[] second = (int[]) f[3];
            ActivityController<? extends Activity> controller = firstStepPassed((Class<? extends Activity>) f[0], intent, (int[]) f[2]);
            type(controller.get(), second[0], String.format((String) f[4], ++n));
            // First run: the screen is left while the request for the new tool's code is
            // unanswered.
            leaveBeforeTheAnswer(controller, () -> click(controller.get(), second[1]));

            ActivityController<? extends Activity> again = firstStepPassed((Class<? extends Activity>) f[0], intent, (int[]) f[2]);
            String tool = String.format((String) f[4], ++n);
            type(again.get(), second[0], tool);
            getCode(again.get(), second[1]);
            type(again.get(), second[2], CODE);
            // Second run: the screen is left while the binding itself is unanswered; the server
            // still applies it, so the typed tool ends up as the account's e-mail or mobile.
            leaveBeforeTheAnswer(again, () -> click(again.get(), second[3]));
            assertTrue(tool.equals(account.email) || tool.equals(account.mobile));
        }
    }

    @Test
    public void theOtherMethodsOfTheEmailStepCanBeOpenedBeforeTheAccountsToolsHaveCome() {
        boundTools(MOBILE, "tom@qq.com");
        ActivityController<ValidateEmailChangeMobileActivity> controller = Robolectric.buildActivity(ValidateEmailChangeMobileActivity.class);
        synchronized (backend.store()) { // the tools come only after this block
            controller.setup();
            // The other-methods link is tapped before the account's tools arrive; after the lock
            // is released the chooser still shows 手机验证, and row 0 opens the mobile-based change.
            click(controller.get(), R.id.tv_validate_email_change_mobile_other);
        }
        waitForDialog("手机验证");
        pick(0);
        startNext(controller.get(), ValidateMobileChangeMobileActivity.class);

        ActivityController<ValidateEmailChangeEmailActivity> byEmail = Robolectric.buildActivity(ValidateEmailChangeEmailActivity.class);
        synchronized (backend.store()) {
            byEmail.setup();
            click(byEmail.get(), R.id.tv_validate_email_change_email_other);
        }
        // The e-mail-change screen's chooser likewise comes up with 邮箱验证.
        waitForDialog("邮箱验证");
    }
}
