/*
 * Shows a 24-hour production breakdown in a list once an event reports that the data is ready. The
 * event handler picks one of two modes, sets the unit label, reads the matching JSON string from
 * the local cache, parses it into a bean, and passes it to a loader that builds one row per entry
 * and installs a new adapter. The two loaders differ only in the bean, the value they show and the
 * adapter type.
 */
package com.dravilix.flowminer.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.MinerProductionAdapter;
import com.dravilix.flowminer.adapter.MinerProductionLLTAdapter;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.bean.ProductionList;
import com.dravilix.flowminer.bean.ProductionListLLT;
import com.dravilix.flowminer.bean.eventBean.Data24hComplete;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MillFragmentSecond extends BaseFragment {
    @BindView(R.id.lv_detail_second)
    ListView mLv_24hour_detail;
    @BindView(R.id.tv_mill_second_llt_unit)
    TextView mTvLLTUnit;

    /**
     * Binding runs right after inflation so both annotated fields point into this view; the
     * handler below uses them without null checks.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_second, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Events whose completion flag is false are ignored; otherwise the mode flag chooses both the
     * cache key and which loader fills the list. If parsing yields null, the label still changes
     * but the list keeps its previous adapter.
     */
    @Subscribe
    public void getData24hComplete(Data24hComplete data24hComplete) {
        if (data24hComplete.isData24hComplete) {
            if (data24hComplete.isLLTMode) {
                mTvLLTUnit.setText("收益(个)");
                MinerInfoLLT minerInfoLLT = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24LLT"), MinerInfoLLT.class);
                if (minerInfoLLT != null) {
                    loadMinerInfoLLT(minerInfoLLT);
                }
            } else {
                mTvLLTUnit.setText("产量(Kg)");
                MinerInfo minerInfo = JSON.parseObject(CallBackSaveUtil.getLocalCache("minerInfoDay24"), MinerInfo.class);
                if (minerInfo != null) {
                    loadMinerInfo(minerInfo);
                }
            }
        }
    }

    private void loadMinerInfo(MinerInfo minerInfo) {

        List<ProductionList> datalist = new ArrayList<>();
        // Rows are built in reverse order using index size-1-i, so with three entries the list
        // shows entries 2, 1, 0, putting the last cached entry first. The double timestamp is cast
        // to long, dropping any fraction, before timeStampToTime6 formats it, and " 时" is
        // appended.
        for (int i = 0; i < minerInfo.getData().size(); i++) {
            MinerInfo.DataBean minerInfoDataBean = minerInfo.getData().get(minerInfo.getData().size() - i - 1);
            ProductionList data = new ProductionList(minerInfo, TimerFormatUtil.timeStampToTime6((long) (minerInfoDataBean.getTs() * 10.0 / 10.0)) + " 时", minerInfoDataBean.getMineral(), minerInfoDataBean.getBj());
            datalist.add(data);
        }
        MinerProductionAdapter minerProductionAdapter = new MinerProductionAdapter(minerInfo, datalist);
        mLv_24hour_detail.setAdapter(minerProductionAdapter);
    }

    private void loadMinerInfoLLT(MinerInfoLLT minerInfoLLT) {
        // Same reversed walk as loadMinerInfo, but each row takes the llt value instead of the
        // mineral one.
        List<ProductionListLLT> datalist = new ArrayList<>();
        for (int i = 0; i < minerInfoLLT.getData().size(); i++) {
            MinerInfoLLT.DataBean minerInfoDataBean = minerInfoLLT.getData().get(minerInfoLLT.getData().size() - i - 1);
            ProductionListLLT data = new ProductionListLLT(minerInfoLLT, TimerFormatUtil.timeStampToTime6((long) (minerInfoDataBean.getTs() * 10.0 / 10.0)) + " 时", minerInfoDataBean.getLlt(), minerInfoDataBean.getBj());
            datalist.add(data);
        }
        MinerProductionLLTAdapter minerProductionAdapter = new MinerProductionLLTAdapter(minerInfoLLT, datalist);
        mLv_24hour_detail.setAdapter(minerProductionAdapter);
    }
}
