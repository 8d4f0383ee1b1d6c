/*
 * Replacement for Fragmentation's SupportActivity (me.yokeyword:fragmentation), which Maven Central
 * does not serve: the base Activity of the app's screens, over the support library's AppCompatActivity.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * The back key skips onBackPressedSupport here, while Fragmentation's onBackPressed routes to it.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * 返回: 栈内多于一个 Fragment 时弹出栈顶的, 否则关闭本界面.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
