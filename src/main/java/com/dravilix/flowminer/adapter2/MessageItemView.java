/*
 * Renders one message row. createView caches the title, unread icon and time views, and bindData
 * fills them from a ListBean's public fields.
 */
package com.dravilix.flowminer.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.mssage.ImportantMsg;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

public class MessageItemView extends BaseItem<ImportantMsg.DataBean.ListBean> {
private TextView titleText,timeText;
    private ImageView unreadIcon;
    @Override
    public View createView() {
        View view = UiUtils.getInflater().inflate(R.layout.item_listview_message, null);
        titleText= (TextView) view.findViewById(R.id.tv_item_message_title);
        unreadIcon = (ImageView) view.findViewById(R.id.tv_item_message_is_read);
        timeText = (TextView) view.findViewById(R.id.tv_item_import_time);
        return view;
    }

    @Override
    public void bindData(ImportantMsg.DataBean.ListBean data) {
        // The unread icon is set on every bind, both shown and hidden, so a reused row never keeps
        // the previous message's state.
        if(data.is_read){//已读
            unreadIcon.setVisibility(View.GONE);
        }else {//未读
            unreadIcon.setVisibility(View.VISIBLE);
        }
        titleText.setText(data.title);
        // create_time is formatted by TimerFormatUtil with a full date-and-time pattern down to
        // seconds.
        timeText.setText(TimerFormatUtil.timeStampToStyleFormat(data.create_time,"yyyy/MM/dd HH:mm:ss"));
    }
}
