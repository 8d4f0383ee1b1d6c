/*
 * Shows the top buy and sell prices from Constant.kuaibiPriceTop in a list sized to fit all its
 * rows, and reports the price of a tapped row. onResume fetches with publish set, which also posts
 * the data as a LatestKuaibiPriceDataBean on EventBus. It then starts a Timer whose 6-second polls
 * only refresh the list. showPrices keeps the parsed data in priceData, which onItemClick later
 * reads to turn a row position into a CheckPrice event. onPause cancels the Timer and
 * onDestroyView unbinds the list view.
 */
package com.dravilix.flowminer.fragment.priceAndRecord;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.KuaibiTopPriceAdapter;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.KuaibiTopPriceEntry;
import com.dravilix.flowminer.bean.eventBean.CheckPrice;
import com.dravilix.flowminer.bean.eventBean.LatestKuaibiPriceDataBean;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.ExpandListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class PriceListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_buy_kuaibi_repertory)
    ExpandListView mLvBuyKuaibiRepertory;
    private Unbinder unbinder;
    private Timer timer;
    /**
     * Latest parsed price data, written by showPrices and read by onItemClick; in the list, sell
     * rows come before buy rows.
     */
    private KuaibiTopPriceEntry.DataBean priceData;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_price_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // Only this first fetch of each resume publishes the price event; the first poll runs 6000
        // ms later.
        fetchPrices(true);
        startPolling();
        super.onResume();
    }

    @Override
    public void initListener() {
        // Routes row taps to onItemClick.
        mLvBuyKuaibiRepertory.setOnItemClickListener(this);
    }

    // Refresh every 6 seconds while the activity is alive
    private void startPolling() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(getActivity()!=null&&!getActivity().isFinishing()) {
                    fetchPrices(false);
                }else {
                    // Cancels from inside run when the activity is gone or finishing, so no
                    // further polls run.
                    timer.cancel();
                    timer.purge();
                }
            }
        },6000,6000);
    }

    /**
     * publish is final so that the anonymous callback can carry it through to showPrices.
     */
    private void fetchPrices(final boolean publish) {
        OkHttpUtils.get()
                .url(Constant.kuaibiPriceTop)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On a failed ok check the reason text goes to ResponceErrHandleUtil with
                        // the host activity; otherwise the body is parsed.
                        boolean b = ResponceHandleUtil.parserOkNode(response);
                        if(!b) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        }else {
                            showPrices(response,publish);
                        }
                    }
                });
    }

    private void showPrices(String response, boolean publish) {
        KuaibiTopPriceEntry priceResEntry=
                JSON.parseObject(response, KuaibiTopPriceEntry.class);
        Log.d("LatestKuaibiPrice",response);
        if(priceResEntry != null) {
        priceData = priceResEntry.getData();
        if(priceData!=null) {
            // The event is posted before the view check, so it still goes out after the list view
            // was unbound.
            if(publish) {
            EventBus.getDefault().post(
                    new LatestKuaibiPriceDataBean(priceData));
        }
            // The field is null after onDestroyView unbinds it, and a late response can still
            // arrive then.
            if(mLvBuyKuaibiRepertory == null) {
                return;
            }
            mLvBuyKuaibiRepertory.setAdapter(
                    new KuaibiTopPriceAdapter(getActivity(),priceData));
            // Must follow setAdapter, because it measures the rows through the list's adapter.
            fitListViewHeight(mLvBuyKuaibiRepertory);
        }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 调整ListView的高度
     */
    public void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if(adapter == null) {
            return;
        }
        int totalHeight = 0;
        for(int i = 0;i<adapter.getCount();i++) {
            View itemView = adapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED, so each row reports its own natural height.
            itemView.measure(0,0);
            int measuredHeight = itemView.getMeasuredHeight();
            totalHeight +=measuredHeight;
        }
        ViewGroup.LayoutParams params= listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        params.height = totalHeight+dividerHeight*(adapter.getCount()-1);
        listView.setLayoutParams(params);
    }
    @Override
    public void onPause() {
        timer.cancel();
        timer.purge();
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the sell count map to sell entries in reverse order; for example, with 3
        // sell and 2 buy entries, position 0 gives sell index 2, position 2 gives sell index 0,
        // and position 3 gives buy index 0.
        if(position<priceData.getSell().size()) {
            EventBus.getDefault().post(
                    new CheckPrice(priceData.getSell().
                            get(priceData.getSell().size() - 1 -position).
                            getPrice()));
        }else {
            EventBus.getDefault().post(
                    new CheckPrice(priceData.getBuy().
                            get(position-priceData.getSell().size()).
                            getPrice()));
        }
    }
}
