/*
 * Shows a miner's last 24 hours of output as a bar chart plus a per-row detail list, in one of two
 * modes chosen once in initData from the stored IsLLTMill flag: mineral figures or LLT figures.
 * The miner's mac travels in the fragment arguments. initData first draws any cached JSON for that
 * mac, then requestData fetches fresh data and MinerInfoCallback parses it. Each fresh or fallback
 * result goes through showMinerInfo or showMinerInfoLLT, which re-save the cache and call
 * updateChart* (axes, marker, bars) and setDetailAdapter* (list). Callbacks drop responses once
 * unbind has nulled mBarChart.
 */
package com.dravilix.flowminer.fragment.miningIncome;

import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.MinerProductionAdapter;
import com.dravilix.flowminer.adapter.MinerProductionLLTAdapter;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.formatter.DecimalValueFormatter2;
import com.dravilix.flowminer.formatter.DecimalValueFormatter3;
import com.dravilix.flowminer.formatter.DecimalValueFormatter4;
import com.dravilix.flowminer.formatter.DecimalValueFormatter6;
import com.dravilix.flowminer.formatter.MinerLltTimeFormatter;
import com.dravilix.flowminer.formatter.MinerTimeFormatter;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.bean.ProductionList;
import com.dravilix.flowminer.bean.ProductionListLLT;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.FlowMinerBarChart;
import com.dravilix.flowminer.view.SmartListView;
import com.dravilix.flowminer.view.markerview.DayMarkerView;
import com.dravilix.flowminer.view.markerview.DayMarkerViewLLT;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Nearly24HoursFragment extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.tv_mining_income_24h_title)
    TextView mTvBarChart24HTitle;
    @BindView(R.id.tv_barchart_income_24hour)
    TextView mTvBarChart;
    @BindView(R.id.barchart_dayminer_fb_income_24hour)
    FlowMinerBarChart mBarChart;
    @BindView(R.id.tv_mining_income_24h_list_title)
    TextView mTvBarChart24HListTitle;
    @BindView(R.id.lv_fb_income_24hour_detail)
    SmartListView mLvFbIncome24hourDetail;

    /**
     * Static, so every instance shares it. requestData reads the bundle, not this field, so each
     * instance requests the miner it was created for.
     */
    private static String mac;
    private Unbinder unbinder;
    protected Typeface regularTypeface;
    protected Typeface lightTypeface;
    /**
     * Reused scratch rectangle that getBarBounds fills in onValueSelected, so no RectF is
     * allocated per tap.
     */
    protected RectF chartBounds;
    /**
     * Built in initData and applied to the chart's bar paint, so initData must run before any
     * updateChart call.
     */
    private LinearGradient barGradient;
    /**
     * Read once in initData. The callbacks use this same value, so changing the preference later
     * has no effect until initData runs again.
     */
    private boolean useLLT;

    /**
     * The mac is stored in the arguments bundle, which Android restores when the fragment is
     * recreated. Every lookup in this class reads getArguments() rather than the static field,
     * which the next newInstance call overwrites.
     */
    public static Nearly24HoursFragment newInstance(String minerMac) {
        mac = minerMac;
        Nearly24HoursFragment fragment = new Nearly24HoursFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mining_income_24hours, container, false);

        // Fills the @BindView fields, which are null before this and after unbind.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        regularTypeface = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Light.ttf");
        // initiate some utility classes necessary for graph drawing

        chartBounds = new RectF();

        PointF startGradient = new PointF();
        PointF endGradient = new PointF();
        // The gradient runs down the screen from 50dp to 140dp at a fixed x. With CLAMP, pixels
        // above 50dp keep the first colour and pixels below 140dp keep the second.
        startGradient.x = dpToPx(50);
        startGradient.y = dpToPx(50);

        endGradient.x = dpToPx(50);
        endGradient.y = dpToPx(140);

        //设置柱状图中柱状条的渐变色
        barGradient = new LinearGradient(startGradient.x, startGradient.y, endGradient.x, endGradient.y,
                0xFF138AEE, 0xFFA5C4E3, Shader.TileMode.CLAMP);

        mBarChart.setOnChartValueSelectedListener(this);
        // MPAndroidChart hides value labels when more entries than this are visible; 26 matches
        // the x-axis span set below.
        mBarChart.setMaxVisibleValueCount(26);

        //让图形，贴着y轴开始第一个柱状条
        mBarChart.getXAxis().setAxisMinValue(0f);
        // The axis is fixed at 0..26 whatever the data size. updateChart places bar i at x = i +
        // 1, so the first bar sits just right of the y axis and up to 25 bars fit before the right
        // edge.
        mBarChart.getXAxis().setAxisMaxValue(0f + 26);

        useLLT = SpUtils.getBoolean(getActivity(), "IsLLTMill", false);
        // The cache path can fail on malformed JSON or non-numeric values. The catch only prints
        // the trace, and the network request below is still made.
        try {
            if (useLLT) {
                mTvBarChart24HTitle.setText("近24小时LLT产量(个)");
                mTvBarChart24HListTitle.setText("收益(个)");
                // The cache key is the prefix plus the mac, matching the key showMinerInfoLLT
                // writes. When parsing yields null, nothing is drawn.
                String singleMinerInfoDay24LLT = CallBackSaveUtil.getLocalCache("singleMinerInfoDay24LLT" + getArguments().getString("mac"));
                MinerInfoLLT localInfo = JSON.parseObject(singleMinerInfoDay24LLT, MinerInfoLLT.class);
                if (localInfo != null) {
                    // true leaves the no-data text's visibility unchanged; only fresh data updates
                    // it.
                    updateChartLLT(localInfo, true);
                    setDetailAdapterLLT(localInfo);
                }
            } else {
                mTvBarChart24HTitle.setText("近24小时挖矿产量(Kg)");
                mTvBarChart24HListTitle.setText("产量(Kg)");

                String singleMinerInfoDay24 = CallBackSaveUtil.getLocalCache("singleMinerInfoDay24" + getArguments().getString("mac"));
                MinerInfo localInfo = JSON.parseObject(singleMinerInfoDay24, MinerInfo.class);
                if (localInfo != null) {
                    updateChart(localInfo, true);
                    setDetailAdapter(localInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when cached data was drawn, so the cached chart is replaced once the response
        // arrives.
        requestData(useLLT ? Constant.singleMiner24hLLTUrl : Constant.singleMiner24hUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestData(String url) {
        // Asynchronous GET with the mac appended as the only query parameter and the shared header
        // map; the result arrives in MinerInfoCallback.
        OkHttpUtils.get()
                .url(url + "?mac=" + getArguments().getString("mac"))
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new MinerInfoCallback());
    }


    private void showMinerInfo(MinerInfo info) {
        // The cache is rewritten on every display, including when info itself came from this cache
        // in the error paths.
        CallBackSaveUtil.saveBeanLocalCache(info, "singleMinerInfoDay24" + getArguments().getString("mac"));  //缓存FB近24小时收益的数据

        updateChart(info, false);
        //设置列表的adapter
        setDetailAdapter(info);
    }

    private void showMinerInfoLLT(MinerInfoLLT info) {
        CallBackSaveUtil.saveBeanLocalCache(info, "singleMinerInfoDay24LLT" + getArguments().getString("mac"));  //缓存近24小时LLT收益的数据
        updateChartLLT(info, false);
        //设置列表的adapter
        setDetailAdapterLLT(info);
    }

    /**
     * Builds one row per data point in reverse array order: with 24 points, row 0 takes index 23
     * and row 23 takes index 0. Each row gets the hour text from timeStampToTime6 plus the suffix,
     * the mineral value and bj. The (long) cast drops any fraction of ts.
     */
    private void setDetailAdapter(MinerInfo info) {
        //设置列表的adapter
        List<ProductionList> lists = new ArrayList<>();
        for (int i = 0; i < info.getData().size(); i++) {
            MinerInfo.DataBean dataBean = info.getData().get(info.getData().size() - i - 1);
            ProductionList list = new ProductionList(info, TimerFormatUtil.timeStampToTime6((long) (dataBean.getTs() * 10.0 / 10.0)) + " 时", dataBean.getMineral()
                    , dataBean.getBj());
            lists.add(list);
        }


        MinerProductionAdapter myAdapter = new MinerProductionAdapter(info, lists);
        mLvFbIncome24hourDetail.setAdapter(myAdapter);
    }

    /**
     * Same reverse walk as setDetailAdapter, using the LLT value instead of the mineral value.
     */
    private void setDetailAdapterLLT(MinerInfoLLT info) {
        //设置列表的adapter
        List<ProductionListLLT> lists = new ArrayList<>();
        for (int i = 0; i < info.getData().size(); i++) {
            MinerInfoLLT.DataBean dataBean = info.getData().get(info.getData().size() - i - 1);
            ProductionListLLT list = new ProductionListLLT(info, TimerFormatUtil.timeStampToTime6((long) (dataBean.getTs() * 10.0 / 10.0)) + " 时", dataBean.getLlt()
                    , dataBean.getBj());
            lists.add(list);
        }
        MinerProductionLLTAdapter myAdapter = new MinerProductionLLTAdapter(info, lists);
        mLvFbIncome24hourDetail.setAdapter(myAdapter);
    }

    /**
     * The first call builds a new BarData with the gradient shader, an orange highlight and a 0.6
     * bar width. Later calls only swap the entries of data set 0 and notify the chart, so styling
     * set in the else branch persists. The axes and marker are rebuilt from info on every call.
     */
    private void updateChart(MinerInfo info, boolean fromLocalCache) {
        if (!fromLocalCache) {
            // An empty list also counts as all zero, so the no-data text shows for it.
            if (isAllZero(info)) {
                mTvBarChart.setVisibility(View.VISIBLE);
            } else {
                mTvBarChart.setVisibility(View.GONE);
            }
        }

        setupAxes(info);

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < info.getData().size(); i++) {
            // Values arrive as strings. A non-numeric one throws NumberFormatException, which is
            // caught only on the initData path.
            float val = Float.parseFloat(info.getData().get(i).getMineral());
            // x starts at 1 so the first bar clears the y axis at x = 0.
            values.add(new BarEntry(i + 1, val));
        }
        // Reuse path: the chart already holds a data set, so only its entries change.
        if (mBarChart.getData() != null &&
                ((BarData) mBarChart.getData()).getDataSetCount() > 0) {
            ((BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(0))
                    .setValues(values);
            ((BarData) mBarChart.getData()).notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, "");
            // The shader goes on the renderer's shared bar paint, so it also colours the bars of
            // every later update.
            mBarChart.getRenderer().getPaintRender().setShader(barGradient);
            set1.setHighLightColor(0xFFFF6600);   // FF6600
            // Full opacity, so the orange highlight fully covers the gradient on the selected bar.
            set1.setHighLightAlpha(255);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data
                    = new BarData(dataSets);
            // Width is in x units; with bars one unit apart, this leaves a 0.4 gap between them.
            data.setBarWidth(0.6f);
            data.setValueTextSize(10f);
            data.setValueTypeface(lightTypeface);

            if (mBarChart.getData() != null) {
                ((BarData) mBarChart.getData()).setHighlightEnabled(
                        !((BarData) mBarChart.getData()).isHighlightEnabled());
                mBarChart.invalidate();
            }
            mBarChart.setData(data);
            // Flips each set's draw-values flag. A fresh BarDataSet draws values by default, so
            // this turns the numbers above the bars off.
            for (IDataSet dataSet : ((BarData) mBarChart.getData()).getDataSets())
                dataSet.setDrawValues(!dataSet.isDrawValuesEnabled());

            mBarChart.invalidate();
        }
    }

    /**
     * Same reuse-or-build logic as updateChart, but bar heights come from getLlt.
     */
    private void updateChartLLT(MinerInfoLLT info, boolean fromLocalCache) {
        if (!fromLocalCache) {
            if (isAllZeroLLT(info)) {
                mTvBarChart.setVisibility(View.VISIBLE);
            } else {
                mTvBarChart.setVisibility(View.GONE);
            }
        }
        setupAxesLLT(info);

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < info.getData().size(); i++) {
            float val = Float.parseFloat(info.getData().get(i).getLlt());

            values.add(new BarEntry(i + 1, val));
        }

        if (mBarChart.getData() != null &&
                ((BarData) mBarChart.getData()).getDataSetCount() > 0) {
            ((BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(0))
                    .setValues(values);
            ((BarData) mBarChart.getData()).notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, "");
            mBarChart.getRenderer().getPaintRender().setShader(barGradient);
            set1.setHighLightColor(0xFFFF6600);   // FF6600
            set1.setHighLightAlpha(255);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data
                    = new BarData(dataSets);
            data.setBarWidth(0.6f);
            data.setValueTextSize(10f);
            data.setValueTypeface(lightTypeface);


            if (mBarChart.getData() != null) {
                ((BarData) mBarChart.getData()).setHighlightEnabled(
                        !((BarData) mBarChart.getData()).isHighlightEnabled());
                mBarChart.invalidate();
            }
            mBarChart.setData(data);
            for (IDataSet dataSet : ((BarData) mBarChart.getData()).getDataSets())
                dataSet.setDrawValues(!dataSet.isDrawValuesEnabled());

            mBarChart.invalidate();
        }
    }

    /**
     * Returns false at the first non-zero value and true otherwise, including for an empty list.
     * For example, ["0", "0.0", "0.002"] stops at the third item and returns false.
     */
    private boolean isAllZero(MinerInfo info) {
        boolean isAllZero = false;

        for (int i = 0; i < info.getData().size(); i++) {
            double val = Double.parseDouble(info.getData().get(i).getMineral());

            if (val != 0) {
                isAllZero = false;
                return isAllZero;
            }

        }
        isAllZero = true;
        return isAllZero;
    }

    /**
     * Same scan as isAllZero, over the LLT strings.
     */
    private boolean isAllZeroLLT(MinerInfoLLT info) {
        boolean isAllZero = false;
        for (int i = 0; i < info.getData().size(); i++) {
            double val = Double.parseDouble(info.getData().get(i).getLlt());

            if (val != 0) {
                isAllZero = false;
                return isAllZero;
            }

        }
        isAllZero = true;
        return isAllZero;
    }

    /**
     * Rebuilds the marker and both axes from info on every update. The y-axis formatter and top
     * space depend on the largest value. The branches are tested in order and the first match
     * wins, so a max of 0.05 fits both the second and third ranges but gets
     * DecimalValueFormatter4.
     */
    private void setupAxes(final MinerInfo info) {
        // markerView
        DayMarkerView mv = new DayMarkerView(getActivity(), R.layout.custom_marker_view_nomal, info);
        // A new DayMarkerView is created on each call, so the marker always holds the current
        // info.
        mBarChart.setMarkerView(mv);

        // x-axis
        XAxis xAxis = mBarChart.getXAxis();
        // MPAndroidChart clamps axis text size to its upper limit, so 500 yields that maximum.
        xAxis.setTextSize(500);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(regularTypeface);
        xAxis.setTextColor(0xFF556A7B);  //x轴文字颜色
        xAxis.setAxisLineWidth(1f);

        xAxis.setDrawGridLines(false);   //设置是否画实线

        xAxis.setGranularity(1f);  //x轴坐标最小间隔设置为1，每个柱状条都有一条虚线
        xAxis.setLabelCount(25);      //设置最多有25 个标签值

        // MinerTimeFormatter gets the same info whose entries sit at x = i + 1.
        xAxis.setValueFormatter(new MinerTimeFormatter(info));


        // left axis 左侧y轴
        float lineMaxValue = 0;
        // The max starts at 0, so empty or all-negative data leaves it at 0 and falls to the last
        // branch.
        for (int i = 0; i < info.getData().size(); i++) {
            lineMaxValue = Math.max(lineMaxValue, Float.parseFloat(info.getData().get(i).getMineral()));
        }
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(regularTypeface);
        leftAxis.setTextColor(0xFF556A7B);  //y字的颜色
        // The true flag forces exactly five labels, spread evenly from the axis minimum to its
        // maximum.
        leftAxis.setLabelCount(5, true);      //设置标签值最多5个
        // spaceTop is the percent of the range added above the max. Max 0.0004 gives 100 - 0.0004
        // × 610.35 ≈ 99.76. Max 0.05 gives 100 - 0.05 × 244.14 ≈ 87.79. Max 0.5 gives 100 - 0.5 ×
        // 39.06 ≈ 80.47. A max above 0.0009 but not above 0.001, above 0.9, or at most 0.000001
        // takes the last branch with 15.
        if (lineMaxValue <= 0.0009 && lineMaxValue > 0.000001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter6());
            leftAxis.setSpaceTop((float) (100 - lineMaxValue * Math.pow(2.5, 7)));
        } else if (lineMaxValue <= 0.09 && lineMaxValue > 0.001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter4());
            leftAxis.setSpaceTop((float) (100 - lineMaxValue * Math.pow(2.5, 6)));
        } else if (lineMaxValue <= 0.9 && lineMaxValue > 0.01) {
            leftAxis.setValueFormatter(new DecimalValueFormatter3());
            leftAxis.setSpaceTop((float) (100 - lineMaxValue * Math.pow(2.5, 4)));
        } else {
            leftAxis.setValueFormatter(new DecimalValueFormatter2());
            leftAxis.setSpaceTop(15f);
        }

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(false);//设置虚线显示
        leftAxis.setAxisLineWidth(1.0f);
        // Pins the axis at zero, so bars rise from the baseline whatever spaceTop adds on top.
        leftAxis.setAxisMinValue(0f);

        // right axis
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }

    /**
     * Same steps as setupAxes, with DayMarkerViewLLT, MinerLltTimeFormatter and the same range
     * table applied to getLlt values.
     */
    private void setupAxesLLT(final MinerInfoLLT info) {
        // markerView
        DayMarkerViewLLT mv = new DayMarkerViewLLT(getActivity(), R.layout.custom_marker_view_nomal, info);
        mBarChart.setMarkerView(mv);

        // x-axis
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTextSize(500);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(regularTypeface);
        xAxis.setTextColor(0xFF556A7B);  //x轴文字颜色
        xAxis.setAxisLineWidth(1f);

        xAxis.setDrawGridLines(false);   //设置是否画实线

        xAxis.setGranularity(1f);  //x轴坐标最小间隔设置为1，每个柱状条都有一条虚线
        xAxis.setLabelCount(25);      //设置最多有25 个标签值

        xAxis.setValueFormatter(new MinerLltTimeFormatter(info));

        // left axis 左侧y轴
        float lineMaxValue = 0;
        for (int i = 0; i < info.getData().size(); i++) {

            lineMaxValue = Math.max(lineMaxValue, Float.parseFloat(info.getData().get(i).getLlt()));

        }

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(regularTypeface);
        leftAxis.setTextColor(0xFF556A7B);  //y字的颜色
        leftAxis.setLabelCount(5, true);      //设置标签值最多5个

        if (lineMaxValue <= 0.0009 && lineMaxValue > 0.000001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter6());
            leftAxis.setSpaceTop((float) (100 - lineMaxValue * Math.pow(2.5, 7)));
        } else if (lineMaxValue <= 0.09 && lineMaxValue > 0.001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter4());
            leftAxis.setSpaceTop((float) (100 - lineMaxValue * Math.pow(2.5, 6)));
        } else if (lineMaxValue <= 0.9 && lineMaxValue > 0.01) {
            leftAxis.setValueFormatter(new DecimalValueFormatter3());
            leftAxis.setSpaceTop((float) (100 - lineMaxValue * Math.pow(2.5, 4)));
        } else {
            leftAxis.setValueFormatter(new DecimalValueFormatter2());
            leftAxis.setSpaceTop(15f);
        }

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1.0f);
        leftAxis.setAxisMinValue(0f);

        // right axis
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }


    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null) {
            RectF bounds = this.chartBounds;
            mBarChart.getBarBounds((BarEntry) e, bounds);
            // position of the marker depends on the selected value
            MPPointF position = mBarChart.getPosition(e,
                    YAxis.AxisDependency.LEFT);
            MPPointF.recycleInstance(position);
        }
    }

    /**
     * Clears the bound views after super.onDestroyView(). Calling this twice throws, because the
     * binding refuses a second unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 单位转换dp转px
     * <p>
     * 使用方法：
     * dpToPx(6) 就会将 6dp 转换成px
     *
     * @param dp dp值
     * @return px值
     */
    private float dpToPx(int dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Handles the GET started by requestData, reading useLLT and the arguments of the enclosing
     * fragment.
     */
    private class MinerInfoCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            // unbind nulls mBarChart in onDestroyView, so a response arriving after the view is
            // gone is ignored and never touches released views.
            if (mBarChart == null) {
                return;
            }
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (mBarChart == null) {
                return;
            }
            // After the toast, cached data for this mac is redrawn through showMinerInfo*. That
            // reruns the no-data check and rewrites the same cache entry.
            ToastUtils.showShortToast("网络不可用， 请检查网络");
            if (useLLT) {
                MinerInfoLLT localInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("singleMinerInfoDay24LLT" + getArguments().getString("mac")), MinerInfoLLT.class);
                if (localInfo != null) {
                    showMinerInfoLLT(localInfo);
                }
            } else {
                MinerInfo localInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("singleMinerInfoDay24" + getArguments().getString("mac")), MinerInfo.class);
                if (localInfo != null) {
                    showMinerInfo(localInfo);
                }
            }
        }

        public void handleResponse(String response, int id) {
            MinerInfo info;
            MinerInfoLLT infoLLT;
            // parserOkNode decides success. On failure, the reason goes to parserErrDoc with the
            // activity, and the cached copy is shown instead if one exists.
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            if (useLLT) {
                if (!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                    infoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("singleMinerInfoDay24LLT" + getArguments().getString("mac")), MinerInfoLLT.class);
                } else {
                    // On success, the whole response body is parsed as MinerInfoLLT.
                    infoLLT = JSON.parseObject(response, MinerInfoLLT.class);
                }
                if (infoLLT != null) {
                    showMinerInfoLLT(infoLLT);
                }
            } else {
                if (!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                    info = JSON.parseObject(CallBackSaveUtil.getLocalCache("singleMinerInfoDay24" + getArguments().getString("mac")), MinerInfo.class);
                } else {
                    info = JSON.parseObject(response, MinerInfo.class);
                }
                if (info != null) {
                    showMinerInfo(info);
                }
            }
        }
    }

}
