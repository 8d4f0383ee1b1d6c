/*
 * Shows one work order fetched from the server by the id passed in the launching intent, and lets
 * the user act on it. Each onResume reads the id and calls loadDetail. Its GET response goes
 * either to the shared error handler or to showDetail, which fills the bound views, stores the
 * parsed order and sets up the action button from it. A click on that button is limited to one per
 * second and branches on the order's act value. A respond action posts to the server and reloads
 * the detail on success, while deal and check actions open another activity carrying the act and
 * the id. The order field stays null until the first successful load, so button clicks before then
 * do nothing.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.WorkOrderLogAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.requestEntry.HandleWorkOrder;
import com.dravilix.flowminer.bean.responseEntry.WorkOrderListDetailResEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.ExpandListView;
import com.dravilix.flowminer.view.ExpandScrollView;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyWorkOrederActivityDetailActivity extends BaseActivity {


    @BindView(R.id.ll_loading_view)
    LinearLayout mLlLoadingView;
    @BindView(R.id.scroll_my_work_order_detail)
    ExpandScrollView mScrollMyWorkOrderDetail;
    @BindView(R.id.img_my_work_order_back_detail)
    ImageButton mImgMyWorkOrderBackDetail;
    @BindView(R.id.rl_my_work_order_back_detail)
    RelativeLayout mRlMyWorkOrderBackDetail;
    @BindView(R.id.tv_my_work_order_name)
    TextView mTvMyWorkOrderName;
    @BindView(R.id.tv_my_work_order_num)
    TextView mTvMyWorkOrderNum;
    @BindView(R.id.tv_my_work_order_state)
    TextView mTvMyWorkOrderState;
    @BindView(R.id.tv_my_work_order_state_lab)
    TextView mTvMyWorkOrderStateLab;
    @BindView(R.id.tv_my_work_order_type)
    TextView mTvMyWorkOrderType;
    @BindView(R.id.tv_my_work_order_mill)
    TextView mTvMyWorkOrderMill;
    @BindView(R.id.tv_my_work_order_describe)
    TextView mTvMyWorkOrderDescribe;
    @BindView(R.id.tv_my_work_order_progress)
    TextView mTvMyWorkOrderProgress;
    @BindView(R.id.tv_my_work_order_comment)
    TextView mTvMyWorkOrderComment;
    @BindView(R.id.btn_my_work_order_handling_type)
    Button mBtnMyWorkOrderHandlingType;
    @BindView(R.id.lv_my_work_order_handling_record)
    ExpandListView mLvMyWorkOrderHandlingRecord;
    /**
     * Work order id, read again from the intent extra "wid" on every resume. It is sent as a query
     * parameter when loading and in the JSON body when responding.
     */
    private String wid;
    private LoadingDialog loadingDialog;
    /**
     * Order part of the last successful detail response. It is null until showDetail first runs
     * and is replaced on each reload.
     */
    private WorkOrderListDetailResEntry.DataBean.OrderBean order;
    /**
     * Time in milliseconds of the last accepted action-button click. Starting at 0 lets the first
     * real click pass the one-second check.
     */
    private long lastClickTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the id and reloading here, rather than once at setup, means returning from the
        // deal or check screen refetches the status, logs and button state.
        wid = getIntent().getStringExtra("wid");
        loadDetail();
    }

    @Override
    public void initView() {
        // The dialog is created once and reused; respondWorkOrder adds it only while it is not
        // already attached.
        loadingDialog = LoadingDialog.newInstance("请稍后");
        AnimationUtils.loadAnimation(this, R.anim.loading_rotate).setInterpolator(new LinearInterpolator());

    }

    private void loadDetail() {
        // Fetches the detail with the shared request headers. The error path and the not-ok path
        // both swap the loading view for the scroll view here, and the success path does so inside
        // showDetail.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.workOrderListDetail + "?wid=" + wid).build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                handleResponse(s, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
                mScrollMyWorkOrderDetail.setVisibility(View.VISIBLE);
                mLlLoadingView.setVisibility(View.GONE);
            }

            public void handleResponse(String response, int i) {
                // When the ok node is not set, the reason text is passed with this activity to the
                // shared error handler, and the content is still revealed.
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String doc = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(MyWorkOrederActivityDetailActivity.this, doc);
                    mScrollMyWorkOrderDetail.setVisibility(View.VISIBLE);
                    mLlLoadingView.setVisibility(View.GONE);
                } else {
                    showDetail(response);
                }

            }
        });
    }

    private void showDetail(String response) {
        // The parsed log list is handed to the adapter at the end, and the order is kept for the
        // click handler.
        WorkOrderListDetailResEntry resEntry = JSON.parseObject(response, WorkOrderListDetailResEntry.class);
        List<WorkOrderListDetailResEntry.DataBean.LogsBean> beans = resEntry.getData().getLogs();
        mScrollMyWorkOrderDetail.setVisibility(View.VISIBLE);
        mLlLoadingView.setVisibility(View.GONE);
        order = resEntry.getData().getOrder();
        mTvMyWorkOrderName.setText(order.getName());
        mTvMyWorkOrderNum.setText(order.getWid_label());
        mTvMyWorkOrderState.setText("累计".concat(order.getDuration()));
        // Only the exact status "OK" gets green; any other value, including null, gets red. The
        // label itself is status_label in parentheses, e.g. "Done" becomes "(Done)".
        if ("OK".equals(order.getStatus())) {
            mTvMyWorkOrderStateLab.setTextColor(getResources().getColor(R.color.text_green));
        } else {
            mTvMyWorkOrderStateLab.setTextColor(getResources().getColor(R.color.text_red));
        }
        mTvMyWorkOrderStateLab.setText("(".concat(order.getStatus_label()).concat(")"));
        // The type line is set only when both categories are present, e.g. cate1 "Power" and cate2
        // "Fan" give "Power/Fan". Otherwise the view keeps the text it already had.
        if (!StringUtils.isEmptyOrNull(order.getCate1()) && !StringUtils.isEmptyOrNull(order.getCate2())) {
            mTvMyWorkOrderType.setText(order.getCate1().concat("/").concat(order.getCate2()));
        }
        mTvMyWorkOrderMill.setText(order.getMiners());
        mTvMyWorkOrderDescribe.setText(order.getDesc());
        mTvMyWorkOrderProgress.setText(order.getLast_progress_label());
        // An empty info leaves the comment view unchanged, so its earlier text stays.
        if (!StringUtils.isEmptyOrNull(order.getInfo())) {
            mTvMyWorkOrderComment.setText(order.getInfo());
        }

        // With no action label the button is hidden instead of showing empty text.
        if (!StringUtils.isEmptyOrNull(order.getAct_label())) {
            mBtnMyWorkOrderHandlingType.setText(order.getAct_label());
        } else {
            mBtnMyWorkOrderHandlingType.setVisibility(View.GONE);
        }
        // can_do 0 disables the button and gives it the unclickable background; any other value
        // enables it with the normal selector.
        if (order.getCan_do() == 0) {
            mBtnMyWorkOrderHandlingType.setEnabled(false);
            mBtnMyWorkOrderHandlingType.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        } else {
            mBtnMyWorkOrderHandlingType.setEnabled(true);
            mBtnMyWorkOrderHandlingType.setBackgroundResource(R.drawable.selector_bg_btn);
        }
        // A new adapter is built on every load, replacing the previous log list.
        mLvMyWorkOrderHandlingRecord.setAdapter(new WorkOrderLogAdapter(beans));

    }

    /**
     * Both back views share one path. The action button path adds its own one-second guard on top
     * of the listener's debouncing.
     */
    @OnClick({R.id.img_my_work_order_back_detail, R.id.rl_my_work_order_back_detail, R.id.btn_my_work_order_handling_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_my_work_order_back_detail:
            case R.id.rl_my_work_order_back_detail:
                handleBackPressed();
                break;
            case R.id.btn_my_work_order_handling_type:
                // Example: after a click accepted at 5000 ms, a click at 5800 ms is dropped
                // because 800 is not over 1000 and the mark is not updated. A click at 6100 ms
                // passes (1100) and resets the mark to 6100.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    // Clicks before the first successful load find order null and are ignored. Act
                    // values other than resp, deal and check reach the default branch and do
                    // nothing.
                    if (order != null) {
                        String act = order.getAct();
                        switch (act) {
                            case "resp":
                                respondWorkOrder();
                                break;
                            case "deal":
                                toDealWorkOrder();
                                break;
                            case "check":
                                toCheckWorkOrder();
                                break;
                            default:
                                break;
                        }
                    }

                }
                break;
        }
    }

    /**
     * 响应工单
     */
    private void respondWorkOrder() {
        // isAdded stops the dialog from being added twice while it is still shown.
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        if (!loadingDialog.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(loadingDialog, "mWorkOrederConfirmDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The body carries the order's current act and the page's id, serialized to JSON with
        // Gson.
        HandleWorkOrder handleWorkOrder = new HandleWorkOrder();
        handleWorkOrder.setAct(order.getAct());
        handleWorkOrder.setWid(wid);
        OkHttpUtils.postString().url(Constant.workOrderHandlder).headers(HeadUtil.getHeadMap()).mediaType(MediaType.parse("application/json; charset=utf-8")).content(new Gson().toJson(handleWorkOrder)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                     handleResponse(s,i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                        // These checks skip the dismiss when the dialog is not attached or the
                        // activity is closing.
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int i) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String doc = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MyWorkOrederActivityDetailActivity.this, doc);
                            ToastUtils.showShortToast("响应失败, 请重试");
                        } else {
                            // Success reloads the whole detail, so status, logs and the button
                            // reflect the server's new state. In both outcomes the dialog is
                            // dismissed below.
                            loadDetail();
                            ToastUtils.showShortToast("响应成功");
                        }
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void toDealWorkOrder() {
        // Opens the deal screen with the act and id under the keys ACT and WID. The detail is
        // refetched by onResume when the user comes back.
        Intent intent = new Intent(this, DealWorkOrderActivity.class);
        intent.putExtra("ACT", order.getAct());
        intent.putExtra("WID", wid);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void toCheckWorkOrder() {
        // Same hand-off as toDealWorkOrder, but to the check screen; onResume refreshes the detail
        // afterwards.
        Intent intent = new Intent(this, CheckWorkOrderActivity.class);
        intent.putExtra("ACT", order.getAct());
        intent.putExtra("WID", wid);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }
}
