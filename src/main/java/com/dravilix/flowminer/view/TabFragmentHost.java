/*
 * A TabHost whose tabs are backed by fragments that are created on first selection and afterwards
 * only hidden or shown. setup must run before addTab, which needs the context, and before the host
 * is attached, which needs the fragment manager. Tab changes before attachment are ignored.
 * onAttachedToWindow then matches the recorded tabs with fragments already in the manager and
 * shows the current one. switchTab holds the shared logic, and mLastTab remembers which fragment
 * is visible.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部Tab的TabHost，每个Tab是一个Fragment
 * 用法同 FragmentTabHost：setup(context, fm, containerId)，再 addTab(spec, FragmentClass, args)。
 * 不同的是切换时只 hide/show，不销毁 Fragment：各 Tab 的页面、数据和动画都保留。
 *
 * 布局要求（TabHost 本身的要求）：本控件里要有 TabWidget @android:id/tabs 和
 * FrameLayout @android:id/tabcontent（只占位，可为 0 大小），以及放 Fragment 的容器（setup 传入的 id）。
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabInfo mLastTab;
    /**
     * Fragments are only added once the host is attached; tabs added before that are shown in
     * onAttachedToWindow.
     */
    private boolean mAttached;

    /**
     * One tab's tag, fragment class and arguments; fragment stays null until the tab is first
     * shown or a restored fragment with the same tag is found.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs a content view per tab; the real content is the fragment, so an empty view.
     */
    private static class EmptyTabFactory implements TabContentFactory {
        private final Context mContext;

        EmptyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId 放 Tab 页 Fragment 的容器 id
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // The host listens to itself, so every tab change goes through onTabChanged.
        super.setOnTabChangedListener(this);
    }

    /**
     * 添加一个 Tab，选中时显示 clss 的一个实例（第一次选中时才创建）
     */
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(mContext));
        // Tabs are matched by their spec tag, which is also the fragment's tag in the manager.
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        mTabs.add(info);
        // The first tab becomes current here, which calls onTabChanged.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // After a restore the fragment manager already holds the tab fragments: reuse them and
        // keep all but the current one hidden.
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.tag.equals(currentTag)) {
                ft.hide(tab.fragment);
            }
        }
        mAttached = true;
        // mLastTab is cleared so that switchTab does not skip the current tab as already shown; it
        // then shows or adds that tab's fragment in the same transaction.
        mLastTab = null;
        switchTab(currentTag, ft);
        ft.commit();
        // Runs the commit now, so the current fragment exists when attachment finishes rather than
        // on a later pass of the message loop.
        mFragmentManager.executePendingTransactions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attachment this does nothing; onAttachedToWindow shows whichever tab is current
        // at that point.
        if (mAttached) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            switchTab(tabId, ft);
            ft.commit();
        }
    }

    /**
     * 隐藏上一个 Tab 的 Fragment，显示（第一次则创建并添加）新 Tab 的 Fragment
     */
    private void switchTab(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        // All tabs are scanned; if two share a tag, the later one is used.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag, or the tab already shown, leaves the transaction untouched.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Fragment.instantiate creates the class by name with args as its arguments, and the
            // tag lets onAttachedToWindow find the fragment again after a restore.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
    }
}
