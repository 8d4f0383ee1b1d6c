/*
 * Replacement for Fragmentation's SupportFragment (me.yokeyword:fragmentation), which Maven Central
 * does not serve: the base of the app's BaseFragment, over the support library's Fragment. The app
 * only uses the support Fragment's own lifecycle and members through it.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
