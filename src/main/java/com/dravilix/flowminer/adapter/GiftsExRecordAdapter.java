/*
 * Binds records to a sticky-header list in which neighbouring entries with the same formatted date
 * share a header. Rows show the entry's type label, time, deno and status label, with the status
 * colored by its numeric code; headers show the date and the month-out figure of the entry at
 * their position. getHeaderId supplies the grouping by finding where each date run starts, reading
 * the supplied list directly on every call.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.GiftsExBeanEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class GiftsExRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context context;
    /**
     * Held by reference; every method reads it at call time rather than from a snapshot.
     */
    private List<GiftsExBeanEntry> items;

    public GiftsExRecordAdapter(Context context, List<GiftsExBeanEntry> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder itemHolder;
        // Only a new row is inflated and looked up; a recycled row reuses the holder stored in its
        // tag.
        if (view == null) {
            itemHolder = new ItemHolder();
            view = UiUtils.getInflater().inflate(R.layout.item_listview_gifts_ex_record, parent, false);
            itemHolder.payTypeView = (TextView) view.findViewById(R.id.tv_item_gifts_ex_record_pay_type);
            itemHolder.payTimeView = (TextView) view.findViewById(R.id.tv_item_gifts_ex_record_pay_time);
            itemHolder.sumView = (TextView) view.findViewById(R.id.tv_item_gifts_ex_record_sum);
            itemHolder.statusView = (TextView) view.findViewById(R.id.tv_item_gifts_ex_record_status);
            view.setTag(itemHolder);

        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        itemHolder.payTypeView.setText(items.get(position).getListBean().getType_label());
        itemHolder.payTimeView.setText(TimerFormatUtil.timeStampToData12(items.get(position).getListBean().getTs()));
        // The deno value is prefixed with the minus_mark string resource, as in the other record
        // lists.
        itemHolder.sumView.setText(context.getResources().getString(R.string.minus_mark).concat(items.get(position).getListBean().getDeno()));

        int status = items.get(position).getListBean().getStatus();
        // Codes 2 and 4 turn the status red and any other code uses black_text_9; the color is set
        // on every bind so a recycled row does not keep an old color, while the label text is set
        // the same way in both cases.
        if (status == 2 || status == 4) {
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.holo_red_light));

        } else {
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.black_text_9));
        }
        itemHolder.statusView.setText(items.get(position).getListBean().getStatus_label());

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_gifts_ex_record_head_view, parent, false);
            headerHolder = new HeaderHolder();
            headerHolder.dateView = (TextView) convertView.findViewById(R.id.tv_gifts_ex_record_head_date);
            headerHolder.sumView = (TextView) convertView.findViewById(R.id.tv_gifts_ex_record_head_sum);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        // The date is formatted exactly as getHeaderId formats it, so the header text agrees with
        // the grouping.
        headerHolder.dateView.setText(TimerFormatUtil.timeStampToData13(items.get(position).getListBean().getTs()));
        headerHolder.sumView.setText(items.get(position).getMonth_out());

        return convertView;
    }

    @Override
    public long getHeaderId(int i) {

        // Returns the start position of the current run of equal dates. For example, dates A, A, B
        // give 0, 0, 2. The result does not depend on earlier calls.
        String date = TimerFormatUtil.timeStampToData13(items.get(i).getListBean().getTs());
        int start = i;
        // Walks back while the previous entry has the same date, stopping at position 0; dates A,
        // B, B, B at position 3 take three comparisons and return 1.
        while (start > 0 && date.equals(TimerFormatUtil.timeStampToData13(items.get(start - 1).getListBean().getTs()))) {
            start--;
        }
        return start;
    }

    private static class HeaderHolder {
        private TextView dateView;
        private TextView sumView;
    }

    private static class ItemHolder {
        private TextView payTypeView;
        private TextView payTimeView;
        private TextView sumView;
        private TextView statusView;
    }
}
