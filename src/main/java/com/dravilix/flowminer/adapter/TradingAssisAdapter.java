/*
 * Lists trading-assistant messages in reverse order, so row 0 shows the last message in the list.
 * Rows whose position is in showTimePositions use a layout that also carries a date line; every
 * row shows the content and a time formatted from createtime. A fresh view is inflated for every
 * row, so the two layouts never get mixed through recycling.
 */
package com.dravilix.flowminer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.mssage.TradingAssisMsg;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class TradingAssisAdapter extends BaseAdapter {

    /**
     * Holds display positions, counted after the reversal, that get the date layout.
     */
    private List<Integer> showTimePositions;

    private List<TradingAssisMsg.DataBean.ListBean> messages;


    public TradingAssisAdapter(List<TradingAssisMsg.DataBean.ListBean> messages, List<Integer> showTimePositions) {

        this.messages = messages;
        this.showTimePositions = showTimePositions;

    }

    @Override
    public int getCount() {

        // A null list shows no rows.
        return messages != null ? messages.size() : 0;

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

        View view;

        // contains boxes position to an Integer, so it matches by value.
        if (showTimePositions.contains(position)){

                view = UiUtils.getInflater().inflate(R.layout.layout_trading_assis_listview_item_show_time, parent, false);

        }else {

                view = UiUtils.getInflater().inflate(R.layout.layout_trading_assis_listview_item, parent, false);

        }


            TextView tradingAssisText = ((TextView) view.findViewById(R.id.tv_deal_msg));

            TextView tradingAssisShowData = (TextView) view.findViewById(R.id.tv_trading_assis_show_data);

            TextView tradingAssisTime = ((TextView) view.findViewById(R.id.tv_deal_msg_time));

            // Index size - 1 - position reverses the list: with 5 messages, row 0 shows index 4
            // and row 4 shows index 0.
            tradingAssisText.setText(messages.get(messages.size()-1-position).getContent());


            // findViewById returns null when the inflated layout lacks this view, so the date is
            // set only on date-layout rows.
            if (tradingAssisShowData != null){

                tradingAssisShowData.setText(TimerFormatUtil.timeStampToData8(Long.parseLong(messages.get(messages.size()-1-position).getCreatetime())));
            }

            // createtime must parse as a long or parseLong throws; the same value feeds both the
            // date and the time.
            tradingAssisTime.setText(TimerFormatUtil.timeStampToData5(Long.parseLong(messages.get(messages.size()-1-position).getCreatetime())));


        return view;
    }
}
