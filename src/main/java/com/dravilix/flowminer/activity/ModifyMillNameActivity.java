/*
 * Lets the user rename a mill. The current name and its Mac value arrive through the intent, the
 * edited name is checked, and a JSON MillDetail is posted. Checks run in this order: empty name,
 * more than 16 characters, no network, missing Mac; the first to fail shows a toast and stops. On
 * an ok reply the screen sets a result carrying the new name under mill_name and closes, while
 * other replies go to ResponceErrHandleUtil.parserErrDoc.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.requestEntry.MillDetail;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyMillNameActivity extends BaseActivity {

    @BindView(R.id.img_modify_mill_name)
    ImageButton mImgModifyMillName;
    @BindView(R.id.rl_modify_mill_name)
    RelativeLayout mRlModifyMillName;
    @BindView(R.id.edt_modify_mill_name)
    EditText mEdtModifyMillName;
    @BindView(R.id.btn_save_mill_name)
    Button mBtnSaveMillName;
    /**
     * Passed to setResult on success, so the caller gets 10086 as the result code, which is
     * neither RESULT_OK (-1) nor RESULT_CANCELED (0).
     */
    private int resultCode = 10086;
    /**
     * Taken from the Mac extra; it is sent with the name and checked for emptiness before the
     * request.
     */
    private String macAddress;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mill_name;
    }

    @Override
    public void initData() {
        // Prefills the editor with the name passed in, so an unchanged save resubmits it.
        mEdtModifyMillName.setText(getIntent().getStringExtra("MillName"));
        macAddress = getIntent().getStringExtra("Mac");
    }

    @OnClick({R.id.rl_modify_mill_name, R.id.img_modify_mill_name, R.id.btn_save_mill_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_mill_name:
            case R.id.img_modify_mill_name:
                handleBackPressed();
                break;
            case R.id.btn_save_mill_name:
                submitMillName();
                break;
        }
    }

    private void submitMillName() {
        // Trimmed before the checks, so "  abc " becomes "abc"; declared final so the callback can
        // put it in the result intent.
        final String millName = mEdtModifyMillName.getText().toString().trim();
        // 检查输入框的合法性
        if (StringUtils.isEmptyOrNull(millName)) {
            ToastUtils.showShortToast("请输入矿机名称");
        } else if (millName.length() > 16) {
            ToastUtils.showShortToast("请设置1-16位字符矿机名称");
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络不可用");
        } else if (StringUtils.isEmptyOrNull(macAddress)){
            ToastUtils.showShortToast("mac地址为空");
        }
        else {
            // 请求修改矿机名称
            OkHttpUtils.postString()
                    .url(Constant.changeMillName)
                    .headers(HeadUtil.getHeadMap())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new MillDetail(macAddress, millName)))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only shows a toast; the screen stays open with the
                            // edited text.
                            ToastUtils.showShortToast("网络不可用");
                        }

                        public void handleResponse(String response, int id) {
                            if (!ResponceHandleUtil.parserOkNode(response)) {
                                String msg = ResponceHandleUtil.parserReasonNode(response);
                                // The server's reason goes to parserErrDoc; no result is set, so
                                // the screen stays open.
                                ResponceErrHandleUtil.parserErrDoc(ModifyMillNameActivity.this, msg);
                            } else {
                                // The result is set before handleBackPressed, so the caller receives the new
                                // name.
                                setResult(resultCode, new Intent().putExtra("mill_name", millName));
                                handleBackPressed();
                                ToastUtils.showShortToast("修改成功");
                            }
                        }
                    });
        }
    }
}
