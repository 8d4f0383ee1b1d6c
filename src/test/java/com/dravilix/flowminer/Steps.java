/*
 * Drives the app's screens the way a user would in Robolectric tests: starting activities,
 * following the next screen an activity starts, reading and typing text, tapping views and dialog
 * labels, reading the latest toast, pulling a list and saving screenshots. Every wait goes through
 * waitFor(), which alternates draining the main looper with short real sleeps. Server replies come
 * on other threads and reach the UI only once posted work runs, and click() and pullDown() drain
 * the looper themselves.
 */
package com.dravilix.flowminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The steps a user takes on the app's screens, shared by the tests of every area. */
public final class Steps {
    /** A wait ends as soon as its condition holds; this only bounds a wait that never would. */
    private static final long TIMEOUT_MS = 20_000;

    private Steps() {
    }

    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (okhttp answers arrive from its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor("condition", condition);
    }

    /**
     * Each pass drains the main looper before checking, so a condition that already holds returns
     * without sleeping. The deadline is tested only after a failed check, and the failure message
     * names what was awaited along with the latest toast text.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; last toast: " + toast());
            }
            try {
                Thread.sleep(20); // real time: the stand-in answers on its own threads
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Some screens drop a second tap within one second of real time. */
    public static void pauseBetweenTaps() throws InterruptedException {
        // 1100 ms is just over the one second such screens ignore.
        Thread.sleep(1100);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context(), screen));
    }

    /** Starts the screen with the intent (which names it, or no class) as Android would. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // An intent with no component is pointed at the screen; one that names another class fails
        // the assertion.
        if (intent.getComponent() == null) {
            intent.setClass(context(), screen);
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through creation to resumed, so the screen returns ready for
        // input.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started next, once it has started one, which must be of the class. */
    public static Intent started(Activity from, Class<?> expected) {
        // peek leaves the intent queued while waiting, and getNext then removes it, so each call
        // follows a different started screen.
        waitFor(expected.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the activity started, as Android would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        return start(screen, started(from, screen));
    }

    /**
     * The id must name a TextView under root; otherwise the null lookup or the cast throws.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * Taps the view, which must have a click listener or be checkable (a check listener then acts);
     * the main looper runs before and after, as ButterKnife takes one tap per pass.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick() returns false when no click listener is set. A Checkable view is accepted
        // without one, since its check listener is what acts. The idle before the tap lets
        // ButterKnife re-enable taps; the idle after runs what the tap posted.
        assertTrue("nothing listens to " + view, view.performClick() || view instanceof Checkable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** The text of the app's latest toast ("" before any; ToastUtils shows it in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** Waits for a showing dialog with a view showing the text. */
    public static Dialog waitForDialog(String text) {
        return waitForDialog(text, text::equals);
    }

    /** Waits for a showing dialog with a view whose text passes the check. */
    public static Dialog waitForDialog(String what, Predicate<String> text) {
        // Only the latest dialog is checked: it must be showing and hold a TextView whose text
        // passes the check.
        waitFor("dialog " + what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the latest dialog that shows the label. */
    public static void clickInDialog(String label) {
        // The label's own view gets tapped, so it must carry the click listener.
        click(find(waitForDialog(label).getWindow().getDecorView(), label));
    }

    /** The first view under view whose text is the given one, or null. */
    public static View find(View view, String text) {
        return find(view, text::equals);
    }

    public static View find(View view, Predicate<String> text) {
        // Searches pre-order depth-first: a view is tested before its children, and children in
        // index order, so the first match in that order wins; buttons match too, being TextViews.
        if (view instanceof TextView && text.test(((TextView) view).getText().toString())) {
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

    /** Draws the screen into target/screenshots/NAME.png (native graphics mode) and returns the file. */
    public static File screenshot(Activity screen, String name) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The root must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        return out;
    }

    /** A finger pulls the list down from its top and lets go; the header slides in, the app's delay runs. */
    public static void pullDown(View pull) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Sends twelve events 16 ms apart: DOWN at y 20, then ten MOVEs 68 px apart ending at
            // y 700, then UP at y 700, since min(i, 10) holds the last point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, 100, 20 + Math.min(i, 10) * 68, 0));
        }
        // Advances the main looper by two seconds, so posted and delayed work due by then, such as
        // the header's slide frames, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
