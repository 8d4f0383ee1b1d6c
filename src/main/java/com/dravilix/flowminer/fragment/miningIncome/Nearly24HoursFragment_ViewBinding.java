/*
 * Looks up the five views Nearly24HoursFragment uses (both titles, the no-data text, the bar chart
 * and the detail list) by id and assigns them to its fields. unbind nulls them again; the
 * fragment's network callbacks check mBarChart for null to drop late responses.
 */
package com.dravilix.flowminer.fragment.miningIncome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.FlowMinerBarChart;
import com.dravilix.flowminer.view.SmartListView;

public class Nearly24HoursFragment_ViewBinding implements Unbinder {
    private Nearly24HoursFragment target;

    public Nearly24HoursFragment_ViewBinding(Nearly24HoursFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type, and the
        // error message names the field.
        target.mTvBarChart24HTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_24h_title, "field 'mTvBarChart24HTitle'", TextView.class);
        target.mTvBarChart = Utils.findRequiredViewAsType(source, R.id.tv_barchart_income_24hour, "field 'mTvBarChart'", TextView.class);
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart_dayminer_fb_income_24hour, "field 'mBarChart'", FlowMinerBarChart.class);
        target.mTvBarChart24HListTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_24h_list_title, "field 'mTvBarChart24HListTitle'", TextView.class);
        target.mLvFbIncome24hourDetail = Utils.findRequiredViewAsType(source, R.id.lv_fb_income_24hour_detail, "field 'mLvFbIncome24hourDetail'", SmartListView.class);
    }

    @Override
    public void unbind() {
        Nearly24HoursFragment target = this.target;
        // Only one unbind is allowed; the target reference acts as the guard, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBarChart24HTitle = null;
        target.mTvBarChart = null;
        target.mBarChart = null;
        target.mTvBarChart24HListTitle = null;
        target.mLvFbIncome24hourDetail = null;
    }
}
