/*
 * Lists the bid records of one detail entry, reading the record list from the entry on every call
 * so the count and the rows match its current data. Each row shows mobile, price, tag text and
 * creation time, and while the entry's status is RUNNING the row at index sell_count minus one is
 * drawn in text_red.
 */
package com.dravilix.flowminer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.JingJiaDetailEntry;

public class JingJiaBidRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null with data and a bid record list, since getCount and getView read through
	 * them without checks.
	 */
	private JingJiaDetailEntry detail;

	public JingJiaBidRecordAdapter(Context context, JingJiaDetailEntry detail) {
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
		BidRecordHolder mHolder;

		// A new row is inflated and its four views cached in the holder; recycled rows take the
		// holder from their tag.
		if (null == convertView) {
			convertView = View.inflate(context,
					R.layout.item_listview_jingjia_bid_record, null);
			mHolder = new BidRecordHolder();
			mHolder.mobileView = (TextView) convertView
					.findViewById(R.id.tv_jingjia_detail_bid_record_mobile);
			mHolder.priceView = (TextView) convertView
					.findViewById(R.id.tv_jingjia_detail_bid_record_price);
			mHolder.stateView = (TextView) convertView
					.findViewById(R.id.tv_jingjia_detail_bid_record_state);
			mHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_jingjia_detail_bid_record_Time);
			convertView.setTag(mHolder);
		} else {
			mHolder = (BidRecordHolder) convertView.getTag();
		}
		JingJiaDetailEntry.DataBean.BidRecordBean bid_record = detail.getData().getBid_record()
				.get(position);
		mHolder.mobileView.setText(bid_record.getMobile());
		mHolder.priceView.setText(bid_record.getPrice());
		// Only one row is highlighted: with status RUNNING and sell_count 3, position 2 turns red
		// and all others stay black_text_3; any other status leaves every row black.
		if ("RUNNING".equals(detail.getData().getBg_status())
				&& position == detail.getData().getGoods().getSell_count() - 1) {
			mHolder.mobileView.setTextColor(context.getResources().getColor(
					R.color.text_red));
			mHolder.priceView.setTextColor(context.getResources().getColor(
					R.color.text_red));
			mHolder.stateView.setTextColor(context.getResources().getColor(
					R.color.text_red));
			mHolder.timeView.setTextColor(context.getResources().getColor(
					R.color.text_red));

		} else {
			// All four colors are reset because a recycled view may have been the red row before.
			mHolder.mobileView.setTextColor(context.getResources().getColor(
					R.color.black_text_3));
			mHolder.priceView.setTextColor(context.getResources().getColor(
					R.color.black_text_3));
			mHolder.stateView.setTextColor(context.getResources().getColor(
					R.color.black_text_3));
			mHolder.timeView.setTextColor(context.getResources().getColor(
					R.color.black_text_3));
		}
		mHolder.stateView.setText(bid_record.getTag_txt());
		mHolder.timeView.setText(bid_record.getCreate_time());

		return convertView;
	}

	private static class BidRecordHolder {
		TextView mobileView;
		TextView priceView;
		TextView stateView;
		TextView timeView;
	}
}
