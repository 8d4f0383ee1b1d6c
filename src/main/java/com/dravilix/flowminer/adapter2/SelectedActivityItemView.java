/*
 * Renders one featured-activity row. createView caches a cover image, an overdue badge and a
 * title, and bindData loads the cover through Glide, sets the badge from the status and sets the
 * title.
 */
package com.dravilix.flowminer.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.responseEntry.SelectedActivityBean;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 说明: 精选活动的条目
 */

public class SelectedActivityItemView extends BaseItem<SelectedActivityBean.DataBean.ListBean> {
    private ImageView coverImage,overdueImage;
    private TextView titleText;
    /**
     * Passed to Glide.with so that image loading is tied to this context.
     */
    private Context context;
    public SelectedActivityItemView(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        View inflate = UiUtils.getInflater().inflate(R.layout.item_listview_selected_activity, null);
        coverImage = (ImageView) inflate.findViewById(R.id.img_selected_activity);
        overdueImage= (ImageView) inflate.findViewById(R.id.img_selected_activity_overdue);
        titleText = (TextView) inflate.findViewById(R.id.tv_selected_activity);
        return inflate;
    }

    @Override
    public void bindData(SelectedActivityBean.DataBean.ListBean data) {
        // The same default image serves as both placeholder and error image, so a missing or
        // failing URL still shows a cover, center-cropped into the view.
        Glide.with(context).load(data.getImg()).placeholder(R.mipmap.default_selected_activity).centerCrop().error(R.mipmap.default_selected_activity).into(coverImage);
        // Only the string "1" hides the overdue badge. Any other status, including null, shows it,
        // since "1".equals does not dereference the status.
        if("1".equals(data.getStatus())){
            overdueImage.setVisibility(View.GONE);
        }else {
            overdueImage.setVisibility(View.VISIBLE);
        }
        titleText.setText(data.getTitle());
    }
}
