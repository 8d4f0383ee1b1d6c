/*
 * Runs a paged message list. It pulls further pages through MessageProtocol when the base adapter
 * asks for load-more data, and opens the tapped message in MessageDetailH5Activity. A page counter
 * and the total page count decide when paging stops. A tap marks the item read before navigating
 * away.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravilix.flowminer.Protocol.MessageProtocol;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.MessageDetailH5Activity;
import com.dravilix.flowminer.base.BaseHolder;
import com.dravilix.flowminer.bean.mssage.ImportantMsg;
import com.dravilix.flowminer.holder.MessageHolder;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class MsgDetailAdapter extends ListItemClickAdapter<ImportantMsg.DataBean.ListBean>{

    private Boolean isSupportLoadMore;
    private Activity activity;
    /**
     * The next page number to request. Load-more paging begins at page 2, and the counter advances
     * only after a page arrives.
     */
    int loadMoreTime = 2;
    private int totalPage;
    private String messageType;
    public static final String MESSAGE_URL = "message_url";
    public static final String MESSAGE_TYPE = "message_type";
    private MessageProtocol mMessageProtocol;
    public MsgDetailAdapter(Activity activity, List<ImportantMsg.DataBean.ListBean> datas, ListView listView,int totalPage,Boolean isSupportLoadMore,String messageType) {
        super(activity, datas, listView,messageType);
        this.activity = activity;
        this.isSupportLoadMore = isSupportLoadMore;
        this.totalPage = totalPage;
        this.messageType = messageType;
    }

    @Override
    public boolean isSupportLoadMore() {
        return isSupportLoadMore;
    }

    @Override
    protected BaseHolder getBaseHolder() {
            return new MessageHolder();
    }

    @Override
    public List<ImportantMsg.DataBean.ListBean> getLoadMoreData() {

        // Stays null when every page has been fetched or the request yields nothing.
        List<ImportantMsg.DataBean.ListBean> list = null;
        ImportantMsg importantMsg = null;
        mMessageProtocol = new MessageProtocol(messageType);
    try{
        // Fetches only while loadMoreTime <= totalPage. With totalPage 3, pages 2 and 3 are
        // requested, and later calls return null. A null page leaves the counter unchanged, so the
        // same page is asked for on the next call.
        if(loadMoreTime < totalPage+1){
            importantMsg = mMessageProtocol.loadPage(""+loadMoreTime);
                if(importantMsg != null){
                    loadMoreTime++;
                    list = importantMsg.data.list;
                }
        }
    }catch (Exception e){
            e.printStackTrace();
        // If an exception occurs after a page object was received, its list is still returned when
        // the data part is present.
        if(importantMsg != null && importantMsg.data != null){
            list = importantMsg.data.list;
        }
    }
        return list;
    }

    @Override
    public void onInnerItemClick(AdapterView<?> parent,View view, int position) {
        super.onInnerItemClick(parent, view, position);
        ImportantMsg.DataBean.ListBean listBean = mDatas.get(position);
        // Unread items are flipped to read locally, and the list is refreshed so the row can
        // redraw its read state before the detail screen opens.
        if(!listBean.is_read){
            listBean.is_read = !listBean.is_read;
            notifyDataSetChanged();
        }
        Intent intent = new Intent(UiUtils.getContext(),MessageDetailH5Activity.class);
        // The intent is started from an application-level context rather than the activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //在Intent中塞带Url
        intent.putExtra(MESSAGE_URL,listBean.url);
        intent.putExtra(MESSAGE_TYPE,messageType);
        //打开MessageDetailH5Activity
        UiUtils.getContext().startActivity(intent);
        //设置自定义动画
        activity.overridePendingTransition(R.anim.move_pop_in, R.anim.move_pop_out);
    }

}
