/*
 * Supplies selected-activity list rows one page at a time through SelectedActivityCache, with each
 * row drawn by a SelectedActivityItemView. A row click opens SelectedActivityH5UIActivity with
 * that item's URL. The page counter starts at 2 and moves on only after a page is returned.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravilix.flowminer.activity.SelectedActivityH5UIActivity;
import com.dravilix.flowminer.adapter2.SelectedActivityItemView;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.responseEntry.SelectedActivityBean;
import com.dravilix.flowminer.cache.SelectedActivityCache;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class SelectedActivityAdapter extends ListViewAdapter<SelectedActivityBean.DataBean.ListBean> {

    private Activity activity2;
    /**
     * Returned by isLoadMoreEnabled, unboxed from this Boolean.
     */
    private Boolean loadMoreEnabled;
    /**
     * Next page to request; the first request made here is page 2.
     */
    private int page = 2;
    private int maxPage;

    public SelectedActivityAdapter(Activity activity, List<SelectedActivityBean.DataBean.ListBean> items, ListView listView, int maxPage, Boolean loadMoreEnabled) {
        super(activity, items, listView);
        this.activity2 = activity;
        this.loadMoreEnabled = loadMoreEnabled;
        this.maxPage = maxPage;
    }

    @Override
    public boolean isLoadMoreEnabled() {

        return loadMoreEnabled;

    }

    @Override
    protected BaseItem<SelectedActivityBean.DataBean.ListBean> createItemHolder() {

        return new SelectedActivityItemView(activity2);

    }

    @Override
    public List<SelectedActivityBean.DataBean.ListBean> loadItems() {

        List<SelectedActivityBean.DataBean.ListBean> loadItem = null;

        SelectedActivityCache selectedActivityCache = new SelectedActivityCache();

        SelectedActivityBean selectedActivityBean = null;

        try {
            // Fetches only while page is at most maxPage; with maxPage 2 only page 2 is fetched,
            // and later calls return null.
            if (page < maxPage+1 ) {

                selectedActivityBean = selectedActivityCache.loadSelectedActivity(String.valueOf(page));

                if (selectedActivityBean != null ) {

                    // Incremented before returning the list, so the next call asks for the
                    // following page.
                    page++;

                    return selectedActivityBean.getData().getList();

                }
            } else {

                loadItem = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when no list was returned inside the try: past maxPage, a null result or an
        // exception. If the bean was already set when the exception came, its list is read again
        // here, outside the try.
        if (selectedActivityBean != null) {

            loadItem = selectedActivityBean.getData().getList();

        }

        return loadItem;

    }

    @Override
    public void onRowClick(AdapterView<?> parent, View view, int position) {

        super.onRowClick(parent, view, position);

        // A click whose position equals items.size() opens nothing, since no item sits at that
        // index.
        if (position != items.size()){


        SelectedActivityBean.DataBean.ListBean selectedActivity = items.get(position);

            Intent intent = new Intent(UiUtils.getContext() , SelectedActivityH5UIActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The receiving activity reads the URL under the key "SelectedActivityUrl".
            intent.putExtra("SelectedActivityUrl" , selectedActivity.getUrl());

            // The intent is built on UiUtils.getContext() and carries FLAG_ACTIVITY_NEW_TASK;
            // activity2 is passed along when starting it.
            ActivityUtil.toAnotherActivityForIntent (activity2 , intent);

        }

    }
}
