/*
 * Lists the bid records of a periodic detail entry in the same row layout as the plain bid record
 * list. The count and rows are read from the entry's data on every call, and while the entry's
 * bg_status is RUNNING the row at sell_count minus one is colored text_red, with every other row
 * in black_text_3.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.JingJiaDetailPeriodicEntry;

public class JingJiaPeriodicBidRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read on every call without null checks, so it needs non-null data, goods and bid record list
     * before the list asks for rows.
     */
    private JingJiaDetailPeriodicEntry detail;

    public JingJiaPeriodicBidRecordAdapter(Context context, JingJiaDetailPeriodicEntry detail) {
        this.context = context;
        this.detail = detail;
    }

    @Override
    public int getCount() {
        return detail.getData().getBid_record().size();
    }

    @Override
    public Object getItem(int position) {
        return detail.getData().getBid_record().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	PeriodicBidRecordHolder mHolder;
    	
        // Inflating with View.inflate and a null root happens only for new rows; the holder tag
        // lets recycled rows skip the four lookups.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_listview_jingjia_bid_record, null);
            mHolder = new PeriodicBidRecordHolder();
            mHolder.mobileView = (TextView) convertView.findViewById(R.id.tv_jingjia_detail_bid_record_mobile);
            mHolder.priceView = (TextView) convertView.findViewById(R.id.tv_jingjia_detail_bid_record_price);
            mHolder.stateView = (TextView) convertView.findViewById(R.id.tv_jingjia_detail_bid_record_state);
            mHolder.timeView = (TextView) convertView.findViewById(R.id.tv_jingjia_detail_bid_record_Time);
            convertView.setTag(mHolder);
        } else {
        	mHolder = (PeriodicBidRecordHolder)convertView.getTag();
        }
        JingJiaDetailPeriodicEntry.DataBean.BidRecordBean bid_record = detail.getData().getBid_record().get(position);
        mHolder.mobileView.setText(bid_record.getMobile());
        mHolder.priceView.setText(bid_record.getPrice());
        // The highlighted index is sell_count minus one: a sell_count of 1 marks the first record,
        // and a sell_count of 0 gives -1, which matches no row.
        if("RUNNING".equals(detail.getData().getBg_status()) && position == detail.getData().getGoods().getSell_count()-1){
        	mHolder.mobileView.setTextColor(context.getResources().getColor(R.color.text_red));
        	mHolder.priceView.setTextColor(context.getResources().getColor(R.color.text_red));
        	mHolder.stateView.setTextColor(context.getResources().getColor(R.color.text_red));
        	mHolder.timeView.setTextColor(context.getResources().getColor(R.color.text_red));
        	
        }else{
        	// Every view's color is set again here, as a recycled row may still be red from
        	// another position.
        	mHolder.mobileView.setTextColor(context.getResources().getColor(R.color.black_text_3));
        	mHolder.priceView.setTextColor(context.getResources().getColor(R.color.black_text_3));
        	mHolder.stateView.setTextColor(context.getResources().getColor(R.color.black_text_3));
        	mHolder.timeView.setTextColor(context.getResources().getColor(R.color.black_text_3));
        }
        // Tag text and creation time are set outside the color branches, as they do not depend on
        // the highlight.
        mHolder.stateView.setText(bid_record.getTag_txt());
        mHolder.timeView.setText(bid_record.getCreate_time());

        return convertView;
    }
    
    private static class PeriodicBidRecordHolder{
    	TextView mobileView;
        TextView priceView;
        TextView stateView;
        TextView timeView;
    }
}
