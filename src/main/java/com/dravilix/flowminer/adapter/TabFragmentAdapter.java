/*
 * Supplies a lazy pager with a fixed set of pages: the titles give the page count and labels, and
 * createItem hands out the fragment at the same index from the supplied list, so that list needs
 * at least as many entries as there are titles.
 */
package com.dravilix.flowminer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dravilix.flowminer.view.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends LazyFragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    @Override
    protected Object createItem(ViewGroup container, int position) {
        return getFragment(container, position);
    }

    public TabFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    protected Fragment getFragment(ViewGroup container, int position) {
        return fragments.get(position);
    }

}
