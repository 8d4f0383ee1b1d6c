/*
 * Base pager adapter that records the current primary item and keeps a position-keyed array of
 * items held back for later. Subclasses supply the creation and lookup of items.
 */
package com.dravilix.flowminer.view.lazyViewPager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * <p/>
 * 可以实现延迟加载的PagerAdapter
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {
    private T currentPrimaryItem;

    /**
     * Holds items parked by position; hasItem returns true only while an entry is present.
     */
    protected SparseArray<T> items = new SparseArray<T>();

    protected abstract T getItem(ViewGroup container, int position);

    protected abstract T createItem(ViewGroup container, int position);

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // getItem adds an item still parked for the page; getPrimaryItem() returns the page's item.
        getItem(container, position);
        currentPrimaryItem = (T) object;
    }

    public T getPrimaryItem() {
        return currentPrimaryItem;
    }

    public boolean hasItem(int position) {
        return items.get(position) != null;
    }
}
