/*
 * Feeds a sticky-header list of recharge records. Each row shows a fixed type label, the time, the
 * amount prefixed with the plus_mark string, and a status label, all read from the record's list
 * bean. Records whose ts gives the same timeStampToData13 text form a section. Its header shows
 * that text together with the record's month_in value. The list library asks getHeaderId for each
 * position and draws one header per run of equal ids, filling it via getHeaderView; the records
 * list must be non-null.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.RechargeRecordBeanEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

/**
 * 充值记录
 */

public class RechargeRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<RechargeRecordBeanEntry> records;
    private String lastHeaderDate = "";
    private int headerPosition = 0;

    public RechargeRecordAdapter(Context context, List<RechargeRecordBeanEntry> records) {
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
        RechargeItemViewHolder viewHolder;
        if (convertView == null) {
            // A new holder and row are made only when there is no recycled view; otherwise the
            // holder comes back from the tag.
            viewHolder = new RechargeItemViewHolder();
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_recharge_record, parent, false);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_item_recharge_record_pay_type);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_item_recharge_record_pay_time);
            viewHolder.sumText = (TextView) convertView.findViewById(R.id.tv_item_recharge_record_recharge_sum);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_item_recharge_record_recharge_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RechargeItemViewHolder) convertView.getTag();
        }
        // The type label is the same fixed text for every row, not a value from the record.
        viewHolder.typeText.setText("快币充值");
        // Row time is formatted with timeStampToData12; headers and grouping use timeStampToData13
        // instead.
        viewHolder.timeText.setText(TimerFormatUtil.timeStampToData12(records.get(i).getListBean().getTs()));
        // The amount is the plus_mark resource string followed by deno, e.g. a plus_mark of "+"
        // and a deno of "100" give "+100". deno must be non-null for concat.
        viewHolder.sumText.setText(context.getResources().getString(R.string.plus_mark).concat(records.get(i).getListBean().getDeno()));
        viewHolder.statusText.setText(records.get(i).getListBean().getStatus_label());

        return convertView;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup parent) {
        RechargeHeadViewHolder holder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_recharge_record_head_view, parent, false);
            holder = new RechargeHeadViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_recharge_record_head_date);
            holder.sumText = (TextView) convertView.findViewById(R.id.tv_recharge_record_head_sum);
            convertView.setTag(holder);
        } else {
            holder = (RechargeHeadViewHolder) convertView.getTag();
        }
        // month_in is read from the record at the position the header is built for. Every record
        // in a section should therefore carry the same month_in, or the total shown depends on
        // which position is passed.
        holder.dateText.setText(TimerFormatUtil.timeStampToData13(records.get(i).getListBean().getTs()));
        holder.sumText.setText(records.get(i).getMonth_in());

        return convertView;
    }

    /**
     * Groups by the timeStampToData13 text and returns the position where that group began. For
     * example, texts X, X, Y at positions 0, 1, 2 give ids 0, 0, 2. The group start is found by
     * scanning back from the given position. This relies on records being sorted so equal texts
     * sit next to each other.
     */
    @Override
    public long getHeaderId(int position) {
        // Unlike the wallet records, ts is passed to the formatter directly without parsing a
        // string.
        String currSelectionDate = TimerFormatUtil.timeStampToData13(records.get(position).getListBean().getTs());
        int start = position;
        // Walks back while the previous record formats to the same text; the loop ends at 0 or at
        // a section boundary.
        while (start > 0 && currSelectionDate.equals(TimerFormatUtil.timeStampToData13(records.get(start - 1).getListBean().getTs()))) {
            start--;
        }
        return start;
    }

    private static class RechargeHeadViewHolder {
        private TextView dateText;              //日期
        private TextView sumText;              //总计总额
    }

    private static class RechargeItemViewHolder {
        private TextView typeText;              //充值种类
        private TextView timeText;              //充值时间
        private TextView sumText;               //充值金额
        private TextView statusText;            //充值状态
    }
}
