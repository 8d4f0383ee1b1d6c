/*
 * Checks the app's cold start the way the manifest defines it. The Application class is asserted,
 * and the launcher activity is built from the class name the package manager resolves; the
 * activity it starts must be GuideActivity. That screen is then built and the main looper drained.
 * Finally a screenshot is written through Steps.screenshot(), and the visible texts are collected
 * and printed, while the StandInBackend rule runs the server around the test.
 */
package com.dravilix.flowminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilix.flowminer.activity.GuideActivity;
import com.dravilix.flowminer.manager.MinerApplicationLike;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as the README's start command runs it: the manifest's Application, then its
 * launcher Activity on a fresh install, with the backend stand-in on 127.0.0.1. The first screen is
 * written to target/screenshots/start.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void launcherShowsTheGuideOnAFreshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MinerApplicationLike);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is built from the resolved class name rather than a fixed class, so a
        // change of launcher in the manifest is followed; setup() runs it through to resumed,
        // where it starts its next screen.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // idle() then runs what the screen posted during start-up, so the screenshot and the text
        // list show its settled state.
        Activity first = Robolectric.buildActivity(GuideActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        File out = Steps.screenshot(first, "start");
        View root = first.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Start screen " + first.getClass().getSimpleName() + " -> " + out.getAbsolutePath());
        System.out.println("Visible texts: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so none of it is listed. Empty texts
        // are skipped, and the order is depth-first in child index order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
