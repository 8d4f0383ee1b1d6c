/*
 * Lists a two-sided price table: every sell entry first, in reverse list order and colored
 * text_green, then every buy entry in list order and colored holo_orange_light. Each row shows the
 * entry's title, price and amount. A new row view is inflated on every call, so colors set for one
 * side never carry over to a row of the other.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.KuaibiTopPriceEntry;
import com.dravilix.flowminer.util.UiUtils;

public class KuaibiTopPriceAdapter extends BaseAdapter {

    private Context context;
    private KuaibiTopPriceEntry.DataBean data;

    public KuaibiTopPriceAdapter(Context context, KuaibiTopPriceEntry.DataBean data) {

        this.context = context;
        this.data = data;

    }

    @Override
    public int getCount() {

        // Both lists must be non-null; the row count is their sum.
        return data.getBuy().size()+data.getSell().size();

    }

    @Override
    public Object getItem(int position) {

        return null;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = UiUtils.getInflater().inflate(R.layout.item_listview_buiness_kuaibi_price, parent, false);

        TextView tvType = (TextView) view.findViewById(R.id.tv_item_buiness_kuaibi_type);

        TextView tvUnitPrice = (TextView) view.findViewById(R.id.tv_item_buiness_kuaibi_unit_price);

        TextView tvSum = ((TextView) view.findViewById(R.id.tv_item_buiness_kuaibi_sum));

        int sellSize = data.getSell().size();

        // Positions below the sell count map backwards into the sell list; the rest map forward
        // into the buy list. With 3 sells and 2 buys: position 0 shows sell[2], 2 shows sell[0], 3
        // shows buy[0], 4 shows buy[1].
        if (position < sellSize){

            tvType.setText(data.getSell().get(sellSize-1-position).getTitle());

            tvType.setTextColor(context.getResources().getColor(R.color.text_green));

            tvUnitPrice.setText(data.getSell().get(sellSize-1-position).getPrice());

            tvUnitPrice.setTextColor(context.getResources().getColor(R.color.text_green));

            tvSum.setText(data.getSell().get(sellSize-1-position).getAmount());

            tvSum.setTextColor(context.getResources().getColor(R.color.text_green));

        }else {

            // Subtracting sellSize turns the row position into a buy index starting at 0.
            tvType.setText(data.getBuy().get(position-sellSize).getTitle());

            tvType.setTextColor(context.getResources().getColor(R.color.holo_orange_light));

            tvUnitPrice.setText(data.getBuy().get(position-sellSize).getPrice());

            tvUnitPrice.setTextColor(context.getResources().getColor(R.color.holo_orange_light));

            tvSum.setText(data.getBuy().get(position-sellSize).getAmount());

            tvSum.setTextColor(context.getResources().getColor(R.color.holo_orange_light));

        }

        return view;
    }
}
