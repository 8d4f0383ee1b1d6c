package com.dravilix.flowminer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravilix.flowminer.Steps;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules of the shared input views and of pull-to-refresh that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void emailSuggestionsFollowWhatIsTyped() {
        EmailAutoCompleteTextView email = new EmailAutoCompleteTextView(screen, null);
        ListAdapter adapter = email.getAdapter();
        String[] domains = screen.getResources().getStringArray(com.dravilix.flowminer.R.array.email_domains);

        suggest(email, "tom", domains.length);
        assertEquals("tom@" + domains[0], adapter.getItem(0));
        suggest(email, "tom@" + domains[0].substring(0, domains[0].length() - 1), 1);
        assertEquals("tom@" + domains[0], adapter.getItem(0));
        suggest(email, "tom@" + domains[0], 0);   // already complete
        suggest(email, "tom", domains.length);
        suggest(email, "@qq", 0);
        suggest(email, "tom", domains.length);
        suggest(email, "a@b@c", 0);
    }

    @Test
    public void emojiAreRefusedAndSwitchReportsItsState() {
        NoEmojiEditText text = new NoEmojiEditText(screen, null);
        text.setText("机器\uD83D\uDE00故障 ok\u2764");
        assertEquals("机器故障 ok", text.getText().toString());

        SwitchButton button = new SwitchButton(screen, null);
        List<Boolean> heard = new ArrayList<>();
        button.setOnCheckedChangeListener((view, checked) -> heard.add(checked));
        button.performClick();
        assertTrue(button.isChecked());
        button.setChecked(false);
        assertFalse(button.isChecked());
        assertEquals("[true, false]", heard.toString());
    }

    @Test
    public void aPullDownRefreshesOnceUntilItIsComplete() {
        PullToRefreshListView pull = new PullToRefreshListView(screen, null);
        screen.setContentView(pull, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                calls.add("up");
            }
        });

        drag(pull, 20, 60);          // too short: the header goes back
        assertEquals(0, pull.getScrollY());
        assertTrue(calls.isEmpty());
        drag(pull, 20, 700);
        Steps.waitFor("refresh", () -> calls.size() == 1);
        assertEquals("down", calls.get(0));
        assertTrue(pull.getScrollY() < 0);   // the header stays out while refreshing
        pull.onPullDownRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pull.getScrollY());
        drag(pull, 20, 700);
        Steps.waitFor("second refresh", () -> calls.size() == 2);
    }

    /** Types into the suggestion filter and waits until the list holds count entries. */
    private static void suggest(EmailAutoCompleteTextView email, String typed, int count) {
        ((Filterable) email.getAdapter()).getFilter().filter(typed);
        Steps.waitFor("suggestions for " + typed, () -> email.getAdapter().getCount() == count);
    }

    private static void drag(PullToRefreshListView pull, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the header's slide
    }
}
