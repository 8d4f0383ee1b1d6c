/*
 * Lets the user request an account activation email for an address passed in by the caller.
 * initData() reads that address from the intent and shows it with part of the local name masked.
 * The send button posts the address as JSON to the server, and the callback either hands the
 * server's reason to the shared error handler or confirms and closes the screen. The unmasked
 * address stays in a field, so the request carries the real value and not the masked text.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 邮箱激活界面
 */
public class ActivateEmailActivity extends BaseActivity {
    @BindView(R.id.img_activate_email_back)//返回按钮
    ImageButton mImgActivateEmailBack;
    @BindView(R.id.rl_activate_email_back)//操作区
    RelativeLayout mRlActivateEmailBack;
    @BindView(R.id.tv_need_activate)//需要验证的邮箱
    TextView mTvNeedActivate;
    @BindView(R.id.btn_activate_email)//发送激活邮件
    Button mBtnActivateEmail;

    private String needVerifyEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activate_email;
    }

    @Override
    public void initData() {
        // The extra must be present and contain '@': with no '@', indexA is -1 and the substring
        // call below throws.
        needVerifyEmail = getIntent().getStringExtra("NeedVerifyEmail");
        int indexA = needVerifyEmail.indexOf("@");
        String needStr = needVerifyEmail.substring(indexA / 2, indexA);
        StringBuilder needStrBuild = new StringBuilder();
        for (int i = 0; i < needStr.length(); i++) {
            needStrBuild.append("*");
        }
        //只遮盖@前的后半部分
        String newneedVerifyEmail = needVerifyEmail.substring(0, indexA / 2) + needStrBuild.toString()
                + needVerifyEmail.substring(indexA);
        mTvNeedActivate.setText(newneedVerifyEmail);
    }

    @OnClick({R.id.rl_activate_email_back, R.id.img_activate_email_back, R.id.btn_activate_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_activate_email_back:
            case R.id.img_activate_email_back:
                handleBackPressed();
                break;
            case R.id.btn_activate_email:
                sendActivateEmail();
                break;
        }
    }

    /**
     * 发送激活邮件
     */
    private void sendActivateEmail() {
        //转义JSON特殊字符
        String email = needVerifyEmail.replace("\\", "\\\\").replace("\"", "\\\"");
        // The escaping above doubles backslashes before it escapes quotes; the other order would
        // also double the backslash just placed in front of each quote.
        OkHttpUtils.postString().url(Constant.sendEmailUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"email\":\"" + email + "\"}")
                .build().execute(new ActivateEmailCallback());
    }

    /**
     * 发送激活邮箱回调
     */
    private class ActivateEmailCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(ActivateEmailActivity.this, reason);
            } else {
                ToastUtils.showShortToast("发送成功, 请登录邮箱激活");
                // Closing only on success leaves the screen open after a server error, so the user
                // can try again.
                handleBackPressed();
            }
        }
    }
}//end
