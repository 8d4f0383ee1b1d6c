/*
 * Lets the user accept or reject a work order with a remark. After the user confirms in a dialog,
 * it sends the "ACT" and "WID" extras, the remark text and "1" for pass or "0" for no pass as JSON
 * to the work-order endpoint, with a loading dialog covering the request. On success it posts a
 * WorkOrderState(true) event and goes back; otherwise the server's reason goes to
 * ResponceErrHandleUtil. The remark is capped at MAX_NUM characters with a live count of what
 * remains, and a touch outside the focused EditText hides the keyboard.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.WorkOrderState;
import com.dravilix.flowminer.bean.requestEntry.HandleWorkOrder;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.NoEmojiEditText;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 工单验收
 *
 */

public class CheckWorkOrderActivity extends BaseActivity implements TextWatcher {
    /**
     * Remark limit, and also the starting value of the remaining-characters counter.
     */
    private static final int MAX_NUM = 300;

    @BindView(R.id.img_check_work_order_back)
    ImageButton mImgCheckWorkOrderBack;
    @BindView(R.id.rl_check_work_order_back)
    RelativeLayout mRlCheckWorkOrderBack;
    @BindView(R.id.edt_check_work_order_commit)
    NoEmojiEditText mEdtWorkOrderCommit;
    @BindView(R.id.tv_check_work_order_sum_word)
    TextView mTvWorkOrderSumWord;
    @BindView(R.id.btn_check_work_order_no_pass)
    Button mBtnCheckWorkOrderNoPass;
    @BindView(R.id.btn_check_work_order_pass)
    Button mBtnCheckWorkOrderPass;

    /**
     * Both come from the launching intent and are sent back unchanged in the request; either is
     * null if its extra is missing.
     */
    private String action;                      //action
    private String workOrderId;                 //workOrder_id
    /**
     * Set by onTextChanged and read by afterTextChanged, which relies on onTextChanged having run
     * first for the same edit.
     */
    private CharSequence lastText;
    private int selectionEnd;
    private LoadingDialog loadingDialog;
    /**
     * Time of the last click that was handled, used by onClick to ignore clicks that come within a
     * second of it.
     */
    private long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_work_order;
    }

    @Override
    public void initData() {
        mTvWorkOrderSumWord.setText(String.valueOf(MAX_NUM));
        Intent intent = getIntent();
        action = intent.getStringExtra("ACT");
        workOrderId = intent.getStringExtra("WID");

        // The same LoadingDialog instance serves every request; handleOperation adds it only when
        // it is not already added.
        loadingDialog = LoadingDialog.newInstance("请稍后");
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate); //请稍候动画
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
    }

    @Override
    public void initListener() {
        mEdtWorkOrderCommit.addTextChangedListener(this);

    }

    @OnClick({R.id.rl_check_work_order_back, R.id.img_check_work_order_back, R.id.btn_check_work_order_no_pass,
            R.id.btn_check_work_order_pass})
    public void onClick(View view) {
        long currentMilliSeconds = Calendar.getInstance().getTimeInMillis();
        // Strictly more than 1000 ms must pass: after a handled click at 5000 ms, one at 6000 ms
        // is ignored and one at 6001 ms is handled. Ignored clicks don't update lastClickTime.
        if (currentMilliSeconds - lastClickTime > 1000L) {
            lastClickTime = currentMilliSeconds;
            switch (view.getId()) {
                case R.id.rl_check_work_order_back:
                case R.id.img_check_work_order_back:
                    handleBackPressed();
                    break;
                case R.id.btn_check_work_order_no_pass:
                    handleOperation("0");
                    break;
                case R.id.btn_check_work_order_pass:
                    handleOperation("1");
                    break;
            }
        }
    }

    /**
     * operation is "0" for no pass and "1" for pass; it picks the confirm message and is sent as
     * the ok value. An empty or null remark stops here with a toast and no dialog.
     */
    private void handleOperation(final String operation) {
        if (StringUtils.isEmptyOrNull(mEdtWorkOrderCommit.getText().toString())) {
            ToastUtils.showShortToast("请填写备注");
        } else {
            String msg = "";
            if ("0".equals(operation)) {
                msg = "验证不通过, 将重新发起响应?";
            } else if ("1".equals(operation)) {
                msg = "确定通过验收?";
            }
            // The button set through setPositiveButton only closes the dialog; the one set through
            // setNegativeButton sends the request.
            new NoTitleTwoButtonDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The same loadingDialog.isAdded() check guards adding the dialog
                                    // here and dismissing it in both callbacks.
                                    if (!loadingDialog.isAdded()) {
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        // commitAllowingStateLoss lets the add go through even
                                        // after the activity's state has been saved, where commit
                                        // would throw.
                                        fragmentTransaction.add(loadingDialog, "mWorkOrederCheckOrder");
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }

                                    HandleWorkOrder handleWorkOrder = new HandleWorkOrder();
                                    handleWorkOrder.setAct(action);
                                    handleWorkOrder.setWid(workOrderId);
                                    handleWorkOrder.setOk(operation);
                                    handleWorkOrder.setInfo(mEdtWorkOrderCommit.getText().toString());
                                    // The body is the string from new Gson().toJson(handleWorkOrder),
                                    // posted as UTF-8 JSON with the HeadUtil headers.
                                    PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                                            .url(Constant.workOrderHandlder)  //工单处理
                                            .headers(HeadUtil.getHeadMap())
                                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                            .content(new Gson().toJson(handleWorkOrder));
                                    // The callback runs handleResponse for a response body and
                                    // onError for a failed call; both end by dismissing the
                                    // loading dialog, but only while it is added and the activity
                                    // is not finishing.
                                    postStringBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String response, int id) {
                                            handleResponse(response, id);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.showShortToast("网络不可用, 请检查网络");
                                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                                if (!CheckWorkOrderActivity.this.isFinishing()) {
                                                    loadingDialog.dismiss();
                                                }
                                            }
                                        }

                                        public void handleResponse(String response, int id) {
                                            // parserOkNode decides success; on failure, the reason
                                            // text is taken from the same response and passed with
                                            // this activity to parserErrDoc.
                                            if (!ResponceHandleUtil.parserOkNode(response)) {
                                                String reason = ResponceHandleUtil.parserReasonNode(response);
                                                ResponceErrHandleUtil.parserErrDoc(CheckWorkOrderActivity.this, reason);
                                            } else {
                                                ToastUtils.showShortToast("操作成功");
                                                // The event lets subscribers know the work order
                                                // changed before this screen goes back.
                                                EventBus.getDefault().post(new WorkOrderState(true));
                                                CheckWorkOrderActivity.this.handleBackPressed();
                                            }

                                            // Runs after both branches; if handleBackPressed above
                                            // has begun finishing the activity, isFinishing is
                                            // true and the dismiss is skipped.
                                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                                if (!CheckWorkOrderActivity.this.isFinishing()) {
                                                    loadingDialog.dismiss();
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                    .create()
                    .show();

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the text after the change for the length check in afterTextChanged.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int editSize = s.length();
        // The counter shows MAX_NUM minus the current length, e.g. 280 characters give 20 and 301
        // give -1.
        int sum = MAX_NUM - editSize;
        mTvWorkOrderSumWord.setText(String.valueOf(sum));
        int selectionStart = mEdtWorkOrderCommit.getSelectionStart();
        selectionEnd = mEdtWorkOrderCommit.getSelectionEnd();
        // Over the limit, the character just before the cursor is deleted: typing a 301st
        // character with the cursor at 301 deletes the range 300 to 301. setText then fires
        // afterTextChanged again with 300 characters, which sets the counter to 0 and trims
        // nothing, and the cursor is put at 300.
        if (lastText.length() > MAX_NUM) {
            s.delete(selectionStart - 1, selectionEnd);
            mEdtWorkOrderCommit.setText(s);
            mEdtWorkOrderCommit.setSelection(MAX_NUM);
            ToastUtils.showShortToast("您已超过300字");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden first when the touch falls outside the focused
        // EditText, then the touch is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window and then to onTouchEvent, as Activity.dispatchTouchEvent
        // does, apart from the onUserInteraction call it makes only on ACTION_DOWN.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's x and y with the view's position in the window, and the edges count as
     * outside: for an EditText at x 40 that is 600 wide, x 40 and x 640 are outside and 41 to 639
     * inside. A null or non-EditText focus returns false, so the keyboard stays.
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) { // 从EditText外的地方点击时执行
            int[] loc = {0, 0};
            view.getLocationInWindow(loc);
            return (event.getX() <= loc[0]) || (event.getX() >= loc[0] + view.getWidth()) || (event.getY() <= loc[1]) || (event
                    .getY() >= loc[1] + view.getHeight());
        }
        return false;
    }
}
