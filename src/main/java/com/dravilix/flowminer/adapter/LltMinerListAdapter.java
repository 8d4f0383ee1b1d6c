/*
 * Shows one row per miner entry from a MinerListLLT response as a status icon and a label in
 * item_miner_layout. The icon is picked from the entry's status text, its is_box flag and, for
 * non-box entries, its is_sp flag. The label is the entry's name, or its IP when the name is
 * empty. The row count comes from the num field while rows are read from the list by position, so
 * num must stay within the list size; views are looked up once per inflated row and cached in a
 * tag holder.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerListLLT;
import com.dravilix.flowminer.util.StringUtils;

public class LltMinerListAdapter extends BaseAdapter {
    public Context context;
    private MinerListLLT lltList;

    public LltMinerListAdapter(Context context, MinerListLLT lltList) {
        this.context = context;
        this.lltList = lltList;
    }

    @Override
    public int getCount() {
        if (lltList != null) {
            // A null response gives zero rows; getData() must be non-null once the response is
            // set.
            return lltList.getData().getNum();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_miner_layout, null);
            LltMinerStatusViewHolder viewHolder = new LltMinerStatusViewHolder();
            viewHolder.stateImage = ((ImageView) view.findViewById(R.id.img_state));
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_mill_name);
            view.setTag(viewHolder);
        }

        LltMinerStatusViewHolder viewHolder = (LltMinerStatusViewHolder) view.getTag();
        // Status is matched by substring, so it must be non-null; e.g. "online" matches any status
        // text containing it.
        String status = lltList.getData().getList().get(position).getStatus();
        int isBox = lltList.getData().getList().get(position).getIs_box();
        // For is_box 0, is_sp picks the icon family: 0 uses normal_* and 1 uses super_*. The
        // checks are separate ifs, so the last matching check sets the icon. If nothing matches,
        // setImageResource is not called, and a recycled row keeps the previous row's icon.
        if (isBox == 0) {
            int isSp = lltList.getData().getList().get(position).getIs_sp();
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

        String name = lltList.getData().getList().get(position).getName();
        // StringUtils.isEmptyOrNull decides whether to fall back to the IP, so both a null name
        // and an empty name show the IP.
        if (StringUtils.isEmptyOrNull(name)) {
            viewHolder.nameText.setText(lltList.getData().getList().get(position).getIp());
        }else {
            viewHolder.nameText.setText(name);
        }

        return view;
    }

    private static class LltMinerStatusViewHolder {
        ImageView
                stateImage;
        TextView nameText;
    }
}
