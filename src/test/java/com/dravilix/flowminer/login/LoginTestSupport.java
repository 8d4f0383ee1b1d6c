package com.dravilix.flowminer.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;
import com.sina.weibo.sdk.WeiboStandIn;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Stand-in server, error document, and the waits the log-in tests share. */
public abstract class LoginTestSupport {

    @Rule
    public StandInBackend backend = new StandInBackend();

    Application app;

    @Before
    public void loadErrorDocument() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The Application fetched it before the stand-in ran; fetch it again as it does.
        try (InputStream in = new URL(Constant.errDocUrl).openStream()) {
            SpUtils.putString(app, "ErrDoc", new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    @After
    public void clearServices() {
        QQStandIn.clear();
        WXStandIn.uninstall();
        WeiboStandIn.clear();
        // a new process: no QQ session left from another test
        LoginActivity.tencent = null;
    }

    Store store() {
        return backend.store();
    }

    /** Runs the main looper until cond holds (okhttp answers arrive from a background thread). */
    static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20); // real time: the stand-in answers on its own threads
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next started activity of class c (earlier ones are skipped). */
    Intent waitStarted(Class<?> c) {
        final Intent[] next = new Intent[1];
        waitFor(c.getSimpleName() + " to start", () -> {
            while ((next[0] = shadowOf(app).getNextStartedActivity()) != null) {
                if (next[0].getComponent().getClassName().equals(c.getName())) {
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Waits for the screen of class c to be started and starts it as Android would. */
    <T extends Activity> T startNext(Class<T> c) {
        return start(c, waitStarted(c));
    }

    /** The text of the app's latest toast ("" before any; ToastUtils shows a custom view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
