package com.dravilix.flowminer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v4.app.o;

import com.dravilix.flowminer.fragment.priceAndRecord.FragmentFactory;

public class PriceRecordPagerAdapter extends o {
    /**
     * b() returns this array's length, so adding a title means FragmentFactory.getFragment must
     * handle one more index.
     */
    private static final String[] pageTitles = new String[]{"价格展示", "成交记录"};
    public PriceRecordPagerAdapter(k fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        return FragmentFactory.getFragment(position);
    }

    @Override
    public int b() {
        return pageTitles.length;
    }

}
