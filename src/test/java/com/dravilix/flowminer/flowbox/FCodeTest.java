package com.dravilix.flowminer.flowbox;

import static com.dravilix.flowminer.flowbox.FlowBoxTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.FCodeActivity;
import com.dravilix.flowminer.activity.ValidateFCodeActivity;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.Store;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J46: binding an F code, the F-code list and choosing a code for the purchase. */
@RunWith(RobolectricTestRunner.class)
public class FCodeTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @After
    public void close() {
        closeAll();
    }

    private static ValidateFCodeActivity bind(FCodeActivity list, String code) {
        click(list, R.id.tv_f_code_bind);
        ValidateFCodeActivity bind = launch(ValidateFCodeActivity.class,
                started(list, ValidateFCodeActivity.class)).get();
        ((EditText) bind.findViewById(R.id.edt_fcode)).setText(code);
        click(bind, R.id.btn_use_fcode);
        return bind;
    }

    @Test
    public void j46BoundCodeIsListedAndHandedBackForThePurchase() throws Exception {
        Store.Account account = login(backend);
        // opened by the F-code cell of the box shop (for a result)
        ActivityController<FCodeActivity> controller = launch(FCodeActivity.class, null);
        FCodeActivity list = controller.get();
        ListView listView = (ListView) list.findViewById(R.id.lv_f_code_list);
        waitFor(() -> listView.getVisibility() == View.GONE);

        ValidateFCodeActivity bind = bind(list, "FC100001");
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        synchronized (backend.store()) {
            assertEquals(account.uid, FlowBoxEndpoints.fCodes(backend.store()).get("FC100001").owner);
        }

        controller.pause().stop().restart().start().resume();
        waitFor(() -> listView.getVisibility() == View.VISIBLE && listView.getAdapter() != null);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_fcode_enable).getVisibility());
        click(row.findViewById(R.id.btn_fcode_buy_now));
        assertEquals(111, shadowOf(list).getResultCode());
        assertEquals("FC100001", shadowOf(list).getResultIntent().getStringExtra("fCodeStr"));
        assertEquals("G101,G102,G103", shadowOf(list).getResultIntent().getStringExtra("enable_g_sn"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyUnknownAndTakenCodesAreRefused() throws Exception {
        login(backend);
        synchronized (backend.store()) {
            FlowBoxEndpoints.fCodes(backend.store()).get("FC100002").owner = 9999;
        }
        FCodeActivity list = launch(FCodeActivity.class, null).get();
        ValidateFCodeActivity bind = bind(list, "  ");
        waitForToast("请输入F码");
        ((EditText) bind.findViewById(R.id.edt_fcode)).setText("FC999999");
        click(bind, R.id.btn_use_fcode);
        waitForToast("F码不存在");
        ((EditText) bind.findViewById(R.id.edt_fcode)).setText("FC100002");
        click(bind, R.id.btn_use_fcode);
        waitForToast("验证码已被绑定");
        assertTrue(!bind.isFinishing());
    }
}
