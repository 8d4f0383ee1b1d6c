/*
 * Shows the account's mining machines as a 30-day production bar chart above two side-by-side
 * lists, a machine column and a data column, that scroll and highlight together. The stored
 * "IsLLTMill" preference picks one of two parallel paths: MinerInfo and MinerList with their
 * adapters and formatters, or the LLT variants, each with its own URLs, labels, cache keys and
 * chart builders. Chart data is drawn from the local cache first and then requested;
 * MinerInfoCallback caches and redraws on success and falls back to the cache on failure. The
 * miner list is requested on every onStart and kept in a field, which item clicks index to open a
 * detail screen chosen by is_box.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dravilix.flowminer.adapter.LltDataAdapter;
import com.dravilix.flowminer.adapter.LltMinerListAdapter;
import com.dravilix.flowminer.adapter.MillDataAdapter;
import com.dravilix.flowminer.adapter.MinerListAdapter;
import com.dravilix.flowminer.formatter.DecimalValueFormatter2;
import com.dravilix.flowminer.formatter.DecimalValueFormatter3;
import com.dravilix.flowminer.formatter.DecimalValueFormatter4;
import com.dravilix.flowminer.formatter.DecimalValueFormatter6;
import com.dravilix.flowminer.formatter.MinerLltTime4Formatter;
import com.dravilix.flowminer.formatter.MinerTime4Formatter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.bean.MinerList;
import com.dravilix.flowminer.bean.MinerListLLT;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.FlowMinerBarChart;
import com.dravilix.flowminer.view.SyncHorizontalScrollView;
import com.dravilix.flowminer.view.markerview.MonthMarkerView;
import com.dravilix.flowminer.view.markerview.MonthMarkerViewLLT;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Acts as its own click, touch, item-click and chart-selection listener, so the handlers below are
 * reached through those interfaces from the views wired in initView and initListener.
 */
public class MyMillActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, OnChartValueSelectedListener {

	@BindView(R.id.sv_no_miner) ScrollView mSvNoMiner;
	@BindView(R.id.lv_miner) ListView mMinerListView;
	@BindView(R.id.lv_data) ListView mDataListView;
	@BindView(R.id.btn_detail) Button mBtnDetail;
	@BindView(R.id.barchart_mouthminer) FlowMinerBarChart mBarChart;
	@BindView(R.id.ll_list) LinearLayout mLlList;
	@BindView(R.id.mymill_back) RelativeLayout mMymillBack;
	@BindView(R.id.img_mymill_back) ImageButton mImgMymillBack;
	@BindView(R.id.tv_barchart_mouthminer) TextView mTvBarChart;

	@BindView(R.id.scrollview_title)
	SyncHorizontalScrollView mScrollViewTitle;
	@BindView(R.id.scrollview_data)
	SyncHorizontalScrollView mScrollViewData;
	@BindView(R.id.tv_mill_list_title_today_unit)
	TextView mTvMillListTitleTodayUnit;
	@BindView(R.id.tv_mill_list_title_yestday_unit)
	TextView mTvMillListTitleYestUnit;
	@BindView(R.id.tv_mill_list_title_total_unit)
	TextView mTvMillListTitleTotalUnit;
	@BindView(R.id.tv_month_bar_unit)
	TextView mTvMonthBarUnit;
	/**
	 * Loaded from the app's assets in initView; the chart setup methods and BarData read them, so
	 * initView must set them before any chart is built.
	 */
	protected Typeface regularTypeface;
	protected Typeface lightTypeface;
	/**
	 * Reused buffers: chartRect receives bar bounds in onValueSelected, while hitRect and
	 * screenLocation are refilled on every touch in highlightRow, so no new objects are made per
	 * event.
	 */
	protected RectF chartRect = new RectF();
	Rect hitRect = new Rect();
	int[] screenLocation = new int[2];

	/**
	 * Assigned by showMinerList from the list response and read by onItemClick; showMinerList only
	 * assigns the one that matches isLLTMill.
	 */
	protected MinerList minerList;
	protected MinerListLLT minerListLLT;
	/**
	 * Read once from the IsLLTMill preference in initView and then used by the chart path, both
	 * callbacks and showMinerList; onStart and onItemClick read the preference again instead of
	 * this field.
	 */
	private boolean isLLTMill;
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymill;
	}

	/**
	 * Sets up typefaces, the gradient bar paint and the mode's title texts, then draws any cached
	 * 30-day chart before starting the network request, so the chart is filled while the request
	 * is pending.
	 */
	@Override
	public void initView() {
		regularTypeface = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Regular.ttf");
		lightTypeface = Typeface.createFromAsset(UiUtils.getContext().getAssets(), "OpenSans-Light.ttf");
		mDataListView.setSelector(getResources().getDrawable(R.color.transparent));
		mMinerListView.setSelector(getResources().getDrawable(R.color.transparent));

		//初始化柱形渐变色
		PointF startPoint = new PointF();
		PointF endPoint = new PointF();
		startPoint.x = dip2px(this,50);
		startPoint.y = dip2px(this,50);
		endPoint.x = dip2px(this,50);
		endPoint.y = dip2px(this,210);
		// Both points share x, so the gradient is vertical, running from dip2px(50) to dip2px(210)
		// on y; CLAMP repeats the end colours above and below that span.
		LinearGradient linearGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, 0xff138aee, 0xffa5c4e3, Shader.TileMode.CLAMP);
		// Setting a colour on an Android Paint does not clear its shader, so the colour given to
		// the data set later leaves this gradient in place.
		mBarChart.getRenderer().getPaintRender().setShader(linearGradient);

		mBarChart.setOnChartValueSelectedListener(this);
		mBarChart.setMaxVisibleValueCount(31);
		String url = "";
		isLLTMill = SpUtils.getBoolean(this, "IsLLTMill", false);
		if (isLLTMill){
			mTvMonthBarUnit.setText("近30天LLT产量(个)");
			mTvMillListTitleTodayUnit.setText("今日产量(个)");
			mTvMillListTitleYestUnit.setText("昨日产量(个)");
			mTvMillListTitleTotalUnit.setText("累计产量(个)");
			url = Constant.day30ProductionLLTList;
		}else {
			mTvMonthBarUnit.setText("近30天挖矿产量(Kg)");
			mTvMillListTitleTodayUnit.setText("今日挖矿(Kg)");
			mTvMillListTitleYestUnit.setText("昨日挖矿(Kg)");
			mTvMillListTitleTotalUnit.setText("累计挖矿(Kg)");
			url = Constant.day30ProductionList;
		}

		//进入页面, 网络请求之前, 优先缓存
		try {
			// Cache first: cached data is drawn with isLocalCache true, which leaves the no-miner
			// text untouched; any exception while parsing or drawing it is caught here, so the
			// request below still runs.
			if (isLLTMill) {
				MinerInfoLLT minerInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("miner30DayLLT"), MinerInfoLLT.class);
				if (minerInfoLLT!=null){
					showMinerChartLLT(minerInfoLLT,true);
				}
			}else {
				MinerInfo minerInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("miner30Day"), MinerInfo.class);
				if (minerInfo!=null){
					showMinerChart(minerInfo,true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The response arrives in MinerInfoCallback, which redraws the chart and refreshes the
		// cache.
		requestProductionList(url);
	}

	/**
	 * 请求挖矿信息
	 */
	private void requestProductionList(String url) {
		// Asynchronous GET with the shared header map; MinerInfoCallback tells the two modes apart
		// by isLLTMill, not by which URL was used.
		OkHttpUtils
				.get()
				.headers(HeadUtil.getHeadMap())
				.url(url)
				.build()
				.execute(new MinerInfoCallback());
	}

	/**
	 * Requests the miner list on every start, so returning from a detail screen reloads it; the
	 * chart request runs only from initView.
	 */
	@Override
	protected void onStart() {
		String url = "";
		if (SpUtils.getBoolean(this, "IsLLTMill", false)){
			url = Constant.minerListLLTUrl;
		}else {
			url = Constant.minerListUrl;
		}
		requestMinerList(url);
		super.onStart();
	}

	/**
	 * Same request shape as requestProductionList, but the body goes to MinerListCallback, which
	 * fills the two lists.
	 */
	private void requestMinerList(String url) {
		OkHttpUtils
				.get()
				.headers(HeadUtil.getHeadMap())
				.url(url)
				.build()
				.execute(new MinerListCallback());
	}

	/**
	 * Links vertical scrolling of the two ListViews, gives each horizontal scroll view the other
	 * so title and data columns move together, and routes touches and row clicks of both lists to
	 * this activity.
	 */
	@Override
	public void initListener() {
		//设置listview同步联动
		syncListScroll(mMinerListView,mDataListView);
		mScrollViewData.setScrollView(mScrollViewTitle);
		mScrollViewTitle.setScrollView(mScrollViewData);
		mMinerListView.setOnTouchListener(this);
		mDataListView.setOnTouchListener(this);
		mMinerListView.setOnItemClickListener(this);
		mDataListView.setOnItemClickListener(this);
	}

	/**
	 * Both lists share this handler, so position is the same row whichever list was tapped; rows
	 * exist only after showMinerList has set the adapters, which is also where minerList or
	 * minerListLLT is assigned.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!NetworkUtil.isNetworkAvailable(MyMillActivity.this)){
			ToastUtils.showShortToast("网络不可用, 请检查网络.");
		}else {
			//依据id的不同, 传递mac给对应的类
			if (SpUtils.getBoolean(MyMillActivity.this,"IsLLTMill",false)){
				MinerListLLT.DataBean.ListBean millLLT = minerListLLT.getData().getList().get(position);
				String mac = millLLT.getMac();
				Intent intent = null;
				// An is_box of 1 opens FlowBoxDetailActivity and passes the box's sys_in_ver and
				// sys values; any other value opens MillDetailActivity. Both screens receive the
				// MAC as mill_mac.
				if (millLLT.getIs_box() == 1){//当前的矿机为flowBox
					intent = new Intent(MyMillActivity.this, FlowBoxDetailActivity.class);
					intent.putExtra("flow_box_sys_in_ver", millLLT.getBox_data().getSys_in_ver());
					intent.putExtra("flow_box_sys", millLLT.getBox_data().getSys());
				}else {
					intent = new Intent(MyMillActivity.this, MillDetailActivity.class);
				}
				intent.putExtra("mill_mac",mac);
				ActivityUtil.toAnotherActivityForIntent(MyMillActivity.this, intent);
			}else {
				// Same routing for the non-LLT mode, reading the row from the miners array of
				// MinerList.
				MinerList.DataBean.MinersBean secondMill = minerList.getData().getMiners().get(position);
				String mac = secondMill.getMac();
				Intent intent = null;
				if (secondMill.getIs_box() == 1){//当前的矿机为flowBox
					intent = new Intent(MyMillActivity.this, FlowBoxDetailActivity.class);
					intent.putExtra("flow_box_sys_in_ver", secondMill.getBox_data().getSys_in_ver());
					intent.putExtra("flow_box_sys", secondMill.getBox_data().getSys());
				}else {
					intent = new Intent(MyMillActivity.this, MillDetailActivity.class);
				}
				intent.putExtra("mill_mac",mac);
				ActivityUtil.toAnotherActivityForIntent(MyMillActivity.this, intent);
			}
		}
	}

	/**
	 * 消息头点击监听
	 */
	@Override
	@OnClick({R.id.mymill_back,R.id.img_mymill_back,R.id.btn_detail})
	public void onClick(View v) {
		// Both back views run handleBackPressed; btn_detail opens MonthProductionListActivity.
		switch (v.getId()) {
			case R.id.mymill_back:
			case R.id.img_mymill_back:
				handleBackPressed();
				break;
			case R.id.btn_detail:
				openMonthProductionList();
				break;
			default:
				break;
		}
	}

	private void openMonthProductionList() {
		ActivityUtil.toAnotherActivity(this,MonthProductionListActivity.class);
	}

	/**
	 * 缓存 + 展示柱形图 之前, 判断是否有数据, 无则展示 "您无矿机, 请购买"
	 */
	private void cacheAndShowMiner(MinerInfo minerInfo) {
		// The key must match the one read in initView and in the callbacks, or the cached chart
		// is never found.
		CallBackSaveUtil.saveBeanLocalCache(minerInfo,"miner30Day");
		// Passing false makes showMinerChart refresh the no-miner text from this data.
		showMinerChart(minerInfo,false);
	}

	/**
	 * 缓存 + 展示柱形图 之前, 判断是否有数据, 无则展示 "您无矿机, 请购买"
	 */
	private void cacheAndShowMinerLLT(MinerInfoLLT minerInfoLLT) {
		// Stored under miner30DayLLT, the key that initView and MinerInfoCallback read in LLT
		// mode, then drawn as fresh data.
		CallBackSaveUtil.saveBeanLocalCache(minerInfoLLT,"miner30DayLLT");
		showMinerChartLLT(minerInfoLLT,false);
	}

	/**
	 * Builds the bar chart from MinerInfo: axes through setupChart, one bar per day, then either a
	 * new BarData or an update of the existing first data set.
	 */
	private void showMinerChart(MinerInfo minerInfo, boolean isLocalCache) {
		// Only a non-cached call updates the no-miner text, so the cached chart drawn at start
		// neither shows nor hides it; the next network result decides.
		if (!isLocalCache){
			Log.d("isEmptyMiners", ""  +isAllZero(minerInfo));
			//如果返回的是空值, 则说明该账户下无矿机
			if (isAllZero(minerInfo)) {
				MyMillActivity.this.mTvBarChart.setVisibility(View.VISIBLE);
			} else {
				MyMillActivity.this.mTvBarChart.setVisibility(View.GONE);
			}
		}

		setupChart(minerInfo);

		//设置X轴的范围, 即显示多少天
		int countDays = 31;
		float start = 0f;

		mBarChart.getXAxis().setAxisMinValue(start);
		mBarChart.getXAxis().setAxisMaxValue(countDays + start);
		ArrayList<BarEntry> values = new ArrayList<>();

		for (int i = (int) start; i < minerInfo.getData().size() + start; i++) {
			String date = minerInfo.getData().get(i).getMineral();
			// A non-numeric mineral string makes Float.parseFloat throw; on the cache path
			// initView catches that.
			float daily = Float.parseFloat(date);
			values.add(new BarEntry(i + 1, daily));
		}

		BarDataSet set1;
		// When the chart already has data, the first set's entries are replaced and both data and
		// chart are notified, so the styling and draw-value flags from the first build stay as
		// they are.
		if (mBarChart.getData() != null &&
				mBarChart.getData().getDataSetCount() > 0) {
			set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
			set1.setValues(values);
			mBarChart.getData().notifyDataChanged();
			mBarChart.notifyDataSetChanged();
		} else {
			set1 = new BarDataSet(values, "The year 2016");
			set1.setColors(new int[]{0xff319bf0});
			set1.setHighLightColor(0xFFFF6600);
			set1.setHighLightAlpha(255);

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);

			BarData data = new BarData(dataSets);
			data.setValueTextSize(10.0f);
			data.setValueTypeface(lightTypeface);
			data.setBarWidth(0.7f);
			if (mBarChart.getData() != null) {
				mBarChart.getData().setHighlightEnabled(
						!mBarChart.getData().isHighlightEnabled());
				mBarChart.invalidate();
			}
			mBarChart.setData(data);
			// Inverts each set's draw-values flag; this branch only runs when fresh BarData is
			// built, so the inversion applies once to a new set, and later refreshes through the
			// update branch leave it alone.
			for (IDataSet dataSetx : mBarChart.getData().getDataSets()) {
				dataSetx.setDrawValues(!dataSetx.isDrawValuesEnabled());
			}
			mBarChart.invalidate();
		}
	}

	/**
	 * Mirror of showMinerChart for LLT data: bar heights come from getLlt instead of getMineral,
	 * and setupChartLLT sets the axes with the LLT marker and X formatter.
	 */
	private void showMinerChartLLT(MinerInfoLLT minerInfoLLT, boolean isLocalCache) {
		if (!isLocalCache){
			Log.d("isEmptyMiners", ""  +isAllZeroLLT(minerInfoLLT));
			//如果返回的是空值, 则说明该账户下无矿机
			if (isAllZeroLLT(minerInfoLLT)) {
				MyMillActivity.this.mTvBarChart.setVisibility(View.VISIBLE);
			} else {
				MyMillActivity.this.mTvBarChart.setVisibility(View.GONE);
			}
		}

		setupChartLLT(minerInfoLLT);

		//设置X轴的范围, 即显示多少天
		int countDays = 31;
		float start = 0f;

		mBarChart.getXAxis().setAxisMinValue(start);
		mBarChart.getXAxis().setAxisMaxValue(countDays + start);
		ArrayList<BarEntry> values = new ArrayList<>();

		for (int i = (int) start; i < minerInfoLLT.getData().size() + start; i++) {
			String date = minerInfoLLT.getData().get(i).getLlt();
			float daily = Float.parseFloat(date);
			values.add(new BarEntry(i + 1, daily));
		}

		BarDataSet set1;
		if (mBarChart.getData() != null &&
				mBarChart.getData().getDataSetCount() > 0) {
			set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
			set1.setValues(values);
			mBarChart.getData().notifyDataChanged();
			mBarChart.notifyDataSetChanged();
		} else {
			set1 = new BarDataSet(values, "The year 2016");
			set1.setColors(new int[]{0xff319bf0});
			set1.setHighLightColor(0xFFFF6600);
			set1.setHighLightAlpha(255);

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);

			BarData data = new BarData(dataSets);
			data.setValueTextSize(10.0f);
			data.setValueTypeface(lightTypeface);
			data.setBarWidth(0.7f);
			if (mBarChart.getData() != null) {
				mBarChart.getData().setHighlightEnabled(
						!mBarChart.getData().isHighlightEnabled());
				mBarChart.invalidate();
			}
			mBarChart.setData(data);
			for (IDataSet dataSetx : mBarChart.getData().getDataSets()) {
				dataSetx.setDrawValues(!dataSetx.isDrawValuesEnabled());
			}
			mBarChart.invalidate();
		}
	}

	/**
	 * 判断返回近30天的矿机数据是否为空
	 */
	private boolean isAllZero(MinerInfo minerInfo) {
		// Returns false at the first day whose parsed value is non-zero and true otherwise, so an
		// empty data list also counts as all zero. Example: values "0", "0.25" return false at
		// index 1; "0", "0.0" return true.
		boolean isAllEmpty = false;
		for (int i1 = 0; i1 < minerInfo.getData().size(); i1++) {
			String dayInfo = minerInfo.getData().get(i1).getMineral();
			double day = Double.parseDouble(dayInfo);
			if (day != 0){
				return isAllEmpty;
			}
		}
		isAllEmpty = true;
		return isAllEmpty;
	}

	/**
	 * 判断返回近30天的矿机数据是否为空
	 */
	private boolean isAllZeroLLT(MinerInfoLLT minerInfoLLT) {
		// Same test as isAllZero, applied to the getLlt values of each day.
		boolean isAllEmpty = false;
		for (int i1 = 0; i1 < minerInfoLLT.getData().size(); i1++) {
			String dayInfo = minerInfoLLT.getData().get(i1).getLlt();
			double day = Double.parseDouble(dayInfo);
			if (day != 0){
				return isAllEmpty;
			}
		}
		isAllEmpty = true;
		return isAllEmpty;
	}

	/**
	 * Configures the marker, X axis and both Y axes; the marker view and X formatter are built
	 * from minerInfo itself, so they are recreated on each call with the data being shown.
	 */
	private void setupChart(MinerInfo minerInfo) {
		MonthMarkerView mv = new MonthMarkerView (UiUtils.getContext(), R.layout.custom_marker_view_nomal, minerInfo);
		mBarChart.setMarkerView(mv);

		XAxis xAxis = mBarChart.getXAxis();
		float i = 600.0f;
		xAxis.setTextSize(i);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisLineWidth(1.0f);
		xAxis.setTypeface(regularTypeface);
		int color1 = 0xff556a7b;
		xAxis.setTextColor(color1);
		xAxis.setDrawGridLines(false);
		// Granularity 1 keeps X labels on whole-day positions, matching the integer x values of
		// the bars.
		xAxis.setGranularity(1.0f);
		xAxis.setLabelCount(25);
		MinerTime4Formatter formatter4 = new MinerTime4Formatter(minerInfo);
		xAxis.setValueFormatter(formatter4);

		//获取近30天中的最大值
		float maxValue = 0;
		// Starts from 0, so negative values never become the maximum and an empty list leaves 0,
		// which falls through to the last formatter branch.
		for (int i2 = 0; i2 < minerInfo.getData().size(); i2++) {
			String dayInfo = minerInfo.getData().get(i2).getMineral();
			float daily = Float.parseFloat(dayInfo);
			maxValue = Math.max(maxValue, daily);
		}

		YAxis yAxis = mBarChart.getAxisLeft();
		yAxis.setTypeface(regularTypeface);
		yAxis.setTextColor(color1);
		yAxis.setLabelCount(5, true);

		// Branches are tested in order and overlap, so the first match wins: 0.0005 picks
		// DecimalValueFormatter6 with 100 - 0.0005 * 2.5^7, about 99.7; 0.05 matches the second
		// branch, not the third, with 100 - 0.05 * 244.14, about 87.8; 0.5 gives
		// DecimalValueFormatter3 and 100 - 0.5 * 39.06, about 80.5. Values up to 0.000001, between
		// 0.0009 and 0.001, or above 0.9 use DecimalValueFormatter2.
		if (maxValue <= 0.0009 && maxValue > 0.000001) {
			DecimalValueFormatter6 formatter6 = new DecimalValueFormatter6();
			yAxis.setValueFormatter(formatter6);
			float newMaxValue = (float) (100 - maxValue * Math.pow(2.5, 7));
			yAxis.setSpaceTop(newMaxValue);
		} else if (maxValue <= 0.09 && maxValue > 0.001) {
			DecimalValueFormatter4 formatter4b = new DecimalValueFormatter4();
			yAxis.setValueFormatter(formatter4b);
			float newMaxValue = (float) (100 - maxValue * Math.pow(2.5, 6));
			yAxis.setSpaceTop(newMaxValue);
		} else if (maxValue <= 0.9 && maxValue > 0.01) {
			DecimalValueFormatter3 formatter3 = new DecimalValueFormatter3();
			yAxis.setValueFormatter(formatter3);
			float newMaxValue = (float) (100 - maxValue * Math.pow(2.5, 4));
			yAxis.setSpaceTop(newMaxValue);
		} else {
			DecimalValueFormatter2 formatter2 = new DecimalValueFormatter2();
			yAxis.setValueFormatter(formatter2);
			//手动设置坐标y最小为15
			float min = 15;
			yAxis.setSpaceTop(min);
		}
		yAxis.setDrawGridLines(false);
		yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		// Runs after the branch above, so the left axis ends with a top space of 15 whichever
		// branch ran; from the branch only the formatter choice remains.
		float min = 15;
		yAxis.setSpaceTop(min);
		yAxis.setAxisLineWidth(1.0f);
		// The axis starts at 0, so bars grow from the baseline, and with setLabelCount(5, true)
		// the five labels are spread evenly from 0 to the axis maximum.
		yAxis.setAxisMinValue(0.0f);

		// The right axis stays but shows no line, grid or labels, leaving the left axis as the
		// only value scale.
		YAxis rightAxis = mBarChart.getAxisRight();
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setDrawGridLines(false);
	}

	/**
	 * Same axis setup as setupChart, fed by getLlt values and using MonthMarkerViewLLT and
	 * MinerLltTime4Formatter; the value ranges and formatter choices are identical.
	 */
	private void setupChartLLT(MinerInfoLLT minerInfoLlt) {

		MonthMarkerViewLLT mv = new MonthMarkerViewLLT(UiUtils.getContext(), R.layout.custom_marker_view_nomal, minerInfoLlt);
		mBarChart.setMarkerView(mv);

		XAxis xAxis = mBarChart.getXAxis();
		float i = 600.0f;
		xAxis.setTextSize(i);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisLineWidth(1.0f);
		xAxis.setTypeface(regularTypeface);
		int color1 = 0xff556a7b;
		xAxis.setTextColor(color1);
		xAxis.setDrawGridLines(false);
		xAxis.setGranularity(1.0f);
		xAxis.setLabelCount(25);
		MinerLltTime4Formatter formatter4LLT = new MinerLltTime4Formatter(minerInfoLlt);
		xAxis.setValueFormatter(formatter4LLT);


		float maxValue = 0;
		for (int i2 = 0; i2 < minerInfoLlt.getData().size(); i2++) {
			String dayInfo = minerInfoLlt.getData().get(i2).getLlt();
			float daily = Float.parseFloat(dayInfo);
			maxValue = Math.max(maxValue, daily);
		}

		YAxis yAxis = mBarChart.getAxisLeft();
		yAxis.setTypeface(regularTypeface);
		yAxis.setTextColor(color1);
		yAxis.setLabelCount(5, true);

		if (maxValue <= 0.0009 && maxValue > 0.000001) {
			DecimalValueFormatter6 formatter6 = new DecimalValueFormatter6();
			yAxis.setValueFormatter(formatter6);
			float newMaxValue = (float) (100 - maxValue * Math.pow(2.5, 7));
			yAxis.setSpaceTop(newMaxValue);
		} else if (maxValue <= 0.09 && maxValue > 0.001) {
			DecimalValueFormatter4 formatter4 = new DecimalValueFormatter4();
			yAxis.setValueFormatter(formatter4);
			float newMaxValue = (float) (100 - maxValue * Math.pow(2.5, 6));
			yAxis.setSpaceTop(newMaxValue);
		} else if (maxValue <= 0.9 && maxValue > 0.01) {
			DecimalValueFormatter3 formatter3 = new DecimalValueFormatter3();
			yAxis.setValueFormatter(formatter3);
			float newMaxValue = (float) (100 - maxValue * Math.pow(2.5, 4));
			yAxis.setSpaceTop(newMaxValue);
		} else {
			DecimalValueFormatter2 formatter2 = new DecimalValueFormatter2();
			yAxis.setValueFormatter(formatter2);
			//手动设置坐标y最小为15
			float min = 15;
			yAxis.setSpaceTop(min);
		}
		yAxis.setDrawGridLines(false);
		yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		float min = 15;
		yAxis.setSpaceTop(min);
		yAxis.setAxisLineWidth(1.0f);
		yAxis.setAxisMinValue(0.0f);

		YAxis rightAxis = mBarChart.getAxisRight();
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setDrawGridLines(false);
	}

	/**
	 * 设置Adapter, 根据json数据
	 */
	private void showMinerList(String result) {
		// Parses result as MinerListLLT or MinerList according to isLLTMill and keeps it for
		// onItemClick. A count of 0 (num or miner_count) shows the no-miner scroll view and hides
		// both lists; otherwise both lists get adapters built from the same parsed object, so row
		// i is the same machine in each.
		if (isLLTMill){
			minerListLLT = JSON.parseObject(result, MinerListLLT.class);
			if (minerListLLT.getData().getNum() == 0) {
				mSvNoMiner.setVisibility(View.VISIBLE);
				mMinerListView.setVisibility(View.GONE);
				mDataListView.setVisibility(View.GONE);
			} else {
				mSvNoMiner.setVisibility(View.GONE);
				mMinerListView.setVisibility(View.VISIBLE);
				mDataListView.setVisibility(View.VISIBLE);
				mDataListView.setAdapter(new LltDataAdapter(MyMillActivity.this, minerListLLT));
				mMinerListView.setAdapter(new LltMinerListAdapter(MyMillActivity.this, minerListLLT));
			}
		}else {
			minerList = JSON.parseObject(result, MinerList.class);
			if (minerList.getData().getMiner_count() == 0) {
				mSvNoMiner.setVisibility(View.VISIBLE);
				mMinerListView.setVisibility(View.GONE);
				mDataListView.setVisibility(View.GONE);
			} else {
				mSvNoMiner.setVisibility(View.GONE);
				mMinerListView.setVisibility(View.VISIBLE);
				mDataListView.setVisibility(View.VISIBLE);
				mDataListView.setAdapter(new MillDataAdapter(MyMillActivity.this, minerList));
				mMinerListView.setAdapter(new MinerListAdapter(MyMillActivity.this, minerList));
			}
		}
	}

	/**
	 * The data list, the second argument, gets a ScrollOverListener that refers to both lists; the
	 * miner list gets the listener below, which moves both lists to its own first visible item and
	 * pixel offset.
	 */
	public void syncListScroll(ListView mListView,ListView mListViewdata) {
		ScrollOverListener scrollListener = new ScrollOverListener(mListView, mListViewdata);
		mListViewdata.setOnScrollListener(scrollListener);
		//左侧列表滚动时, 两个列表同时定位到相同位置
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// On idle or touch-scroll, both lists snap to this list's position only when the
				// first children's tops differ; this reads the data list's first child, so that
				// list must also have rows on screen.
				if(scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL){
					View subView = view.getChildAt(0);
					if(subView != null){
						final int top = subView.getTop();
						final int firstView2 = mListViewdata.getChildAt(0).getTop();
						int firstVisibleItem = view.getFirstVisiblePosition();
						if(top != firstView2){
							mListView.setSelectionFromTop(firstVisibleItem, top);
							mListViewdata.setSelectionFromTop(firstVisibleItem, top);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				View subView = view.getChildAt(0);
				if(subView != null){
					final int top = subView.getTop();
					// No tolerance here, unlike ScrollOverListener.onScroll: any scroll of the
					// miner list repositions both lists.
					mListView.setSelectionFromTop(firstVisibleItem, top);
					mListViewdata.setSelectionFromTop(firstVisibleItem, top);
				}
			}
		});
	}

	/**
	 * 两个ListView滚动同步
	 */
	class ScrollOverListener<T extends ListView> implements AbsListView.OnScrollListener {
		/**
		 * view1 is the list being followed and view2 the list this listener is attached to, as
		 * syncListScroll passes them.
		 */
		T view1;
		T view2;
		ScrollOverListener(T view1, T view2) {
			this.view1 = view1;
			this.view2 = view2;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// When the attached list settles or starts a touch scroll, only view1 is moved to
			// match it, and only if their first rows' tops differ.
			if(scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL){
				View subView = view.getChildAt(0);
				if(subView != null){
					final int top = subView.getTop();
					final int firstView1 = this.view1.getChildAt(0).getTop();
					int firstVisibleItem = view.getFirstVisiblePosition();
					if(top != firstView1){
						this.view1.setSelectionFromTop(firstVisibleItem, top);
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			View subView = view.getChildAt(0);
			if(subView != null){
				final int top = subView.getTop();
				int locationOnScreenTop = this.view1.getChildAt(0).getTop();
				// Resyncs only when the tops differ by 7 px or more. Example: view1 top -20 and
				// this list's top -25 differ by 5, so nothing moves; a top of -30 differs by 10,
				// and both lists are set to this list's first item at -30.
				if(locationOnScreenTop-7>=top || top>=locationOnScreenTop+7){
					this.view1.setSelectionFromTop(firstVisibleItem, top);
					this.view2.setSelectionFromTop(firstVisibleItem, top);
				}
			}
		}
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {

		if (e == null)
			return;

		// Bar bounds are written into the reused chartRect rather than a new RectF, and the pooled
		// point from getPosition goes straight back to MPPointF's pool.
		RectF bounds = this.chartRect;
		mBarChart.getBarBounds((BarEntry) e, bounds);
		MPPointF.recycleInstance(mBarChart.getPosition(e, YAxis.AxisDependency.LEFT));
	}

	@Override
	public void onNothingSelected() {

	}

	/**
	 * 按下列表时的高亮问题
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Each list's touch highlights the row under the finger in both lists; the value returned
		// comes from the activity's onTouchEvent, and when it is false the list still handles the
		// touch itself, so scrolling and item clicks keep working.
		switch (view.getId()) {
			//当id是lv_miner时，另一个列表对应行也会高亮
			case R.id.lv_miner:
				highlightRow(mDataListView, mMinerListView, event);
				break;
			case R.id.lv_data:
				highlightRow(mMinerListView, mDataListView, event);
				break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 高亮
	 */
	private void highlightRow(ListView listviewSelf, ListView listviewOther, MotionEvent event) {
		// Only visible children are checked, and the same child index is coloured in
		// listviewOther, which lines up with the touched row while scroll syncing keeps both lists
		// at the same first position.
		int row = listviewSelf.getChildCount();
		int actionMasked = event.getActionMasked();

		listviewSelf.getLocationOnScreen(screenLocation);
		// Converts raw screen Y into the list's own coordinates to compare with child hit rects,
		// which are relative to the list. Example: list top at screen y 300 and raw y 420 give y
		// 120, matching a row whose rect spans 100 to 160.
		int y = (int) event.getRawY() - screenLocation[1];

		for (int i = 0; i < row; i++) {
			View itemView = listviewSelf.getChildAt(i);
			itemView.getHitRect(hitRect);

			// Both bounds are inclusive, so a touch exactly on the border between two rows matches
			// both of them.
			if ((y >= hitRect.top && y <= hitRect.bottom)) {
				switch (actionMasked) {
					case MotionEvent.ACTION_DOWN:
						itemView.setBackgroundColor(Color.rgb(238,238,238));
						//设置双列表的同行高亮
						View childAt = listviewOther.getChildAt(i);
						childAt.setBackgroundColor(Color.rgb(238,238,238));
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					// MOVE clears the grey like UP and CANCEL, so the highlight lasts only until
					// the first move event after the press.
					case MotionEvent.ACTION_MOVE:
						itemView.setBackgroundColor(Color.WHITE);
						//设置双列表的同行高亮, 抬起和移动时取消高亮
						listviewOther.getChildAt(i).setBackgroundColor(Color.WHITE);
						break;
				}
			}
		}
	}

	/**
	 * MinerInfo接口请求结果的接口回调
	 */
	private class MinerInfoCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			// On a failed request, cached data is drawn again through cacheAndShowMiner or
			// cacheAndShowMinerLLT, which re-save it and, as non-cached data, also update the
			// no-miner text; the toast shows whether or not cache was found.
			if (isLLTMill){
				//LLT
				MinerInfoLLT minerInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("miner30DayLLT"), MinerInfoLLT.class);
				if (minerInfoLLT!=null){
					cacheAndShowMinerLLT(minerInfoLLT);
				}
			}else {
				MinerInfo minerInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("miner30Day"), MinerInfo.class);
				if (minerInfo!=null){
					cacheAndShowMiner(minerInfo);
				}
			}
			ToastUtils.showShortToast("网络不可用，请检查网络");
		}

		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		/**
		 * The ok node is checked first; when it is false the reason goes to ResponceErrHandleUtil
		 * and cached data is used instead, otherwise the body is parsed. Whichever object results
		 * is saved back to the cache and drawn, so the cache holds the last data a callback
		 * displayed.
		 */
		public void handleResponse(String response, int id) {

			//解析前对ok字段做判断
			boolean isJsonOk = ResponceHandleUtil.parserOkNode(response);
			if (isLLTMill){
				MinerInfoLLT minerInfoLLT = null;
				if (!isJsonOk){//如果返回的ok 为false
					String reason = ResponceHandleUtil.parserReasonNode(response);
					ResponceErrHandleUtil.parserErrDoc(MyMillActivity.this, reason);

					//进入页面, 网络请求失败, 解析缓存
					minerInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("miner30DayLLT"), MinerInfoLLT.class);
				}else {
					minerInfoLLT = JSON.parseObject(response, MinerInfoLLT.class);
				}

				if (minerInfoLLT!=null){
					cacheAndShowMinerLLT(minerInfoLLT);
				}
			}else {
				MinerInfo minerInfo = null;

				if (!isJsonOk){//如果返回的ok 为false
					String reason = ResponceHandleUtil.parserReasonNode(response);
					ResponceErrHandleUtil.parserErrDoc(MyMillActivity.this, reason);

					//进入页面, 网络请求失败, 解析缓存
					minerInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("miner30Day"), MinerInfo.class);
				}else {
					minerInfo = JSON.parseObject(response, MinerInfo.class);
				}

				if (minerInfo!=null){
					cacheAndShowMiner(minerInfo);
				}
			}
		}
	}

	/**
	 * MinerList接口请求结果的接口回调
	 */
	private class MinerListCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			// Only a toast on failure; the lists keep whatever adapters they already had.
			ToastUtils.showShortToast("网络不可用，请检查网络");
		}

		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		/**
		 * Only an ok response reaches showMinerList; otherwise the reason goes to
		 * ResponceErrHandleUtil and the lists stay unchanged.
		 */
		public void handleResponse(String response, int id) {

			//解析前对ok字段做判断
			boolean isJsonOk = ResponceHandleUtil.parserOkNode(response);
			if (!isJsonOk){//如果返回的ok 为false
				String reason = ResponceHandleUtil.parserReasonNode(response);
				ResponceErrHandleUtil.parserErrDoc(MyMillActivity.this, reason);
			}else {
				showMinerList(response);
			}
		}
	}

	@Override
	protected void onStop() {
		// Only logs the lifecycle step under the MyMillActivityXX tag before the normal stop.
		Log.d("MyMillActivityXX", "onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d("MyMillActivityXX", "onDestroy");
		super.onDestroy();
	}
}
