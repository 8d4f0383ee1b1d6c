/*
 * Feeds a sticky-header list of activity records. Each row shows the activity name, the time, the
 * amount prefixed with the minus_mark string, and the record's status. Records whose ts gives the
 * same timeStampToData13 text form a section, and its header shows that text with the record's
 * month_out. getHeaderId returns the first position of each section and also stores the text and
 * start it just computed in two fields. The list library draws one header per run of equal ids,
 * filling it via getHeaderView.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.SActivityRecordBeanEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class SActivityRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<SActivityRecordBeanEntry> records;
    /**
     * Overwritten on every getHeaderId call, so these fields reflect whichever position was asked
     * about last, not any fixed row.
     */
    private String lastHeaderDate = "";
    private int headerPosition = 0;

    public SActivityRecordAdapter(Context context, List<SActivityRecordBeanEntry> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        SActivityItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SActivityItemViewHolder();
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_sactivity_record, parent, false);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_item_sactivity_record_pay_type);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_item_sactivity_record_pay_time);
            viewHolder.sumText = (TextView) convertView.findViewById(R.id.tv_item_sactivity_record_sum);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_item_sactivity_record_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SActivityItemViewHolder) convertView.getTag();
        }
        // Unlike the recharge list, the type label comes from each record's activity field.
        viewHolder.typeText.setText(records.get(i).getListBean().getActivity());
        viewHolder.timeText.setText(TimerFormatUtil.timeStampToData12(records.get(i).getListBean().getTs()));
        // The amount is the minus_mark resource string followed by deno, e.g. a minus_mark of "-"
        // and a deno of "30" give "-30". deno must be non-null for concat.
        viewHolder.sumText.setText(context.getResources().getString(R.string.minus_mark).concat(records.get(i).getListBean().getDeno()));
        viewHolder.statusText.setText(records.get(i).getListBean().getStatus());

        return convertView;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup parent) {
        SActivityHeadViewHolder holder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_sactivity_record_head_view, parent, false);
            holder = new SActivityHeadViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_sactivity_record_head_date);
            holder.sumText = (TextView) convertView.findViewById(R.id.tv_sactivity_record_head_sum);
            convertView.setTag(holder);
        } else {
            holder = (SActivityHeadViewHolder) convertView.getTag();
        }
        holder.dateText.setText(TimerFormatUtil.timeStampToData13(records.get(i).getListBean().getTs()));
        // The header total is month_out of the record at the requested position. Records in one
        // section should share it for a consistent header.
        holder.sumText.setText(records.get(i).getMonth_out());

        return convertView;
    }

    /**
     * Returns the position of the first record in the current timeStampToData13 group. For
     * example, texts X, X, Y at positions 0, 1, 2 give ids 0, 0, 2. This relies on records being
     * sorted so equal texts are adjacent.
     */
    @Override
    public long getHeaderId(int position) {
        // Same grouping as the recharge list: ts formatted by timeStampToData13, then a backward
        // scan to the section's first record.
        String currSelectionDate = TimerFormatUtil.timeStampToData13(records.get(position).getListBean().getTs());
        int first = position;
        while (first > 0 && currSelectionDate.equals(TimerFormatUtil.timeStampToData13(records.get(first - 1).getListBean().getTs()))) {
            first--;
        }
        // Records the computed text and start before returning; the id returned is the same value
        // as first.
        lastHeaderDate = currSelectionDate;
        headerPosition = first;
        return headerPosition;
    }

    private static class SActivityHeadViewHolder {
        private TextView dateText;              //日期
        private TextView sumText;              //总计总额
    }

    private static class SActivityItemViewHolder {
        private TextView typeText;
        private TextView timeText;
        private TextView sumText;
        private TextView statusText;
    }
}
