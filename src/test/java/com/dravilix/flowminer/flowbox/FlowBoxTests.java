package com.dravilix.flowminer.flowbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the flow-box tests share: a logged-in demo account, a bound box, screens, waiting, toasts, dialogs. */
final class FlowBoxTests {
    static final String SN = "FB2024000001";
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private FlowBoxTests() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen with the intent its caller gives (null: a plain one); closed by closeAll. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        OPEN.add(controller);
        return controller.setup();
    }

    /** Destroys the test's screens, so none of them still gets EventBus events in the next test. */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPEN.clear();
    }

    /** Logs the demo account in (token in the prefs, as LoginActivity keeps it), LLT mode, error texts. */
    static Store.Account login(StandInBackend backend) throws Exception {
        Store.Account account;
        String token;
        synchronized (backend.store()) {
            account = backend.store().find(Store.DEMO_USER);
            token = backend.store().login(account);
        }
        SpUtils.putString(context(), "Token", token);
        SpUtils.putBoolean(context(), "IsLLTMill", true);
        SpUtils.putString(context(), "ErrDoc", get(Constant.errDocUrl, null));
        return account;
    }

    /** A box bound to the account, as the bind page binds it. */
    static Map<String, Object> bindBox(StandInBackend backend, Store.Account account) {
        synchronized (backend.store()) {
            Map<String, Object> box = FlowBoxEndpoints.newBox(SN);
            account.list("miners").add(box);
            return box;
        }
    }

    @SuppressWarnings("unchecked")
    static Object boxData(StandInBackend backend, Map<String, Object> box, String key) {
        synchronized (backend.store()) {
            return ((Map<String, Object>) box.get("box_data")).get(key);
        }
    }

    static String get(String url, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (token != null) {
            request.addHeader("Token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time (animations, delayed polls), until the
     * condition holds (replies arrive from okhttp's threads); fails after 5 s.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; last toast: " + lastToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view; the looper runs first, as ButterKnife takes one click per looper pass. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** Waits for a showing dialog with a view showing the text. */
    static void waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /** Clicks the view of the latest dialog that shows the label. */
    static void clickInDialog(String label) {
        waitForDialog(label);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view and starts the screen this opens, as the app joins them. */
    static <T extends Activity> T open(Activity from, int clickId, Class<T> next) {
        click(from, clickId);
        return launch(next, started(from, next)).get();
    }

    /** The screen the activity started (for the test to start it in turn), which must be of the class. */
    static Intent started(Activity activity, Class<?> expected) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("started " + intent, expected.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
