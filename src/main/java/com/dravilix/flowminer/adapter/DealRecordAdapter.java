/*
 * Shows one row per deal record: unit price and total price as two-decimal amounts after the
 * currency mark from R.string.rmb_mark, the traded amount, and the deal time. Views are inflated
 * once per row view and their TextViews cached in a DealRecordHolder kept in the view's tag.
 */
package com.dravilix.flowminer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.BuyKuaibiDealRecordResEntry;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class DealRecordAdapter extends BaseAdapter {

    /**
     * Read directly by getView; a null list shows no rows.
     */
    private List<BuyKuaibiDealRecordResEntry.DataBean> records;

    public DealRecordAdapter (List<BuyKuaibiDealRecordResEntry.DataBean> records){

        this.records = records;

    }

    @Override
    public int getCount() {

        return records != null ? records.size() : 0;

    }

    @Override
    public Object getItem(int position) {

        return null;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    /**
     * Caches the four TextViews so a recycled row skips findViewById.
     */
    private static class DealRecordHolder {

        private TextView tvPrice;
        private TextView tvSum;
        private TextView tvSumMoney;
        private TextView tvDealTime;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        DealRecordHolder holder;
        // Only a fresh view is inflated and given a holder; a recycled one reuses the holder from
        // its tag.
        if (view == null) {

            view = UiUtils.getInflater().inflate(R.layout.item_listview_buy_kuaibi_record, parent, false);

            holder = new DealRecordHolder ();

            holder.tvPrice = ((TextView) view.findViewById(R.id.tv_item_buy_kuaibi_record_price));

            holder.tvSum = ((TextView) view.findViewById(R.id.tv_item_buy_kuaibi_record_sum));

            holder.tvSumMoney = ((TextView) view.findViewById(R.id.tv_item_buy_kuaibi_record_sum_money));

            holder.tvDealTime = ((TextView) view.findViewById(R.id.tv_item_buy_kuaibi_record_deal_time));

            view.setTag(holder);

        }else {

            holder = (DealRecordHolder) view.getTag();
        }

        // The mark string is prefixed with concat; price goes through
        // DataFormatUtil.twoDecimalFormat.
        holder.tvPrice.setText(UiUtils.getResource().getString(R.string.rmb_mark).concat(DataFormatUtil.twoDecimalFormat(records.get(position).getPrice())));

        // The amount is shown as is through String.valueOf.
        holder.tvSum.setText(String.valueOf(records.get(position).getAmount()));

        holder.tvSumMoney.setText(UiUtils.getResource().getString(R.string.rmb_mark).concat(DataFormatUtil.twoDecimalFormat((records.get(position).getTotal_price()))));

        // The deal time is rendered by TimerFormatUtil.timeStampToData9.
        holder.tvDealTime.setText(TimerFormatUtil.timeStampToData9(records.get(position).getDeal_time()));

        return view;
    }
}
