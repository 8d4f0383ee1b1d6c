/*
 * Shows a detail list of production rows read from the local cache entry "minerInfoDay24", parsed
 * into a MinerInfo with fastjson. initData uses the views looked up in initView, so initView must
 * run first. When the cache yields a MinerInfo, its entries are turned into ProductionList rows in
 * reverse order and handed to DetailBaseAdapter. Otherwise the data panel is hidden and the empty
 * panel is shown.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.DetailBaseAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.ProductionList;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class DayProductionListActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout mBack_detail;
    private ImageButton mImg_day_production_back_detail;
    private LinearLayout mFl_has__data;
    private FrameLayout mFl_no__data;
    private List<ProductionList> mData;
    private ListView mLv_24hour_detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_production;
    }

    @Override
    public void initView() {
        mFl_has__data = (LinearLayout) findViewById(R.id.fl_has_day_producation_data);
        mBack_detail = (RelativeLayout) findViewById(R.id.day_production_back_detail);
        mImg_day_production_back_detail = (ImageButton) findViewById(R.id.img_day_production_back_detail);
        mLv_24hour_detail = (ListView)findViewById(R.id.lv_detail);
        mFl_no__data = (FrameLayout) findViewById(R.id.fl_no_day_producation_data);

    }

    @Override
    public void initData() {
        // An empty cache or unparsable JSON leaves minerInfo null, which takes the no-data branch
        // below.
        String minerInfo1 = CallBackSaveUtil.getLocalCache("minerInfoDay24");
        MinerInfo minerInfo = JSON.parseObject(minerInfo1,MinerInfo.class);
        if(minerInfo != null){
            HandleMinerInfo(minerInfo);
        }else{
            mFl_has__data.setVisibility(View.INVISIBLE);
            mFl_no__data.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Rebuilds mData on each call, so calling it again replaces the rows rather than appending to
     * them.
     */
    private void HandleMinerInfo(MinerInfo minerInfo) {
        mData = new ArrayList<>();
        for(int i =0;i<minerInfo.getData().size();i++){
            // Walks the source list backwards: with 3 entries, i=0 reads index 2 and i=2 reads
            // index 0, so the newest-last data appears newest-first.
            MinerInfo.DataBean dataBean = minerInfo.getData().get(minerInfo.getData().size()-i-1);
            // The timestamp is scaled by 10, divided by 10.0 and truncated to long before
            // formatting, then a suffix is appended to form the row label.
            ProductionList productionList = new ProductionList(minerInfo,TimerFormatUtil.timeStampToTime6((long)(dataBean.getTs()*10/10.0)) + " 时",dataBean.getMineral(),dataBean.getBj());
            mData.add(productionList);
        }
        // The adapter also gets the raw MinerInfo, because it recomputes the comparison colour
        // from it using the same mirrored index.
        mLv_24hour_detail.setAdapter(new DetailBaseAdapter(minerInfo,mData));
    }


    @Override
    public void initListener() {
        mBack_detail.setOnClickListener(this);
        mImg_day_production_back_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_day_production_back_detail:
            // The back button and its surrounding container share this handler, so a tap on either
            // closes the screen.
            case R.id.day_production_back_detail:
                onBackPressed();
                // Called after onBackPressed so the closing activity uses the custom slide-back
                // animation instead of the default one.
                overridePendingTransition(R.anim.move_pop_back_in, R.anim.move_pop_back_out);
                break;
        }
    }
}
