package com.dravilix.flowminer.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the me-area tests share: a logged-in demo account, the me tab, waiting, toasts, dialogs. */
final class MeTests {
    private MeTests() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the demo account in (token in the prefs, as LoginActivity stores it) and loads the error texts. */
    static Store.Account login(StandInBackend backend) throws Exception {
        Store.Account account;
        String token;
        synchronized (backend.store()) {
            account = backend.store().find(Store.DEMO_USER);
            token = backend.store().login(account);
        }
        SpUtils.putString(context(), "Token", token);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(Constant.errDocUrl).build()).execute()) {
            SpUtils.putString(context(), "ErrDoc", response.body().string());
        }
        return account;
    }

    /** The home screen, once the menu configuration has loaded. */
    static HomeActivity meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SpUtils.getBoolean(context(), "my_lltout_is_open", false));
        return home;
    }

    /** Switches to the 我 tab and waits for the account and its balance. */
    static void showMeTab(HomeActivity home) {
        ((TabHost) home.findViewById(R.id.fragmenttabhost)).setCurrentTab(3);
        waitFor(() -> home.findViewById(R.id.tv_me_llt) != null && !"--".equals(text(home, R.id.tv_me_llt))
                && !"--".equals(text(home, R.id.tv_me_nickname)));
    }

    /** Starts the screen of the intent that the given one started last, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Runs the main looper until the condition holds (replies arrive from okhttp's threads); fails after 5 s. */
    static void waitFor(BooleanSupplier condition) {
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Clicks the view (e.g. a save button) and waits for the toast it gives. */
    static void clickForToast(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        waitFor(() -> toast.equals(lastToast()));
    }

    /** Clicks the view of the latest showing dialog that shows the label. */
    static void clickInDialog(String label) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), label) != null;
        });
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
