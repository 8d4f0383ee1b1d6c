/*
 * Maps a tab position to a fragment for the given mac: 1 gives the 30-day view, every other
 * position the 24-hour view.
 */
package com.dravilix.flowminer.fragment.miningIncome;

import android.support.v4.app.Fragment;

public class MiningIncomeFragmentFactory {

    public static Fragment create(int position, String mac) {
        return position == 0 ? Nearly24HoursFragment.newInstance(mac) :
                position == 1 ? Nearly30DaysFragment.newInstance(mac)
                        : Nearly24HoursFragment.newInstance(mac);
    }
}
