/*
 * Shows coin deal records in a list with sticky headers, where consecutive rows that share a
 * formatted date fall under one header. getView fills a row with the type, time, signed amount and
 * status. getHeaderView shows the date and the monthly in and out totals taken from the record at
 * the requested position. getHeaderId decides which rows share a header by walking back over the
 * run of earlier rows with the same date, so the header date and the grouping both come from
 * timeStampToData13.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.record.KbDealRecordBeanEntry;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class KbDealRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<KbDealRecordBeanEntry> records;
    private String lastSectionDate = "";
    private int lastSectionPosition = 0;

    public KbDealRecordAdapter(Context context, List<KbDealRecordBeanEntry> records) {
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
        KbDealItemHolder holder;
        // Inflates and looks up the views only when there is no row to recycle; the holder in the
        // tag spares later lookups.
        if(convertView == null){
            holder = new KbDealItemHolder();
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_kb_deal_record, parent, false);
            holder.payType = (TextView) convertView.findViewById(R.id.tv_item_kb_deal_pay_type);
            holder.payTime = (TextView) convertView.findViewById(R.id.tv_item_kb_deal_pay_time);
            holder.rechargeSum = (TextView) convertView.findViewById(R.id.tv_item_kb_deal_recharge_sum);
            holder.rechargeStatus = (TextView) convertView.findViewById(R.id.tv_item_kb_deal_recharge_status);
            convertView.setTag(holder);
        }else{
            holder = (KbDealItemHolder) convertView.getTag();
        }
        holder.payType.setText(records.get(position).getListBean().getOrder_type_title());
        // Rows use timeStampToData12, while headers and grouping use timeStampToData13.
        holder.payTime.setText(TimerFormatUtil.timeStampToData12(records.get(position).getListBean().getTs()));
        // Type 1 gets a plus sign and orange, and type 2 gets a minus sign and the dark text
        // colour. Any other type sets neither the text nor the colour, so a recycled row keeps
        // what its previous record showed.
        int orderType = records.get(position).getListBean().getOrder_type();
        if(orderType == 1){
            holder.rechargeSum.setText(context.getResources().getString(R.string.plus_mark).
                    concat(DataFormatUtil.twoDecimalFormat(records.get(position).getListBean().getAmount())));
            holder.rechargeSum.setTextColor(context.getResources().getColor(R.color.holo_orange_light));
        }else if(orderType == 2){
            holder.rechargeSum.setText(context.getResources().getString(R.string.minus_mark).
                    concat(DataFormatUtil.twoDecimalFormat(records.get(position).getListBean().getAmount())));
            holder.rechargeSum.setTextColor(context.getResources().getColor(R.color.black_text_3));
        }
        int statusInt = records.get(position).getListBean().getStatus();
        // Statuses 1 and 7 are drawn in red; every other status uses black_text_9.
        if(statusInt == 1 || statusInt == 7){
            holder.rechargeStatus.setTextColor(context.getResources().getColor(R.color.holo_red_light));
        }else{
            holder.rechargeStatus.setTextColor(context.getResources().getColor(R.color.black_text_9));
        }
        // The status text is the title followed by the deal amount; a title "X" and a deal amount
        // of 5 give "X(成交5快币)".
        holder.rechargeStatus.setText(records.get(position).getListBean().getStatus_title()
        .concat("(成交").concat(String.valueOf(records.get(position).getListBean().getDeal_amount()).concat("快币)")));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        KbDealHeaderHolder holder;
        if(convertView == null){
            convertView = UiUtils.getInflater().inflate(R.layout.item_listview_kb_deal_record_head_view, parent, false);
            holder = new KbDealHeaderHolder();
            holder.headerDate = (TextView) convertView.findViewById(R.id.tv_kb_deal_head_date);
            holder.monthIn = (TextView) convertView.findViewById(R.id.tv_kb_deal_month_in);
            holder.monthOut = (TextView) convertView.findViewById(R.id.tv_kb_deal_month_out);
            convertView.setTag(holder);
        }else{
            holder = (KbDealHeaderHolder) convertView.getTag();
        }
        // Uses the same date format as getHeaderId, so the header text matches the rows grouped
        // under it.
        holder.headerDate.setText(TimerFormatUtil.timeStampToData13(records.get(position).getListBean().getTs()));
        // The monthly totals are read from the record at the position the list passes in, not from
        // any separate summary.
        holder.monthIn.setText(records.get(position).getMonth_in());
        holder.monthOut.setText(records.get(position).getMonth_out());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the position where the current date run began, found by walking back over the
        // earlier rows with the same date, so the result does not depend on call order. Rows 0–2
        // dated A and row 3 dated B give 0, 0, 0, 3 in any query order.
        String sectionDate = TimerFormatUtil.timeStampToData13(records.get(position).getListBean().getTs());
        // Each query formats one timestamp per step back, so a row at the end of a run of n rows
        // formats n timestamps.
        int start = position;
        while (start > 0 && sectionDate.equals(
                TimerFormatUtil.timeStampToData13(records.get(start - 1).getListBean().getTs()))) {
            start--;
        }
        lastSectionDate = sectionDate;
        lastSectionPosition = start;
        return lastSectionPosition;
    }

    private static class KbDealItemHolder{
        private TextView payType;
        private TextView payTime;
        private TextView rechargeSum;
        private TextView rechargeStatus;
    }

    private static class KbDealHeaderHolder{

        private TextView headerDate;
        private TextView monthIn;
        private TextView monthOut;
    }
}
