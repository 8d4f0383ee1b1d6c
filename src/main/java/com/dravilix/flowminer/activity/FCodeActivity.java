/*
 * Fetches the first page of F-code entries from Constant.getFCodeUrl each time the activity starts
 * and shows them in a ListView through FCodeListAdapter, hiding the list when the page is empty. A
 * failed response goes to ResponceErrHandleUtil with the server's reason, and a network error only
 * shows a toast. The back controls call handleBackPressed, and the bind controls open
 * ValidateFCodeActivity. Because loading happens in onStart, the list is requested again when the
 * user comes back from that screen.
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
import com.dravilix.flowminer.adapter.FCodeListAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FCodeListEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FCodeActivity extends BaseActivity {
    @BindView(R.id.img_f_code_back)
    ImageButton mImgFCodeBack;
    @BindView(R.id.rl_f_code_back)
    RelativeLayout mRlFCodeBack;
    @BindView(R.id.tv_f_code_bind)
    TextView mTvFCodeBind;
    @BindView(R.id.rl_f_code_bind)
    RelativeLayout mRlFCodeBind;
    @BindView(R.id.lv_f_code_list)
    ListView mLvFCodeList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_f_code;
    }

    /**
     * Loading in onStart rather than once at creation repeats the request whenever the activity
     * becomes visible again, so the list reflects changes made in screens opened from here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadFCodeList();
    }

    @OnClick({R.id.rl_f_code_back, R.id.img_f_code_back, R.id.rl_f_code_bind, R.id.tv_f_code_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_f_code_back:
            case R.id.img_f_code_back:
                handleBackPressed();
                break;
            case R.id.rl_f_code_bind:
            case R.id.tv_f_code_bind:
                toValidateActivity();
                break;
        }
    }

    private void toValidateActivity() {
        ActivityUtil.toAnotherActivity(this, ValidateFCodeActivity.class);
    }

    private void loadFCodeList() {
        // Only page 1 is requested here; the total page count from the response is handed to the
        // adapter together with the list view.
        final String url = Constant.getFCodeUrl + "?page=1";
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response, int id) {
                        // parserOkNode decides success from the response text; on failure the
                        // reason node is extracted and passed, along with this activity, to the
                        // error handler.
                        if(ResponceHandleUtil.parserOkNode(response)) {
                            showCodeList(response);
                        }else {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FCodeActivity.this, reason);
                        }
                    }
                });
    }

    private void showCodeList(String responseJson) {
        // The whole response body is parsed into FCodeListEntry, and the list and the page count
        // come from its data node.
        FCodeListEntry fCodeListEntry = JSON.parseObject(responseJson, FCodeListEntry.class);
        FCodeListEntry.DataBean data = fCodeListEntry.getData();
        FCodeListAdapter fCodeListAdapter = null;
        // An empty list hides the ListView and leaves any adapter set by an earlier load attached
        // but hidden.
        if(data.getList().size() == 0) {
            mLvFCodeList.setVisibility(View.GONE);
        }else {
            mLvFCodeList.setVisibility(View.VISIBLE);
            // A single page gives the adapter a page count of 1 and false; any other total_page,
            // for example 3, is passed through as 3 with true.
            if (data.getTotal_page() == 1) {
                fCodeListAdapter = new FCodeListAdapter(this, data.getList(), mLvFCodeList, 1, false);
            } else {
                fCodeListAdapter = new FCodeListAdapter(this, data.getList(), mLvFCodeList, data.getTotal_page(), true);
            }
            // A new adapter is created and set on every successful non-empty load, replacing the
            // previous one.
            mLvFCodeList.setAdapter(fCodeListAdapter);
        }
    }

}
