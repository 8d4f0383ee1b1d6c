/*
 * Walks through setting, changing and resetting the trade password, and through the code checks
 * that come before cash operations, taking the steps a user takes on each screen. Each test first
 * writes the account's bound tools, settings or balance into the backend store under its lock. It
 * then drives the activities with the Steps helpers and reads the outcome from toasts, started
 * intents or the stored "trade_password". Valid codes come from SecurityEndpoints.SMS_CODE and
 * Store.CODE, so any other value counts as wrong.
 */
package com.dravilix.flowminer.security;

import static com.dravilix.flowminer.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ChangeTradePasswordActivity;
import com.dravilix.flowminer.activity.RechargeRecordActivity;
import com.dravilix.flowminer.activity.SafeCenterActivity;
import com.dravilix.flowminer.activity.SellKuaibiConfirmOrderActivity;
import com.dravilix.flowminer.activity.SellKuaibiOrderDetailActivity;
import com.dravilix.flowminer.activity.ValidateGoogleActivity;
import com.dravilix.flowminer.activity.ValidateMobileActivity;
import com.dravilix.flowminer.activity.ValidateMobileSetTradePasswrodActivity;
import com.dravilix.flowminer.backend.SecurityEndpoints;
import com.dravilix.flowminer.backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J60 set and J61 change the trade password, J62 the code check before a cash operation. */
public class TradePasswordTest extends SecurityTestBase {

    @Test
    public void setsTheTradePasswordWithAnSmsCode() {
        boundTools(MOBILE, "");
        SafeCenterActivity centre = openCentre();
        click(centre, R.id.ll_change_trade_password);
        // With no trade password stored, the row shows a dialog first instead of opening the
        // change screen used in the next test.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative).performClick(); // 确认
        ValidateMobileSetTradePasswrodActivity set = startNext(centre, ValidateMobileSetTradePasswrodActivity.class);
        // The screen shows the mobile that boundTools bound.
        assertEquals(MOBILE, text(set, R.id.tv_validate_mobile_set_tradepassword_account));
        type(set, R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password, "trade123");
        // The confirmation differs by one character, so the first submit fails with "确认密码错误". The
        // second submit reuses the code already sent.
        type(set, R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password_confirm, "trade124");
        getCode(set, R.id.btn_validate_mobile_set_tradepassword_get_verification);
        type(set, R.id.edt_validate_mobile_set_tradepassword_verification, SecurityEndpoints.SMS_CODE);
        click(set, R.id.btn_validate_mobile_set_tradepassword);
        waitForToast("确认密码错误");
        type(set, R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password_confirm, "trade123");
        click(set, R.id.btn_validate_mobile_set_tradepassword);
        waitFor(set::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("trade123", setting("trade_password"));
    }

    @Test
    public void changesTheTradePasswordAfterItsChecks() {
        boundTools(MOBILE, "");
        set("trade_password", "trade123");
        SafeCenterActivity centre = openCentre();
        // Once "trade_password" is stored, the centre shows it as set and the same row opens the
        // change screen directly.
        assertEquals("已设置", text(centre, R.id.tv_safe_center_trade_password));
        click(centre, R.id.ll_change_trade_password);
        ChangeTradePasswordActivity change = startNext(centre, ChangeTradePasswordActivity.class);
        click(change, R.id.btn_change_trade_psw_confirm);
        // Read with toast() and not waited for, because empty fields are rejected before any
        // request is made.
        assertEquals("密码不能为空", toast());
        // The rows run in order on one screen as old, new, confirm and expected toast: a wrong old
        // password, a mismatch, a five-letter password, the login password "login123" reused, and
        // finally a valid change. Only the last row succeeds, which is why the screen is finishing
        // afterwards.
        String[][] cases = {{"trade000", "trade456", "trade456", "原交换密码错误"},
                {"trade123", "trade456", "trade457", "确认密码错误"},
                {"trade123", "short", "short", "密码格式错误, 必须为6-16位字母加数字"},
                {"trade123", "login123", "login123", "交换密码与登陆密码相同"},
                {"trade123", "trade456", "trade456", "修改成功"}};
        for (String[] c : cases) {
            type(change, R.id.edt_old_trade_psw, c[0]);
            type(change, R.id.edt_new_trade_psw, c[1]);
            type(change, R.id.edt_confirm_new_trade_psw, c[2]);
            click(change, R.id.btn_change_trade_psw_confirm);
            waitForToast(c[3]);
        }
        assertTrue(change.isFinishing());
        assertEquals("trade456", setting("trade_password"));
    }

    @Test
    public void theForgottenTradePasswordIsResetWithTheBoundMobile() {
        boundTools(MOBILE, "");
        set("trade_password", "trade123");
        ChangeTradePasswordActivity change = start(ChangeTradePasswordActivity.class);
        click(change, R.id.tv_forget_trade_psw);
        Intent reset = started(change, ValidateMobileSetTradePasswrodActivity.class);
        // The reset screen gets the bound mobile under the "ValidateMobileSetTradePasswrod" extra.
        assertEquals(MOBILE, reset.getStringExtra("ValidateMobileSetTradePasswrod"));
    }

    @Test
    public void anSmsCodeLetsTheCashOperationGoOn() {
        boundTools(MOBILE, "");
        set("cash_auth", "mobile");
        Intent gate = new Intent(context(), ValidateMobileActivity.class);
        // FromActivity names the screen that asked for the check. For "RechargeActivity", a passed
        // check opens RechargeRecordActivity.
        gate.putExtra("FromActivity", "RechargeActivity");
        ValidateMobileActivity check = start(ValidateMobileActivity.class, gate);
        // The bound number is shown masked, with the first four and last three digits kept:
        // 13800000001 becomes 1380****001.
        waitFor(() -> "1380****001".equals(text(check, R.id.txt_validate_mobile_phone)));
        getCode(check, R.id.btn_validate_mobile_get_verification);
        type(check, R.id.edt_validate_mobile_verification, "1234");
        // A four-digit code keeps submit disabled.
        assertFalse(check.findViewById(R.id.btn_validate_mobile_submit).isEnabled());
        type(check, R.id.edt_validate_mobile_verification, SecurityEndpoints.SMS_CODE);
        click(check, R.id.btn_validate_mobile_submit);
        started(check, RechargeRecordActivity.class);
        assertTrue(check.isFinishing());
    }

    @Test
    public void theConfirmScreenTakesTheTradePasswordAfterTheCheckIsGone() {
        boundTools(MOBILE, "");
        set("cash_auth", "mobile");
        set("trade_password", "trade123");
        // Both balances cover the sale in the extras below: 50 at 0.60 comes to 30.00.
        synchronized (backend.store()) {
            account.balance.put("kb_amount", "50");
            account.balance.put("cash_amount", "50");
        }
        Intent gate = new Intent(context(), ValidateMobileActivity.class).putExtra("FromActivity", "SellKuaibiActivity")
                .putExtra("SellKuaiSellNum", "50").putExtra("SellKuaiSellPrice", "0.60").putExtra("SellKuaiHeJi", "30.00");
        // Built through a controller so the test can destroy the check screen once the confirm
        // screen is open.
        ActivityController<ValidateMobileActivity> controller = Robolectric.buildActivity(ValidateMobileActivity.class, gate).setup();
        ValidateMobileActivity check = controller.get();
        getCode(check, R.id.btn_validate_mobile_get_verification);
        type(check, R.id.edt_validate_mobile_verification, SecurityEndpoints.SMS_CODE);
        click(check, R.id.btn_validate_mobile_submit);
        SellKuaibiConfirmOrderActivity confirm = startNext(check, SellKuaibiConfirmOrderActivity.class);
        controller.pause().stop().destroy();
        // the countdown of the closed check starts a second after the code was sent
        long end = System.currentTimeMillis() + 2000;
        // Two seconds outlast that one-second delay. The confirm screen must still accept the
        // trade password after the countdown has run on the destroyed screen.
        waitFor(() -> System.currentTimeMillis() > end);
        type(confirm, R.id.edt_sell_kuaibi_confirm_order_jiaoyi_password, "trade123");
        click(confirm, R.id.btn_sell_kuaibi_confirm_order);
        started(confirm, SellKuaibiOrderDetailActivity.class);
    }

    @Test
    public void wrongCashCodesAreRefusedAndThenLocked() {
        set("google", "1");
        set("cash_auth", "google");
        Intent gate = new Intent(context(), ValidateGoogleActivity.class);
        gate.putExtra("FromActivity", "ExchangeHallActivity");
        ValidateGoogleActivity check = start(ValidateGoogleActivity.class, gate);
        // Five digits keep submit disabled.
        type(check, R.id.edt_validate_google_password, "12345");
        assertFalse(check.findViewById(R.id.btn_validate_google_submit).isEnabled());
        for (int i = 1; i <= SecurityEndpoints.MAX_WRONG; i++) {
            type(check, R.id.edt_validate_google_password, "000000");
            click(check, R.id.btn_validate_google_submit);
            int shown = i;
            // Every wrong answer shows the same text, so the test counts toasts to be sure each
            // reply has arrived before the next try.
            waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertEquals("安全验证码错误", toast());
        }
        // After MAX_WRONG failures, even the valid code is refused with the lock message, and no
        // next screen is started.
        type(check, R.id.edt_validate_google_password, Store.CODE);
        click(check, R.id.btn_validate_google_submit);
        waitForToast("错误次数过多，请30分钟后重试");
        assertNull(shadowOf(check).peekNextStartedActivity());
    }
}
