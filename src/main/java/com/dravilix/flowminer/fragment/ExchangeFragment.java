/*
 * Shows bidding items in a sticky-header list. Current items come from the info endpoint, past
 * items from the paged history endpoint, and a notice and rule dialog from the tx endpoint.
 * initData requests info and tx and starts a polling Timer. handleInfo puts the current items at
 * the head of jingJiaItems and then asks for history page 1, whose handler builds the adapter. The
 * timer polls info again and swaps the previous current items, tracked in pendingItems, for fresh
 * ones, while scrolling to the end appends further history pages.
 */
package com.dravilix.flowminer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.JingJiaListAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.activity.JingJiaDetailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.JingJiaHistoryEntry;
import com.dravilix.flowminer.bean.JingJiaInfoEntry;
import com.dravilix.flowminer.bean.JingJiaItemUnifiedEntry;
import com.dravilix.flowminer.bean.JingJiaTxEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ScrollOneButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Lists bidding items. Current items are kept at the head of jingJiaItems and history items
 * follow, loaded page by page. This fragment is passed to setLoadingMoreListener, so OnLoadingMore
 * runs when more rows are wanted.
 */
public class ExchangeFragment extends BaseFragment implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener {
    /**
     * Created in initData; OnLoadingMore calls bindData(0) on it before each page request.
     */
    private LoadMoreItemView presenter;
    private View contentView;
    @BindView(R.id.pl_list)
    StickyListHeadersListView mPlListView;
    /**
     * Backing list handed to the adapter: current items first, then history rows in page order.
     * onItemClick indexes straight into it.
     */
    private List<JingJiaItemUnifiedEntry> jingJiaItems;
    /**
     * The current items most recently inserted by addInfoItems, kept so that a poll can remove
     * exactly those rows before inserting new ones.
     */
    private List<JingJiaItemUnifiedEntry> pendingItems;
    private JingJiaListAdapter adapter;
    /**
     * Kept so onDestroyView can cancel the polling timer.
     */
    private Timer infoTimer;
    /**
     * Next history page for OnLoadingMore. It starts at 2 because requestHistory always fetches
     * page 1, and it grows only after a successful response, so a failed page is requested again
     * on the next load-more.
     */
    int page = 2;


    public ExchangeFragment() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exchange, container, false);
        // Fills mPlListView through ExchangeFragment_ViewBinding, which throws if the layout lacks
        // pl_list.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

        jingJiaItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        presenter = new LoadMoreItemView();
        contentView = presenter.createView();
        View header_view = UiUtils.getInflater().inflate(R.layout.item_jingjia_titlehead, mPlListView, false);
        // The root of the header layout must be an ImageView, or this cast throws
        // ClassCastException.
        ImageView iv_adv = (ImageView) header_view;
        mPlListView.addHeaderView(iv_adv);
        // The info and tx requests run independently; only the info response leads on to the
        // history request.
        startInfoPolling();
        requestInfo();
        requestTx();
    }

    private void startInfoPolling() {
        final Timer timer = new Timer();
        infoTimer = timer;
        // Runs on the Timer's own thread, first after 20,000 ms and then every 10,000 ms. Once the
        // fragment is detached, getActivity() returns null and the task cancels its own timer, so
        // polling also ends without onDestroyView.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    requestInfoPolled();
                } else {
                    timer.cancel();
                }
            }
        }, 20000, 10000);
    }

    /**
     * Same request as requestInfo; only the success path differs, going to handleInfoPolled
     * instead of handleInfo.
     */
    private void requestInfoPolled() {
        OkHttpUtils.get()
                .url(Constant.getJingJiaInfo)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        // A response whose ok node check fails is passed with its reason to
                        // ResponceErrHandleUtil and is never parsed into an entry.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            handleInfoPolled(response);
                        }
                    }
                });
    }

    private void handleInfoPolled(String response) {
        // Polls that come back before handleHistory has built the adapter ask for history again.
        JingJiaInfoEntry infoEntry = JSON.parseObject(response, JingJiaInfoEntry.class);
        // Takes out the previous batch of current rows before addInfoItems refills pendingItems.
        // This way each poll replaces the current items instead of stacking a new copy above the
        // old one.
        if (!pendingItems.isEmpty()) {
            jingJiaItems.removeAll(pendingItems);
            pendingItems.clear();
        }
        addInfoItems(infoEntry);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            requestHistory();
        }
    }

    private void requestInfo() {
        OkHttpUtils.get()
                .url(Constant.getJingJiaInfo)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            handleInfo(response);
                        }
                    }
                });
    }

    /**
     * Initial path: current items are inserted first and history page 1 is requested only
     * afterwards, so history rows end up after them.
     */
    private void handleInfo(String response) {
        JingJiaInfoEntry infoEntry = JSON.parseObject(response, JingJiaInfoEntry.class);
        addInfoItems(infoEntry);
        requestHistory();
    }

    private void requestHistory() {
        // Always page 1 with 20 rows; later pages come from OnLoadingMore using the page field.
        OkHttpUtils.get().url(Constant.getJingJiaHistory + "?page=1&page_size=20")
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            handleHistory(response);
                        }
                    }
                });
    }

    /**
     * Creates a new adapter over jingJiaItems each time it runs and sets it on the list. From then
     * on, polls only notify it instead of requesting history again.
     */
    private void handleHistory(String response) {
        JingJiaHistoryEntry historyEntry = JSON.parseObject(response, JingJiaHistoryEntry.class);
        addHistoryItems(historyEntry);
        adapter = new JingJiaListAdapter(getActivity(), mPlListView, jingJiaItems);
        mPlListView.setAdapter(adapter);
    }

    private void addInfoItems(JingJiaInfoEntry infoEntry) {
        // Each parent group supplies the type, title, date and server time shared by its child
        // beans; every child bean becomes one row.
        List<JingJiaInfoEntry.DataBean.ListBeanX> parentList = infoEntry.getData().getList();
        for (int i = 0; i < parentList.size(); i++) {
            for (int j = 0; j < parentList.get(i).getList().size(); j++) {
                JingJiaItemUnifiedEntry entry = new JingJiaItemUnifiedEntry();
                JingJiaInfoEntry.DataBean.ListBeanX.ListBean bean = parentList.get(i).getList().get(j);
                // Only the first goods entry of each bean is shown, so each bean is expected to
                // carry at least one.
                JingJiaInfoEntry.DataBean.ListBeanX.ListBean.GoodsListBean goodsChildBean = bean.getGoods_list().get(0);
                entry.setG_id(goodsChildBean.getG_id());
                entry.setType(parentList.get(i).getType());
                entry.setTypetx(parentList.get(i).getTitle());
                entry.setDate(parentList.get(i).getDate());
                String bg_status = bean.getBg_status();
                entry.setBg_status(bg_status);
                entry.setStatetx(bean.getStatus_txt());
                entry.setImgurl(goodsChildBean.getImg());
                entry.setBegin_time(bean.getBegin_time());
                entry.setEnd_time(bean.getEnd_time());
                // Stores the server's current time with each row and logs it next to the device
                // clock, so the two can be compared.
                entry.setNow_time(parentList.get(i).getNow());
                Log.d("Exchange_now", parentList.get(i).getNow() + "");
                Log.d("Exchange_current", System.currentTimeMillis() + "");
                entry.setGoods_title(goodsChildBean.getTitle());
                entry.setGoods_sell_count(goodsChildBean.getSell_count());
                // Waiting or running bids show the minimum price; any other status, including
                // null, shows the deal price.
                if ("WAITING".equals(bg_status) || "RUNNING".equals(bg_status)) {
                    entry.setGoods_price(goodsChildBean.getMin_price());
                } else {
                    entry.setGoods_price(goodsChildBean.getDeal_price());
                }
                entry.setGoods_bid_times(goodsChildBean.getBit_count());
                pendingItems.add(entry);
            }
        }
        // Inserting the whole batch at index 0 keeps the server's group and child order and puts
        // it ahead of every history row. Example: with rows H1, H2 present and new current rows
        // C1, C2, the list becomes C1, C2, H1, H2.
        jingJiaItems.addAll(0, pendingItems);
    }

    /**
     * Maps each history record to a row of type history with fixed caption text and an empty date,
     * always priced at the deal price. appendHistory repeats this mapping for later pages but also
     * notifies the adapter.
     */
    private void addHistoryItems(JingJiaHistoryEntry historyEntry) {
        List<JingJiaHistoryEntry.DataBean.ListBean> historyItems = historyEntry.getData().getList();
        for (int i = 0; i < historyItems.size(); i++) {
            JingJiaItemUnifiedEntry entry = new JingJiaItemUnifiedEntry();
            entry.setG_id(historyItems.get(i).getGoods().getG_id());
            entry.setType("history");
            entry.setTypetx("往期竞价");
            entry.setStatetx("往期竞价");
            entry.setDate("");
            entry.setImgurl(historyItems.get(i).getGoods().getImg());
            entry.setBegin_time(historyItems.get(i).getBegin_time());
            entry.setEnd_time(historyItems.get(i).getEnd_time());
            entry.setGoods_title(historyItems.get(i).getGoods().getTitle());
            entry.setGoods_sell_count(historyItems.get(i).getGoods().getSell_count());
            entry.setGoods_price(historyItems.get(i).getGoods().getDeal_price());
            entry.setGoods_bid_times(historyItems.get(i).getGoods().getBit_count());
            jingJiaItems.add(entry);
        }
    }

    @Override
    public void initListener() {
        mPlListView.setDivider(getResources().getDrawable(R.color.line_background));
        // Half a dp, truncated to whole pixels by dpToPx.
        mPlListView.setDividerHeight(dpToPx(0.5f));
        mPlListView.setOnItemClickListener(this);
        mPlListView.setOnHeaderClickListener(this);
        mPlListView.setLoadingMoreListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        int pos = position - 1;
        // Example: tapping the first data row gives position 1 and pos 0, so jingJiaItems.get(0)
        // supplies the g_id passed to JingJiaDetailActivity.
        if (pos >= 0 && getActivity() != null) {
            Intent intent = new Intent(getActivity(), JingJiaDetailActivity.class);
            intent.putExtra("g_id", jingJiaItems.get(pos).getG_id());
            ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    /**
     * Fetches the notice and rule text; on success showNotice decides whether to display them.
     */
    private void requestTx() {
        OkHttpUtils.get().url(Constant.getJingJiaTx)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            showNotice(response);
                        }
                    }
                });
    }

    private void showNotice(String response) {
        final JingJiaTxEntry jingJiaTxEntry = JSON.parseObject(response, JingJiaTxEntry.class);
        if (getActivity() != null) {
            // The flag is set only in showRule's button handler, so the notice reappears on every
            // load until the rule dialog's button has been pressed.
            boolean haveShowNotice = SpUtils.getBoolean(getActivity(), "is_show_jingjia_notice", false);
            if (!haveShowNotice) {
                new ScrollOneButtonDialog.Builder(getActivity())
                        .setTitle("活动公告")
                        .setTitleColor(getActivity().getResources().getColor(R.color.white))
                        .setTitleBackground(getActivity().getResources().getDrawable(R.mipmap.dialog_title))
                        .setMessage(Html.fromHtml(jingJiaTxEntry.getData().getNotice()).toString())
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed only while the activity is alive, but
                                // showRule is called either way and checks the activity itself.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    dialog.dismiss();
                                    dialog.cancel();
                                }
                                showRule(jingJiaTxEntry.getData().getRule());
                            }
                        }).create().show();
            }
        }
    }

    private void showRule(String rule) {
        // Html.fromHtml strips the markup; the resulting plain text is both displayed and saved.
        String jingjia_rule = Html.fromHtml(rule).toString();
        if (getActivity() != null) {
            new ScrollOneButtonDialog.Builder(getActivity())
                    .setTitle("竞价规则")
                    .setTitleColor(getActivity().getResources().getColor(R.color.white))
                    .setTitleBackground(getActivity().getResources().getDrawable(R.mipmap.dialog_title))
                    .setMessage(jingjia_rule)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            SpUtils.putBoolean(getActivity(), "is_show_jingjia_notice", true);
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }).create().show();
            // The rule text is saved under JingJiaRule as soon as the dialog is shown, without
            // waiting for the button.
            SpUtils.putString(getActivity(), "JingJiaRule", jingjia_rule);
        }
    }

    private int dpToPx(float dp) {
        // Example: 0.5 dp at density 2.0 gives 1.0, so 1 px. At density 1.0 it gives 0.5, which
        // the int cast truncates to 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Example: the first call requests page=2 and, on success, page becomes 3 before the rows are
     * appended.
     */
    @Override
    public void OnLoadingMore() {
        presenter.bindData(0);
        OkHttpUtils.get().url(Constant.getJingJiaHistory + "?page=" + page + "&page_size=20")
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            page++;
                            appendHistory(response);
                        }
                    }
                });
    }

    /**
     * Appends the rows after all existing ones and then notifies the adapter, which handleHistory
     * must already have created.
     */
    private void appendHistory(String response) {
        JingJiaHistoryEntry historyEntry = JSON.parseObject(response, JingJiaHistoryEntry.class);
        List<JingJiaHistoryEntry.DataBean.ListBean> historyItems = historyEntry.getData().getList();
        for (int i = 0; i < historyItems.size(); i++) {
            JingJiaItemUnifiedEntry entry = new JingJiaItemUnifiedEntry();
            entry.setG_id(historyItems.get(i).getGoods().getG_id());
            entry.setType("history");
            entry.setTypetx("往期竞价");
            entry.setStatetx("往期竞价");
            entry.setDate("");
            entry.setImgurl(historyItems.get(i).getGoods().getImg());
            entry.setBegin_time(historyItems.get(i).getBegin_time());
            entry.setEnd_time(historyItems.get(i).getEnd_time());
            entry.setGoods_title(historyItems.get(i).getGoods().getTitle());
            entry.setGoods_sell_count(historyItems.get(i).getGoods().getSell_count());
            entry.setGoods_price(historyItems.get(i).getGoods().getDeal_price());
            entry.setGoods_bid_times(historyItems.get(i).getGoods().getBit_count());
            jingJiaItems.add(entry);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // The adapter's timers are cancelled here; the polling timer is cancelled below and
            // started again by initData when the view is recreated.
            adapter.cancelTimers();
        }
        // The polling task also cancels itself once detached, but cancelling here stops it as soon
        // as the view is destroyed.
        if (infoTimer != null) {
            infoTimer.cancel();
        }
        super.onDestroyView();
    }
}
