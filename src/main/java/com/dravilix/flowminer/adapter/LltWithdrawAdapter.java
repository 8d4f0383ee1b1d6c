package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.llt.LltWithdrawList;

public class LltWithdrawAdapter extends BaseAdapter {

    private Context mContext;
    private LltWithdrawList withdrawList;

    public LltWithdrawAdapter(Context context, LltWithdrawList withdrawList) {
        this.mContext = context;
        this.withdrawList = withdrawList;
    }

    @Override
    public int getCount() {
        // withdrawList and its data list must be non-null; getView reads the same list by
        // position.
        return withdrawList.getData().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LltRecordViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_llt_record, null);
            holder = new LltRecordViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_recharge_llt_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_recharge_llt_amount);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_recharge_llt_state);
            convertView.setTag(holder);
        } else {
            holder = (LltRecordViewHolder) convertView.getTag();
        }
        LltWithdrawList.DataBean dataBean = withdrawList.getData().get(position);
        holder.timeView.setText(dataBean.getCreate_time());
        // llt must be non-null, since contains() is called on it.
        String llt = dataBean.getLlt();
        String str = llt;
        // 最多保留四位小数
        if (llt.contains(".")) {
            // Keeps the dot plus at most four digits and drops the rest without rounding. For
            // "12.345678" the dot is at 2, so the cut is at 7, giving "12.3456". For "1.5" the cut
            // of 6 is clamped to the length 3, so the text stays "1.5".
            int index = llt.indexOf(".") + 5;
            str = llt.substring(0, Math.min(index, llt.length()));
        }
        holder.amountView.setText(str);
        holder.stateView.setText(dataBean.getStatus_label());

        return convertView;
    }

    private static class LltRecordViewHolder {
        TextView timeView;
        TextView amountView;
        TextView stateView;
    }
}
