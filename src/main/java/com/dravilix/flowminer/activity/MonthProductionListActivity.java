/*
 * Shows a per-day production list in one of two modes, chosen by the stored "IsLLTMill" flag.
 * initData picks the column unit and the request URL by that flag, then fetches with the shared
 * headers. ProductionListCallback parses the reply into MinerInfo or MinerInfoLLT. When the reply
 * is refused or the request fails, it falls back to the copy cached under "minerInfoMonth30" or
 * "minerInfoMonth30LLT". The show methods rewrite that cache from what they display, then fill the
 * list in reverse of the received order through the matching adapter.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.MinerProductionAdapter;
import com.dravilix.flowminer.adapter.MinerProductionLLTAdapter;
import com.dravilix.flowminer.base.BaseActivity;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *月产量界面
 */

public class MonthProductionListActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.img_day_production_back_detail)
    ImageButton mImgDayProductionBackDetail;
    @BindView(R.id.day_production_back_detail)
    RelativeLayout mDayProductionBackDetail;
    @BindView(R.id.lv_detail)
    ListView mLvMonthDetail;
    @BindView(R.id.tv_mount_tilte_unit)
    TextView mTvMonthTitleUnit;
    /**
     * Set in initData before the request starts and read later by the callback. It decides both
     * which JSON type is parsed and which cache key is read and written.
     */
    private boolean isLltMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_production_list_detail;
    }

    @Override
    public void initData() {
        //判断是否是LLT矿机模式
        isLltMode = SpUtils.getBoolean(MonthProductionListActivity.this, "IsLLTMill", false);
        String url;
        if(isLltMode){
            mTvMonthTitleUnit.setText("收益(个)");
            url = Constant.day30ProductionLLTList;
        }else{
            mTvMonthTitleUnit.setText("产量(Kg)");
            url = Constant.day30ProductionList;
        }
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(HeadUtil.getHeadMap()).build().execute(new ProductionListCallback());
    }

    @OnClick({R.id.day_production_back_detail,R.id.img_day_production_back_detail})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.day_production_back_detail:
            case R.id.img_day_production_back_detail:
                handleBackPressed();
                break;
        }
    }
    private class ProductionListCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        /**
         * On failure the last cached list is shown instead. Nothing is drawn when the parsed cache
         * comes back null.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            if(isLltMode){
                MinerInfoLLT minerInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoMonth30LLT"), MinerInfoLLT.class);
                if(minerInfoLLT!=null){
                    showMinerInfoLLT(minerInfoLLT);
                }
            }else{
                MinerInfo minerInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoMonth30"), MinerInfo.class);
                if(minerInfo!=null){
                    showMinerInfo(minerInfo);
                }
            }
        }

        /**
         * The error handler runs before the fallback, so the user sees the reason and still gets
         * the cached list. A successful reply is parsed directly as the matching type.
         */
        public void handleResponse(String response, int id) {
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            if(isLltMode){
                MinerInfoLLT MinerInfoLLT=null;
                if(!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(MonthProductionListActivity.this, reason);
                    MinerInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoMonth30LLT"), MinerInfoLLT.class);
                }else{
                    MinerInfoLLT = JSON.parseObject(response, MinerInfoLLT.class);
                }
                if(MinerInfoLLT!=null) {
                    showMinerInfoLLT(MinerInfoLLT);
                }
            }else{
                MinerInfo minerInfo=null;
                if(!isOk) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(MonthProductionListActivity.this, reason);
                    minerInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoMonth30"), MinerInfo.class);
                }else{
                    minerInfo = JSON.parseObject(response, MinerInfo.class);
                }
                if(minerInfo!=null) {
                    showMinerInfo(minerInfo);
                }
            }
        }
    }

    private void showMinerInfo(MinerInfo minerInfo) {
        // Caching happens on every display, including cache fallbacks, where the stored copy is
        // simply written back with the same content.
        CallBackSaveUtil.saveBeanLocalCache(minerInfo,"minerInfoMonth30");
        List<ProductionList> list = new ArrayList<>();
        for(int i = 0;i < minerInfo.getData().size();i++){
            // Indexes from the end. With 30 entries, i = 0 reads index 29 and i = 29 reads index
            // 0, so rows appear in reverse of the received order.
            MinerInfo.DataBean dataBean = minerInfo.getData().get(minerInfo.getData().size()-1-i);
            // Multiplying and then dividing by 10.0 leaves the value unchanged, and the cast to
            // long drops any fractional part before the timestamp is formatted.
            ProductionList productionList = new ProductionList(minerInfo, TimerFormatUtil.timeStampToData4((long) (dataBean.getTs() * 10.0 / 10.0)), dataBean.getMineral(), dataBean.getBj());
            list.add(productionList);
        }
        mLvMonthDetail.setAdapter(new MinerProductionAdapter(minerInfo,list));
    }

    private void showMinerInfoLLT(MinerInfoLLT minerInfoLLT) {
        CallBackSaveUtil.saveBeanLocalCache(minerInfoLLT,"minerInfoMonth30LLT");
        List<ProductionListLLT> list = new ArrayList<>();
        for(int i = 0;i < minerInfoLLT.getData().size();i++){
            MinerInfoLLT.DataBean dataBean = minerInfoLLT.getData().get(minerInfoLLT.getData().size()-1-i);
            // Same reverse walk as showMinerInfo, but it reads getLlt() in place of getMineral()
            // and builds ProductionListLLT rows.
            ProductionListLLT productionList = new ProductionListLLT(minerInfoLLT, TimerFormatUtil.timeStampToData4((long) (dataBean.getTs() * 10.0 / 10.0)), dataBean.getLlt(), dataBean.getBj());
            list.add(productionList);
        }
        mLvMonthDetail.setAdapter(new MinerProductionLLTAdapter(minerInfoLLT,list));
    }
}
