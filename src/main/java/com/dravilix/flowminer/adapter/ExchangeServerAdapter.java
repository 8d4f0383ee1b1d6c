/*
 * Fills a grid with one cell per YFServerEntry, showing its image resource as the background and
 * its title. When showHot is true, the first cell also gets its hot badge made visible. Cells
 * reuse recycled views through an ExchangeServerHolder stored in the view tag.
 */
package com.dravilix.flowminer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.YFServerEntry;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class ExchangeServerAdapter extends BaseAdapter {

    /**
     * When true, the badge is turned on for position 0.
     */
    private boolean showHot;

    private List<YFServerEntry> servers;

    public ExchangeServerAdapter(List<YFServerEntry> servers, boolean showHot) {

        this.servers = servers;

        this.showHot = showHot;
    }

    @Override
    public int getCount() {

        return servers != null ? servers.size() : 0;

    }

    @Override
    public Object getItem(int position) {

        return null;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    /**
     * Caches the badge, image and title views for reuse.
     */
    private static class ExchangeServerHolder {

        private ImageView ivExServerHot;

        private ImageView ivExServer;

        private TextView ivExTitle;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This local shadows the field, so the list itself is reached through this.servers.
        YFServerEntry servers = this.servers.get(position);

        View view = convertView;

        ExchangeServerHolder holder;

        if (view == null) {

            holder = new ExchangeServerHolder();

            view = UiUtils.getInflater().inflate(R.layout.item_girdview_exchange_server, parent, false);

            holder.ivExServerHot = ((ImageView) view.findViewById(R.id.img_ex_yfserver_hot));

            holder.ivExServer = ((ImageView) view.findViewById(R.id.img_ex_yfserver));

            holder.ivExTitle = ((TextView) view.findViewById(R.id.tv_ex_yfserver));

            view.setTag(holder);
        } else {

            holder = (ExchangeServerHolder) view.getTag();

        }

        // The badge is only ever set to VISIBLE here; whatever state a recycled cell's badge had
        // is left as it was at other positions.
        if ((showHot) && (position == 0)) {

            holder.ivExServerHot.setVisibility(View.VISIBLE);

        }

        // serverImg is used as a drawable resource id for the background.
        holder.ivExServer.setBackgroundResource(servers.serverImg);

        holder.ivExTitle.setText(servers.serverTitle);

        return view;
    }
}
