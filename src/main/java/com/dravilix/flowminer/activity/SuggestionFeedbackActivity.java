/*
 * Feedback screen. On start it fetches the user's account record and keeps the user id, mobile and
 * email; the user then types feedback and a contact string, and these five values are posted as
 * JSON. The text watcher shows how many characters remain under a 300-character cap and trims
 * input that passes it. onClick sends both back views to handleBackPressed and the submit button
 * to submitSuggestion, which refuses text under 10 characters. A successful response opens a
 * confirmation dialog whose button leaves the screen, and touches outside the focused EditText
 * hide the soft keyboard.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SuggestionFeedbackInfo;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.NoEmojiEditText;
import com.dravilix.flowminer.view.dialog.MessageDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 意见反馈页面
 */
public class SuggestionFeedbackActivity extends BaseActivity implements TextWatcher, View.OnClickListener  {


    @BindView(R.id.img_suggestion_feedback_back)
    ImageButton mImgSuggestionFeedbackBack;
    @BindView(R.id.suggestion_feedback_back)
    RelativeLayout mSuggestionFeedbackBack;
    @BindView(R.id.edt_content)
    NoEmojiEditText mEdtContent;
    @BindView(R.id.tv_sum_word)
    TextView mTvSumWord;
    @BindView(R.id.edt_contact)
    NoEmojiEditText mEdtContact;
    @BindView(R.id.btn_submit_sugg)
    Button mBtnSubmitSugg;

    /**
     * Last text passed to onTextChanged; afterTextChanged reads its length to decide whether the
     * 300 cap was passed.
     */
    private CharSequence inputText;
    /**
     * Selection end taken in afterTextChanged and used as the end of the range deleted when input
     * passes 300.
     */
    private int selectionEnd;
    /**
     * Set by saveUserInfo from the account response and stays 0 until that response arrives. If
     * submit runs first, the posted bean carries "0" and null mobile and email, and Gson by
     * default leaves null fields out of the JSON.
     */
    private int userId;
    private String mobile;
    private String email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion_feedback;
    }

    @Override
    public void initData() {
        loadUserInfo();
        // The counter starts at the full allowance; afterTextChanged later shows 300 minus the
        // current length, e.g. 120 characters shows 180.
        mTvSumWord.setText(String.valueOf(300));
    }

    /**
     * Fetches the account record with the shared headers. A network failure only shows a toast, a
     * response whose ok node is false goes to the shared error handler with its reason node, and
     * anything else is handed to saveUserInfo.
     */
    private void loadUserInfo() {
        OkHttpUtils
                .get()
                .url(Constant.userAccountInfoUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(SuggestionFeedbackActivity.this, reason);
                        } else {
                            saveUserInfo(response);
                        }
                    }
                });
    }

    private void saveUserInfo(String response) {
        // fastjson maps the whole response onto UserAccountInfo; all three fields come from its
        // data object.
        UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);

        userId = userAccountInfo.getData().getUser_id();
        mobile = userAccountInfo.getData().getMobile();
        email = userAccountInfo.getData().getEmail();
    }

    @Override
    public void initListener() {
        // Only the content field is watched, so the contact field has no counter or cap here.
        mEdtContent.addTextChangedListener(this);
    }

    /**
     * The OnClick annotation and the View.OnClickListener interface both lead here, so every
     * listed view id needs a case; an id with no case is ignored.
     */
    @Override
    @OnClick({R.id.suggestion_feedback_back, R.id.img_suggestion_feedback_back, R.id.btn_submit_sugg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_suggestion_feedback_back:
            case R.id.suggestion_feedback_back:
                handleBackPressed();
                break;
            case R.id.btn_submit_sugg:
                submitSuggestion();
                break;
        }
    }

    private void submitSuggestion() {
        // Length counts UTF-16 chars: 9 characters are refused with a toast and nothing is sent,
        // while 10 or more go on.
        String editContentStr = mEdtContent.getText().toString();
        if (editContentStr.length() < 10) {
            ToastUtils.showShortToast("正文不能少于10个字");
            return;
        }
        // Contact may be empty; it is sent as entered.
        String editContact = mEdtContact.getText().toString();
        SuggestionFeedbackInfo suggestionFeedbackInfo = new SuggestionFeedbackInfo(editContentStr, editContact, userId + "",
                mobile, email);
        String json = new Gson().toJson(suggestionFeedbackInfo);

        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.url(Constant.suggestionUrl);
        postStringBuilder.headers(HeadUtil.getHeadMap());
        // The Gson JSON string is the request body, sent as UTF-8 JSON with the same headers as
        // the account request; SubmitCallback handles the answer.
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(
                new SubmitCallback()
        );
    }

    /**
     * Handles the submit answer: a network error shows toasts, a response whose ok node is false
     * goes to the shared error handler, and an ok response builds and shows the confirmation
     * dialog.
     */
    private class SubmitCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            ToastUtils.showShortToast("提交失败");
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(SuggestionFeedbackActivity.this, reason);
            } else {
                // Only the builder is set up here; the dialog is created and shown after the
                // isFinishing check below.
                MessageDialog.Builder builder = new MessageDialog.Builder(SuggestionFeedbackActivity.this)
                        .setMessage("已收录, 感谢您的反馈!")
                        .setTitle("发送成功")
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed only while the activity is still alive;
                                // handleBackPressed runs either way.
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    dialog.cancel();
                                }

                                handleBackPressed();
                            }
                        });
                // The answer can arrive after the screen has started finishing; in that case no
                // dialog is created or shown.
                if (isFinishing()) {
                    return;
                }
                MessageDialog messageDialog = builder.create();
                messageDialog.show();
            }
        }
    }

    /**
     * On ACTION_DOWN, a touch outside the focused EditText hides the keyboard, and the event still
     * goes through normal dispatch. Other actions go straight to the window and, if no view
     * consumes them, to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }



    /**
     * Returns true only when v is an EditText and the touch falls outside its window bounds; a
     * null or non-EditText focus returns false, so the keyboard is left alone. The checks are
     * strict, so a touch exactly on an edge counts as outside. Example: field at left 40, top 300,
     * 600 wide and 120 high gives bottom 420: a touch at y 350 is inside (false), and one at y 430
     * is outside (true).
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // This is negative for a moment when input passes 300, e.g. 301 characters shows -1 until
        // the trim below runs.
        int count = 300 - s.length();
        mTvSumWord.setText(String.valueOf(count));

        // 当EditText当前焦点，为光标所处的位置
        int selectionindex = mEdtContent.getSelectionStart();
        // 光标所处的选中结束位置
        selectionEnd = mEdtContent.getSelectionEnd();
        // 当输入的内容超过300字符以后，删除多余字符，不再允许输入
        if (inputText.length() > 300) {
            // For one character typed past the cap with no selection, start and end are equal, so
            // this steps back one to cover the character just typed. Example: 301 characters with
            // the cursor at 150 deletes index 149, leaving 300, and the cursor is then moved to
            // the end.
            selectionindex = selectionindex - 1;
            // 删除多出的字符
            s.delete(selectionindex, selectionEnd);
            // EditText重新设置内容
            mEdtContent.setText(s);
            // 设置新光标所在的位置
            mEdtContent.setSelection(300);
            ToastUtils.showShortToast("您已超过300字");
        }
    }
}
