package com.dravilix.flowminer.kuaibi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the Kuaibi tests share: the logged-in demo account (trade password set), waiting, toasts, dialogs. */
final class KuaibiTests {
    static final String TRADE_PWD = "trade123";

    private KuaibiTests() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the demo account in as LoginActivity does, with a trade password, and loads the error texts. */
    static Store.Account login(StandInBackend backend) throws Exception {
        Store.Account account;
        String token;
        synchronized (backend.store()) {
            account = backend.store().find(Store.DEMO_USER);
            account.settings.put("trade_password", TRADE_PWD);
            account.mobile = "13800138000";
            token = backend.store().login(account);
        }
        SpUtils.putString(context(), "Token", token);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(Constant.errDocUrl).build()).execute()) {
            SpUtils.putString(context(), "ErrDoc", response.body().string());
        }
        return account;
    }

    static String balance(StandInBackend backend, Store.Account account, String key) {
        synchronized (backend.store()) {
            return account.balance.get(key);
        }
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

    static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** Waits for a showing dialog holding the text. */
    static Dialog waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view of the latest dialog whose text is the label. */
    static void clickInDialog(String label) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, true) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of a list in the latest dialog that shows the label. */
    static void pickInDialog(String label) {
        View row = find(waitForDialog(label).getWindow().getDecorView(), label, true);
        View parent = row;
        while (!(parent instanceof AdapterView)) {
            parent = (View) parent.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, once it has started one. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static View find(View view, String text) {
        return find(view, text, false);
    }

    static View find(View view, String text, boolean exact) {
        if (view instanceof TextView && (exact ? ((TextView) view).getText().toString().equals(text)
                : ((TextView) view).getText().toString().contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
