/*
 * Maps a bottom-tab index to a new fragment: 1, 2 and 3 give the exchange, message and me tabs,
 * and any other index, including 0, gives MillFragment.
 */
package com.dravilix.flowminer.fragment;

import android.support.v4.app.Fragment;

/**
 * 首页底部4个Tab的Fragment（共享、竞价、消息、我）
 */
public class TabFragmentFactory {

    /**
     * Builds a fresh instance on every call, so two calls with the same position share nothing.
     */
    public static Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new ExchangeFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MeFragment();
            default:
                return new MillFragment();
        }
    }
}
