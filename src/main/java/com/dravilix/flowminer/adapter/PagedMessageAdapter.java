/*
 * Drives a paged message list on top of ListViewAdapter. The given items are the first page, and
 * each loadItems call fetches the next page through ImportantMsgCache until totalPage is passed.
 * MessageItemView draws the rows. A row tap marks the message read locally, posts a
 * MessageSumIndividual event for its type and opens the message URL in MessageDetailH5Activity.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravilix.flowminer.activity.MessageDetailH5Activity;
import com.dravilix.flowminer.adapter2.MessageItemView;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.eventBean.MessageSumIndividual;
import com.dravilix.flowminer.bean.mssage.ImportantMsg;
import com.dravilix.flowminer.cache.ImportantMsgCache;
import com.dravilix.flowminer.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 分页消息列表(重要通知/设备报警). The items given to the constructor are page 1; pages 2 to
 * totalPage are fetched through ImportantMsgCache for messageType. A tap marks the row read and
 * opens its page in MessageDetailH5Activity.
 */
public class PagedMessageAdapter extends ListViewAdapter<ImportantMsg.DataBean.ListBean> {

    private Activity activity;
    /**
     * Fixed at construction and returned by isLoadMoreEnabled.
     */
    private boolean loadMoreEnabled;
    private int totalPage;
    private String messageType;
    /**
     * Next page to fetch; advances only after a page arrived, so a failed page is asked again.
     */
    private int page = 2;

    public PagedMessageAdapter(Activity activity, List<ImportantMsg.DataBean.ListBean> items, ListView listView, int totalPage, boolean loadMoreEnabled, String messageType) {
        super(activity, items, listView);
        this.activity = activity;
        this.totalPage = totalPage;
        this.loadMoreEnabled = loadMoreEnabled;
        this.messageType = messageType;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    protected BaseItem<ImportantMsg.DataBean.ListBean> createItemHolder() {
        return new MessageItemView();
    }

    @Override
    public List<ImportantMsg.DataBean.ListBean> loadItems() {
        // With totalPage 3, the calls fetch page 2, then page 3, and the third call returns null
        // without a request.
        if (page > totalPage) {
            return null;
        }
        ImportantMsg importantMsg = new ImportantMsgCache(messageType).loadMessage(String.valueOf(page));
        // A failed or empty fetch returns null and leaves page unchanged.
        if (importantMsg == null || importantMsg.data == null) {
            return null;
        }
        page++;
        return importantMsg.data.list;
    }

    @Override
    public void onRowClick(AdapterView<?> parent, View view, int position) {
        // The base handling runs before the bounds check, so it also sees footer taps.
        super.onRowClick(parent, view, position);
        // The footer row (position items.size()) opens nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ImportantMsg.DataBean.ListBean message = items.get(position);
        if (!message.is_read) {
            // The flag flips only once, so a second tap on the same message posts no further
            // event.
            message.is_read = true;
            notifyDataSetChanged();
            // 未读数减一
            EventBus.getDefault().post(new MessageSumIndividual(messageType, true, false));
        }
        Intent intent = new Intent(activity, MessageDetailH5Activity.class);
        // The detail screen receives the message URL and type under these keys.
        intent.putExtra("message_url", message.url);
        intent.putExtra("message_type", messageType);
        ActivityUtil.toAnotherActivityForIntent(activity, intent);
    }
}
