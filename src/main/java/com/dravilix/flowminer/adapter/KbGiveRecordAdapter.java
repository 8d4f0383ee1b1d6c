/*
 * Shows coin transfer records in a sticky-header list, with consecutive rows of the same formatted
 * date grouped under one header. getView writes the direction, the other party, a signed amount
 * and a status. getHeaderView shows the date and the monthly out and in totals from the record at
 * the requested position. getHeaderId finds a row's group by walking back to the start of its date
 * run, using the same date format as the header.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.KbGiveBeanEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class KbGiveRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<KbGiveBeanEntry> records;
    private Context context;
    private String lastSectionDate = "";
    private int lastSectionPosition = 0;

    public KbGiveRecordAdapter(Context context, List<KbGiveBeanEntry> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // records is used without a null check, so the list must be non-null.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KbGiveItemHolder holder;
        // New rows are inflated and their views cached in a holder in the tag; recycled rows read
        // the holder back.
        if (convertView == null) {
            holder = new KbGiveItemHolder();
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_kb_give_record, parent, false);
            holder.payType = (TextView) convertView.findViewById(R.id.tv_item_kb_give_record_pay_type);
            holder.payTime = (TextView) convertView.findViewById(R.id.tv_item_kb_give_record_pay_time);
            holder.sum = (TextView) convertView.findViewById(R.id.tv_item_kb_give_record_sum);
            holder.status = (TextView) convertView.findViewById(R.id.tv_item_kb_give_record_status);
            convertView.setTag(holder);
        } else {
            holder = (KbGiveItemHolder) convertView.getTag();
        }
        holder.payTime.setText(TimerFormatUtil.timeStampToData12(records.get(position).getListBean().getTs()));
        // Type 0 is an outgoing transfer: the label adds "-转给" and the username, and the amount
        // gets a minus sign. Type 1 is incoming: the label adds "-来自", and the amount gets a plus
        // sign and orange. Any other type leaves the label, amount and colour as the recycled row
        // had them.
        int type = records.get(position).getListBean().getType();
        if (type == 0) {
            holder.payType.setText(records.get(position).getListBean().getType_label()
                    + "-转给" + records.get(position).getListBean().getFor_username());
            // deno is appended as a string with no number formatting, unlike the deal records,
            // which go through twoDecimalFormat.
            holder.sum.setText(context.getResources().getString(R.string.minus_mark)
                    .concat(records.get(position).getListBean().getDeno()));
            holder.sum.setTextColor(context.getResources().getColor(R.color.black_text_3));
        } else if (type == 1) {
            holder.payType.setText(records.get(position).getListBean().getType_label()
                    + "-来自" + records.get(position).getListBean().getFor_username());
            holder.sum.setText(context.getResources().getString(R.string.plus_mark)
                    .concat(records.get(position).getListBean().getDeno()));
            holder.sum.setTextColor(context.getResources().getColor(R.color.holo_orange_light));
        }
        int status = records.get(position).getListBean().getStatus();
        // Statuses 3 and 4 are drawn in red; every other status uses black_text_9.
        if (status == 3 || status == 4) {
            holder.status.setTextColor(context.getResources().getColor(R.color.holo_red_light));
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.black_text_9));
        }
        holder.status.setText(records.get(position).getListBean().getStatus_label());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        KbGiveHeaderHolder holder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_kb_give_record_head_view, parent, false);
            holder = new KbGiveHeaderHolder();
            holder.headerDate = (TextView) convertView.findViewById(R.id.tv_kb_give_head_date);
            holder.headerOut = (TextView) convertView.findViewById(R.id.tv_kb_give_out_head_sum);
            holder.headerIn = (TextView) convertView.findViewById(R.id.tv_kb_give_in_month_in);
            convertView.setTag(holder);
        }else{
            holder = (KbGiveHeaderHolder) convertView.getTag();
        }
        // The date uses timeStampToData13, matching getHeaderId, so the header text matches its
        // group.
        holder.headerDate.setText(TimerFormatUtil.timeStampToData13(records.get(position).getListBean().getTs()));
        // The header reads out then in from the record at the requested position, in the order of
        // its two text views.
        holder.headerOut.setText(records.get(position).getMonth_out());
        holder.headerIn.setText(records.get(position).getMonth_in());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first position of the date run holding this position, found by walking
        // back from it, so it holds whatever order positions are queried in. Rows 0–1 dated A
        // and row 2 dated B give 0, 0, 2.
        String sectionDate = TimerFormatUtil.timeStampToData13(records.get(position).getListBean().getTs());
        // Each step back formats one more timestamp, so the cost grows with the length of the
        // same-date run.
        int firstPosition = position;
        while (firstPosition > 0 && sectionDate.equals(
                TimerFormatUtil.timeStampToData13(records.get(firstPosition - 1).getListBean().getTs()))) {
            firstPosition--;
        }
        lastSectionDate = sectionDate;
        lastSectionPosition = firstPosition;
        return lastSectionPosition;
    }

    private static class KbGiveHeaderHolder {

        private TextView headerDate;
        private TextView headerOut;
        private TextView headerIn;
    }

    private static class KbGiveItemHolder {
        private TextView payType;
        private TextView payTime;
        private TextView sum;
        private TextView status;
    }
}
