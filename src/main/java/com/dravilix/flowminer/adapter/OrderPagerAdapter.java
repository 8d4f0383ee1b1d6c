/*
 * Feeds prebuilt order fragments to a lazy view pager, one per page, and takes the page titles
 * from a parallel array. createItem hands back the fragment already in the list at that index
 * instead of building a new one. The page count comes from the titles, so the fragment list must
 * be at least as long as the array.
 */
package com.dravilix.flowminer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dravilix.flowminer.fragment.jingjiaOrder.JingJiaOrderFragment;
import com.dravilix.flowminer.view.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends LazyFragmentPagerAdapter {
    private String[] titles;
    private List<JingJiaOrderFragment> fragments;

    @Override
    protected Object createItem(ViewGroup viewGroup, int i) {
        return getFragment(viewGroup, i);
    }

    public OrderPagerAdapter(FragmentManager supportFragmentManager, String[] titles, List<JingJiaOrderFragment> fragments) {
        super(supportFragmentManager);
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

    /**
     * Returns the stored instance, so one position always maps to the same fragment object.
     */
    protected Fragment getFragment(ViewGroup container, int position) {
        return fragments.get(position);
    }
}
