/*
 * Base adapter for message lists whose items are ImportantMsg list entries. It forwards the
 * construction arguments, message type included, and the item-click callback to SuperBaseAdapter.
 * The type parameter T is not used by the superclass binding.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravilix.flowminer.bean.mssage.ImportantMsg;

import java.util.List;

public abstract class ListItemClickAdapter<T> extends SuperBaseAdapter<ImportantMsg.DataBean.ListBean> implements AdapterView.OnItemClickListener{
    public String messageType;
    public ListItemClickAdapter(Activity activity, List<ImportantMsg.DataBean.ListBean> datas, ListView listView, String messageType) {
        super(activity, datas, listView,messageType);
    }


    /**
     * Only delegates to the superclass. Subclasses override this and call super first.
     */
    @Override
    public void onInnerItemClick(AdapterView<?> parent, View view, int position) {
        super.onInnerItemClick(parent, view, position);
    }
}
