/*
 * Shows the user's deal records from Constant.kuaibikDealRecordUrl, switching between a
 * has-records layout and a no-records layout. createView inflates and binds the views. onResume
 * fetches once and starts a Timer that fetches again every 6 seconds, and onPause cancels that
 * Timer. Each fetch goes through requestRecords, whose success callback hands the raw JSON to
 * showRecords. The view fields are shared between the binding and the async callbacks, so they are
 * null once onDestroyView has unbound them.
 */
package com.dravilix.flowminer.fragment.priceAndRecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.DealRecordAdapter;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.BuyKuaibiDealRecordResEntry;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.ExpandListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class DealRecordFragment extends BaseFragment {

    @BindView(R.id.ll_has_buy_kuaibi_record_msg)
    LinearLayout mLlHasBuyKuaibiRecordMsg;
    @BindView(R.id.ll_no_buy_kuaibi_record_msg)
    LinearLayout mLlNoBuyKuaibiRecordMsg;
    @BindView(R.id.lv_buy_kuaibi_record)
    ExpandListView mLvBuyKuaibiRecord;
    /**
     * Set by createView and released in onDestroyView; unbinding nulls all three view fields.
     */
    private Unbinder unbinder;
    /**
     * A new Timer is created on every resume, because a cancelled java.util.Timer cannot schedule
     * further tasks.
     */
    private Timer timer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_buy_kuaibi_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onResume() {
        // Fetches at once, because the Timer's first run comes only after its 6000 ms delay.
        requestRecords();
        startPolling();
        super.onResume();
    }

    // Refresh every 6 seconds while the activity is alive
    private void startPolling() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(getActivity()!=null&&!getActivity().isFinishing()) {
                    requestRecords();
                }else {
                    // Cancelling from inside run stops later runs once the activity is gone or
                    // finishing; purge then drops the cancelled task from the queue.
                    timer.cancel();
                    timer.purge();
                }
            }
        },6000,6000);
    }

    /**
     * Sends an async GET with the shared header map, so results arrive in the callback after this
     * method returns.
     */
    private void requestRecords() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kuaibikDealRecordUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A failed ok check hands the server's reason text and the host activity
                        // to ResponceErrHandleUtil; only a passing response is parsed.
                        boolean b = ResponceHandleUtil.parserOkNode(response);
                        if(!b) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        }else {
                            showRecords(response);
                        }
                    }
                });
    }

    /**
     * A null entry or a null data list leaves the screen as it was.
     */
    private void showRecords(String response) {
        BuyKuaibiDealRecordResEntry recordResEntry =
                JSON.parseObject(response,BuyKuaibiDealRecordResEntry.class);
        if(recordResEntry!=null) {
            List<BuyKuaibiDealRecordResEntry.DataBean> data = recordResEntry.getData();
            if(data!=null) {
                if(data.size()==0) {
                    // Skips the update when the views were unbound, since a late response can
                    // arrive after onDestroyView.
                    if(mLlHasBuyKuaibiRecordMsg!=null) {
                        mLlHasBuyKuaibiRecordMsg.setVisibility(View.GONE);
                        mLlNoBuyKuaibiRecordMsg.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(mLvBuyKuaibiRecord!=null) {
                        mLlHasBuyKuaibiRecordMsg.setVisibility(View.VISIBLE);
                        mLlNoBuyKuaibiRecordMsg.setVisibility(View.GONE);
                        // A new adapter is set on every successful poll, so the list is rebuilt
                        // from the latest data.
                        mLvBuyKuaibiRecord.setAdapter(new DealRecordAdapter(data));
                    }
                }
            }

        }
    }

    @Override
    public void onPause() {
        // Stops polling while paused; the next onResume builds a fresh Timer.
        timer.cancel();
        timer.purge();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
