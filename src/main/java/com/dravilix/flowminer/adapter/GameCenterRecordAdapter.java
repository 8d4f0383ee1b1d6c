/*
 * Binds game payment records to a sticky-header list, grouping neighbouring entries whose
 * timestamps format to the same date under one header. getView fills each row from the entry's
 * list bean and picks the status text and color from its status string, getHeaderView shows that
 * date with the month's out and in figures, and getHeaderId finds where a date run starts. The
 * supplied list is read directly on every call, so its order decides the grouping.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.GameCenterBeanEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class GameCenterRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context context;
    /**
     * Shared by reference with the caller; count, rows and headers all read it, so it must not
     * change without the list view being refreshed.
     */
    private List<GameCenterBeanEntry> items;

    public GameCenterRecordAdapter(Context context, List<GameCenterBeanEntry> items) {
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
        // Inflation and the four lookups happen only for a new row; recycled rows get their holder
        // back from the tag.
        if (view == null) {
            itemHolder = new ItemHolder();
            view = UiUtils.getInflater().inflate(R.layout.item_listview_game_center_record, parent, false);
            itemHolder.payTypeView = (TextView) view.findViewById(R.id.tv_item_game_center_record_pay_type);
            itemHolder.payTimeView = (TextView) view.findViewById(R.id.tv_item_game_center_record_pay_time);
            itemHolder.sumView = (TextView) view.findViewById(R.id.tv_item_game_center_record_sum);
            itemHolder.statusView = (TextView) view.findViewById(R.id.tv_item_game_center_record_status);
            view.setTag(itemHolder);

        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        itemHolder.payTypeView.setText(items.get(position).getListBean().getGame());
        itemHolder.payTimeView.setText(TimerFormatUtil.timeStampToData12(items.get(position).getListBean().getTs()));
        // The deno value is shown after the minus_mark resource, so "10" becomes that mark
        // followed by 10.
        itemHolder.sumView.setText(context.getResources().getString(R.string.minus_mark).concat(items.get(position).getListBean().getDeno()));
        String status = items.get(position).getListBean().getStatus();
        // Three cases decide the status line: "win" is red with the prize deno in brackets, so
        // label Won and prize 5 give Won(5); "draw" keeps the bracketed prize but in black_text_3;
        // any other status, null included, shows only the label in black_text_3.
        if ("win".equals(status)) {
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.holo_red_light));
            itemHolder.statusView.setText(items.get(position).getListBean().getStatus_label().concat("(").concat(items.get(position).getListBean().getPrize_deno()).concat(")"));

        } else if ("draw".equals(status)) {
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.black_text_3));
            itemHolder.statusView.setText(items.get(position).getListBean().getStatus_label().concat("(").concat(items.get(position).getListBean().getPrize_deno()).concat(")"));

        } else{
            // Color is reset here too, since a recycled row may still be red from a winning entry.
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.black_text_3));
            itemHolder.statusView.setText(items.get(position).getListBean().getStatus_label());
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_game_center_record_head_view, parent, false);
            headerHolder = new HeaderHolder();
            headerHolder.dateView = (TextView) convertView.findViewById(R.id.tv_game_center_head_date);
            headerHolder.outSumView = (TextView) convertView.findViewById(R.id.tv_game_center_out_head_sum);
            headerHolder.inSumView = (TextView) convertView.findViewById(R.id.tv_game_center_in_head_sum);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        // The date here uses the same format getHeaderId compares, so the heading matches the
        // group; both sums are read from the entry at this position.
        headerHolder.dateView.setText(TimerFormatUtil.timeStampToData13(items.get(position).getListBean().getTs()));
        headerHolder.outSumView.setText(items.get(position).getMonth_out());
        headerHolder.inSumView.setText(items.get(position).getMonth_in());


        return convertView;
    }

    @Override
    public long getHeaderId(int i) {

        // Returns the position where the current run of equal dates began. For example, dates A,
        // A, B give 0, 0, 2 in any order of asking. The result depends only on the items.
        String date = TimerFormatUtil.timeStampToData13(items.get(i).getListBean().getTs());
        int start = i;
        // The loop stops at position 0 or at the first earlier entry with a different date, so a
        // run of k equal dates costs up to k formatting calls.
        while (start > 0 && date.equals(TimerFormatUtil.timeStampToData13(items.get(start - 1).getListBean().getTs()))) {
            start--;
        }
        return start;
    }

    private static class HeaderHolder {
        private TextView dateView;
        private TextView outSumView;
        private TextView inSumView;
    }

    private static class ItemHolder {
        private TextView payTypeView;
        private TextView payTimeView;
        private TextView sumView;
        private TextView statusView;
    }
}
