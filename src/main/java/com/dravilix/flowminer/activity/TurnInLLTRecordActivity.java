/*
 * Shows the user's history of LLT transfers in. initData sets the two column titles and requests
 * the list, and the reply selects either an empty-state panel or a ListView backed by
 * LltRechargeRecordAdapter. The parsed reply is kept in rechargeList so that tapping a row can
 * pass the matching entry to TurnInLLTRecordDetailActivity as an intent extra. Failures end in a
 * toast or the shared error handler.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.LltRechargeRecordAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.llt.LltRechargeList;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Registers itself as the list's item click listener in initListener rather than through view
 * binding.
 */
public class TurnInLLTRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.img_turn_llt_record_back)
    ImageButton mImgTurnLltRecordBack;
    @BindView(R.id.tv_turn_llt_type_title)
    TextView mTvTurnLltTypeTitle;
    @BindView(R.id.tv_turn_llt_amount_type_title)
    TextView mTvTurnLltAmountTypeTitle;
    @BindView(R.id.lv_turn_llt_record)
    ListView mLvTurnInLltRecord;
    @BindView(R.id.ll_have_turn_in_llt_record)
    LinearLayout mLlHaveTurnInLltRecord;
    @BindView(R.id.ll_no_turn_in_llt_record)
    LinearLayout mLlNoTurnInLltRecord;
    @BindView(R.id.rl_turn_llt_record_back)
    RelativeLayout mRlTurnLltRecordBack;
    /**
     * Assigned only from a successful reply. onItemClick reads it, and the adapter that creates
     * the rows is attached in the same method.
     */
    private LltRechargeList rechargeList;

    @Override
    public void initData() {
        mTvTurnLltTypeTitle.setText("转入LLT记录");
        mTvTurnLltAmountTypeTitle.setText("转入数量");
        loadRechargeList();
    }

    @Override
    public void initListener() {
        mLvTurnInLltRecord.setOnItemClickListener(this);
    }

    private void loadRechargeList() {
        // Asks for page 1 with a page size of 10000, so up to that many records arrive in one
        // reply; no other page is ever requested.
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.getLltRechargeList + "?page=1" + "&page_size=10000");
        getBuilder.headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            private void handleResponse(String response, int id) {
                // Same ok/reason check as the address screen, but here every failure reason goes
                // to the shared handler with no special case.
                boolean isOk = ResponceHandleUtil.parserOkNode(response);
                if (!isOk) {//请求失败
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(TurnInLLTRecordActivity.this, reason);
                } else {//请求成功
                    showRecords(response);
                }
            }
        });
    }

    private void showRecords(String response) {
        rechargeList = JSON.parseObject(response, LltRechargeList.class);
        // The panel is chosen from the server's total_count, not from the size of the returned
        // list.
        if (rechargeList.getData().getTotal_count() == 0) {//没有记录显示没有记录界面
            mLlHaveTurnInLltRecord.setVisibility(View.GONE);
            mLlNoTurnInLltRecord.setVisibility(View.VISIBLE);
        } else {//有记录显示记录界面
            mLlHaveTurnInLltRecord.setVisibility(View.VISIBLE);
            mLlNoTurnInLltRecord.setVisibility(View.GONE);
            // The adapter receives the whole parsed object, the same one onItemClick indexes into.
            mLvTurnInLltRecord.setAdapter(new LltRechargeRecordAdapter(this, rechargeList));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_llt_record;
    }

    /**
     * Both back ids run the same action, so a tap on the container or on the icon goes back.
     */
    @OnClick({R.id.rl_turn_llt_record_back, R.id.img_turn_llt_record_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_turn_llt_record_back:
            case R.id.img_turn_llt_record_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into the same list the adapter was
        // built from, so rows and entries line up.
        List<LltRechargeList.DataBean.ListBean> list = rechargeList.getData().getList();
        // A null or empty list makes the tap do nothing.
        if (list != null && !list.isEmpty()) {
            Intent intent = new Intent(this, TurnInLLTRecordDetailActivity.class);
            // The chosen entry travels to the detail screen under the key TurnInLLTDetail.
            intent.putExtra("TurnInLLTDetail", list.get(position));
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }
}
