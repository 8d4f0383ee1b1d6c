/*
 * Fills a grid with one cell per CardRechargeEntry showing its cardRechargeNum and
 * cardRechargePrice. The first cell is drawn as selected, with white text and the
 * shape_bg_mobile_recharge_item_select background. Each call inflates a new cell, so other cells
 * always start from the layout's own colors.
 */
package com.dravilix.flowminer.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.CardRechargeEntry;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class MobileRechargeAdapter extends BaseAdapter {

    private List<CardRechargeEntry> cards;

    public MobileRechargeAdapter(List<CardRechargeEntry> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return cards != null ? cards.size() : 0;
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

        CardRechargeEntry cardRechargeEntry = cards.get(position);

        // Not reusing convertView keeps the position-0 styling from leaking into other cells.
        View view = UiUtils.getInflater().inflate(R.layout.item_girdview_mobile_recharge, parent, false);

        TextView tvMobileRechargeNum = (TextView) view.findViewById(R.id.tv_mobileRechargeNum);

        TextView tvMobileRechargePrice = (TextView) view.findViewById(R.id.tv_mobileRechargePrice);

        tvMobileRechargeNum.setText(cardRechargeEntry.cardRechargeNum);

        tvMobileRechargePrice.setText(cardRechargeEntry.cardRechargePrice);

        // Only the cell at position 0 is highlighted; the other three TextViews are looked up here
        // since only this branch changes them.
        if (position == 0){

            TextView tvMobileRechargeYuan = (TextView) view.findViewById(R.id.tv_mobileRechargeYuan);

            TextView tvMobileRechargeShouJia = (TextView) view.findViewById(R.id.tv_mobileRechargeShouJia);

            TextView tvMobileRechargeKuaiBi = (TextView) view.findViewById(R.id.tv_mobileRechargeKuaiBi);

            tvMobileRechargeNum.setTextColor(Color.WHITE);

            tvMobileRechargeYuan.setTextColor(Color.WHITE);

            tvMobileRechargeShouJia.setTextColor(Color.WHITE);

            tvMobileRechargePrice.setTextColor(Color.WHITE);

            tvMobileRechargeKuaiBi.setTextColor(Color.WHITE);

            view.setBackgroundResource(R.drawable.shape_bg_mobile_recharge_item_select);

        }

        return view;
    }
}
