/*
 * Shows one row per ProductionListLLT with its time, day production and comparison text, in the
 * same item_productlist layout. The comparison text is colored by the difference between the llt
 * and yest_llt values of MinerInfoLLT's data list. That list is read from the end, so it must hold
 * at least as many entries as productions. A MinerProductionLLTHolder in the view tag keeps the
 * row's TextViews for recycled views.
 */
package com.dravilix.flowminer.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.bean.ProductionListLLT;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class MinerProductionLLTAdapter extends BaseAdapter {

    private List<ProductionListLLT> productions;
    /**
     * Used only to pick the comparison color; its data list is indexed from the end.
     */
    private MinerInfoLLT minerInfo;

    public MinerProductionLLTAdapter(MinerInfoLLT minerInfo, List<ProductionListLLT> productions) {
        this.minerInfo = minerInfo;
        this.productions = productions;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return productions != null ? productions.size() : 0;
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

        View view = convertView;

        MinerProductionLLTHolder holder;

        if (view == null) {

            view = UiUtils.getInflater().inflate(R.layout.item_productlist, parent, false);

            holder = new MinerProductionLLTHolder();

            holder.timeText = ((TextView) view.findViewById(R.id.tv_time));

            holder.dayProductionText = ((TextView) view.findViewById(R.id.tv_dayproduction));

            holder.compareText = ((TextView) view.findViewById(R.id.tv_compareyes));

            view.setTag(holder);
        } else {

            holder = (MinerProductionLLTHolder) view.getTag();
        }

        holder.timeText.setText(productions.get(position).mTime);

        holder.dayProductionText.setText(productions.get(position).mDayProduction);

        // Displayed text comes from the production entry; minerInfo only decides its color.
        String compareYes = productions.get(position).mCompareYes;

        // Index size - position - 1 reverses the list, so with 5 entries position 0 reads index 4.
        // Both values must parse as floats or parseFloat throws.
        float todayLLT = Float.parseFloat(minerInfo.getData().get(minerInfo.getData().size() - position - 1).getLlt());

        float yesterdayLLT = Float.parseFloat(minerInfo.getData().get(minerInfo.getData().size() - position - 1).getYest_llt());

        float compareNum = todayLLT - yesterdayLLT;

        // Zero gives black, a positive difference #FF6600, a negative one #19A731.
        if (compareNum == 0) {

            holder.compareText.setTextColor(Color.BLACK);

        } else if (compareNum > 0) {

            holder.compareText.setTextColor(Color.parseColor("#FF6600"));

        } else {

            holder.compareText.setTextColor(Color.parseColor("#19A731"));

        }

        holder.compareText.setText(compareYes);

        return view;
    }

    /**
     * Caches the three TextViews of a row.
     */
    private static class MinerProductionLLTHolder {

        private TextView timeText;

        private TextView dayProductionText;

        private TextView compareText;

    }
}
