/*
 * Binds order records to a sticky-header list: each entry in the supplied list is one row, and
 * neighbouring entries whose timestamps format to the same date share a header. getView fills a
 * row from the entry's list bean, getHeaderView fills the header from the bean and month figure at
 * the same position, and getHeaderId groups positions by comparing those formatted dates. The list
 * is read afresh on every call, so entries of one date must sit next to each other to appear under
 * a single header.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.FlowBoxRecordBeanEntry;
import com.dravilix.flowminer.bean.record.FlowBoxRecordEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class FlowBoxRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context context;
    /**
     * Kept by reference, not copied, so later edits to the caller's list are seen by every count
     * and bind once the list view refreshes.
     */
    private List<FlowBoxRecordBeanEntry> items;

    public FlowBoxRecordAdapter(Context context, List<FlowBoxRecordBeanEntry> items) {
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
        // The id is the position itself, so it does not follow an entry when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder itemHolder;
        // A row is inflated only when no recycled view is offered; the holder stored in the tag
        // caches the six lookups for later reuse.
        if (view == null) {
            itemHolder = new ItemHolder();
            view = UiUtils.getInflater().inflate(R.layout.item_listview_flow_box_record, parent, false);
            itemHolder.titleView = (TextView) view.findViewById(R.id.tv_item_flow_box_record_title);
            itemHolder.colorView = (TextView) view.findViewById(R.id.tv_item_flow_box_record_color);
            itemHolder.numView = (TextView) view.findViewById(R.id.tv_item_flow_box_record_num);
            itemHolder.payTimeView = (TextView) view.findViewById(R.id.tv_item_flow_box_record_pay_time);
            itemHolder.sumView = (TextView) view.findViewById(R.id.tv_item_flow_box_record_sum);
            itemHolder.statusView = (TextView) view.findViewById(R.id.tv_item_flow_box_record_status);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        // Every field below is set on each bind, because a recycled row still carries the previous
        // entry's text.
        FlowBoxRecordEntry.DataBean.ListBean listBean = items.get(position).getListBean();
        itemHolder.titleView.setText(listBean.getP_title());
        itemHolder.colorView.setText(listBean.getColor());
        // The amount string is appended after a multiplication sign, so an amount of "3" shows as
        // ×3.
        itemHolder.numView.setText("×".concat(listBean.getAmount()));
        itemHolder.payTimeView.setText(TimerFormatUtil.timeStampToData12(listBean.getTs()));
        // The total follows the minus_mark string resource, so a total of "25" is shown as that
        // mark then 25.
        itemHolder.sumView.setText(context.getResources().getString(R.string.minus_mark).concat(listBean.getTotal_price()));
        // Color is set in both branches so a recycled row never keeps the red of an earlier order:
        // status "0" is red, and any other value, null included, is black_text_3.
        if ("0".equals(items.get(position).getListBean().getOrder_status())){
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.holo_red_light));
            itemHolder.statusView.setText(listBean.getOrder_status_title());
        }else{
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.black_text_3));
            itemHolder.statusView.setText(items.get(position).getListBean().getOrder_status_title());
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_flow_box_record_head_view, parent, false);
            headerHolder = new HeaderHolder();
            headerHolder.dateView = (TextView) convertView.findViewById(R.id.tv_flow_box_record_head_date);
            headerHolder.monthOutView = (TextView) convertView.findViewById(R.id.tv_flow_box_record_month_out);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        // Header text uses the same timeStampToData13 format that getHeaderId compares, so the
        // shown date matches the grouping; the month figure comes from the entry at this position.
        headerHolder.dateView.setText(TimerFormatUtil.timeStampToData13(items.get(position).getListBean().getTs()));
        headerHolder.monthOutView.setText(items.get(position).getMonth_out());

        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // Returns the position where the current run of equal dates began. For example, dates A,
        // A, B give ids 0, 0, 2. The answer depends only on i, not on the order of calls.
        String date = TimerFormatUtil.timeStampToData13(items.get(i).getListBean().getTs());
        int start = i;
        // Each call walks back one entry at a time, so a run of k equal dates costs up to k
        // formatting calls for its last position.
        while (start > 0 && date.equals(TimerFormatUtil.timeStampToData13(items.get(start - 1).getListBean().getTs()))) {
            start--;
        }
        return start;
    }

    private static class HeaderHolder {
        private TextView dateView;
        private TextView monthOutView;
    }

    private static class ItemHolder {
        private TextView titleView;
        private TextView colorView;
        private TextView numView;
        private TextView payTimeView;
        private TextView sumView;
        private TextView statusView;
    }
}
