/*
 * Loads the user's verification info on start, shows the three stored questions, and posts the
 * typed answers to the server. The three answer watchers keep the submit button enabled only while
 * every answer is non-blank. A successful check stores the returned token under "safe_token" and
 * posts ChangeEmailType2Step(true) on EventBus so a subscriber can move to the next step. The
 * "other" link opens a dialog of verification methods built from the loaded mobile and questions;
 * picking email or phone starts that activity and finishes this one. The dialog therefore shows
 * fewer choices until the info response has arrived.
 */
package com.dravilix.flowminer.fragment.changeEmail;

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
import com.dravilix.flowminer.activity.ValidateEmailChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateMobileChangeEmailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VerifyInfoEntry;
import com.dravilix.flowminer.bean.eventBean.ChangeEmailType2Step;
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
 * 通过密保验证修改邮箱
 * 如果验证成功将通知进入下一步
 */

public class ValidateSecretChangeEmailFirst extends BaseFragment {
    /**
     * Question views are TextViews that display server text and answer views are EditTexts; the
     * generated binding class assigns all of them during createView and sets them back to null on
     * unbind.
     */
    @BindView(R.id.edt_validate_secret_change_mobile_q1)
    TextView mEdtValidateSecretChangeMobileQ1;
    @BindView(R.id.edt_validate_secret_change_mobile_a1)
    EditText mEdtValidateSecretChangeMobileA1;
    @BindView(R.id.edt_validate_secret_change_mobile_q2)
    TextView mEdtValidateSecretChangeMobileQ2;
    @BindView(R.id.edt_validate_secret_change_mobile_a2)
    EditText mEdtValidateSecretChangeMobileA2;
    @BindView(R.id.edt_validate_secret_change_mobile_q3)
    TextView mEdtValidateSecretChangeMobileQ3;
    @BindView(R.id.edt_validate_secret_change_mobile_a3)
    EditText mEdtValidateSecretChangeMobileA3;
    @BindView(R.id.btn_validate_secret_change_mobile_first)
    Button mBtnValidateSecretChangeMobileFirst;
    @BindView(R.id.tv_validate_secret_change_mobile_other)
    TextView mTvValidateSecretChangeMobileOther;
    /**
     * Returned by ButterKnife.bind in createView and released in onDestroyView; once released,
     * every bound view field is null.
     */
    private Unbinder unbinder;
    /**
     * Positions 0 to 2 fill Q1 to Q3; a non-empty list also adds the security-question entry to
     * the method dialog.
     */
    private List<String> questions;
    /**
     * Set from the same response.
     */
    private String email;
    /**
     * A non-empty value both adds the phone entry to the dialog and allows choosing position 1 to
     * open phone verification.
     */
    private String mobile;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup group) {
        // Passing false leaves attaching the root to the caller, which receives it as the return
        // value.
        View rootView = inflater.inflate(R.layout.fragment_validate_secret_change_mobile_first, group, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void initListener() {
        // All three watchers call the same check after any edit, so the button state always
        // reflects all three fields, not only the edited one.
        mEdtValidateSecretChangeMobileA1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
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
                updateButtonState();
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
                updateButtonState();
            }
        });

    }

    /**
     * Trims each answer first, so a field holding only spaces counts as empty; for example "ab", "
     * ", "c" disables the button and shows the unclickable background.
     */
    private void updateButtonState() {
        String a1 = mEdtValidateSecretChangeMobileA1.getText().toString().trim();
        String a2 = mEdtValidateSecretChangeMobileA2.getText().toString().trim();
        String a3 = mEdtValidateSecretChangeMobileA3.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(a1) ||
                StringUtils.isEmptyOrNull(a2) ||
                StringUtils.isEmptyOrNull(a3)) {
            mBtnValidateSecretChangeMobileFirst.setEnabled(false);
            mBtnValidateSecretChangeMobileFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        } else {
            mBtnValidateSecretChangeMobileFirst.setEnabled(true);
            mBtnValidateSecretChangeMobileFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        }
    }

    @Override
    public void initData() {
        // The question text appears only after this asynchronous request returns.
        requestVerifyInfo();

    }

    private void requestVerifyInfo() {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.getVerifyInfo).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast is shown; mobile and questions stay null, so
                // the dialog then lists just the email entry.
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            public void handleResponse(String response, int id) {
                // A response whose ok node fails has its reason passed to the shared error handler
                // with the host activity; only a successful response is parsed.
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                } else {
                    parseVerifyInfo(response);
                }
            }

        });
    }

    private void parseVerifyInfo(String response) {
        // The fields are stored before the view check, so the data is kept even if the view was
        // destroyed while the request was pending.
        VerifyInfoEntry verifyInfoEntry = JSON.parseObject(response, VerifyInfoEntry.class);
        VerifyInfoEntry.DataBean data = verifyInfoEntry.getData();
        email = data.getEmail();
        mobile = data.getMobile();
        questions = data.getQuestions();
        // After onDestroyView the unbinder has nulled the view fields; checking Q1 stands in for
        // all three and skips the UI update.
        if (mEdtValidateSecretChangeMobileQ1 == null) {
            return;
        }
        // Reads exactly the first three questions, in order.
        mEdtValidateSecretChangeMobileQ1.setText(questions.get(0));
        mEdtValidateSecretChangeMobileQ2.setText(questions.get(1));
        mEdtValidateSecretChangeMobileQ3.setText(questions.get(2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves both bound views, chosen by view id.
     */
    @OnClick({R.id.btn_validate_secret_change_mobile_first, R.id.tv_validate_secret_change_mobile_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_secret_change_mobile_first:
                // 发送请求，验证密保是否正确
                requestSecretVerify();
                break;
            case R.id.tv_validate_secret_change_mobile_other:
                showVerifyTypeDialog();
                break;
        }
    }

    /**
     * Reads the answers again at click time, trimmed the same way as the button check, and sends
     * them with "mibao_safe" as a Gson-built JSON body.
     */
    private void requestSecretVerify() {
        String a1 = mEdtValidateSecretChangeMobileA1.getText().toString().trim();
        String a2 = mEdtValidateSecretChangeMobileA2.getText().toString().trim();
        String a3 = mEdtValidateSecretChangeMobileA3.getText().toString().trim();
        OkHttpUtils.postString().url(Constant.mobileEmailSafeVerify)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new SecretVerification("mibao_safe",a1,a2,a3))).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            public void handleResponse(String response, int id) {
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                } else {
                    handleSecretVerifyResult(response);
                }
            }
        });
    }

    private void handleSecretVerifyResult(String response) {
        try {
            // If data or its token is missing, the JSONException is caught and printed, so nothing
            // is stored and no step event is posted.
            JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            String token = data.getString("token");
            SpUtils.putString(UiUtils.getContext(),"safe_token",token);
            // Stores the token before posting, so a subscriber that reacts to the event can
            // already read "safe_token".
            EventBus.getDefault().post(new ChangeEmailType2Step(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showVerifyTypeDialog() {
        // Email verification is always the first item. The phone and security-question items are
        // added only when their data is present, so item positions vary with what was loaded.
        List<String> lists = new ArrayList<>();
        lists.add("邮箱验证");
        if (!StringUtils.isEmptyOrNull(mobile)){
            lists.add("手机验证");
        }
        if (questions != null && questions.size() != 0){
            lists.add("密保验证");
        }
        ListDialog.Builder builder = new ListDialog.Builder(getActivity())
                .setItems(lists)
                .setTitle("选择验证方式")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed only while the host activity is still running.
                        if (!getActivity().isFinishing()){
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        // Position 0 is always email. Position 1 means phone only when mobile is
                        // non-empty. With no mobile but loaded questions, the list is email then
                        // questions, and choosing position 1 navigates nowhere.
                        if (which == 0){
                            goToEmailVerify();
                        }
                        if (1 == which){
                            if (!StringUtils.isEmptyOrNull(mobile)) {
                                 goToMobileVerify();
                            }
                        }
                    }
                });
        ListDialog create = builder.create();
        create.show();
    }

    /**
     * Finishes the host activity after starting the next one, so going back does not return to
     * this screen.
     */
    private void goToEmailVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateEmailChangeEmailActivity.class);
        getActivity().finish();
    }

    private void goToMobileVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateMobileChangeEmailActivity.class);
        getActivity().finish();
    }
}
