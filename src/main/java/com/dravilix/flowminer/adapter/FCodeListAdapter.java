/*
 * Supplies FCode list rows one page at a time: each item row is an FCodeItemView, and loadItems
 * fetches the next page through FCodeListCache until maxPage has been passed. The page counter
 * starts at 2 and advances only after a page is returned, so a failed request is retried on the
 * next call.
 */
package com.dravilix.flowminer.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravilix.flowminer.adapter2.FCodeItemView;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FCodeListEntry;
import com.dravilix.flowminer.cache.FCodeListCache;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class FCodeListAdapter extends ListViewAdapter<FCodeListEntry.DataBean.ListBean>{

    private SupportActivity activity3;
    /**
     * Returned by isLoadMoreEnabled, unboxed from this Boolean.
     */
    private Boolean loadMoreEnabled;
    /**
     * Next page to request; the first request made here is page 2.
     */
    private int page = 2;
    private int maxPage;

    public FCodeListAdapter(SupportActivity activity, List<FCodeListEntry.DataBean.ListBean> items, ListView listView, int maxPage, Boolean loadMoreEnabled) {
        super(activity, items, listView);
        this.activity3 = activity;
        this.loadMoreEnabled = loadMoreEnabled;
        this.maxPage = maxPage;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    protected BaseItem<FCodeListEntry.DataBean.ListBean> createItemHolder() {

        return new FCodeItemView (activity3);

    }

    @Override
    public List<FCodeListEntry.DataBean.ListBean> loadItems() {

        List<FCodeListEntry.DataBean.ListBean> loadItem = null;

        FCodeListCache fCodeListCache = new FCodeListCache();

        FCodeListEntry fCodeListEntry = null;

        try {
            // True while page is at most maxPage; with maxPage 3, pages 2 and 3 are fetched and
            // every later call returns null.
            if (page < maxPage+1 ) {

                fCodeListEntry = fCodeListCache.loadFCodeList(page+"");

                if (fCodeListEntry != null ) {

                    // Advanced only when the cache returned an entry, so a null result requests
                    // the same page again next time.
                    page++;

                    loadItem = fCodeListEntry.getData().getList();
                }
            } else {

                loadItem = null;

            }
        } catch (Exception e) {
            // Any failure is printed and the method returns whatever loadItem holds, normally
            // null.
            e.printStackTrace();
        }

        return loadItem;
    }

    @Override
    public void onRowClick(AdapterView<?> parent, View view, int position) {

        super.onRowClick(parent, view, position);

    }
}
