/*
 * Backs a ListView with its items plus one extra footer row that fetches more items in the
 * background. getView builds each row through a BaseItem holder kept in the view's tag: item rows
 * come from createItemHolder, and the footer is a LoadMoreItemView. When the footer is bound and
 * isLoadMoreEnabled is true, a LoadTask runs loadItems on the ThreadPoolManager executor. It then
 * posts back to append the results, refresh the list and rebind the footer with a state code. The
 * constructors make the adapter the ListView's click listener, and onRowClick receives positions
 * with header rows subtracted.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.manager.ThreadPoolManager;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

abstract class BaseLoadingAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    /**
     * Holds only the real rows, not the footer; loaded pages are appended to this same list on the
     * UI thread.
     */
    public List<T> items;
    private ListView listView;
    private String label;
    /**
     * Set when a LoadTask is submitted and cleared only in its posted callback, so footer rebinds
     * during a load start nothing new.
     */
    private boolean loading;

    /***
     * 基类 Adapter 提供加载更多事件处理，点击事件处理
     * 通过 {@link #getItemViewType(int)} 区分每个 item
     * 如果需要自定义 List Item 样式可复写 {@link #createItemHolder()}
     *
     * @param activity
     * @param items    数据集合
     * @param listView ListView
     */
    BaseLoadingAdapter(Activity activity, List<T> items, ListView listView) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        this.listView.setOnItemClickListener(this);
    }

    BaseLoadingAdapter(Activity activity, List<T> items, ListView listView, String label) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        this.label = label;
        this.listView.setOnItemClickListener(this);
    }

    @Override public int getCount() {
        // One extra row for the footer: 3 items give 4 rows, the last being the footer; a null
        // list gives 0 rows and no footer.
        return items != null ? items.size() + 1 : 0;
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BaseItem holder = null;
        if (view == null) {
            switch (getItemViewType(position)) {
                case 0:
                    holder = createFooterHolder();
                    break;
                case 1:
                    holder = createItemHolder();
                    break;
            }
            if (holder != null) {
                view = holder.createView();
                view.setTag(holder);
            }
        } else {
            // ListView recycles only views of the same getItemViewType, so the tag holds the
            // holder kind this row needs.
            holder = (BaseItem) view.getTag();
        }
        switch (getItemViewType(position)) {
            case 0:
                // Each bind of the footer tries to start a load; with paging off it shows state 3
                // instead.
                if (isLoadMoreEnabled()) {

                    if (holder instanceof LoadMoreItemView) {
                        startLoading((LoadMoreItemView) holder);
                    }

                } else {
                    if (holder != null) {
                        // footer state shown when loading more is disabled
                        holder.bindData(3);
                    }
                }
                break;
            case 1:
                if (holder != null) {
                    holder.bindData(items.get(position));
                }
                break;
        }
        return view;
    }

    @Override public int getItemViewType(int position) {
        // Only position items.size() is type 0: for 3 items, positions 0 to 2 are type 1 and
        // position 3 is the footer.
        return position != items.size() ? 1 : 0;
    }

    @Override public int getViewTypeCount() {
        // BaseAdapter's default is 1, so this reports the two types 0 and 1.
        return super.getViewTypeCount() + 1;
    }

    public boolean isLoadMoreEnabled() {

        return false;

    }

    private void startLoading(LoadMoreItemView holder) {
        if (!loading) {
            ThreadPoolManager.getInstance().getExecutor()
                    .execute(new LoadTask(holder));
            loading = true;
        }
    }

    private class LoadTask implements Runnable {

        private final LoadMoreItemView holder;
        private List<T> loadedItems;

        private LoadTask(LoadMoreItemView holder) {
            this.holder = holder;
        }

        @Override public void run() {
            // 0: loaded, 1: nothing returned, 2: interrupted
            int resultState = 0;
            try {
                // Runs on the executor thread after a one-second wait, so loadItems must not touch
                // views; an interrupt leaves loadedItems null and nothing is appended.
                Thread.sleep(1000L);
                loadedItems = loadItems();
                if (loadedItems == null) {
                    resultState = 1;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                resultState = 2;
            }
            final int finalResultState = resultState;
            UiUtils.post(new Runnable() {
                @Override public void run() {
                    // The items are appended on the UI thread, together with the notification.
                    if (loadedItems != null) {
                        items.addAll(loadedItems);
                    }
                    BaseLoadingAdapter.this.notifyDataSetChanged();
                    holder.bindData(finalResultState);
                    // Cleared last, so the next footer bind may fetch the following page.
                    loading = false;
                }
            });
        }
    }

    private LoadMoreItemView createFooterHolder() {
        return new LoadMoreItemView();
    }

    protected abstract BaseItem<T> createItemHolder();

    public abstract List<T> loadItems();

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift ListView positions; the footer arrives as items.size().
        onRowClick(parent, view, position - listView.getHeaderViewsCount());
    }

    @SuppressWarnings("unchecked") public void onRowClick(AdapterView<?> parent, View view, int position) {

    }
}
