package com.dravilix.flowminer.me;

import static com.dravilix.flowminer.Steps.*;
import static com.dravilix.flowminer.me.MeTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.CheckTxidActivity;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.LLTTurnOutAddAddressActivity;
import com.dravilix.flowminer.activity.LLTTurnOutAddressMangerActivity;
import com.dravilix.flowminer.activity.TurnInLLTActivity;
import com.dravilix.flowminer.activity.TurnInLLTRecordActivity;
import com.dravilix.flowminer.activity.TurnInLLTRecordDetailActivity;
import com.dravilix.flowminer.activity.TurnOutLLTActivity;
import com.dravilix.flowminer.activity.TurnOutLLTRecordActivity;
import com.dravilix.flowminer.backend.SecurityEndpoints;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J40 turning LLT in, J41 turning it out and the turn-out address book. */
@RunWith(RobolectricTestRunner.class)
public class LltTest {
    /**
     * A 42-character value starting with "0x", the same length as a generated deposit address. The
     * turn-out form accepts this format, while the shorter "0x1234" fails the format check.
     */
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Mobile and trade password are written under the store lock before the tab loads, so the
     * screens read them on their first request.
     */
    private HomeActivity meTabWith(Store.Account a) {
        synchronized (backend.store()) {
            a.mobile = "13812345678";
            a.settings.put("trade_password", "trade123");
        }
        HomeActivity home = meTab();
        showMeTab(home);
        return home;
    }

    @Test
    public void createTheDepositAddressAndSeeTheDeposits() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTabWith(a);
        click(home, R.id.rl_turn_in_llt);
        TurnInLLTActivity in = startNext(home, TurnInLLTActivity.class);
        // The button to get an address shows only while the account has none.
        waitFor(() -> in.findViewById(R.id.btn_get_llt_address).getVisibility() == View.VISIBLE);
        click(in, R.id.btn_get_llt_address);
        waitFor(() -> in.findViewById(R.id.rl_have_llt_address).getVisibility() == View.VISIBLE);
        String address = text(in, R.id.tv_turn_in_llt_address);
        // The generated deposit address has the same 42-character length as ADDRESS.
        assertEquals(42, address.length());
        waitFor(() -> ((ImageView) in.findViewById(R.id.img_turn_in_llt_qr_address)).getDrawable() != null);

        synchronized (backend.store()) {
            // Seeded after the address exists; the record screen loads it when opened.
            a.list("llt_recharges").add(StandInServer.map("amount", "12.3456789", "block_time", "2026-01-02 10:00:00", "tx_hash", "0xabc"));
        }
        click(in, R.id.rl_turn_in_llt_record);
        TurnInLLTRecordActivity records = startNext(in, TurnInLLTRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_turn_llt_record);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // The amount shows four decimals and is cut rather than rounded: 12.3456789 becomes
        // 12.3456, not 12.3457.
        assertEquals("12.3456", ((TextView) row.findViewById(R.id.tv_recharge_llt_amount)).getText().toString());
        list.performItemClick(row, 0, 0);
        TurnInLLTRecordDetailActivity detail = startNext(records, TurnInLLTRecordDetailActivity.class);
        assertEquals("0xabc(点击复制)", text(detail, R.id.img_turn_in_llt_record_detail_txid));
        click(detail, R.id.btn_turn_in_llt_record_detail_check_txid);
        // The check button passes the record's hash on as the TXID extra.
        assertEquals("0xabc", started(detail, CheckTxidActivity.class).getStringExtra("TXID"));
    }

    @Test
    public void turnOutWithItsChecksAndTheServersLockout() throws Exception {
        Store.Account a = backend.logInDemo();
        synchronized (backend.store()) {
            a.balance.put("llt_total_amount", "976.5"); // as an auction win leaves it
        }
        HomeActivity home = meTabWith(a);
        click(home, R.id.rl_turn_out_llt);
        TurnOutLLTActivity out = startNext(home, TurnOutLLTActivity.class);
        // A balance of 976.5 shows as 976.5000. The hint allows 2 less, 974.5000, so typing 5000
        // is clamped to that maximum.
        waitFor(() -> "976.5000".equals(text(out, R.id.tv_turn_out_available_llt)));
        assertEquals("最多可转出974.5000LLT", ((TextView) out.findViewById(R.id.edt_turn_out_llt_amount)).getHint().toString());
        clickForToast(out, R.id.btn_commit_turn_out_llt, "转出数量不能为空");
        type(out, R.id.edt_turn_out_llt_amount, "5000");
        assertEquals("974.5000", text(out, R.id.edt_turn_out_llt_amount));
        type(out, R.id.edt_turn_out_llt_amount, "10");
        // Checks run in order: amount, address, address format, trade password, then SMS code, one
        // toast per press.
        clickForToast(out, R.id.btn_commit_turn_out_llt, "转出地址不能为空");
        type(out, R.id.tv_turn_out_llt_address, "0x1234");
        clickForToast(out, R.id.btn_commit_turn_out_llt, "地址格式错误");
        type(out, R.id.tv_turn_out_llt_address, ADDRESS);
        clickForToast(out, R.id.btn_commit_turn_out_llt, "交换密码不能为空");
        type(out, R.id.edt_turn_out_llt_password, "wrong1");
        clickForToast(out, R.id.btn_commit_turn_out_llt, "短信验证码不能为空");
        click(out, R.id.btn_get_turn_out_llt_verification);
        waitFor(() -> "发送成功".equals(text(out, R.id.btn_get_turn_out_llt_verification)));
        type(out, R.id.edt_turn_out_llt_verification, SecurityEndpoints.SMS_CODE);
        // Each try goes through the confirm dialog. Resetting the toast first makes the wait see
        // this try's reply rather than the previous one.
        for (int i = 0; i < 5; i++) { // the fifth wrong password locks withdrawals
            ShadowToast.reset();
            click(out, R.id.btn_commit_turn_out_llt);
            clickInDialog("确 定");
            waitFor(() -> !toast().isEmpty());
        }
        assertEquals("密码错误次数过多, 请30分钟后重试", toast());
        synchronized (backend.store()) {
            // Clears the lock from the store so the next submission with the right password is not
            // refused.
            a.settings.remove("llt_withdraw_lock");
        }
        type(out, R.id.edt_turn_out_llt_password, "trade123");
        click(out, R.id.btn_commit_turn_out_llt);
        clickInDialog("确 定");
        waitFor(() -> "申请成功, 请耐心等待审核".equals(toast()));
        synchronized (backend.store()) {
            // The server deducts the 10 turned out: 976.5 - 10 = 964.5.
            assertEquals("964.5", a.balance.get("llt_total_amount"));
        }
        // A successful request opens the turn-out record screen, whose first row is the pending
        // request.
        TurnOutLLTRecordActivity records = startNext(out, TurnOutLLTRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_turn_llt_record);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("10", ((TextView) row.findViewById(R.id.tv_recharge_llt_amount)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_recharge_llt_state)).getText().toString());
    }

    @Test
    public void thePasswordShowsAgainAfterTheFieldWasEmptied() throws Exception {
        backend.logInDemo();
        TurnOutLLTActivity out = start(TurnOutLLTActivity.class);
        TextView password = out.findViewById(R.id.edt_turn_out_llt_password);
        type(out, R.id.edt_turn_out_llt_password, "trade1");
        click(out, R.id.imgbtn_turn_out_llt_password_show_or_not);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        // After the field is emptied and retyped, pressing the toggle again must still leave the
        // text visible.
        type(out, R.id.edt_turn_out_llt_password, "");
        type(out, R.id.edt_turn_out_llt_password, "trade123");
        click(out, R.id.imgbtn_turn_out_llt_password_show_or_not);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
    }

    @Test
    public void saveATurnOutAddressAndPickIt() throws Exception {
        Store.Account a = backend.logInDemo();
        HomeActivity home = meTabWith(a);
        click(home, R.id.rl_turn_out_llt);
        TurnOutLLTActivity out = startNext(home, TurnOutLLTActivity.class);
        click(out, R.id.tv_turn_out_llt_address);
        clickInDialog("选择地址");
        // Keeps the for-result request so the book's result can be delivered back to it later.
        Intent pick = shadowOf(out).peekNextStartedActivityForResult().intent;
        ActivityController<LLTTurnOutAddressMangerActivity> controller = Robolectric.buildActivity(
                LLTTurnOutAddressMangerActivity.class, started(out, LLTTurnOutAddressMangerActivity.class)).setup();
        LLTTurnOutAddressMangerActivity book = controller.get();
        click(book, R.id.btn_llt_turn_out_add_address);
        LLTTurnOutAddAddressActivity add = startNext(book, LLTTurnOutAddAddressActivity.class);
        ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, ADDRESS));
        // With ADDRESS on the clipboard, the paste choice fills the address field with it.
        click(add, R.id.ll_turn_out_llt_add_addr_address_clear);
        clickInDialog("粘贴");
        assertEquals(ADDRESS, text(add, R.id.tv_turn_out_llt_add_addr_address));
        // Saving checks the trade password first, then the note, which the server stores as title.
        clickForToast(add, R.id.btn_turn_out_llt_add_addr_save, "交换密码不能为空");
        type(add, R.id.edt_turn_out_llt_add_addr_password, "trade123");
        clickForToast(add, R.id.btn_turn_out_llt_add_addr_save, "备注不能为空");
        type(add, R.id.edt_turn_out_llt_add_addr_comment, "冷钱包");
        clickForToast(add, R.id.btn_turn_out_llt_add_addr_save, "保存成功");
        synchronized (backend.store()) {
            assertEquals("冷钱包", a.list("llt_out_addresses").get(0).get("title"));
        }
        // Resuming the book reloads its list, now holding the saved address.
        controller.pause().stop().restart().start().resume(); // back from the add screen
        ListView list = book.findViewById(R.id.lv_has_address);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking a row finishes the book with result code 2.
        assertEquals(2, shadowOf(book).getResultCode());
        // The result is delivered by hand against the original request, after which the turn-out
        // screen shows the picked address.
        shadowOf(out).receiveResult(pick, 2, shadowOf(book).getResultIntent());
        assertEquals(ADDRESS, text(out, R.id.tv_turn_out_llt_address));
    }
}
