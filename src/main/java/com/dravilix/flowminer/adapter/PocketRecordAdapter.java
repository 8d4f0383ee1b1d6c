/*
 * Feeds a sticky-header list of wallet records. Each row shows a title, content and creation time,
 * and records whose createtime gives the same timeStampToData8 text form one section under a
 * header showing that text. The list library calls getHeaderId for each position and draws one
 * header per run of equal ids, filling it through getHeaderView. createtime is a numeric string
 * parsed with Long.parseLong in all three of these methods, so a non-numeric value throws
 * NumberFormatException.
 */
package com.dravilix.flowminer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.PocketRecordMsgBean;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

/**
 * 钱包走账记录
 */

public class PocketRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<PocketRecordMsgBean.DataBean.ListBean> items;
    private String lastSectionDate = "";
    private int headerId = 0;

    public PocketRecordAdapter(List<PocketRecordMsgBean.DataBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null; the constructor keeps the caller's list itself rather than a
        // copy.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        PocketItemViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the layout's params while
            // leaving it to the list to attach the row.
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_pocket_money_msg_list_no_data, parent, false);
            holder = new PocketItemViewHolder();
            holder.titleText = ((TextView) convertView.findViewById(R.id.img_pocket_money_msg_list_type));
            holder.contentText = ((TextView) convertView.findViewById(R.id.img_pocket_money_msg_list_msg));
            holder.timeText = ((TextView) convertView.findViewById(R.id.img_pocket_money_msg_list_time));
            convertView.setTag(holder);
        } else {
            holder = (PocketItemViewHolder) convertView.getTag();
        }

        holder.titleText.setText(items.get(i).getTitle());
        holder.contentText.setText(items.get(i).getContent());
        // Row time uses timeStampToData5, while grouping and headers use timeStampToData8.
        holder.timeText.setText(TimerFormatUtil.timeStampToData5(Long.parseLong(items.get(i).getCreatetime())));

        return convertView;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        PocketHeadViewHolder holder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_pocket_money_msg_list_head_view, viewGroup, false);
            holder = new PocketHeadViewHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.tv_pocket_money_record_item_head);
            
            convertView.setTag(holder);
            
        }else {
            holder = (PocketHeadViewHolder) convertView.getTag();
        }
        // The header uses the same timeStampToData8 text that getHeaderId groups by, so the label
        // matches its section.
        holder.headerText.setText(TimerFormatUtil.timeStampToData8(Long.parseLong(items.get(i).getCreatetime())));
        
        return convertView;
    }

    /**
     * Returns the position of the first item in the current date group. For example, dates A, A, B
     * at positions 0, 1, 2 give ids 0, 0, 2. The id is worked out from the items alone, so the order
     * of calls does not matter. This relies on items being sorted so equal dates sit next to each other.
     */
    @Override
    public long getHeaderId(int position) {
        // Each call re-parses and re-formats earlier items, so its cost grows with how far
        // position sits from the start of its group.
        String currSelectionDate = TimerFormatUtil.timeStampToData8(Long.parseLong(items.get(position).getCreatetime()));
        int first = position;
        while (first > 0 && currSelectionDate.equals(
                TimerFormatUtil.timeStampToData8(Long.parseLong(items.get(first - 1).getCreatetime())))) {
            // Stops at position 0 or at the first earlier item whose date text differs.
            first--;
        }
        return first;
    }
    
    private static class PocketItemViewHolder{
        private TextView titleText,contentText,timeText;
    }
    
    private static class PocketHeadViewHolder{
        private TextView headerText;
    }
}
