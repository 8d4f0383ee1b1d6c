/*
 * Screen for entering an F code and submitting it. Both back views return through
 * handleBackPressed. The use button triggers bindFCode, which checks the trimmed input locally and
 * posts it as JSON. On success it leaves the screen; otherwise it passes the server's reason to
 * the shared error handler. Views are injected into the BindView fields and clicks arrive through
 * the OnClick-annotated method, so those fields are usable only once binding has run.
 */
package com.dravilix.flowminer.activity;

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
import com.dravilix.flowminer.bean.requestEntry.BindFCode;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 验证F码界面
 */
public class ValidateFCodeActivity extends BaseActivity {

    @BindView(R.id.img_verify_fcode_back)
    ImageButton mImgVerifyFcodeBack;
    @BindView(R.id.rl_verify_fcode_back)
    RelativeLayout mRlVerifyFcodeBack;
    @BindView(R.id.edt_fcode)
    EditText mEdtFcode;
    @BindView(R.id.btn_use_fcode)
    Button mBtnUseFcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verfi_fcode;
    }

    @OnClick({R.id.rl_verify_fcode_back, R.id.img_verify_fcode_back, R.id.btn_use_fcode})
    public void onViewClicked(View view) {
        // The two back views share one branch by falling through. Any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_verify_fcode_back:
            case R.id.img_verify_fcode_back:
                handleBackPressed();
                break;
            case R.id.btn_use_fcode:
                bindFCode();
                break;
        }
    }

    /**
     * 绑定F码
     */
    private void bindFCode() {
        // Trimming means input like "  AB12 " is sent as "AB12". Input that
        // StringUtils.isEmptyOrNull rejects stops here with a toast and no request.
        String fcode = mEdtFcode.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(fcode)) {
            ToastUtils.showShortToast("请输入F码");
            return;
        }
        // The request is asynchronous: this method returns at once, and the outcome is handled
        // only in the callbacks. The body wraps the code in a BindFCode object and carries the
        // common headers from HeadUtil.
        OkHttpUtils.postString()
                .url(Constant.bindFCodeUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BindFCode(fcode)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure shows the same toast, and the screen stays open so
                        // the input can be submitted again.
                        ToastUtils.showShortToast("网络不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a response that parserOkNode accepts closes the screen. Otherwise
                        // the reason node is extracted and handed to parserErrDoc, with this
                        // activity as context.
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            ToastUtils.showShortToast("绑定成功");
                            handleBackPressed();
                        } else {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(ValidateFCodeActivity.this, reason);
                        }
                    }
                });

    }
}
