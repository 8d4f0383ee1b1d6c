/*
 * Shows LLT recharge records from a single response object, one row per entry. Each row shows the
 * block time, the amount cut to at most four decimal places, and a fixed arrival label.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.llt.LltRechargeList;

/**
 * LLT充值记录Adapter
 */
public class LltRechargeRecordAdapter extends BaseAdapter {

    private Context context;
    private LltRechargeList rechargeList;

    public LltRechargeRecordAdapter(Context context, LltRechargeList rechargeList) {
        this.context = context;
        this.rechargeList = rechargeList;
    }

    @Override
    public int getCount() {
        // The row count comes from total_count, while getView indexes the list, so the list must
        // hold at least total_count entries.
        return rechargeList.getData().getTotal_count();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LltRechargeItemHolder holder;
        if(convertView == null){
            // Inflating with a null parent means the layout parameters on the layout's root are
            // not applied to the row.
            convertView = View.inflate(context, R.layout.item_listview_llt_record ,null);
            holder = new LltRechargeItemHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_recharge_llt_time);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_recharge_llt_amount);
            holder.state = (TextView) convertView.findViewById(R.id.tv_recharge_llt_state);
            convertView.setTag(holder);
        }
        // The holder is read back from the tag for new and recycled rows alike.
        holder = (LltRechargeItemHolder) convertView.getTag();
        LltRechargeList.DataBean.ListBean itemData = rechargeList.getData().getList().get(i);
        holder.time.setText(itemData.getBlock_time());
        String amountS = itemData.getAmount();
        int pointIndex;
        if(amountS.contains(".")){
            // keep at most four decimal places
            pointIndex = Math.min(amountS.indexOf(".") + 4 + 1, amountS.length());
            amountS = amountS.substring(0, pointIndex);
        }
        holder.amount.setText(amountS);
        // Every row shows the same arrival label, whatever the record holds.
        holder.state.setText("已到账");
        return convertView;
    }

    private static class LltRechargeItemHolder {
        TextView time;
        TextView amount;
        TextView state;
    }
}
