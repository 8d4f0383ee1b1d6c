/*
 * Lists work order log entries, one row per entry, showing its act label and act info from
 * item_listview_work_order_logs. A null list gives zero rows; otherwise the list is read by
 * position.
 */
package com.dravilix.flowminer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.WorkOrderListDetailResEntry;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class WorkOrderLogAdapter extends BaseAdapter {
    private List<WorkOrderListDetailResEntry.DataBean.LogsBean> logs;

    public WorkOrderLogAdapter(List<WorkOrderListDetailResEntry.DataBean.LogsBean> logs) {
        this.logs = logs;
    }

    @Override
    public int getCount() {
        if (logs != null) return logs.size();

        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no holder is
        // needed. With a null parent, the layout root's layout parameters are not applied.
        view = UiUtils.getInflater().inflate(R.layout.item_listview_work_order_logs,null);
        TextView actLabelText = ((TextView) view.findViewById(R.id.tv_item_work_order_log_act_label));
        TextView actInfoText = ((TextView) view.findViewById(R.id.tv_item_work_order_log_act_info));

        actLabelText.setText(logs.get(i).getAct_label());
        actInfoText.setText(logs.get(i).getAct_info());

        return view;
    }
}
