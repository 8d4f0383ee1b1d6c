/*
 * Screen for filling in and submitting a new work order with a name, a description, an assignee id
 * and IP addresses. initData reads the caller's role list and may prefill and lock the id field.
 * initListener attaches text watchers that cap the name at 10 and the description at 300
 * characters, show the remaining count, and after every edit re-run updateSubmitState, which
 * enables submit only when all four fields are non-empty. A submit click serialises the fields to
 * JSON and posts them; on success it broadcasts RefreshWorkOrderList(true) over EventBus and
 * closes. A press outside a focused edit text hides the soft keyboard.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.RefreshWorkOrderList;
import com.dravilix.flowminer.bean.requestEntry.CreateWorkOrder;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.NoEmojiEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class CreateWorkOrderActivity extends BaseActivity {

    @BindView(R.id.rl_craete_work_order_back)
    RelativeLayout mRlCraeteWorkOrderBack;
    @BindView(R.id.img_craete_work_order_back)
    ImageButton mImgCraeteWorkOrderBack;
    @BindView(R.id.edt_create_work_order_name)
    NoEmojiEditText mEdtCreateWorkOrderName;
    @BindView(R.id.tv_work_order_name_sum_word)
    TextView mTvWorkOrderNameSumWord;
    @BindView(R.id.edt_create_work_order_content)
    NoEmojiEditText mEdtCreateWorkOrderContent;
    @BindView(R.id.tv_work_order_content_sum_word)
    TextView mTvWorkOrderContentSumWord;
    @BindView(R.id.edt_create_work_order_id)
    NoEmojiEditText mEdtCreateWorkOrderId;
    @BindView(R.id.edt_create_work_order_ip)
    NoEmojiEditText mEdtCreateWorkOrderIp;
    @BindView(R.id.ll_create_work_order_err)
    LinearLayout mLlCreateWorkOrderErr;
    @BindView(R.id.tv_create_worl_order_err)
    TextView mTvCreateWorkOrderErr;
    @BindView(R.id.btn_create_work_order_submit)
    Button mBtnCreateWorkOrderSubmit;

    /**
     * Name text as captured in beforeTextChanged; afterTextChanged compares its length with the
     * 10-character cap.
     */
    private CharSequence textBeforeName;
    private int nameSelectionEnd;
    private CharSequence textBeforeContent;
    private int contentSelectionEnd;
    /**
     * Set by initData when the roles include "sp_miner"; it makes submitWorkOrder send assignee
     * "0" instead of the id field's text.
     */
    private boolean isSpMiner = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_work_order;
    }

    @Override
    public void initData() {
        // The intent is expected to carry a "roles" list; without it getStringArrayListExtra
        // returns null and the loop throws NullPointerException.
        ArrayList<String> roles = getIntent().getStringArrayListExtra("roles");
        for (String role : roles) {
            // For "sp_miner" the id field is filled with a fixed notice and disabled; that text
            // also keeps the field non-empty, so updateSubmitState can still enable submit.
            if ("sp_miner".equals(role)) {
                mEdtCreateWorkOrderId.setText("通知对象：海川运维");
                mEdtCreateWorkOrderId.setTextColor(getResources().getColor(R.color.black_text_3));
                mEdtCreateWorkOrderId.setEnabled(false);
                mEdtCreateWorkOrderId.setBackgroundResource(R.drawable.shape_bg_edittext_gray);
                isSpMiner = true;
            }
            // For "opera" the id field accepts digits only; when both roles are present both
            // branches run on the same field.
            if ("opera".equals(role)) {
                mEdtCreateWorkOrderId.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    @Override
    public void initListener() {
        mEdtCreateWorkOrderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeName = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is 10 minus the current length, e.g. 7 characters shows 3.
                int len = 10 - s.length();
                // 显示还能够输入多少个字
                mTvWorkOrderNameSumWord.setText(String.valueOf(len));
                int selectionStart = mEdtCreateWorkOrderName.getSelectionStart();
                nameSelectionEnd = mEdtCreateWorkOrderName.getSelectionEnd();
                // 限制字数
                if (textBeforeName.length() > 10) {
                    s.delete(--selectionStart,nameSelectionEnd);
                    mEdtCreateWorkOrderName.setText(s);
                    mEdtCreateWorkOrderName.setSelection(10);
                    ToastUtils.showShortToast("您已超过10字");
                }
                // Runs after every edit, including a trimmed one, so the button state follows the
                // final text.
                updateSubmitState();
            }
        });

        mEdtCreateWorkOrderContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeContent = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same scheme as the name watcher with a 300-character cap; e.g. 280 characters
                // shows 20.
                int len = 300 - s.length();
                // 显示还能够输入多少个字
                mTvWorkOrderContentSumWord.setText(String.valueOf(len));
                int selectionStart = mEdtCreateWorkOrderContent.getSelectionStart();
                contentSelectionEnd = mEdtCreateWorkOrderContent.getSelectionEnd();
                // 限制字数
                if (textBeforeContent.length() > 300) {
                    s.delete(--selectionStart,contentSelectionEnd);
                    mEdtCreateWorkOrderContent.setText(s);
                    mEdtCreateWorkOrderContent.setSelection(300);
                    ToastUtils.showShortToast("您已超过300字");
                }
                updateSubmitState();
            }
        });

        mEdtCreateWorkOrderId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The id and IP watchers only refresh the button; their fields have no length cap.
                updateSubmitState();
            }
        });

        mEdtCreateWorkOrderIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

    }

    /**
     * Checks name, description, id and IP in that order and stops at the first empty one, greying
     * and disabling the button. Only when all four are non-empty does it restore the clickable
     * background and enable the button. Returns whether the button ended up enabled.
     */
    private boolean updateSubmitState() {
        boolean isChanged = false;
        String name = mEdtCreateWorkOrderName.getText().toString();
        if (StringUtils.isEmptyOrNull(name)) {
            mBtnCreateWorkOrderSubmit.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnCreateWorkOrderSubmit.setEnabled(false);
            return isChanged;
        }

        String content = mEdtCreateWorkOrderContent.getText().toString();
        if (StringUtils.isEmptyOrNull(content)) {
            mBtnCreateWorkOrderSubmit.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnCreateWorkOrderSubmit.setEnabled(false);
            return isChanged;
        }

        String id = mEdtCreateWorkOrderId.getText().toString();
        if (StringUtils.isEmptyOrNull(id)) {
            mBtnCreateWorkOrderSubmit.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnCreateWorkOrderSubmit.setEnabled(false);
            return isChanged;
        }

        String ip = mEdtCreateWorkOrderIp.getText().toString();
        if (StringUtils.isEmptyOrNull(ip)) {
            mBtnCreateWorkOrderSubmit.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnCreateWorkOrderSubmit.setEnabled(false);
            return isChanged;
        }

        mBtnCreateWorkOrderSubmit.setBackgroundResource(R.drawable.selector_bg_btn);
        mBtnCreateWorkOrderSubmit.setEnabled(true);
        isChanged = true;
        return isChanged;
    }

    @OnClick({R.id.rl_craete_work_order_back, R.id.img_craete_work_order_back,
                     R.id.btn_create_work_order_submit})
    public void onClick(View view) {
        // Both back controls share one path; the submit button only produces clicks while
        // updateSubmitState has enabled it.
        switch (view.getId()) {
            case R.id.rl_craete_work_order_back:
            case R.id.img_craete_work_order_back:
                handleBackPressed();
                break;
            case R.id.btn_create_work_order_submit:
                submitWorkOrder();
                break;
        }
    }

    /**
     * Builds the request body from the current field text. The id field's text is used as assignee
     * unless isSpMiner is set, in which case the fixed notice shown in that field is replaced by
     * "0".
     */
    private void submitWorkOrder() {
        CreateWorkOrder createWorkOrder = new CreateWorkOrder();
        createWorkOrder.setName(mEdtCreateWorkOrderName.getText().toString());
        createWorkOrder.setDesc(mEdtCreateWorkOrderContent.getText().toString());
        createWorkOrder.setIps(mEdtCreateWorkOrderIp.getText().toString());
        if (isSpMiner) {
            createWorkOrder.setAssignee("0");
        } else {
            createWorkOrder.setAssignee(mEdtCreateWorkOrderId.getText().toString());
        }
        // Gson serialises the CreateWorkOrder bean to JSON, which is sent as the body with the
        // shared headers from HeadUtil; the outcome arrives in CreateWorkOrderCallback.
        OkHttpUtils
                .postString()
                .url(Constant.createWorkOrder)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(createWorkOrder))
                .build()
                .execute(new CreateWorkOrderCallback());
    }

    private class CreateWorkOrderCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSubmitResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure only shows a network toast, and the screen stays open so the
            // user can submit again.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleSubmitResponse(String response, int id) {
            // A response that reached the server is checked for success; on failure its reason
            // text goes to ResponceErrHandleUtil with this activity as context, and the screen
            // stays open.
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            if (!isOk) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(CreateWorkOrderActivity.this, reason);
            } else {
                ToastUtils.showShortToast("提交成功");
                // A RefreshWorkOrderList(true) event is passed to EventBus.getDefault().post before this screen
                // closes.
                EventBus.getDefault().post(new RefreshWorkOrderList(true));
                CreateWorkOrderActivity.this.handleBackPressed();
            }
        }
    }

    /**
     * 点击edittext以外关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) triggers the keyboard check, so a drag or release outside the
        // field never hides it; the press itself then goes through the normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and, if no view consumed them, to this
        // activity's onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its bounds in window coordinates. E.g. a field at (20,100) sized 300x50 spans x 20–320 and y
     * 100–150, so a touch at (50,120) keeps the keyboard and one at (50,200) hides it. A touch
     * exactly on an edge counts as outside.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
