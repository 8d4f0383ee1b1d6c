/*
 * Binds one row per miner from a MinerList response into the item_mymilldata layout, showing
 * speed, today's, yesterday's and total mineral values, CPU, memory and disk. getCount returns the
 * data's miner_count, while getView reads the entry at that position from the miners list, so
 * miner_count must not exceed the list size. Row views are found once when inflated, stored in a
 * view holder set as the tag, and reused for recycled rows.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerList;
import com.dravilix.flowminer.util.DataFormatUtil;

/**
 * 显示矿机数据
 */

public class MillDataAdapter extends BaseAdapter {
    public Context context;
    private MinerList minerList;

    public MillDataAdapter(Context context,MinerList minerList) {
        this.context = context;
        this.minerList = minerList;
    }

    @Override
    public int getCount() {
        // A null response gives zero rows; getData() must be non-null whenever the response itself
        // is non-null.
        if (minerList!=null){
            return minerList.getData().getMiner_count();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // The adapter does not expose row data: getItem always returns null and getItemId always
        // 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only a row with no recycled view is inflated and wired up. Both paths then read the
        // holder from the tag below.
        if (view == null) {
            view = View.inflate(context, R.layout.item_mymilldata, null);
            MillDataViewHolder viewHolder = new MillDataViewHolder();
            viewHolder.speedText = ((TextView) view.findViewById(R.id.speed));
            viewHolder.todayText = ((TextView) view.findViewById(R.id.jinri));
            viewHolder.yesterdayText = ((TextView) view.findViewById(R.id.zuori));
            viewHolder.totalText = (TextView) view.findViewById(R.id.leiji);
            viewHolder.cpuText= (TextView) view.findViewById(R.id.cpu);
            viewHolder.memText = (TextView) view.findViewById(R.id.neicun);
            viewHolder.diskText = (TextView) view.findViewById(R.id.cipan);
            view.setTag(viewHolder);
        }

        MillDataViewHolder viewHolder = (MillDataViewHolder) view.getTag();
        MinerList.DataBean.MinersBean m = minerList.getData().getMiners().get(position);
        // Speed goes through DataFormatUtil for one decimal place; the mineral, CPU, memory and
        // disk strings are displayed as received.
        viewHolder.speedText.setText(DataFormatUtil.speedFormatToOneDec(m.getSpeed()));
        viewHolder.todayText.setText(m.getToday_mineral());
        viewHolder.yesterdayText.setText(m.getYest_mineral());
        viewHolder.totalText.setText(m.getTotal_mineral());
        viewHolder.cpuText.setText(m.getCpu());
        String mem = m.getMem();
        String disk = m.getDisk();
        // The "MB" and "GB" units are removed, e.g. "1024MB" shows "1024" and "50GB" shows "50".
        // Text lacking the unit is shown as is. Both strings must be non-null.
        if (mem.contains("MB")) {
            viewHolder.memText.setText(mem.replace("MB",""));
        }else {
            viewHolder.memText.setText(mem);
        }
        if (disk.contains("GB")) {
            viewHolder.diskText.setText(disk.replace("GB",""));
        }else {
            viewHolder.diskText.setText(disk);
        }

        return view;
    }

    private static class MillDataViewHolder {
        TextView
                speedText,
                todayText,
                yesterdayText,
                totalText,
                cpuText,
                memText,
                diskText;
    }
}
