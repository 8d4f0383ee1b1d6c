/*
 * Helpers shared by the me-area tests. meTab starts HomeActivity and waits until the menu
 * configuration has been stored in preferences. showMeTab then moves to tab index 3 and blocks
 * until the account rows are filled, and clickForToast ties a click to the toast it must produce.
 * Callers run meTab before showMeTab.
 */
package com.dravilix.flowminer.me;

import static com.dravilix.flowminer.Steps.click;
import static com.dravilix.flowminer.Steps.context;
import static com.dravilix.flowminer.Steps.start;
import static com.dravilix.flowminer.Steps.text;
import static com.dravilix.flowminer.Steps.toast;
import static com.dravilix.flowminer.Steps.waitFor;

import android.app.Activity;
import android.widget.TabHost;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.util.SpUtils;

import org.robolectric.shadows.ShadowToast;

/** What the me-area tests share: the me tab, and a tap that gives a toast. */
final class MeTests {
    private MeTests() {
    }

    /** The home screen, once the menu configuration has loaded. */
    static HomeActivity meTab() {
        HomeActivity home = start(HomeActivity.class);
        // The flag is written only once the menu configuration has arrived, so waiting on it keeps
        // later steps from seeing the default layout.
        waitFor(() -> SpUtils.getBoolean(context(), "my_lltout_is_open", false));
        return home;
    }

    /** Switches to the 我 tab and waits for the account and its balance. */
    static void showMeTab(HomeActivity home) {
        ((TabHost) home.findViewById(R.id.fragmenttabhost)).setCurrentTab(3);
        // Both views show "--" until the server replies; the null check covers the moment before
        // the tab's fragment has inflated its layout.
        waitFor(() -> home.findViewById(R.id.tv_me_llt) != null && !"--".equals(text(home, R.id.tv_me_llt))
                && !"--".equals(text(home, R.id.tv_me_nickname)));
    }

    /** Clicks the view (e.g. a save button) and waits for the toast it gives. */
    static void clickForToast(Activity activity, int id, String toast) {
        // Clearing the recorded toasts first means an identical toast from an earlier step cannot
        // satisfy the wait.
        ShadowToast.reset();
        click(activity, id);
        waitFor(() -> toast.equals(toast()));
    }
}
