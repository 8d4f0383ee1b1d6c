/*
 * Gives the Kuaibi tests their shared steps: login readies the demo account in the store and logs
 * it in through the backend, and balance reads one balance field of an account. pickInDialog
 * clicks a list row inside the newest dialog, and nextStarted hands back the next activity intent
 * the app started. Every read or change of the store is made while synchronized on
 * backend.store().
 */
package com.dravilix.flowminer.kuaibi;

import static com.dravilix.flowminer.Steps.context;
import static com.dravilix.flowminer.Steps.find;
import static com.dravilix.flowminer.Steps.waitFor;
import static com.dravilix.flowminer.Steps.waitForDialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.Store;

/** What the Kuaibi tests share: the logged-in demo account (trade password set), list dialogs, started screens. */
final class KuaibiTests {
    /**
     * The trade password that login stores under "trade_password"; the tests type it on the
     * confirm screens and send it as "pwd" to the backend.
     */
    static final String TRADE_PWD = "trade123";

    private KuaibiTests() {
    }

    /** Logs the demo account in as LoginActivity does, with a trade password and a bound mobile. */
    static Store.Account login(StandInBackend backend) {
        // The setting, the mobile and logIn happen under one lock on the store, so no other code
        // holding that lock sees the account half changed.
        synchronized (backend.store()) {
            Store.Account account = backend.store().find(Store.DEMO_USER);
            account.settings.put("trade_password", TRADE_PWD);
            account.mobile = "13800138000";
            return backend.logIn(account);
        }
    }

    static String balance(StandInBackend backend, Store.Account account, String key) {
        synchronized (backend.store()) {
            return account.balance.get(key);
        }
    }

    /** Picks the row of a list in the latest dialog that shows the label. */
    static void pickInDialog(String label) {
        View row = find(waitForDialog(label).getWindow().getDecorView(), label);
        View parent = row;
        // Climbs from the matched label view up through its parents until it reaches the enclosing
        // AdapterView, so the label must sit inside a list row.
        while (!(parent instanceof AdapterView)) {
            parent = (View) parent.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) parent;
        // getPositionForView maps the row back to its adapter position, which is passed as both
        // the position and the id of the click.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        // Idles the main looper so the item-click handlers have run before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, once it has started one. */
    static Intent nextStarted() {
        // A one-element array holds the result because the lambda cannot assign a local variable;
        // getNextStartedActivity removes each intent it returns, so one call never sees the same
        // start twice.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(context()).getNextStartedActivity()) != null);
        return next[0];
    }
}
