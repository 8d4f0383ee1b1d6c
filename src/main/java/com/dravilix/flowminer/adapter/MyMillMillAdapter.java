/*
 * Lists miners by IP, each with a status icon chosen from the miner's status text and its is_sp
 * flag. Views are inflated once per row and reused through a ViewHolder tag.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerList;

public class MyMillMillAdapter extends BaseAdapter {
    public Context mContext;
    public MinerList mMinerList;

    public MyMillMillAdapter(Context context, MinerList minerList) {
        mContext = context;
        mMinerList = minerList;
    }

    @Override
    public int getCount() {
        // The row count is miner_count, and rows are read from miners by position, so miners must
        // hold at least that many entries.
        return mMinerList != null ? mMinerList.data.miner_count:0;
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

        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_miner_layout,null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.state = (ImageView) convertView.findViewById(R.id.img_state);
            viewHolder.ip = (TextView) convertView.findViewById(R.id.ip);
            //绑定
            convertView.setTag(viewHolder);

        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // is_sp selects the normal icon set (0) or the super icon set (1). Any other value
            // matches no branch.
            int is_sp = mMinerList.data.miners.get(position).is_sp;
            String status = mMinerList.data.miners.get(position).status;
            // Matching is by substring, so both "unknow" and "unknown" hit this branch. For
            // example, status "online" with is_sp 1 picks super_online. When no branch matches, a
            // recycled row keeps the icon from its previous miner.
            if(status.contains("unknow")&& is_sp == 0){
                viewHolder.state.setImageResource(R.mipmap.normal_unknown);
            }
        if(status.contains("unknow")&& is_sp == 1){
            viewHolder.state.setImageResource(R.mipmap.super_unknown);
        }
        if(status.contains("online")&& is_sp == 0){
            viewHolder.state.setImageResource(R.mipmap.normal_online);
        }
        if(status.contains("online")&& is_sp == 1){
            viewHolder.state.setImageResource(R.mipmap.super_online);
        }
        if(status.contains("offline")&& is_sp == 0){
            viewHolder.state.setImageResource(R.mipmap.normal_offline);
        }
        if(status.contains("offline")&& is_sp == 1){
            viewHolder.state.setImageResource(R.mipmap.super_offline);
        }


            viewHolder.ip.setText(mMinerList.data.miners.get(position).ip);
        return convertView;
    }

    private static class ViewHolder {
        ImageView state;
        TextView ip;
    }
}
