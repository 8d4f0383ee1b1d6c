/*
 * Binds one row per miner entry from a MinerListLLT response into the item_mymilldata layout,
 * showing speed, today's, yesterday's and total values, CPU, memory and disk. getCount takes the
 * row count from the response's num field, but getView reads each row from the data's list by
 * position, so num must not exceed that list's size. Each row's TextViews are looked up once, kept
 * in a view holder stored as the view's tag, and reused when the list hands back a recycled view.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerListLLT;
import com.dravilix.flowminer.util.DataFormatUtil;

/**
 * 显示矿机数据
 */

public class LltDataAdapter extends BaseAdapter {
    public Context context;
    private MinerListLLT lltList;

    public LltDataAdapter(Context context, MinerListLLT lltList) {
        this.context = context;
        this.lltList = lltList;
    }

    @Override
    public int getCount() {
        // Only the response reference is checked: a null response gives zero rows, and getData()
        // is expected to be non-null.
        if (lltList!=null){
            return lltList.getData().getNum();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows can't be fetched through the adapter: getItem always returns null and getItemId
        // always returns 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated and its views looked up here; a recycled view already carries
        // its holder, which is read back from the tag below in both cases.
        if (view == null) {
            view = View.inflate(context, R.layout.item_mymilldata, null);
            LltDataViewHolder viewHolder = new LltDataViewHolder();
            viewHolder.speedText = ((TextView) view.findViewById(R.id.speed));
            viewHolder.todayText = ((TextView) view.findViewById(R.id.jinri));
            viewHolder.yesterdayText = ((TextView) view.findViewById(R.id.zuori));
            viewHolder.totalText = (TextView) view.findViewById(R.id.leiji);
            viewHolder.cpuText= (TextView) view.findViewById(R.id.cpu);
            viewHolder.memText = (TextView) view.findViewById(R.id.neicun);
            viewHolder.diskText = (TextView) view.findViewById(R.id.cipan);
            view.setTag(viewHolder);
        }

        LltDataViewHolder viewHolder = (LltDataViewHolder) view.getTag();
        MinerListLLT.DataBean.ListBean m = lltList.getData().getList().get(position);
        // Only speed is reformatted, to one decimal place by DataFormatUtil; the other values are
        // shown as the response gives them.
        viewHolder.speedText.setText(DataFormatUtil.speedFormatToOneDec(m.getSpeed()));
        viewHolder.todayText.setText(m.getToday_llt());
        viewHolder.yesterdayText.setText(m.getYest_llt());
        viewHolder.totalText.setText(m.getTotal_llt());
        viewHolder.cpuText.setText(m.getCpu());
        String mem = m.getMem();
        String disk = m.getDisk();
        // Unit suffixes are stripped so only the number is shown, e.g. "512MB" becomes "512" and
        // "20GB" becomes "20"; a value without the suffix is shown unchanged. mem and disk must be
        // non-null for contains to work.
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

    private static class LltDataViewHolder {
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
