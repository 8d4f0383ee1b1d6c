/*
 * Loads the user's outgoing LLT records from the server and shows them in a list, or shows an
 * empty-state panel when there are none. initData sets the two titles and starts an asynchronous
 * GET with OkHttpUtils. The callback checks the response's ok node. On failure it passes the
 * reason to ResponceErrHandleUtil; on success it parses the response into withdrawList and sets an
 * LltWithdrawAdapter on the list. onItemClick reads the same withdrawList and opens the detail
 * screen for the tapped entry.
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
import com.dravilix.flowminer.adapter.LltWithdrawAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.llt.LltWithdrawList;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TurnOutLLTRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned only when a successful response is parsed. onItemClick reads it, and rows exist to
     * click only after an adapter has been built from it.
     */
    private LltWithdrawList withdrawList;
    @BindView(R.id.rl_turn_llt_record_back)
    RelativeLayout mRlTurnLltRecordBack;
    @BindView(R.id.img_turn_llt_record_back)
    ImageButton mImgTurnLltRecordBack;

    @BindView(R.id.lv_turn_llt_record)
    ListView mLvTurnInLltRecord;
    @BindView(R.id.ll_have_turn_in_llt_record)
    LinearLayout mLlHaveTurnInLltRecord;
    @BindView(R.id.ll_no_turn_in_llt_record)
    LinearLayout mLlNoTurnInLltRecord;
    @BindView(R.id.tv_turn_llt_type_title)
    TextView mTvTurnLltTypeTitle;
    @BindView(R.id.tv_turn_llt_amount_type_title)
    TextView mTvTurnLltAmountTypeTitle;


    @Override
    public void initData() {
        // The titles come from code and not from the layout, setting this screen to the
        // outgoing-records wording.
        mTvTurnLltTypeTitle.setText("转出LLT记录");
        mTvTurnLltAmountTypeTitle.setText("转出数量");
        requestWithdrawList();
    }

    @Override
    public void initListener() {
        mLvTurnInLltRecord.setOnItemClickListener(this);
    }

    private void requestWithdrawList() {
        // Sends the shared header map from HeadUtil with every request. Nothing shows on screen
        // until the callback below runs.
        OkHttpUtils
                .get()
                .url(Constant.getLltWithdrawList)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every transport failure gets the same generic retry toast, and the list
                        // and empty panel keep whatever visibility they had.
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    private void handleResponse(String response, int id) {
                        // A reply that arrives but fails the ok-node check is a server-side
                        // refusal, not a network error, so its reason goes to the shared error
                        // handler instead of a toast.
                        if (!ResponceHandleUtil.parserOkNode(response)){
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(TurnOutLLTRecordActivity.this,reason);
                        }else{
                            showWithdrawList(response);
                        }
                    }
                });
    }

    private void showWithdrawList(String response) {
        withdrawList = JSON.parseObject(response, LltWithdrawList.class);
        // Zero records hides the list container and shows the empty panel. With three records,
        // say, the container is shown and the adapter receives the whole parsed object.
        if (withdrawList.getData().size() == 0) {
            mLlHaveTurnInLltRecord.setVisibility(View.GONE);
            mLlNoTurnInLltRecord.setVisibility(View.VISIBLE);
        } else {
            mLlHaveTurnInLltRecord.setVisibility(View.VISIBLE);
            mLlNoTurnInLltRecord.setVisibility(View.GONE);
            mLvTurnInLltRecord.setAdapter(new LltWithdrawAdapter(this, withdrawList));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_llt_record;
    }

    @OnClick({R.id.rl_turn_llt_record_back, R.id.img_turn_llt_record_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_turn_llt_record_back:
            case R.id.img_turn_llt_record_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<LltWithdrawList.DataBean> list = withdrawList.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, TurnOutLLTRecordDetailActivity.class);
        intent.putExtra("TurnOutLLTDetail", list.get(position));
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }
}
