package com.dravilix.flowminer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravilix.flowminer.fragment.priceAndRecord.FragmentFactory;

public class PriceRecordPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount() returns this array's length, so adding a title means FragmentFactory.getFragment must
     * handle one more index.
     */
    private static final String[] pageTitles = new String[]{"价格展示", "成交记录"};
    public PriceRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

}
