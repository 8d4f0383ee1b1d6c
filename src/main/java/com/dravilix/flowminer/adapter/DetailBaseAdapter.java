/*
 * Binds ProductionList rows to a list view, showing time, production and the comparison text for
 * each row. The comparison text gets its colour from a value recomputed from the MinerInfo
 * entries. The caller must build the rows in reverse order of MinerInfo.getData(), because the
 * colour lookup mirrors the index to find the matching entry.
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

public class DetailBaseAdapter extends BaseAdapter {
    private List<ProductionList> mData;
    private MinerInfo mMinerInfo;

    public DetailBaseAdapter(MinerInfo minerInfo, List<ProductionList> data) {
        mMinerInfo = minerInfo;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of a crash.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are read directly from mData inside getView, so nothing here depends on getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated only when no recycled one is offered. Its holder is stored in
        // the tag so that reused rows skip the findViewById calls.
        if (convertView == null) {
            convertView = UiUtils.getInflater().inflate(R.layout.item_productlist, null);
            ViewHolder holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.dayproduction = (TextView) convertView.findViewById(R.id.tv_dayproduction);
            holder.compareyes = (TextView) convertView.findViewById(R.id.tv_compareyes);
            //将ViewHolder与converView进行绑定
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        //设置内容
        holder.time.setText(mData.get(position).mTime);
        holder.dayproduction.setText(mData.get(position).mDayProduction);
        String compareYes = mData.get(position).mCompareYes;
        String mineral =  mMinerInfo.getData().get(position).getMineral();
        String yes_mineral =  mMinerInfo.getData().get(position).getYest_mineral();
        // Index size-position-1 undoes the reversal done by the activity. With 5 entries, position
        // 0 reads entry 4, the same entry that produced mData.get(0). A non-numeric mineral value
        // makes Float.parseFloat throw NumberFormatException.
        float i = Float.parseFloat(mMinerInfo.getData().get(mMinerInfo.getData().size()-position-1).getMineral()) - Float.parseFloat(mMinerInfo.getData().get(mMinerInfo.getData().size()-position-1).getYest_mineral());
        // Exactly equal values show black. A rise and a drop each get their own colour.
        if(i == 0){
            holder.compareyes.setTextColor(Color.BLACK);
        }else if(i>0){
            holder.compareyes.setTextColor(Color.parseColor("#FF6600"));
        }else{
            holder.compareyes.setTextColor(Color.parseColor("#19A731"));
        }
        holder.compareyes.setText(compareYes);
        return convertView;
    }

    //ViewHolder静态类
    private static class ViewHolder {
        private TextView time;
        private TextView dayproduction;
        private TextView compareyes;
    }

}
