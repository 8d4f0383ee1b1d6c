/*
 * Adapts fragments to a pager but holds back any fragment that implements LazyFragment.
 * instantiateItem adds ordinary fragments to the FragmentManager at once and only parks lazy ones
 * in the inherited items array by position. A parked fragment is added later, when getItem runs
 * getCachedFragment, which LazyPagerAdapter.setPrimaryItem and LazyViewPager's scroll handler
 * call. Every add, attach and detach goes into one shared transaction that is opened on demand and
 * is committed and cleared in finishUpdate, so these calls must be followed by finishUpdate.
 */
package com.dravilix.flowminer.view.lazyViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p/>
 * 当条目为实现{@link LazyFragment}接口的Fragment时，该Fragment条目则为延迟加载项
 */

public abstract class LazyFragmentPagerAdapter extends LazyPagerAdapter {
    /**
     * Fragments are looked up here by tag, and the presence of a tag tells whether a fragment was
     * ever added.
     */
    private final FragmentManager fragmentManager;
    /**
     * Pending transaction shared by instantiateItem, destroyItem and getCachedFragment; it is null
     * when nothing is pending.
     */
    private FragmentTransaction currentTransaction = null;


    public LazyFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Marker type with no methods: a fragment implementing it is created but not added until its
     * page is looked up.
     */
    public interface LazyFragment {

    }

    @Override
    public Object getItem(ViewGroup container, int position) {
        return getCachedFragment(container, position);
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            // One transaction collects every add until finishUpdate(container) commits it, so it is
            // opened only when none is pending.
            currentTransaction = fragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // A fragment found under the tag was added earlier and then detached, so it is reattached
        // rather than created again.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = (Fragment) createItem(container, position);
            // Ordinary fragments are added now under the tag, while lazy ones go only into items,
            // so the manager does not hold them yet.
            if (!(fragment instanceof LazyFragment)) {
                currentTransaction.add(container.getId(), fragment,
                        makeFragmentName(container.getId(), itemId));
            } else {
                items.put(position, fragment);
            }
        }
        // Every page except the current primary item starts with its menu and user-visible hint
        // turned off.
        if (fragment != getPrimaryItem()) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        if (fragmentManager.findFragmentByTag(name) != null) {
            currentTransaction.detach((Fragment) object);
        } else {
            // The tag is absent, so the fragment was never added and its parked entry is
            // dropped.
            items.remove(position);
        }
    }

    /**
     * Returns null when nothing is parked at the position. A parked fragment whose tag is absent
     * is added under that tag and removed from items, so a second call for the same position
     * returns null. The caller's finishUpdate commits the add.
     */
    public Fragment getCachedFragment(ViewGroup container, int position) {
        Fragment fragment = (Fragment) items.get(position);
        if (fragment == null) {
            return null;
        } else {
            long itemId = getItemId(position);
            String name = makeFragmentName(container.getId(), itemId);
            if (fragmentManager.findFragmentByTag(name) == null) {
                if (currentTransaction == null) {
                    currentTransaction = fragmentManager.beginTransaction();
                }
                currentTransaction.add(container.getId(), fragment,
                        makeFragmentName(container.getId(), itemId));
                items.remove(position);
            }
            return fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Committing with state loss allowed means an update after the state was saved does
            // not throw; executePendingTransactions then runs the committed work immediately.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked lazy fragment has not been added, so no page view matches it until it is.
        return ((Fragment) object).getView() == view;
    }

    /**
     * Defaults to the position. Tags are built from this id, so overriding it changes which stored
     * fragment a page finds.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * For container id 2131 and item id 4 this gives android:switcher:2131:4.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
