/*
 * Shows the user's deal records from Constant.kbDealRecord in a sticky-header list, attaching each
 * row to the in/out totals of its month, or shows an empty-state view when the first load returns
 * nothing. Pull-down asks for rows above the current first kid and prepends them. Reaching the
 * footer asks for rows below the last kid and appends them. A header tap reloads one chosen month,
 * retrying that month with pos=up when it is empty. Tapping a row stores it in mSelectedItem and
 * starts a chain: safe-center lookup, then either a setup dialog or a cash security check, ending
 * in a validation screen or the buy or sell order detail. The adapter, footer and load-more
 * listener exist only after the first non-empty answer, and later paths that call
 * mAdapter.notifyDataSetChanged depend on that.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.KbDealRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.activity.ActivateEmailActivity;
import com.dravilix.flowminer.activity.BindMobileActivity;
import com.dravilix.flowminer.activity.BuyKuaibiOrderDetailActivity;
import com.dravilix.flowminer.activity.SellKuaibiOrderDetailActivity;
import com.dravilix.flowminer.activity.ValidateEmailBindMobileActivity;
import com.dravilix.flowminer.activity.ValidateEmailSetTradePasswrodActivity;
import com.dravilix.flowminer.activity.ValidateGoogleActivity;
import com.dravilix.flowminer.activity.ValidateMobileActivity;
import com.dravilix.flowminer.activity.ValidateMobileSetTradePasswrodActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.eventBean.BuyKuaibiCancleOrder;
import com.dravilix.flowminer.bean.eventBean.SellKuaibiCancleOrder;
import com.dravilix.flowminer.bean.record.KbDealRecordBeanEntry;
import com.dravilix.flowminer.bean.record.KbDealRecordEntry;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyBase;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.DateSelectDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

/**
 * 交易记录的快币成交
 */
public class RecordKbDealFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener ,PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {

    /**
     * Bound by ButterKnife in createView and set back to null by unbind in onDestroyView, which is
     * why late network answers test it for null.
     */
    @BindView(R.id.refresh_kb_deal)
    PullToRefreshStickyListView mPullToRefreshStickyListView;
    /**
     * Empty-state view; it and the list are toggled so that only one of them is visible.
     */
    @BindView(R.id.lv_no_kb_deal_msg)
    LinearLayout mLvNoKbDealMsg;
    private Unbinder mUnbinder;
    /**
     * Inner list taken from the pull-to-refresh wrapper; rows, footer, adapter and load-more
     * listener all go on this view.
     */
    private StickyListHeadersListView mListView;
    /**
     * Created on the first non-empty load and reused afterwards; every later path only calls
     * notifyDataSetChanged on it.
     */
    private KbDealRecordAdapter mAdapter;
    /**
     * Rows in display order, first row at index 0; the first row's kid anchors pull-down requests
     * and the last row's kid anchors load-more requests.
     */
    private List<KbDealRecordBeanEntry> mRecords;
    /**
     * True while a load-more request is waiting or after paging has ended; it blocks repeated
     * requests while the list keeps reporting that the footer is visible.
     */
    private boolean mLoadingMore = false;
    /**
     * Set when the last answer held fewer than 12 rows; OnLoadingMore does nothing while it is
     * true.
     */
    private boolean mNoMoreData = false;
    //底部加载更多视图, 状态: 0 加载中, 1 没有更多, 3 加载完成
    private LoadMoreItemView mStatTracker;
    /**
     * Footer built by mStatTracker; it is added to the list only once, on the first non-empty
     * load.
     */
    private View mFooterView;
    /**
     * Row tapped last. Every validation, setup and detail screen receives it as "ItemListBean",
     * and the cancel-event handlers change it in place.
     */
    private KbDealRecordEntry.DataBean.ListBean mSelectedItem;
    private String mMobile;//手机号
    private String mEmail;//邮箱
    /**
     * Scratch list for one pull-down answer; it is cleared before each use, and its rows are then
     * copied into the front of mRecords.
     */
    private List<KbDealRecordBeanEntry> mPendingRecords;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recordkbdeal, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        mUnbinder = ButterKnife.bind(this, view);// 绑定framgent的View
        return view;
    }

    @Override
    public void initData() {
        // Both lists are created before the first request because the network callbacks write into
        // them.
        mRecords = new ArrayList<>();
        mPendingRecords = new ArrayList<>();
        // The footer view is created here so it is ready before handleRecords adds it to the list.
        mStatTracker = new LoadMoreItemView();
        mFooterView = mStatTracker.createView();

        // First load. false means the answer builds the list and adapter instead of updating them.
        loadRecords(false);
    }

    @Override
    public void initListener() {
        mListView = mPullToRefreshStickyListView.getRefreshableView();
        mListView.setDivider(getResources().getDrawable(R.color.line_background));
        // Divider height is 0.5dp converted to whole pixels; for example, a density of 3.0 gives
        // 1.5, which is truncated to 1px.
        mListView.setDividerHeight(dpToPx(0.5f));
        mListView.setOnItemClickListener(this);
        mListView.setOnHeaderClickListener(this);
        // Only pull events go to this fragment; paging is wired separately, through
        // setLoadingMoreListener in handleRecords.
        mPullToRefreshStickyListView.setOnRefreshListener(this);
    }

    //加载快币成交记录
    private void loadRecords(final boolean fromRefresh) {
        // Without pos or kid the request returns the first page. RecordsCallback carries
        // fromRefresh into handleRecords.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kbDealRecord)
                .build()
                .execute(new RecordsCallback(fromRefresh));
    }

    //处理交易记录
    private void handleRecords(String response, boolean fromRefresh) {
        // The view may already be destroyed when the answer arrives; in that case the answer is
        // dropped.
        if (null == mPullToRefreshStickyListView) return;
        KbDealRecordEntry resultBean = JSON.parseObject(response, KbDealRecordEntry.class);
        KbDealRecordEntry.DataBean dataBean = resultBean.getData();
        if (dataBean == null) return;
        // An empty answer during a refresh keeps the rows on screen and only ends the spinner. An
        // empty answer on the first load switches to the empty-state view.
        if (dataBean.getList().size() == 0) {
            if (fromRefresh) {
                stopRefreshing(true);
            } else {
                mLvNoKbDealMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        } else {
            List<KbDealRecordEntry.DataBean.ListBean> list = dataBean.getList();
            // The first page replaces everything, so a refresh that lands here also drops any
            // older pages loaded earlier by scrolling.
            mRecords.clear();
            for (int i = 0; i < list.size(); i++) {
                mRecords.add(bindMonthStat(new KbDealRecordBeanEntry(), list.get(i), dataBean.getMonth_stat()));
            }
            // 12 rows are treated as a full page. For example, 8 rows set no-more-data, while 12
            // rows allow one more load-more request.
            mNoMoreData = mRecords.size() < 12;
            if (fromRefresh) {
                // A refresh reaches this path only through loadNewerRecords, which returns early
                // while mRecords is empty, so the first non-empty load has already created
                // mAdapter.
                mAdapter.notifyDataSetChanged();
                stopRefreshing(true);
                // Clearing this flag lets paging restart from the new last row.
                mLoadingMore = false;
            } else {
                mLvNoKbDealMsg.setVisibility(View.GONE);
                mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
                mAdapter = new KbDealRecordAdapter(getActivity(), mRecords);
                // Because the footer comes after all rows, its position equals mRecords.size();
                // onItemClick relies on this to ignore taps on the footer.
                mListView.addFooterView(mFooterView);
                mListView.setAdapter(mAdapter);
                // The load-more listener is attached only here, so OnLoadingMore never runs before
                // there is a last row to read a kid from.
                mListView.setLoadingMoreListener(this);
            }
            mStatTracker.bindData(3);
        }
    }

    /**
     * Pull-up is not used; paging goes through OnLoadingMore when the footer comes into view.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label shows the current time, passed in seconds.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis()/1000));
        // The newer-rows request starts 1.5 seconds after the pull; the spinner stays visible
        // until a stopRefreshing call.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                //下拉刷新,获取当前的最新
                loadNewerRecords(true);
            }
        }, 1500);
    }

    //加载最新数据
    private void loadNewerRecords(final boolean fromRefresh){
        // No rows yet (the first load has not answered): there is no kid to ask from.
        if (mRecords.isEmpty()) {
            stopRefreshing(fromRefresh);
            return;
        }
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kbDealRecord + "?pos=up" + "&kid=" + mRecords.get(0).getListBean().getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the existing rows stay unchanged and only the spinner stops.
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        stopRefreshing(fromRefresh);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KbDealRecordEntry resultBean = JSON.parseObject(response, KbDealRecordEntry.class);
                        KbDealRecordEntry.DataBean dataBean = resultBean.getData();
                        if (dataBean != null && dataBean.getList() != null) {
                            if (dataBean.getList().size() == 0) {
                                //说明当前已经是最新数据了
                                loadRecords(fromRefresh);
                            } else {
                                List<KbDealRecordEntry.DataBean.ListBean> list = dataBean.getList();
                                mPendingRecords.clear();
                                for (int i = 0; i < list.size(); i++) {
                                    mPendingRecords.add(bindMonthStat(new KbDealRecordBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                }
                                // The new rows are inserted ahead of the current ones. For
                                // example, 3 new rows shift the old first row from index 0 to
                                // index 3.
                                mRecords.addAll(0, mPendingRecords);
                                mAdapter.notifyDataSetChanged();
                                // With n new rows this selects index n-1, the last of the inserted
                                // rows. For example, with 3 new rows it selects index 2, so the
                                // old first row comes next.
                                mListView.setSelection(dataBean.getList().size() - 1);
                                stopRefreshing(fromRefresh);
                            }
                        } else {
                            // If data or its list is missing, the rows stay as they are and only
                            // the spinner stops.
                            stopRefreshing(fromRefresh);
                        }
                    }
                });
    }

    //MonthStat绑定
    private KbDealRecordBeanEntry bindMonthStat(KbDealRecordBeanEntry bean, KbDealRecordEntry.DataBean.ListBean listBean, List<KbDealRecordEntry.DataBean.MonthStatBean> monthStat) {
        // The month fields are filled from the first matching month entry; if no month entry
        // matches, they are left unset.
        bean.setListBean(listBean);
        for (int i = 0; i < monthStat.size(); i++) {
            // The row's ts is formatted to a month string and compared with each month_stat entry.
            // If several entries match, the last one wins.
            if (TimerFormatUtil.timeStampToData14(listBean.getTs()).equals(monthStat.get(i).getMonth())) {
                bean.setMonth_in(monthStat.get(i).getIn());
                bean.setMonth_out(monthStat.get(i).getOut());
            }
        }
        return bean;
    }

    //处理列表条目点击事件
    private long mLastClickTime = 0l;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the footer, at position mRecords.size(), are ignored; every other position
        // indexes mRecords directly.
        if (position != mRecords.size()) {//只有在非底部点击下,进入详情
            //防止多次点击
            long currentTimeMills = Calendar.getInstance().getTimeInMillis();
            // Taps within one second of the last accepted tap are dropped. For example, taps at
            // 0ms, 600ms and 1200ms open the chain at 0ms and 1200ms only.
            if (currentTimeMills - mLastClickTime > 1000) {
                mLastClickTime = currentTimeMills;
                // The row is stored before the request because all later steps of the chain read
                // it from this field.
                mSelectedItem = mRecords.get(position).getListBean();
                requestSafeCenter();
            }
        }
    }

    /**
     * 发起安全中心请求的
     */
    private void requestSafeCenter() {
        // The answer goes to SafeCenterCallback, which decides between setup dialogs and the cash
        // security check.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSafeCenter).build().execute(new SafeCenterCallback());
    }

    /**
     * Turns the safe-center answer into a SafeCenterEntry, or hands the error reason to
     * ResponceErrHandleUtil.
     */
    private class SafeCenterCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSafeCenterResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure ends the chain with a toast; the tapped row stays stored in
            // mSelectedItem.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleSafeCenterResponse(String response, int id) {
            // Only an answer whose ok node passes is parsed as a SafeCenterEntry; any other answer
            // goes through the shared error handler with the reason node.
            if (ResponceHandleUtil.parserOkNode(response)) {
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                RecordKbDealFragment.this.handleSafeCenter(safeCenterEntry);
            } else {
                String errNodeReason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), errNodeReason);
            }
        }
    }

    /**
     * 分析安全中心响应的json
     *
     * @param safeCenterEntry
     */
    private void handleSafeCenter(SafeCenterEntry safeCenterEntry) {
        // An empty cash_auth means no verification tool is set, which leads to the setup dialogs.
        // Any other value is checked with the server, and the same value later chooses the
        // validation screen.
        String cash_auth = safeCenterEntry.getData().getAuth_setting().getCash_auth();
        if ("".equals(cash_auth)) {
            showAuthDialog(safeCenterEntry);
        } else {
            checkCashSecurity(cash_auth);
        }
    }

    /**
     * cash_auth is final so the anonymous callback can use it to pick the validation screen.
     */
    private void checkCashSecurity(final String cash_auth) {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSecurityCheckUrl + "?type=" + "cash").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                // An ok answer goes straight to the order detail. The reason ERR_NEED_SAFE_AUTH
                // opens the validation screen for cash_auth. Any other reason goes to the shared
                // error handler.
                boolean checkOk = ResponceHandleUtil.parserOkNode(response);
                if (!checkOk) {
                    String safeCenterNode = ResponceHandleUtil.parserReasonNode(response);
                    switch (safeCenterNode) {
                        case "ERR_NEED_SAFE_AUTH":
                            //需要进行安全验证
                            validateByType(cash_auth);
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), safeCenterNode);
                            break;
                    }
                } else {
                    goOrderDetail();
                }
            }
        });
    }

    private void validateByType(String cash_auth) {
        // Only "google" and "mobile" open a screen; any other value ends the chain silently.
        switch (cash_auth) {
            case "google":
                startGoogleValidation();
                break;
            case "mobile":
                startMobileValidation();
                break;
            default:
                break;
        }
    }

    /**
     * 设置兑换礼品验证
     *
     * @param safeCenterEntry
     */
    private void showAuthDialog(SafeCenterEntry safeCenterEntry) {
        // Decision tree: with mobile bound, a set trade password leads to enabling the cash check,
        // otherwise to setting the password by mobile. Without mobile and with email active,
        // google leads to enabling the check, no google leads to binding a mobile, and no trade
        // password leads to setting it by email. With email inactive, a non-empty email leads to
        // activation, otherwise to binding a mobile.
        SafeCenterEntry.DataBean.ToolInfoBean toolInfoBean = safeCenterEntry.getData().getTool_info();
        // Contact details are kept in fields because the dialog buttons launch the setup screens
        // later, and those screens read the fields.
        mMobile = ((SafeCenterEntry.DataBean.ToolInfoBean) toolInfoBean).getMobile();//手机号
        mEmail = ((SafeCenterEntry.DataBean.ToolInfoBean) toolInfoBean).getEmail();//邮箱
        SafeCenterEntry.DataBean.ToolSettingBean toolSettingBean = safeCenterEntry.getData().getTool_setting();
        boolean is_mobile = toolSettingBean.isMobile();
        boolean is_business = toolSettingBean.isBusiness();
        boolean is_email = toolSettingBean.isEmail();
        boolean is_google = toolSettingBean.isGoogle();

        if (is_mobile) {//已绑定手机
            if (is_business) {
                //已设置手机和交易密码
                new NoTitleTwoButtonDialog.Builder(getActivity())
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            // In every dialog of this method, the button set as positive carries
                            // the cancel label and only dismisses; the confirm action is wired to
                            // the negative button.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //开启手机
                                enableCashAuthTool();
                                // The dialog is dismissed only while its activity is alive and not
                                // finishing.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        }).create().show();
            } else {
                //设置手机交易密码
                new NoTitleTwoButtonDialog.Builder(getActivity())
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    dialog.dismiss();
                                }
                                // The mobile trade-password screen receives the mobile number from
                                // tool_info.
                                startMobileSetTradePassword();
                            }
                        }).create().show();
            }
        } else {
            if (is_email) {
                if (is_business) {
                    if (is_google) {
                        //开启google验证
                        new NoTitleTwoButtonDialog.Builder(getActivity())
                                .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            dialog.dismiss();
                                        }
                                        // Enabling the check with google bound still goes through
                                        // the server; handleSetAuthResponse chooses the validation
                                        // screen from the server's answer.
                                        enableCashAuthTool();
                                    }
                                }).create().show();

                    } else {
                        //去绑定手机
                        new NoTitleTwoButtonDialog.Builder(getActivity())
                                .setMessage("您尚未绑定手机, 现在去绑定手机?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            dialog.dismiss();
                                        }
                                        startEmailBindMobile();
                                    }
                                }).create().show();
                    }
                } else {
                    //设置邮箱交易密码
                    new NoTitleTwoButtonDialog.Builder(getActivity())
                            .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    startEmailSetTradePassword();
                                }
                            }).create().show();
                }
            } else {//邮箱没有激活
                // An inactive but non-empty email leads to activation; a null or empty email falls
                // through to binding a mobile.
                if (!StringUtils.isEmptyOrNull(mEmail)) {
                    new NoTitleTwoButtonDialog.Builder(getActivity())
                            .setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    startEmailActivation();
                                }
                            }).create().show();
                } else {
                    //未绑定手机
                    new NoTitleTwoButtonDialog.Builder(getActivity())
                            .setMessage("您尚未绑定手机, 现在去绑定?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    startBindMobile();
                                }
                            }).create().show();
                }
            }
        }
    }

    /**
     * 进行设置验证
     */
    private void enableCashAuthTool() {
        // Posts the JSON body {"type":"cash"}. An ok answer names the tool that was enabled, which
        // then chooses the validation screen.
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap()).url(Constant.setAuthTool).mediaType(MediaType.parse("application/json; charset=utf-8")).content("{\"type\":\"cash\"}").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                boolean checkOk = ResponceHandleUtil.parserOkNode(response);
                // A failed enable ends the chain in the shared error handler; no validation screen
                // opens.
                if (!checkOk) {
                    String safeCenterNode = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), safeCenterNode);

                } else {
                    handleSetAuthResponse(response);
                }

            }
        });
    }

    /**
     * 进行响应设置验证
     */
    private void handleSetAuthResponse(String response) {
        // The data node names the enabled tool. Only "mobile" and "google" lead anywhere; other
        // values end the chain without any message.
        String data = ResponceHandleUtil.parserStringNode(response, "data");
        switch (data) {
            case "mobile":
                startMobileValidation();
                break;
            case "google":
                startGoogleValidation();
                break;
            default:
                break;
        }
    }

    private void startGoogleValidation() {
        Intent intent = new Intent(getActivity(), ValidateGoogleActivity.class);
        // Every validation and setup screen receives the tapped row as "ItemListBean"; the two
        // validation screens also receive this fragment's name under "FromActivity".
        intent.putExtra("FromActivity", "RecordKbDealFragment");//兑换还是快币成交
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    private void startMobileValidation() {
        Intent intent = new Intent(getActivity(), ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "RecordKbDealFragment");//兑换还是快币成交
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    private void startMobileSetTradePassword() {
        Intent intent = new Intent(getActivity(), ValidateMobileSetTradePasswrodActivity.class);
        // The mobile number collected in showAuthDialog goes with the row.
        intent.putExtra("ValidateMobileSetTradePasswrod", mMobile);
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    private void startEmailActivation() {
        Intent intent = new Intent(getActivity(), ActivateEmailActivity.class);
        // The email collected in showAuthDialog goes with the row.
        intent.putExtra("NeedVerifyEmail", mEmail);
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    private void startEmailSetTradePassword() {
        Intent intent = new Intent(getActivity(), ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", mEmail);
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);

    }

    private void startEmailBindMobile() {
        Intent intent = new Intent(getActivity(), ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", mEmail);
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    private void startBindMobile() {
        Intent intent = new Intent(getActivity(), BindMobileActivity.class);
        intent.putExtra("ItemListBean", mSelectedItem);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    /**
     * 验证通过进入订单详情
     */
    private void goOrderDetail() {
        // This runs only after the cash security check passed.
        openOrderDetailByType();
    }

    private void openOrderDetailByType() {
        // order_type 1 opens the buy detail and 2 opens the sell detail; any other value shows a
        // failure toast.
        int order_type = mSelectedItem.getOrder_type();
        //1查询买入的快币的详情页面
        //2查询卖出的快币的详情页面
        switch (order_type) {
            case 1:
                Intent intent_order_detail = new Intent(getActivity(), BuyKuaibiOrderDetailActivity.class);
                // The detail screen receives this fragment's name under "OrderDetailActivity",
                // together with the row.
                intent_order_detail.putExtra("OrderDetailActivity", "RecordKbDealFragment");
                intent_order_detail.putExtra("ItemListBean", mSelectedItem);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), intent_order_detail);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), SellKuaibiOrderDetailActivity.class);
                intent.putExtra("OrderDetailActivity", "RecordKbDealFragment");
                intent.putExtra("ItemListBean", mSelectedItem);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
                break;
            default:
                ToastUtils.showShortToast("查询失败, 请稍后重试...");
                break;
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        //显示日期选择
        showHeaderMenu();
    }

    private void showHeaderMenu() {
        final DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        // which 0 is cancel and 1 is confirm. On confirm the dialog stays open and is passed on,
        // so it can be dismissed once the answer arrives.
        dateSelectDialog.newBuilder(getActivity()).setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                if (which == 0) {//取消
                    dialog.dismiss();
                } else if (1 == which) {//确认
                    //进行日期选择后的请求
                    loadMonthRecords(dialog);
                }
            }
        }).create().show();
    }

    /**
     * 先请求,查看本月是否交易记录, 如果有,直接显示
     * 如果没有,则请求最近的上月的记录
     *
     * @param dialog
     */
    private void loadMonthRecords(final DialogInterface dialog) {
        // The month is read from DateSelectDialog.getSelectedText() when the request is built, so
        // it is the month shown when confirm was pressed.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.kbDealRecord + "?year_month=" + DateSelectDialog.getSelectedText()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure only a toast appears; the dialog stays open, so confirm or
                // cancel can be pressed again.
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                KbDealRecordEntry resultBean = JSON.parseObject(response, KbDealRecordEntry.class);
                KbDealRecordEntry.DataBean dataBean = resultBean.getData();
                if (dataBean != null && dataBean.getList() != null) {
                    // An empty month falls back to loadPreviousMonthRecords; the dialog is still
                    // dismissed below.
                    if (dataBean.getList().size() == 0) {
                        //本月无数据
                        loadPreviousMonthRecords();
                    } else {
                        // The selected month replaces every row, so paging state is reset below
                        // from this answer's size.
                        mRecords.clear();
                        List<KbDealRecordEntry.DataBean.ListBean> list = dataBean.getList();
                        for (int i = 0; i < list.size(); i++) {
                            mRecords.add(bindMonthStat(new KbDealRecordBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                        }
                        mAdapter.notifyDataSetChanged();
                        // Fewer than 12 rows end paging and show footer state 1. Otherwise state 3
                        // is shown and mLoadingMore is cleared so paging can continue from the new
                        // last row.
                        if (mRecords.size() < 12) {
                            mNoMoreData = true;
                            mStatTracker.bindData(1);
                        } else {
                            mNoMoreData = false;
                            mStatTracker.bindData(3);
                        }
                        mLoadingMore = false;
                        // Scrolls back to the top so the first row of the chosen month is in view.
                        mListView.setSelection(0);
                    }
                }
                // Reached after any answer, including a missing data node, which leaves the rows
                // unchanged.
                dialog.dismiss();
            }
        });
    }

    //无本月数据, 加载最近月
    private void loadPreviousMonthRecords() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kbDealRecord + "?year_month=" + DateSelectDialog.getSelectedText() + "&pos=up")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        KbDealRecordEntry resultBean = JSON.parseObject(response, KbDealRecordEntry.class);
                        KbDealRecordEntry.DataBean dataBean = resultBean.getData();
                        if (dataBean != null && dataBean.getList() != null) {
                            // An empty list leaves the current rows and paging state as they are,
                            // and shows no message.
                            if (dataBean.getList().size() != 0) {
                                mRecords.clear();
                                List<KbDealRecordEntry.DataBean.ListBean> list = dataBean.getList();
                                for (int i = 0; i < list.size(); i++) {
                                    mRecords.add(bindMonthStat(new KbDealRecordBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                }
                                mAdapter.notifyDataSetChanged();
                                // Paging is reset the same way as in loadMonthRecords: fewer than
                                // 12 rows end it, otherwise it can continue.
                                if (mRecords.size() < 12) {
                                    mNoMoreData = true;
                                    mStatTracker.bindData(1);
                                } else {
                                    mNoMoreData = false;
                                    mStatTracker.bindData(3);
                                }
                                mLoadingMore = false;
                                mListView.setSelection(0);
                            }
                        } else {
                            // The toast appears only when data or its list is missing, not when
                            // the list is empty.
                            ToastUtils.showShortToast("暂无相关数据");
                        }

                    }
                });
    }

    @Override
    public void OnLoadingMore() {
        // Nothing happens once paging has ended; mNoMoreData is cleared again by a first-page load
        // or a month load of 12 or more rows.
        if (!mNoMoreData) {
            //不是最后一页
            mStatTracker.bindData(0);
            if (!mLoadingMore) {
                // The flag is set before the delay, so list callbacks during the one-second wait
                // do not queue more requests.
                mLoadingMore = true;
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.get()
                                .headers(HeadUtil.getHeadMap())
                                .url(Constant.kbDealRecord + "?pos=down" + "&kid=" + mRecords.get(mRecords.size() - 1).getListBean().getKid())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        finishLoadMore(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResponse(response, id);
                                    }

                                    public void handleResponse(String response, int id) {
                                        KbDealRecordEntry resultBean = JSON.parseObject(response, KbDealRecordEntry.class);
                                        KbDealRecordEntry.DataBean dataBean = resultBean.getData();
                                        if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() != 0) {
                                            List<KbDealRecordEntry.DataBean.ListBean> list = dataBean.getList();
                                            for (int i = 0; i < list.size(); i++) {
                                                // New rows are appended after the current last row,
                                                // which moves the anchor for the next request.
                                                mRecords.add(bindMonthStat(new KbDealRecordBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                            }
                                            mAdapter.notifyDataSetChanged();
                                            // A short page ends paging. For example, 5 rows pass
                                            // true and set no-more-data, while 12 rows pass false
                                            // and clear mLoadingMore for the next request.
                                            finishLoadMore(dataBean.getList().size() < 12 ? true : false);
                                        } else {
                                            finishLoadMore(true);
                                        }
                                    }
                                });
                    }
                }, 1000);
            }
        }
    }

    /**
     * Passing true marks the end of paging and leaves mLoadingMore set, so OnLoadingMore never
     * requests again until a month reload or refresh clears the flag. Passing false clears
     * mLoadingMore so the next call can retry. Both the error path and an empty page pass true, so
     * a network failure also ends paging.
     */
    private void finishLoadMore(boolean success) {
        if (success) {
            //没有更多数据
            mNoMoreData = true;
            // Footer state 1 is the no-more-data state.
            mStatTracker.bindData(1);
        } else {
            //还可以继续加载
            mLoadingMore = false;
            // The footer returns to the loading state while waiting for the next footer-visible
            // call.
            mStatTracker.bindData(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife bindings are released along with the view, which sets the bound fields to
        // null; answers that come later check for that.
        mUnbinder.unbind();
    }

    //取消订单后, 更新订单状态
    @Subscribe
    public void getBuyKuaibiCancleOrder(BuyKuaibiCancleOrder event) {
        // The event changes the stored row in place; that object is the one held in mRecords, so
        // notifyDataSetChanged redraws it as cancelled.
        if (event.buyKuaibiCancleOrder) {
            //这里面, 当取消订单的时候, 接收到发送的消息
            mSelectedItem.setStatus(3);//状态为3表示已经撤单的状态
            mSelectedItem.setStatus_title("已撤单");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getSellKuaibiCancleOrder(SellKuaibiCancleOrder event) {
        // This handles sell cancellations the same way as buy cancellations, on the same stored
        // row.
        if (event.sellKuaibiCancleOrder) {
            //这里面, 当取消订单的时候, 接收到发送的消息
            mSelectedItem.setStatus(3); //状态为3表示已经撤单的状态
            mSelectedItem.setStatus_title("已撤单");
            mAdapter.notifyDataSetChanged();
        }
    }

    private int dpToPx(float dp) {
        // The float result is cast down to int, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    /**
     * Carries fromRefresh from loadRecords to the answer, so the same callback serves both the
     * first load and the refresh fallback.
     */
    private class RecordsCallback extends StringCallback {

        private boolean mFromRefresh;

        private RecordsCallback(boolean fromRefresh) {
            mFromRefresh = fromRefresh;
        }

        @Override
        public void onResponse(String response, int id) {
            handleRecordsResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            // A failed refresh only stops the spinner. A failed first load switches to the
            // empty-state view, but only if the view still exists.
            if (mFromRefresh) {
                stopRefreshing(true);
            } else if (null != mPullToRefreshStickyListView) {
                mLvNoKbDealMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        public void handleRecordsResponse(String response, int id) {
            // On a failed ok node the error reason is shown, and the spinner is stopped only when
            // this was a refresh.
            if (ResponceHandleUtil.parserOkNode(response)) {
                RecordKbDealFragment.this.handleRecords(response, mFromRefresh);
            } else {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                stopRefreshing(mFromRefresh);
            }
        }
    }

    public void stopRefreshing(boolean isUpdate) {
        // false does nothing, so callers from the first load can pass their flag unchanged.
        if (isUpdate) {
            if (null != mPullToRefreshStickyListView) {
                // Both directions are completed; the null check covers calls that arrive after
                // onDestroyView.
                mPullToRefreshStickyListView.onPullDownRefreshComplete();
                mPullToRefreshStickyListView.onPullUpRefreshComplete();
            }
        }
    }
}
