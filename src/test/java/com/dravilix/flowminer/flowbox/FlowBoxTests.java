/*
 * Helpers the flow-box tests share: login, a bound box, launching and closing screens, and waits
 * that advance the main looper. Every controller made by launch is kept in a static list until
 * closeAll destroys them all. The waits poll a condition while running the main looper in 50 ms
 * clock steps and briefly sleeping, so that delayed messages on the UI thread and replies from
 * OkHttp threads both make progress. Activities started by a screen are taken from Robolectric's
 * started-activity queue and launched by hand through started and open.
 */
package com.dravilix.flowminer.flowbox;

import static com.dravilix.flowminer.Steps.click;
import static com.dravilix.flowminer.Steps.context;
import static com.dravilix.flowminer.Steps.find;
import static com.dravilix.flowminer.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.FlowBoxEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the flow-box tests share: a logged-in demo account, a bound box, and waits that run the
 * main looper's clock, as the box screens poll the box with delayed messages.
 */
final class FlowBoxTests {
    /**
     * Serial given to the box that bindBox creates.
     */
    static final String SN = "FB2024000001";
    /**
     * Static, so it spans tests; closeAll must run after each test to empty it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private FlowBoxTests() {
    }

    /** Starts the screen with the intent its caller gives (null: a plain one); closed by closeAll. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // A null intent builds the screen with Robolectric's default intent for the class.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        OPEN.add(controller);
        // setup takes the screen through create, start and resume until it is visible, so the
        // caller gets a running screen.
        return controller.setup();
    }

    /** Destroys the test's screens, so none of them keeps polling the box (timers) in the next test. */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                // A controller the test has already destroyed, or one whose screen throws while
                // closing, must not stop the others from being closed.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPEN.clear();
    }

    /** Logs the demo account in (token in the prefs, as LoginActivity keeps it), LLT mode. */
    static Store.Account login(StandInBackend backend) {
        // Sets the "IsLLTMill" preference before login, so the screens start in that mode.
        SpUtils.putBoolean(context(), "IsLLTMill", true);
        return backend.logInDemo();
    }

    /** A box bound to the account, as the bind page binds it. */
    static Map<String, Object> bindBox(StandInBackend backend, Store.Account account) {
        // The store is read and changed on backend threads, so it is changed only while holding
        // its lock.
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

    /**
     * Runs the main looper, 50 ms of its clock at a time (animations, delayed polls), until the
     * condition holds (replies arrive from okhttp's threads); fails after 20 s.
     */
    static void waitFor(BooleanSupplier condition) {
        // The 20 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The last toast is added to the failure message, since most screens report errors
                // with a toast.
                fail("timed out; last toast: " + toast());
            }
            // Each pass moves the looper clock forward by 50 ms, so postDelayed polls and
            // animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives OkHttp threads time to finish and post their replies to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForToast(String text) {
        // Matches only the most recent toast exactly; an earlier toast with the same text does not
        // count.
        waitFor(() -> text.equals(toast()));
    }

    /** Waits for a showing dialog with a view showing the text. */
    static void waitForDialog(String text) {
        // Checks the latest dialog only; an older dialog that is still showing is ignored.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /** Clicks the view of the latest dialog that shows the label. */
    static void clickInDialog(String label) {
        waitForDialog(label);
        // Finds the view in the dialog's decor view, because the label may be on any view inside
        // it.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** Clicks the view and starts the screen this opens, as the app joins them. */
    static <T extends Activity> T open(Activity from, int clickId, Class<T> next) {
        click(from, clickId);
        // The intent the click started is handed to launch, so the new screen is also closed by
        // closeAll.
        return launch(next, started(from, next)).get();
    }

    /** The screen the activity started (for the test to start it in turn), which must be of the class. */
    static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each call picks up a
        // different started screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails if the screen started was not the expected class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
