/*
 * Turns an ordered list of fragments into a FragmentPagerAdapter. Page i is the i-th fragment
 * added and the count is the number added. The Builder holds the FragmentManager and the list, and
 * build() snapshots that list into an anonymous adapter.
 */
package com.dravilix.flowminer.view.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用几个现成的Fragment拼一个PagerAdapter
 * new FragmentAdapterBuilder.Builder(fm).add(f1).add(f2).build()，页面顺序就是 add 的顺序。
 */
public class FragmentAdapterBuilder {

    public static class Builder {
        private final FragmentManager mFragmentManager;
        private final List<Fragment> mFragments = new ArrayList<>();

        public Builder(FragmentManager fm) {
            mFragmentManager = fm;
        }

        public Builder add(Fragment fragment) {
            mFragments.add(fragment);
            return this;
        }

        public PagerAdapter build() {
            // A copy, so later add() calls on this builder do not change a built adapter.
            final List<Fragment> fragments = new ArrayList<>(mFragments);
            return new FragmentPagerAdapter(mFragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    // A position outside the list throws IndexOutOfBoundsException. A ViewPager
                    // only asks for positions below getCount().
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            };
        }
    }
}
