/*
 * Fills one row per miner with speed, mineral totals and CPU, memory and disk readings from a
 * MinerList. Each row view is inflated once, and its TextViews are cached in a ViewHolder tag for
 * reuse.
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

public class MyMillDataAdapter extends BaseAdapter {
    public Context mContext;
    public MinerList mMinerList;

    public MyMillDataAdapter(Context context, MinerList minerList) {
        mContext = context;
        mMinerList = minerList;
    }

    @Override
    public int getCount() {
        // The row count comes from miner_count while rows are read from miners by position, so the
        // two must match. A non-null MinerList must also carry non-null data.
        return mMinerList != null ? mMinerList.data.miner_count:0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_mymilldata,null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.speed = (TextView) convertView.findViewById(R.id.speed);
            viewHolder.jinri = (TextView) convertView.findViewById(R.id.jinri);
            viewHolder.zuori = (TextView) convertView.findViewById(R.id.zuori);
            viewHolder.leiji = (TextView) convertView.findViewById(R.id.leiji);
            viewHolder.cpu = (TextView) convertView.findViewById(R.id.cpu);
            viewHolder.neicun = (TextView) convertView.findViewById(R.id.neicun);
            viewHolder.cipan = (TextView) convertView.findViewById(R.id.cipan);
            //绑定
            convertView.setTag(viewHolder);

        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The miner is looked up by position on each bind. Nothing is cached in the holder beyond
        // the views.
        MinerList.DataBean.MinersBean minersBean = mMinerList.data.miners.get(position);

            // Speed goes through DataFormatUtil for one-decimal formatting. The mineral and CPU
            // strings are shown as they arrive.
            viewHolder.speed.setText(DataFormatUtil.speedFormatToOneDec(minersBean.speed));
            viewHolder.jinri.setText(minersBean.today_mineral);
            viewHolder.zuori.setText(minersBean.yest_mineral);
            viewHolder.leiji.setText(minersBean.total_mineral);
            viewHolder.cpu.setText(minersBean.cpu);
            String mem = minersBean.mem;
            String disk = minersBean.disk;
            // Unit text is stripped so that only the number shows, for example "512MB" becomes
            // "512". Values without the unit pass through unchanged. mem must not be null.
            if(mem.contains("MB")){
                viewHolder.neicun.setText(mem.replace("MB",""));
            }else{
                viewHolder.neicun.setText(mem);
            }
            // Same treatment for disk, for example "120GB" becomes "120". disk must not be null.
            if(disk.contains("GB")){
                viewHolder.cipan.setText(disk.replace("GB",""));
            }else{
                viewHolder.cipan.setText(disk);
            }
        return convertView;
    }

    private static class ViewHolder {
        TextView speed;
        TextView jinri;
        TextView zuori;
        TextView leiji;
        TextView cpu;
        TextView neicun;
        TextView cipan;
    }
}
