/*
 * Renders one work-order row. createView caches the title, an action icon and the time view, and
 * bindData sets the title, shows the icon only when can_do is 1, and formats the creation time.
 */
package com.dravilix.flowminer.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.responseEntry.WorkOrderListResEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 说明: 我的工单Item
 */

public class WorkOrderItemView extends BaseItem<WorkOrderListResEntry.DataBean.ListBean> {
    private TextView titleText,timeText;
    private ImageView canDoIcon;
    @Override
    public View createView() {
        View view = UiUtils.getInflater().inflate(R.layout.item_listview_work_order_message, null);
        titleText = (TextView) view.findViewById(R.id.tv_item_work_order_message_title);
        canDoIcon = (ImageView) view.findViewById(R.id.tv_item_work_order_message_can_do);
        timeText = (TextView) view.findViewById(R.id.tv_item_work_order_message_time);
        return view;
    }

    @Override
    public void bindData(WorkOrderListResEntry.DataBean.ListBean data) {
        titleText.setText(data.getTitle());
        // Only the value 1 shows the icon. Every other value hides it, and both branches set it,
        // so reused rows stay correct.
        if(data.getCan_do()==1){//可处理
            canDoIcon.setVisibility(View.VISIBLE);
        }else {
            canDoIcon.setVisibility(View.GONE);
        }
        // Same date-and-time pattern as the message rows, so both lists show times alike.
        timeText.setText(TimerFormatUtil.timeStampToStyleFormat(data.getCreate_time(),"yyyy/MM/dd HH:mm:ss"));
    }
}
