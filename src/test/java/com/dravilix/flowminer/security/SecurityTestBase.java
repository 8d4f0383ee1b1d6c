package com.dravilix.flowminer.security;

import static com.dravilix.flowminer.Steps.click;
import static com.dravilix.flowminer.Steps.start;
import static com.dravilix.flowminer.Steps.text;
import static com.dravilix.flowminer.Steps.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.SafeCenterActivity;
import com.dravilix.flowminer.backend.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A logged-in account on the stand-in, and the steps a user takes on the security screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class SecurityTestBase {
    static final String MOBILE = "13800000001";

    @Rule
    public StandInBackend backend = new StandInBackend();
    Store.Account account;

    @Before
    public void logIn() {
        synchronized (backend.store()) {
            account = backend.logIn(backend.store().addAccount("safeuser", "login123"));
        }
    }

    /** The account's bound mobile and e-mail, as an earlier binding left them. */
    void boundTools(String mobile, String email) {
        synchronized (backend.store()) {
            account.mobile = mobile;
            account.email = email;
        }
    }

    void set(String key, String value) {
        synchronized (backend.store()) {
            account.settings.put(key, value);
        }
    }

    String setting(String key) {
        synchronized (backend.store()) {
            String v = account.settings.get(key);
            return v == null ? "" : v;
        }
    }

    /** The security centre, as the me tab opens it, once it has shown the account's tools. */
    static SafeCenterActivity openCentre() {
        SafeCenterActivity centre = start(SafeCenterActivity.class);
        waitFor(() -> !text(centre, R.id.tv_safe_center_login_vertifer).isEmpty());
        return centre;
    }

    /** Asks for a code and waits until the button shows it was sent. */
    static void getCode(Activity screen, int button) {
        click(screen, button);
        waitFor(() -> text(screen, button).matches("获取成功|发送成功"));
    }

    /** Picks an entry of the list dialog on top and confirms. */
    static void pick(int index) {
        Dialog list = ShadowDialog.getLatestDialog();
        assertNotNull(list);
        ((ListView) list.findViewById(R.id.lv_dialog_list)).performItemClick(null, index, index);
        list.findViewById(R.id.btn_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
