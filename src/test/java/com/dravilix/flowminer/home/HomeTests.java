package com.dravilix.flowminer.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.MillEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the home tests share: the demo account logged in as LoginActivity leaves it, mills, waiting, toasts, dialogs. */
final class HomeTests {

    private HomeTests() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the demo account in through the stand-in and stores what LoginActivity stores. */
    static Store.Account login(StandInBackend backend) throws Exception {
        // ButterKnife re-enables clicks with a runnable on the main looper; one left by an earlier
        // test would keep every @OnClick of this one disabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        String reply = call(Constant.LOGIN, "{\"account\":\"" + Store.DEMO_USER + "\",\"password\":\"" + Store.DEMO_PASSWORD + "\"}", null);
        String token = JSON.parseObject(reply).getJSONObject("data").getString("token");
        SpUtils.putString(context(), "Token", token);
        SpUtils.putString(context(), "LoginUserAccountInfo", reply);
        SpUtils.putBoolean(context(), "isNeedGuide", false);
        SpUtils.putString(context(), "ErrDoc", call(Constant.errDocUrl, null, null));
        synchronized (backend.store()) {
            return backend.store().find(Store.DEMO_USER);
        }
    }

    /** A mill bound to the account. */
    static Map<String, Object> addMill(StandInBackend backend, Store.Account account, String mac, String name, String today, String yest, String total) {
        synchronized (backend.store()) {
            Map<String, Object> mill = MillEndpoints.newMill(mac, "192.0.2." + (account.list("miners").size() + 10), today, yest, total);
            mill.put("name", name);
            account.list("miners").add(mill);
            return mill;
        }
    }

    static Object field(StandInBackend backend, Map<String, Object> row, String key) {
        synchronized (backend.store()) {
            return row.get(key);
        }
    }

    /** GET (body null) or POST of JSON, with the token if given. */
    static String call(String url, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        if (token != null) {
            request.addHeader("Token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from okhttp's threads); fails after 5 s. */
    static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "timed out");
    }

    static void waitFor(BooleanSupplier condition, Supplier<String> message) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue(message.get(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a second click until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()), () -> "last toast: " + lastToast());
    }

    /** Waits for a showing dialog whose views hold the text. */
    static Dialog waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view of the latest dialog that shows the label. */
    static void clickInDialog(String label) {
        waitForDialog(label);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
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

    /** The activity the given one started last. */
    static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
