package com.dravilix.flowminer.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.SafeCenterActivity;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A logged-in account on the stand-in, and the steps a user takes on the security screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class SecurityTestBase {
    static final String MOBILE = "13800000001";

    @Rule
    public StandInBackend backend = new StandInBackend();
    Store.Account account;

    @Before
    public void logIn() throws Exception {
        synchronized (backend.store()) {
            account = backend.store().addAccount("safeuser", "login123");
            SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", backend.store().login(account));
        }
        // the error texts, as the Application stores them at start (it started before the stand-in)
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Constant.errDocUrl).build()).execute()) {
            SpUtils.putString(RuntimeEnvironment.getApplication(), "ErrDoc", r.body().string());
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
    SafeCenterActivity openCentre() {
        SafeCenterActivity centre = start(SafeCenterActivity.class);
        waitUntil(() -> !text(centre, R.id.tv_safe_center_login_vertifer).isEmpty());
        return centre;
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the given one opened, which must be of the given class. */
    <T extends Activity> T startNext(Activity from, Class<T> screen) {
        Intent next = next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    Intent next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds; okhttp answers arrive from another thread. */
    void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code and waits until the button shows it was sent. */
    void getCode(Activity screen, int button) {
        click(screen, button);
        waitUntil(() -> text(screen, button).matches("获取成功|发送成功"));
    }

    /** Picks an entry of the list dialog on top and confirms. */
    void pick(int index) {
        Dialog list = ShadowDialog.getLatestDialog();
        assertNotNull(list);
        ((ListView) list.findViewById(R.id.lv_dialog_list)).performItemClick(null, index, index);
        list.findViewById(R.id.btn_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    void waitForToast(String text) {
        try {
            waitUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            assertEquals(text, toast());
        }
    }

    /** The verify screens drop a second tap within one second. */
    static void pauseBetweenTaps() throws InterruptedException {
        Thread.sleep(1100);
    }
}
