/*
 * Shows one row per ProductionList with its time, day production and comparison text. The
 * comparison text is colored from a second source, MinerInfo's data list, by the difference
 * between its mineral and yest_mineral values. That list is read in reverse, so it must have at
 * least as many entries as productions. A MinerProductionHolder in the view tag keeps the row's
 * TextViews for recycled views.
 */
package com.dravilix.flowminer.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.ProductionList;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class MinerProductionAdapter extends BaseAdapter {

    private List<ProductionList> productions;
    /**
     * Used only for coloring; its data list is indexed from the end.
     */
    private MinerInfo minerInfo;

    public MinerProductionAdapter(MinerInfo minerInfo, List<ProductionList> productions) {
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

        MinerProductionHolder holder;

        if (view == null) {

            view = UiUtils.getInflater().inflate(R.layout.item_productlist, parent, false);

            holder = new MinerProductionHolder();

            holder.timeText = ((TextView) view.findViewById(R.id.tv_time));

            holder.dayProductionText = ((TextView) view.findViewById(R.id.tv_dayproduction));

            holder.compareText = ((TextView) view.findViewById(R.id.tv_compareyes));

            view.setTag(holder);
        } else {

            holder = (MinerProductionHolder) view.getTag();
        }

        holder.timeText.setText(productions.get(position).mTime);

        holder.dayProductionText.setText(productions.get(position).mDayProduction);

        // The shown text comes from the ProductionList; only its color comes from minerInfo.
        String compareYes = productions.get(position).mCompareYes;

        // Index size - position - 1 reverses the list: with 7 entries, position 0 reads index 6
        // and position 6 reads index 0. Both values must parse as floats or parseFloat throws.
        float todayLLT = Float.parseFloat(minerInfo.getData().get(minerInfo.getData().size() - position - 1).getMineral());

        float yesterdayLLT = Float.parseFloat(minerInfo.getData().get(minerInfo.getData().size() - position - 1).getYest_mineral());

        float compareNum = todayLLT - yesterdayLLT;

        // No change gives black, a rise gives #FF6600, a fall gives #19A731.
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
    private static class MinerProductionHolder {

        private TextView timeText;

        private TextView dayProductionText;

        private TextView compareText;

    }
}
