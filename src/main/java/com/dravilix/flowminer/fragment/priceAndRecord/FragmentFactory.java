/*
 * Caches one fragment per pager position in a static SparseArray, so repeated calls return the
 * same instance: position 0 gives PriceListFragment and position 1 gives DealRecordFragment.
 */
package com.dravilix.flowminer.fragment.priceAndRecord;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class FragmentFactory  {
    private static SparseArray<Fragment> fragments = new SparseArray<>();
    public static Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if(fragment ==null) {
            switch (position) {
                case 0:
                    fragment = new PriceListFragment();
                    break;
                case 1:
                    fragment = new DealRecordFragment();
                    break;
                default:
                    break;
            }
            // Any other position stores and returns null.
            fragments.put(position,fragment);
        }
        return fragments.get(position);
    }
}
