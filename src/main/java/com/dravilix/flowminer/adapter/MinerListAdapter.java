/*
 * Lists miners from a MinerList response, each row showing a status icon and a label in
 * item_miner_layout. The icon depends on the entry's status substring, its is_box flag and, for
 * ordinary entries, its is_sp flag. The label is the entry's name, or its IP when the name is null
 * or empty. The row count is miner_count while rows come from the miners list by position, so the
 * two must agree; views are found once per inflated row and kept in a tag holder.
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
import com.dravilix.flowminer.util.StringUtils;

public class MinerListAdapter extends BaseAdapter {
    public Context context;
    private MinerList minerList;

    public MinerListAdapter(Context context, MinerList minerList) {
        this.context = context;
        this.minerList = minerList;
    }

    @Override
    public int getCount() {
        if (minerList != null) {
            // A null response yields no rows; a non-null response must also have non-null data.
            return minerList.getData().getMiner_count();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_miner_layout, null);
            MinerStatusViewHolder viewHolder = new MinerStatusViewHolder();
            viewHolder.stateImage = ((ImageView) view.findViewById(R.id.img_state));
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_mill_name);
            view.setTag(viewHolder);
        }

        MinerStatusViewHolder viewHolder = (MinerStatusViewHolder) view.getTag();
        // Status is tested with contains, so it must be non-null, and any text containing
        // "online", "offline", "unknow" or "exp" matches that case.
        String status = minerList.getData().getMiners().get(position).getStatus();
        int isBox = minerList.getData().getMiners().get(position).getIs_box();
        // For is_box 0, is_sp 0 picks the normal_* icons and is_sp 1 the super_* icons. Since each
        // check is its own if, the last match wins. When no check matches, no image is set, so a
        // recycled row keeps the previous row's icon.
        if (isBox == 0) {
            int isSp = minerList.getData().getMiners().get(position).getIs_sp();
            if (status.contains("unknow") && isSp == 0) viewHolder.stateImage.setImageResource(R.mipmap.normal_unknown);
            if (status.contains("unknow") && isSp == 1) viewHolder.stateImage.setImageResource(R.mipmap.super_unknown);

            if (status.contains("online") && isSp == 0) viewHolder.stateImage.setImageResource(R.mipmap.normal_online);
            if (status.contains("online") && isSp == 1) viewHolder.stateImage.setImageResource(R.mipmap.super_online);

            if (status.contains("offline") && isSp == 0) viewHolder.stateImage.setImageResource(R.mipmap.normal_offline);
            if (status.contains("offline") && isSp == 1) viewHolder.stateImage.setImageResource(R.mipmap.super_offline);
        }else if (1 == isBox){                       //盒子
            if (status.contains("online")) viewHolder.stateImage.setImageResource(R.mipmap.fb_online);
            if (status.contains("offline")) viewHolder.stateImage.setImageResource(R.mipmap.fb_offline);
            if (status.contains("unknow")) viewHolder.stateImage.setImageResource(R.mipmap.fb_unknow);
            if (status.contains("exp")) viewHolder.stateImage.setImageResource(R.mipmap.fb_exp);
        }

        String name = minerList.getData().getMiners().get(position).getName();
        // A null or empty name, as judged by StringUtils.isEmptyOrNull, shows the IP instead.
        if (StringUtils.isEmptyOrNull(name)) {
            viewHolder.nameText.setText(minerList.getData().getMiners().get(position).getIp());
        }else {
            viewHolder.nameText.setText(name);
        }

        return view;
    }

    private static class MinerStatusViewHolder {
        ImageView
                stateImage;
        TextView nameText;
    }
}
