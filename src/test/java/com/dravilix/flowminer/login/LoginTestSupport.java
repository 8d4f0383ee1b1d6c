package com.dravilix.flowminer.login;

import static com.dravilix.flowminer.Steps.context;
import static com.dravilix.flowminer.Steps.start;
import static com.dravilix.flowminer.Steps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.Store;

import org.junit.Rule;

/** Stand-in server and the waits for screens the log-in tests share. */
public abstract class LoginTestSupport {

    @Rule
    public StandInBackend backend = new StandInBackend();

    Store store() {
        return backend.store();
    }

    /** Waits for the next started activity of class c (earlier ones are skipped). */
    static Intent waitStarted(Class<?> c) {
        final Intent[] next = new Intent[1];
        waitFor(c.getSimpleName() + " to start", () -> {
            // Each call removes an intent from the queue, so any earlier starts of other screens
            // are dropped.
            while ((next[0] = shadowOf(context()).getNextStartedActivity()) != null) {
                if (next[0].getComponent().getClassName().equals(c.getName())) {
                    return true;
                }
            }
            return false;
        });
        // When the wait succeeds, the slot holds the intent that matched.
        return next[0];
    }

    /** Waits for the screen of class c to be started and starts it as Android would. */
    static <T extends Activity> T startNext(Class<T> c) {
        return start(c, waitStarted(c));
    }
}
