package com.dravilix.flowminer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fixed two-row list. Row 0 shows important notices from notice and row 1 shows miner alerts from
 * miner_notice. Both objects must be set before the list is drawn.
 */
public class MessageAdapter extends BaseAdapter {
    private int IMPORTANT_MESSAGE = 0;
    private int MILL_WARN_MESSAGE = 1;
    private JSONObject notice;
    private JSONObject miner_notice;
    private long mNotice_create_time;
    private String mNotice_title;
    private int mNotice_unread_count;
    private JSONObject mNotice_last;
    private long mMiner_notice_create_time;
    private String mMiner_notice_title;
    private int mMiner_notice_unread_count;
    private JSONObject mMiner_notice_last;

    public MessageAdapter() {

    }

    public MessageAdapter(JSONObject notice, JSONObject miner_notice) {
        this.notice = notice;
        this.miner_notice = miner_notice;
    }
    public void setNotice(JSONObject notice) {
        this.notice = notice;
    }

    public void setMiner_notice(JSONObject miner_notice) {
        this.miner_notice = miner_notice;
    }


    @Override
    public int getCount() {
        // Always two rows, whatever the content of the JSON objects.
        return 2;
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
            ViewHolder viewHolder;
            if(convertView == null){
                convertView = UiUtils.getInflater().inflate(R.layout.layout_listview_item,null);
                viewHolder = new ViewHolder();
                viewHolder.mImgMsgIcon = (ImageView)convertView.findViewById(R.id.img_msg_icon);
                viewHolder.mImgMsgType = (TextView)convertView.findViewById(R.id.tv_msg_type);
                viewHolder.mImgMsgNum = (TextView)convertView.findViewById(R.id.tv_msg_num);
                viewHolder.mImgMsgPreview = (TextView)convertView.findViewById(R.id.tv_msg_preview);
                viewHolder.mImgMsgTime = (TextView)convertView.findViewById(R.id.tv_msg_time);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

        if(getItemViewType(position) == IMPORTANT_MESSAGE){

            viewHolder.mImgMsgIcon.setBackgroundResource(R.mipmap.notice);
            viewHolder.mImgMsgType.setText("重要通知");
            try {
                mNotice_unread_count = notice.getInt("unread_count");
                // Zero unread hides the badge. 1 to 99 shows the number, and 100 or more shows a
                // bold ellipsis instead.
                if(mNotice_unread_count != 0){
                    if(mNotice_unread_count<100){
                        viewHolder.mImgMsgNum.setText(mNotice_unread_count + "");
                    }else{
                        viewHolder.mImgMsgNum.setText("···");
                        viewHolder.mImgMsgNum.getPaint().setFakeBoldText(true);
                    }
                }else{
                    viewHolder.mImgMsgNum.setVisibility(View.INVISIBLE);
                }
                mNotice_last = notice.getJSONObject("last");
                // The preview fields are only updated when last has both create_time and title.
                // They start as 0 and null, so until such an entry arrives the placeholder text
                // shows and the time is hidden.
                if(mNotice_last.isNull("create_time") || mNotice_last.isNull("title")){

                }else{
                    mNotice_create_time = mNotice_last.getLong("create_time");
                    mNotice_title = mNotice_last.getString("title");
                }
                if(mNotice_create_time != 0 && mNotice_title != null){
                    viewHolder.mImgMsgPreview.setText(mNotice_title);
                    viewHolder.mImgMsgTime.setText(TimerFormatUtil.timeStampToMutiStyle(mNotice_create_time));
                }else{
                    viewHolder.mImgMsgPreview.setText("暂无相关消息");
                    viewHolder.mImgMsgTime.setVisibility(View.INVISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
            // Same steps as the notice row, using miner_notice and its own stored fields.
            if(getItemViewType(position) == MILL_WARN_MESSAGE){
                viewHolder.mImgMsgIcon.setBackgroundResource(R.mipmap.warn);
                viewHolder.mImgMsgType.setText("矿机报警");
                try {
                    mMiner_notice_unread_count = miner_notice.getInt("unread_count");
                    if(mMiner_notice_unread_count != 0){
                    if(mMiner_notice_unread_count<100){
                        viewHolder.mImgMsgNum.setText(mMiner_notice_unread_count + "");
                    }else{
                        viewHolder.mImgMsgNum.setText("···");
                        viewHolder.mImgMsgNum.getPaint().setFakeBoldText(true);
                    }
                    }else{
                        viewHolder.mImgMsgNum.setVisibility(View.INVISIBLE);
                    }
                    mMiner_notice_last = miner_notice.getJSONObject("last");
                    if(mMiner_notice_last.isNull("create_time") || mMiner_notice_last.isNull("title")){

                    }else{
                        mMiner_notice_create_time = mMiner_notice_last.getLong("create_time");
                        mMiner_notice_title = mMiner_notice_last.getString("title");
                    }
                    if(mMiner_notice_create_time != 0 && mMiner_notice_title != null){
                        viewHolder.mImgMsgPreview.setText(mMiner_notice_title);
                        viewHolder.mImgMsgTime.setText(TimerFormatUtil.timeStampToMutiStyle(mMiner_notice_create_time));
                    }else{
                        viewHolder.mImgMsgPreview.setText("暂无相关消息");
                        viewHolder.mImgMsgTime.setVisibility(View.INVISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        return convertView;
    }
    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports 1 type, so this gives 2, one for each row type.
        return super.getViewTypeCount()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond 1 fall back to the BaseAdapter type, which is 0.
        if(position==0){
            return IMPORTANT_MESSAGE ;

        } else if(position==1){
            return MILL_WARN_MESSAGE;
        }else{
            return super.getItemViewType(position);
        }
    }

    private static final class ViewHolder {
        private   ImageView mImgMsgIcon;
        private   TextView mImgMsgType;
        private   TextView mImgMsgPreview;
        private   TextView mImgMsgTime;
        private   TextView mImgMsgNum;
    }
}
