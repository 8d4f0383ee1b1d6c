/*
 * Binds one message entry to a list row. inflaterHolderView inflates the row layout and keeps its
 * title and time views, so it must run before setData. setData styles both views by the entry's
 * read flag, then fills in the title and the formatted creation time. Because the holder is kept
 * in the row's tag, the same instance is rebound to many entries as rows scroll.
 */
package com.dravilix.flowminer.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseHolder;
import com.dravilix.flowminer.bean.mssage.ImportantMsg;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

/**
 * [列表消息]
 */

public class MessageHolder extends BaseHolder<ImportantMsg.DataBean.ListBean> {
    private static final String TAG = "MessageHolder";
    private TextView mTvImportTitle;
    private TextView mTvImportTime;
    private RelativeLayout mRlImportMsg;

    @Override
    public View inflaterHolderView() {
        View converView = UiUtils.getInflater().inflate(R.layout.item_listview_message, null);
         mRlImportMsg = (RelativeLayout) converView.findViewById(R.id.rl_import_msg);
         mTvImportTitle = (TextView) converView.findViewById(R.id.tv_item_message_title);
         mTvImportTime = (TextView) converView.findViewById(R.id.tv_item_import_time);
        return converView;
    }

    @Override
    public void setData(ImportantMsg.DataBean.ListBean listBean) {
        // Colors are ARGB ints: read entries get a half-transparent gray (alpha 0x88), unread ones
        // an opaque dark gray. Both branches set color and typeface, so a recycled row never keeps
        // the previous entry's styling.
        if(listBean.is_read){ //是否已读
            mTvImportTitle.setTextColor(0x88999999);
            mTvImportTime.setTextColor(0x88999999);
            mTvImportTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置无加粗
            mTvImportTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置无加粗
        }else{
            mTvImportTitle.setTextColor(0xff333333);
            mTvImportTime.setTextColor(0xff333333);
            mTvImportTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置无加粗
            mTvImportTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置无加粗
        }
         mTvImportTitle.setText(listBean.title);
         // create_time is passed as an int timestamp and shown with a year/month/day
         // hour:minute:second pattern.
         mTvImportTime.setText(TimerFormatUtil.timeStampToStyleFormat(listBean.create_time,"yyyy/MM/dd HH:mm:ss"));
    }
}
