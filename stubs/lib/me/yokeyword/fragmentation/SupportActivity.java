/*
 * Replacement for Fragmentation's SupportActivity (me.yokeyword:fragmentation), which Maven Central
 * does not serve: the base Activity of the app's screens, over the support library's AppCompatActivity.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
