/*
 * Adapts a List<T> to a ListView and adds one extra footer row at the end that drives paged
 * loading. getView builds subclass holders for data rows and a LoadMoreHolder for the footer, and
 * keeps each holder in its view's tag. When the footer is bound and the subclass enables loading,
 * a pool task fetches the next page through getLoadMoreData. It then posts back to the main thread
 * to append the page, refresh the list and set the footer state. Item clicks go to
 * onInnerItemClick with header rows subtracted.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dravilix.flowminer.base.BaseHolder;
import com.dravilix.flowminer.holder.LoadMoreHolder;
import com.dravilix.flowminer.manager.ThreadManager;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

/**
 * 万能的BaseAdapter 利用泛型简化适配器的编写
 */
public abstract class SuperBaseAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * View type ids returned by getItemViewType; ListView needs them between 0 and
     * getViewTypeCount() - 1, which here means 0 and 1.
     */
    public static final int TYPE_LOAD_MORE = 0;
    public static final int TYPE_DEFAULT = 1;
    private static final String TAG = "SuperBaseAdapter";
    /**
     * Backing list, read by getView and appended to on the main thread after a page loads; the
     * footer's position always equals its size.
     */
    public List<T> mDatas;
    private String mMessageType;
    private ListView mListView;
    private android.app.Activity mActivity;

    public SuperBaseAdapter(List<T> datas) {
        this.mDatas = datas;
    }
    public SuperBaseAdapter(List<T> datas, ListView listView, String messageType) {
        this.mDatas = datas;
        this.mListView = listView;
        this.mMessageType = messageType;
        // Only the constructors given a ListView register this adapter as its click listener; the
        // list-only constructor leaves mListView null.
        mListView.setOnItemClickListener(this);
    }

    public SuperBaseAdapter(android.app.Activity activity, List<T> datas, ListView listView, String messageType) {
        this.mActivity = activity;
        this.mDatas = datas;
        this.mListView = listView;
        this.mMessageType = messageType;
        mListView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        // One row more than the data for the footer: 10 items give 11 rows, with the footer at
        // position 10. A null list gives no rows, footer included.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseHolder holder = null;
        // A recycled view already carries its holder in the tag, and ListView recycles only within
        // one view type, so the tag's holder matches this position's type.
        if (convertView == null) {

            switch (getItemViewType(position)) {
                case TYPE_DEFAULT://返回对应条目
                    holder = getBaseHolder();
                    break;
                case TYPE_LOAD_MORE://返回加载更多
                    holder = getLoadMoreHolder();
                    break;
            }
            //得到初始化视图
            convertView = holder.inflaterHolderView();
            convertView.setTag(holder);

        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        //绑定数据
        switch (getItemViewType(position)) {
            case TYPE_DEFAULT:
                holder.setData(mDatas.get(position));
                break;
            case TYPE_LOAD_MORE:
                // With loading enabled the footer state is not reset here; it keeps what the last
                // task set, and every bind of the footer asks for the next page.
                if(isSupportLoadMore()){
                    //判断如果当前条目类型为加载更多视图类型，并且holder是加载更多视图
                    //那么就需要去加载更多的数据
                    if(holder instanceof LoadMoreHolder){
                        //去加载下一页数据
                        onLoadMore((LoadMoreHolder) holder);
                    }
                }else{
                    //如果不支持加载更多，那么直接绑定为没有更多页面
                    holder.setData(LoadMoreHolder.NO_MORE);
                }
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        //mDatas.size()是返回更多的位置
        return position != mDatas.size() ? TYPE_DEFAULT : TYPE_LOAD_MORE;
    }

    @Override
    public int getViewTypeCount() {
        //因为最后一项代表的是加载更多
        return super.getViewTypeCount() + 1;
    }
    /**子类重写这个方法，表示支持加载更多数据*/
    public boolean isSupportLoadMore() {
        return false;
    }
    /**
     * Stops a second page load from starting while one is pending, since the footer may be bound
     * many times; it is cleared only in the posted main-thread callback.
     */
    private boolean IS_LOADING_MORE = false;

    public void onLoadMore(LoadMoreHolder holder) {
        if(!IS_LOADING_MORE){
            ThreadManager.getInstance().createLongPool().execute(new LoadMoreTask(holder));
            IS_LOADING_MORE = true;
        }
    }

    /**
     * Supplies a fresh holder for each data row that needs a new view; its setData then receives
     * the list element at that position.
     */
    protected abstract BaseHolder<T> getBaseHolder();

    private LoadMoreHolder getLoadMoreHolder() {
        return new LoadMoreHolder();
    }

    /**加载更多数据的对象 */
    private class LoadMoreTask implements Runnable{
        private final LoadMoreHolder holder;
        public List<T> moreDatas;

        private LoadMoreTask(LoadMoreHolder holder) {
			this.holder = holder;
		}



		@Override
        public void run() {
            // Runs on a pool thread, so getLoadMoreData runs off the main thread. A null result
            // means no more data; any non-null list, even an empty one, keeps HAS_MORE so the next
            // footer bind loads again; an interrupt marks an error.
            int LOAD_STATE = LoadMoreHolder.HAS_MORE;
            try {
                Thread.sleep(1000);
                moreDatas = getLoadMoreData();
                if(moreDatas==null){
                    //表示没有更多数据
                    LOAD_STATE = LoadMoreHolder.NO_MORE;
                }else{
                    LOAD_STATE = LoadMoreHolder.HAS_MORE;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                LOAD_STATE = LoadMoreHolder.MORE_LOAD_ERROR;
            }
            // Copied into a final local so the posted Runnable can capture it.
            final int finalState = LOAD_STATE;
            UiUtils.post(new Runnable() {
                @Override
                public void run() {
                    // New items are appended on the main thread, right before the refresh, so the
                    // footer moves to the new end of the list.
                    if(moreDatas != null){
                        //表示还有下一页数据
                        //那么就集合中添加数据
                        mDatas.addAll(moreDatas);
                    }
                    //刷新列表
                    notifyDataSetChanged();
                    // Runs after the refresh so the footer shows the new state; clearing the flag
                    // last lets the next footer bind start another load.
                    holder.setData(finalState);
                    IS_LOADING_MORE = false;
                }
            });
        }
    }

    /**
     * [子类去重写这个方法，来加载更多的数据]
     * @return
     */
    public abstract List<T> getLoadMoreData();
    /**
     * Subtracts header rows so the position indexes mDatas: with one header, a click at list
     * position 3 reports 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        //条目的点击事件
        onInnerItemClick(parent, view, position - mListView.getHeaderViewsCount());
    }

    /**
     * [子类去重写这个方法，来使用条目的点击事件]
     *
     * @param parent
     * @param view
     * @param position
     */
    public void onInnerItemClick(AdapterView<?> parent, View view, int position) {
    }
}
