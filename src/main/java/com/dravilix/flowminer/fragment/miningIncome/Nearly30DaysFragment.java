/*
 * Shows a miner's last-30-day output as a bar chart with a matching list below it, in one of two
 * modes picked by the saved IsLLTMill flag: mineral output or LLT output. initData sets up the
 * chart, draws any cached result at once, then sends a network request. ResponseCallback handles
 * the reply or the error and passes the parsed bean to showMinerInfo or showMinerInfoLLT. Those
 * save the bean to the local cache under a key built from the mode and the mac, then refill the
 * chart and the list. isLLT is set in initData before the request goes out, and the callback reads
 * it to choose its path.
 */
package com.dravilix.flowminer.fragment.miningIncome;

import android.app.Activity;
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
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.bean.ProductionList;
import com.dravilix.flowminer.bean.ProductionListLLT;
import com.dravilix.flowminer.formatter.DecimalValueFormatter2;
import com.dravilix.flowminer.formatter.DecimalValueFormatter3;
import com.dravilix.flowminer.formatter.DecimalValueFormatter4;
import com.dravilix.flowminer.formatter.DecimalValueFormatter6;
import com.dravilix.flowminer.formatter.MinerLltTime4Formatter;
import com.dravilix.flowminer.formatter.MinerTime4Formatter;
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
import com.dravilix.flowminer.view.markerview.MonthMarkerView;
import com.dravilix.flowminer.view.markerview.MonthMarkerViewLLT;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Nearly30DaysFragment extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.barchart_dayminer_fb_income_30day)
    FlowMinerBarChart mBarChart;
    @BindView(R.id.tv_barchart_income_30day)
    TextView mTvBarChart;
    @BindView(R.id.tv_mining_income_30day_list_title)
    TextView mTvBarChart30DayListTitle;
    @BindView(R.id.tv_mining_income_30day_title)
    TextView mTvBarChart30DayTitle;
    @BindView(R.id.lv_fb_income_30day_detail)
    SmartListView mSmartListView;

    /**
     * Last mac passed to newInstance, shared by every instance; requestData falls back to it only
     * when the fragment has no arguments.
     */
    private static String mac;
    /**
     * Reused buffer that onValueSelected fills with the selected bar's bounds, so no new RectF is
     * made per selection.
     */
    protected RectF chartRect;
    protected Typeface typefaceRegular, typefaceLight;
    /**
     * True for the LLT mode; set from preferences in initData and read again by the callback to
     * choose the parser, the cache key and the chart path.
     */
    private boolean isLLT;
    /**
     * Returned by ButterKnife.bind in createView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * The mac is kept both in the static field and in the arguments. requestData reads the
     * arguments, so each instance queries the mac it was created with.
     */
    public static Nearly30DaysFragment newInstance(String mac) {
        Nearly30DaysFragment.mac = mac;
        Nearly30DaysFragment fragmentFb = new Nearly30DaysFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        fragmentFb.setArguments(bundle);
        return fragmentFb;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mining_income_30days, container, false);
        // Binds the @BindView fields to views in this layout; they stay set until unbind runs in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Fonts for axis labels (regular) and bar value text (light); they are loaded before any
        // chart setup because initChart and setBarData read them.
        typefaceRegular = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Regular.ttf");
        typefaceLight = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Light.ttf");
        chartRect = new RectF();

        // The gradient runs straight down from 50dp to 210dp at a fixed x, so shading changes only
        // with height; CLAMP holds the end colours above and below that span.
        PointF LG_start = new PointF(), LG_end = new PointF();
        LG_start.x = dpToPx(getActivity(), 50);
        LG_start.y = dpToPx(getActivity(), 50);
        LG_end.x = dpToPx(getActivity(), 50);
        LG_end.y = dpToPx(getActivity(), 210);

        //创建线性渐变
        LinearGradient lg = new LinearGradient(LG_start.x, LG_start.y, LG_end.x, LG_end.y, 0xFF138AEE, 0xFFA5C4E3, Shader.TileMode.CLAMP);
        // With the shader on the renderer's paint, bars are filled from the gradient.
        mBarChart.getRenderer().getPaintRender().setShader(lg);

        mBarChart.setOnChartValueSelectedListener(this);

        // Bar value labels are drawn only while the entry count stays below 31 times the zoom
        // factor, so an unzoomed 30-entry month still shows them.
        mBarChart.setMaxVisibleValueCount(31);

        // A missing preference means the mineral mode.
        isLLT = SpUtils.getBoolean(getActivity(), "IsLLTMill", false);

        // The cached result is drawn first so the screen has data before the request returns; a
        // parse or number error in the cache is caught here, the rest of the cached drawing is
        // skipped, and the request below still runs.
        try {
            if (isLLT) {
                mTvBarChart30DayTitle.setText("近30天LLT产量(个)");
                mTvBarChart30DayListTitle.setText("收益(个)");
                String json = CallBackSaveUtil.getLocalCache("singleMiner30DayLLT" + getArguments().getString("mac"));
                MinerInfoLLT minerInfoLLT = JSON.parseObject(json, MinerInfoLLT.class);
                // Null when nothing was cached for this mac. Passing isCache true leaves the
                // no-data hint's visibility unchanged.
                if (null != minerInfoLLT) {
                    setBarDataLLT(minerInfoLLT, true);
                    setListDataLLT(minerInfoLLT);
                }
            } else {
                mTvBarChart30DayTitle.setText("近30天挖矿产量(Kg)");
                mTvBarChart30DayListTitle.setText("产量(Kg)");
                String json = CallBackSaveUtil.getLocalCache("singleMiner30Day" + getArguments().getString("mac"));
                MinerInfo minerInfo = JSON.parseObject(json, MinerInfo.class);
                if (null != minerInfo) {
                    setBarData(minerInfo, true);
                    setListData(minerInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL is picked by mode; the reply arrives later in ResponseCallback.
        requestData(isLLT ? Constant.singleMiner30DayLLTUrl : Constant.singleMiner24hUrl);
    }

    private void requestData(String url) {
        // The mac is appended to the query string as it is, without encoding.
        String mac = getArguments() != null ? getArguments().getString("mac") : Nearly30DaysFragment.mac;
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(url + "?mac=" + mac).build().execute(new ResponseCallback());
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A null entry leaves nothing to measure.
        if (e == null)
            return;

        RectF bounds = chartRect;

        // Fills chartRect with the selected bar's bounds; the point from getPosition goes straight
        // back to the library's pool.
        mBarChart.getBarBounds((BarEntry) e, bounds);
        MPPointF.recycleInstance(mBarChart.getPosition(e, YAxis.AxisDependency.LEFT));
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Inner class, so it reaches the fragment's fields. Both callbacks first return if the
     * fragment has lost its activity or its views were unbound, since unbind sets mBarChart to
     * null.
     */
    private class ResponseCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            if (getActivity() == null || mBarChart == null) {
                return;
            }
            // On a network failure the cached result is redrawn, then the toast about the network
            // shows even when a cached result was drawn.
            if (isLLT) {
                String json = CallBackSaveUtil.getLocalCache("singleMiner30DayLLT" + getArguments().getString("mac"));
                MinerInfoLLT minerInfoLLT = JSON.parseObject(json, MinerInfoLLT.class);
                if (null != minerInfoLLT) {
                    showMinerInfoLLT(minerInfoLLT);
                }
            } else {
                String json = CallBackSaveUtil.getLocalCache("singleMiner30Day" + getArguments().getString("mac"));
                MinerInfo minerInfo = JSON.parseObject(json, MinerInfo.class);
                if (null != minerInfo) {
                    showMinerInfo(minerInfo);
                }
            }
            ToastUtils.showShortToast("网络不可用，请检查网络");

        }

        @Override
        public void onResponse(String response, int id) {
            if (getActivity() == null || mBarChart == null) {
                return;
            }
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            // The ok node decides whether the body holds data; if it doesn't, the reason node goes
            // to the shared error handler and the cached bean is used instead.
            boolean isOK = ResponceHandleUtil.parserOkNode(response);

            if (isLLT) {
                MinerInfoLLT minerInfoLLT;
                if (!isOK) {
                    String REASON = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), REASON);
                    String json = CallBackSaveUtil.getLocalCache("singleMiner30DayLLT" + getArguments().getString("mac"));
                    minerInfoLLT = JSON.parseObject(json, MinerInfoLLT.class);
                } else {
                    minerInfoLLT = JSON.parseObject(response, MinerInfoLLT.class);
                }
                // Null when neither the body nor the cache parsed to a bean; the screen then keeps
                // what it already showed.
                if (minerInfoLLT != null) {
                    showMinerInfoLLT(minerInfoLLT);
                }
            } else {
                MinerInfo minerInfo;
                if (!isOK) {
                    String REASON = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), REASON);
                    String json = CallBackSaveUtil.getLocalCache("singleMiner30Day" + getArguments().getString("mac"));
                    minerInfo = JSON.parseObject(json, MinerInfo.class);
                } else {
                    minerInfo = JSON.parseObject(response, MinerInfo.class);
                }
                if (minerInfo != null) {
                    showMinerInfo(minerInfo);
                }
            }
        }
    }

    private void showMinerInfo(MinerInfo minerInfo) {
        // Saving before drawing means the next initData or failed request shows this result; a
        // bean read from the cache is saved back here too.
        CallBackSaveUtil.saveBeanLocalCache(minerInfo, "singleMiner30Day" + getArguments().getString("mac"));
        setBarData(minerInfo, false);
        setListData(minerInfo);
    }

    private void showMinerInfoLLT(MinerInfoLLT minerInfo) {
        CallBackSaveUtil.saveBeanLocalCache(minerInfo, "singleMiner30DayLLT" + getArguments().getString("mac"));
        setBarDataLLT(minerInfo, false);
        setListDataLLT(minerInfo);
    }

    private void setBarData(MinerInfo minerInfo, boolean isCache) {
        // Only fresh data updates the no-data hint: it shows when every value is zero, which
        // includes an empty list.
        if (!isCache) {
            if (isAllZero(minerInfo)) {
                mTvBarChart.setVisibility(View.VISIBLE);
            } else {
                mTvBarChart.setVisibility(View.GONE);
            }
        }
        initChart(minerInfo);

        // The x range is fixed at 0..31 and entry i sits at x = i + 1, so a 30-entry list fills x
        // = 1..30 with one unit of space at each end.
        float mOnValueSelectedRectF_Left = 0.0f;
        mBarChart.getXAxis().setAxisMinValue(mOnValueSelectedRectF_Left);
        mBarChart.getXAxis().setAxisMaxValue(mOnValueSelectedRectF_Left + 31);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = (int) mOnValueSelectedRectF_Left; i < mOnValueSelectedRectF_Left + minerInfo.getData().size(); i++) {
            // Each mineral string must parse as a float; a non-numeric value throws
            // NumberFormatException out of this method.
            float val = Float.parseFloat(minerInfo.getData().get(i).getMineral());
            values.add(new BarEntry(i + 1, val));
        }
        BarDataSet set1;
        // After the first draw the existing data set is reused: only its values are replaced, then
        // the data and the chart are told to recompute.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            // The first draw builds one data set with its colours, 10-unit value text and bars 0.7
            // of the x spacing wide.
            set1 = new BarDataSet(values, "The year 2016");
            set1.setColors(new int[]{0xFF319BF0});
            set1.setHighLightColor(0xFFFF6600);
            set1.setHighLightAlpha(255);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(typefaceLight);
            data.setBarWidth(0.7f);
            if (mBarChart.getData() != null) {
                mBarChart.getData().setHighlightEnabled(!mBarChart.getData().isHighlightEnabled());
                mBarChart.invalidate();
            }
            mBarChart.setData(data);
            for (IDataSet set : mBarChart.getData().getDataSets())
                set.setDrawValues(!set.isDrawValuesEnabled());

            mBarChart.invalidate();
        }
    }

    /**
     * Same flow as setBarData, with the LLT field of each entry as the bar height.
     */
    private void setBarDataLLT(MinerInfoLLT minerInfo, boolean isCache) {
        if (!isCache) {
            if (isAllZeroLLT(minerInfo)) {
                mTvBarChart.setVisibility(View.VISIBLE);
            } else {
                mTvBarChart.setVisibility(View.GONE);
            }
        }
        initChartLLT(minerInfo);

        float mOnValueSelectedRectF_Left = 0.0f;
        mBarChart.getXAxis().setAxisMinValue(mOnValueSelectedRectF_Left);
        mBarChart.getXAxis().setAxisMaxValue(mOnValueSelectedRectF_Left + 31);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = (int) mOnValueSelectedRectF_Left; i < mOnValueSelectedRectF_Left + minerInfo.getData().size(); i++) {
            float val = Float.parseFloat(minerInfo.getData().get(i).getLlt());
            values.add(new BarEntry(i + 1, val));
        }
        BarDataSet set1;
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "The year 2016");
            set1.setColors(new int[]{0xFF319BF0});
            set1.setHighLightColor(0xFFFF6600);
            set1.setHighLightAlpha(255);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(typefaceLight);
            data.setBarWidth(0.7f);
            if (mBarChart.getData() != null) {
                mBarChart.getData().setHighlightEnabled(!mBarChart.getData().isHighlightEnabled());
                mBarChart.invalidate();
            }
            mBarChart.setData(data);
            for (IDataSet set : mBarChart.getData().getDataSets())
                set.setDrawValues(!set.isDrawValuesEnabled());

            mBarChart.invalidate();
        }
    }

    /**
     * Stops at the first nonzero value and returns true for an empty list; each value goes through
     * Double.parseDouble, so a non-numeric string throws.
     */
    private boolean isAllZero(MinerInfo minerInfo) {
        boolean b = true;
        for (int i = 0; i < minerInfo.getData().size(); i++) {
            if (Double.parseDouble(minerInfo.getData().get(i).getMineral()) != 0) {
                b = false;
                break;
            }
        }
        return b;
    }

    private boolean isAllZeroLLT(MinerInfoLLT minerInfo) {
        boolean b = true;
        for (int i = 0; i < minerInfo.getData().size(); i++) {
            if (Double.parseDouble(minerInfo.getData().get(i).getLlt()) != 0) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Rows run in the reverse of the data order: for 3 entries they take indices 2, 1, 0. Each row
     * holds the formatted timestamp, the mineral value and the bj field.
     */
    private void setListData(MinerInfo minerInfo) {
        List<ProductionList> mList = new ArrayList<>();

        for (int i = 0; i < minerInfo.getData().size(); i++) {
            MinerInfo.DataBean data = minerInfo.getData().get(minerInfo.getData().size() - 1 - i);
            mList.add(new ProductionList(minerInfo, TimerFormatUtil.timeStampToData4((long) ((double) data.getTs() * 10.0 / 10)), data.getMineral(), data.getBj()));
        }

        // A new adapter replaces the old one on every call, so the list shows only this result.
        MinerProductionAdapter mMinerProductionAdapter = new MinerProductionAdapter(minerInfo, mList);

        mSmartListView.setAdapter(mMinerProductionAdapter);
    }

    /**
     * Same reversal as setListData, with the LLT value in each row.
     */
    private void setListDataLLT(MinerInfoLLT minerInfo) {
        List<ProductionListLLT> mList = new ArrayList<>();

        for (int i = 0; i < minerInfo.getData().size(); i++) {
            MinerInfoLLT.DataBean data = minerInfo.getData().get(minerInfo.getData().size() - 1 - i);
            mList.add(new ProductionListLLT(minerInfo, TimerFormatUtil.timeStampToData4((long) ((double) data.getTs() * 10.0 / 10)), data.getLlt(), data.getBj()));
        }

        MinerProductionLLTAdapter mMinerProductionLLTAdapter = new MinerProductionLLTAdapter(minerInfo, mList);

        mSmartListView.setAdapter(mMinerProductionLLTAdapter);
    }

    /**
     * Sets the marker and x labels for this bean and picks the left-axis label format from the
     * largest value. setBarData calls it on every draw, so the marker and the formatters match the
     * data being shown.
     */
    private void initChart(MinerInfo minerInfo) {
        MonthMarkerView mv = new MonthMarkerView(UiUtils.getContext(), R.layout.custom_marker_view_nomal, minerInfo);
        mBarChart.setMarkerView(mv);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTextSize(600f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTypeface(typefaceRegular);
        xAxis.setTextColor(0xFF556A7B);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, where the bars sit.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(25);
        xAxis.setValueFormatter(new MinerTime4Formatter(minerInfo));

        // Starts at 0, so all-zero or all-negative data gives maxY 0, which falls to the last
        // branch below.
        float maxY = 0;
        for (int i = 0; i < minerInfo.getData().size(); i++) {
            maxY = Math.max(maxY, Float.parseFloat(minerInfo.getData().get(i).getMineral()));
        }

        // The first matching range wins, so overlapping ranges go to the earlier one: maxY 0.05
        // matches the second range and gets DecimalValueFormatter4, while maxY 0.00095 matches
        // none and falls to DecimalValueFormatter2.
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(typefaceRegular);
        leftAxis.setTextColor(0xFF556A7B);
        leftAxis.setLabelCount(5, true);
        //根据最大值选择纵轴格式
        if (maxY <= 0.0009 && maxY > 0.000001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter6());
            leftAxis.setSpaceTop((float) (100 - maxY * Math.pow(2.5, 7)));
        } else if (maxY <= 0.09 && maxY > 0.001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter4());
            leftAxis.setSpaceTop((float) (100 - maxY * Math.pow(2.5, 6)));
        } else if (maxY <= 0.9 && maxY > 0.01) {
            leftAxis.setValueFormatter(new DecimalValueFormatter3());
            leftAxis.setSpaceTop((float) (100 - maxY * Math.pow(2.5, 4)));
        } else {
            leftAxis.setValueFormatter(new DecimalValueFormatter2());
            leftAxis.setSpaceTop(15f);
        }

        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineWidth(1f);
        // The axis starts at zero so all bars rise from a common base.
        leftAxis.setAxisMinValue(0f);

        // The right axis draws no line, grid or labels; only the left axis shows values.
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }

    /**
     * Same axis setup as initChart, with the LLT marker, the LLT time formatter and the LLT values
     * for maxY.
     */
    private void initChartLLT(MinerInfoLLT minerInfo) {
        MonthMarkerViewLLT mv = new MonthMarkerViewLLT(UiUtils.getContext(), R.layout.custom_marker_view_nomal, minerInfo);
        mBarChart.setMarkerView(mv);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTextSize(600f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTypeface(typefaceRegular);
        xAxis.setTextColor(0xFF556A7B);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(25);

        xAxis.setValueFormatter(new MinerLltTime4Formatter(minerInfo));

        float maxY = 0;
        for (int i = 0; i < minerInfo.getData().size(); i++) {
            maxY = Math.max(maxY, Float.parseFloat(minerInfo.getData().get(i).getLlt()));
        }

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(typefaceRegular);
        leftAxis.setTextColor(0xFF556A7B);
        leftAxis.setLabelCount(5, true);
        //根据最大值选择纵轴格式
        if (maxY <= 0.0009 && maxY > 0.000001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter6());
            leftAxis.setSpaceTop((float) (100 - maxY * Math.pow(2.5, 7)));
        } else if (maxY <= 0.09 && maxY > 0.001) {
            leftAxis.setValueFormatter(new DecimalValueFormatter4());
            leftAxis.setSpaceTop((float) (100 - maxY * Math.pow(2.5, 6)));
        } else if (maxY <= 0.9 && maxY > 0.01) {
            leftAxis.setValueFormatter(new DecimalValueFormatter3());
            leftAxis.setSpaceTop((float) (100 - maxY * Math.pow(2.5, 4)));
        } else {
            leftAxis.setValueFormatter(new DecimalValueFormatter2());
            leftAxis.setSpaceTop(15f);
        }

        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is how ResponseCallback detects a reply that
        // arrives after the view is gone.
        unbinder.unbind();
    }

    /**
     * Converts dp to pixels with the activity's display metrics, so it needs an attached activity,
     * as in initData.
     */
    public float dpToPx(final Activity context, final int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
