/*
 * Drives the secret-question path of the first mobile-change step: it fetches the account's
 * verification info, shows three questions, and posts the three typed answers for checking. The
 * fetched email and question list are kept in fields, so the alternative-method dialog offers only
 * the methods the account has. Edits to any answer re-evaluate the submit button. A successful
 * check stores a safe token in preferences and posts an EventBus event, while the other methods
 * are reached by launching another activity and finishing this one. The generated binder fills the
 * view fields in createView and clears them in onDestroyView, so network callbacks may find them
 * null.
 */
package com.dravilix.flowminer.fragment.changeMobile;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ValidateEmailChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateMobileChangeMobileActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VerifyInfoEntry;
import com.dravilix.flowminer.bean.eventBean.ChangeMobileType2Step;
import com.dravilix.flowminer.bean.verification.SecretVerification;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ListDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 密保验证-修改手机号第一步
 */
public class ValidateSecretChangeMobileFirst extends BaseFragment {

    /**
     * Question labels and answer inputs come in pairs 1 to 3: the Q views show
     * questions.get(0..2), and the A views feed both the button state and the request body.
     */
    @BindView(R.id.edt_validate_secret_change_mobile_q1)
    TextView                   mEdtValidateSecretChangeMobileQ1;
    @BindView(R.id.edt_validate_secret_change_mobile_a1)
    EditText                   mEdtValidateSecretChangeMobileA1;
    @BindView(R.id.edt_validate_secret_change_mobile_q2)
    TextView                   mEdtValidateSecretChangeMobileQ2;
    @BindView(R.id.edt_validate_secret_change_mobile_a2)
    EditText                   mEdtValidateSecretChangeMobileA2;
    @BindView(R.id.edt_validate_secret_change_mobile_q3)
    TextView                   mEdtValidateSecretChangeMobileQ3;
    @BindView(R.id.edt_validate_secret_change_mobile_a3)
    EditText                   mEdtValidateSecretChangeMobileA3;
    @BindView(R.id.btn_validate_secret_change_mobile_first)
    Button                     mBtnValidateSecretChangeMobileFirst;
    @BindView(R.id.tv_validate_secret_change_mobile_other)
    TextView                   mTvValidateSecretChangeMobileOther;
    private Unbinder unbinder;
    /**
     * Set only by parseVerifyInfo and null until a fetch succeeds; showVerifyMethodDialog checks
     * it before offering the secret option.
     */
    private List<String> questions;
    /**
     * Account email from the same response; when it is null or empty the dialog leaves out the
     * email option and position 1 never opens email verification.
     */
    private String       email;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_validate_secret_change_mobile_first, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers the same check on all three answer fields, so an edit in any of them re-evaluates
     * the button.
     */
    @Override
    public void initListener() {
        mEdtValidateSecretChangeMobileA1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        mEdtValidateSecretChangeMobileA2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        mEdtValidateSecretChangeMobileA3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });
    }

    /**
     * Enables the submit button only when every trimmed answer is non-empty; an answer of only
     * spaces counts as empty, e.g. "  " trims to "" and keeps the button disabled with the
     * unclickable background.
     */
    private void updateSubmitButtonState() {
        String answer1 = mEdtValidateSecretChangeMobileA1.getText().toString().trim();
        String answer2 = mEdtValidateSecretChangeMobileA2.getText().toString().trim();
        String answer3 = mEdtValidateSecretChangeMobileA3.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(answer1) || StringUtils.isEmptyOrNull(answer2) || StringUtils
                .isEmptyOrNull(answer3)) {
            mBtnValidateSecretChangeMobileFirst.setEnabled(false);
            mBtnValidateSecretChangeMobileFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        } else {
            mBtnValidateSecretChangeMobileFirst.setEnabled(true);
            mBtnValidateSecretChangeMobileFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        }
    }

    @Override
    public void initData() {
        // 请求验证信息
        requestVerifyInfo();
    }

    /**
     * Fetches verification info with the shared headers. A transport failure shows a toast, a
     * response whose ok node is false goes to the shared error handler with its reason, and only a
     * successful response is parsed.
     */
    private void requestVerifyInfo() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getVerifyInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final boolean resultOk = ResponceHandleUtil.parserOkNode(response);
                        if (!resultOk) {
                            String parserReasonNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), parserReasonNode);
                        } else {
                            parseVerifyInfo(response);
                        }
                    }
                });
    }

    // 解析验证信息
    private void parseVerifyInfo(String response) {
        // Email and questions are stored before the view check, so the method dialog can still use
        // them even if the views are already gone.
        VerifyInfoEntry verifyInfoEntry = JSON.parseObject(response, VerifyInfoEntry.class);
        VerifyInfoEntry.DataBean data = verifyInfoEntry.getData();
        email = data.getEmail();
        questions = data.getQuestions();
        // The binder's unbind nulls the view fields, so a response that arrives after
        // onDestroyView stops here instead of writing to released views.
        if (mEdtValidateSecretChangeMobileQ1 == null) {
            return;
        }

        // Expects at least three questions, which fill the labels in list order.
        mEdtValidateSecretChangeMobileQ1.setText(questions.get(0));
        mEdtValidateSecretChangeMobileQ2.setText(questions.get(1));
        mEdtValidateSecretChangeMobileQ3.setText(questions.get(2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners; the binder throws if unbind runs twice, so
        // it is called only here.
        unbinder.unbind();
    }

    /**
     * Both the submit button and the other-method link reach this method through the binder's
     * debounced listeners, and the view id picks the action.
     */
    @OnClick({R.id.btn_validate_secret_change_mobile_first, R.id.tv_validate_secret_change_mobile_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_secret_change_mobile_first:
                submitSecretVerification();
                break;
            case R.id.tv_validate_secret_change_mobile_other:
                showVerifyMethodDialog();
                break;
        }
    }

    /**
     * Sends the three trimmed answers as a JSON body built from SecretVerification with the type
     * tag "mibao_safe". The error paths mirror requestVerifyInfo, and only an ok response reaches
     * handleSecretVerifyResult.
     */
    private void submitSecretVerification() {
        String answer1 = mEdtValidateSecretChangeMobileA1.getText().toString().trim();
        String answer2 = mEdtValidateSecretChangeMobileA2.getText().toString().trim();
        String answer3 = mEdtValidateSecretChangeMobileA3.getText().toString().trim();
        OkHttpUtils
                .postString()
                .url(Constant.mobileEmailSafeVerify)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new SecretVerification("mibao_safe", answer1, answer2, answer3)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final boolean resultOk = ResponceHandleUtil.parserOkNode(response);
                        if (!resultOk) {
                            String parserReasonNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), parserReasonNode);
                        } else {
                            handleSecretVerifyResult(response);
                        }
                    }
                });
    }

    // 保存帐号安全 tokens
    private void handleSecretVerifyResult(String response) {
        try {
            // If the token is absent, getString throws JSONException, which is caught here and
            // skips both the save and the event.
            JSONObject jsonObject = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            // The token is stored under "safe_token" before the event is posted, so it is already
            // in preferences when the event is delivered.
            SpUtils.putString(UiUtils.getContext(), "safe_token", jsonObject.getString("token"));
            // 跳转第二步
            EventBus.getDefault().post(new ChangeMobileType2Step(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 选择验证方式的Dialog
    private void showVerifyMethodDialog() {
        // Builds the options in a fixed order: mobile always first, then email only if one is
        // known, then the secret option only if questions were loaded. With an email and questions
        // the list is [mobile, email, secret]; without an email it is [mobile, secret].
        List<String> methods = new ArrayList<String>();
        methods.add("手机验证");
        if (!StringUtils.isEmptyOrNull(email)) {
            methods.add("邮箱验证");
        }
        if (questions != null && questions.size() != 0) {
            methods.add("密保验证");
        }
        ListDialog listDialog = new ListDialog.Builder(getActivity())
                .setItems(methods)
                .setTitle("选择验证方式")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only while the host activity is not finishing.
                        if (!getActivity().isFinishing() && dialog != null) {
                            dialog.dismiss();
                        }
                        // Position 0 is always mobile. Position 1 is email only when an email
                        // exists, which the second check tests again; otherwise position 1, like
                        // position 2, just closes the dialog.
                        if (which == 0) {
                            goToMobileVerify();
                        }
                        if (which == 1 && !StringUtils.isEmptyOrNull(email)) {
                            goToEmailVerify();
                        }
                    }
                })
                .create();
        listDialog.show();
    }

    /**
     * Both navigation helpers start the target activity and then finish the host, so back
     * navigation does not return to this step.
     */
    private void goToEmailVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateEmailChangeMobileActivity.class);
        getActivity().finish();
    }

    private void goToMobileVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateMobileChangeMobileActivity.class);
        getActivity().finish();
    }

}
