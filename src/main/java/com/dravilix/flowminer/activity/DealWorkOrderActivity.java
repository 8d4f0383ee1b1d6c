/*
 * Lets a user handle a work order: pick a first-level fault type, pick a second-level type where
 * one is needed, write a note of up to 300 characters, and submit. initData reads the ACT and WID
 * extras. onActivityResult stores the chosen categories and sets hasFirstType and hasSecondType,
 * and updateSubmitButton enables submit only when both flags are true. submitWorkOrder posts the
 * collected fields as JSON and, on success, posts a WorkOrderState event and leaves the screen. A
 * one-second click guard and a touch handler that hides the keyboard complete the screen.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.dravilix.flowminer.bean.eventBean.WorkOrderState;
import com.dravilix.flowminer.bean.requestEntry.HandleWorkOrder;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.NoEmojiEditText;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 工单处理界面
 */

public class DealWorkOrderActivity extends BaseActivity implements TextWatcher {


    /**
     * Filled in by DealWorkOrderActivity_ViewBinding when the layout is bound and set back to null
     * by its unbind, so these can be used only between the two.
     */
    @BindView(R.id.img_deal_work_order_back)
    ImageButton mImgDealWorkOrderBack;
    @BindView(R.id.rl_deal_work_order_back)
    RelativeLayout mRlDealWorkOrderBack;
    @BindView(R.id.tv_deal_work_order_fault_type)
    TextView mTvDealWorkOrderFaultType;
    @BindView(R.id.rl_deal_work_order_fault_type)
    RelativeLayout mRlDealWorkOrderFaultType;
    @BindView(R.id.tv_deal_work_order_fault_type_2)
    TextView mTvDealWorkOrderFaultType2;
    @BindView(R.id.rl_deal_work_order_fault_type_2)
    RelativeLayout mRlDealWorkOrderFaultType2;
    @BindView(R.id.ll_deal_work_order_fault_type_go2)
    LinearLayout mLlDealWorkOrderFaultTypeGo2;
    @BindView(R.id.edt_deal_work_order_commit)
    NoEmojiEditText mEdtWorkOrderCommit;
    @BindView(R.id.tv_work_deal_order_sum_word)
    TextView mTvWorkOrderSumWord;
    @BindView(R.id.btn_submit_work_order)
    Button mBtnSubmitWorkOrder;
    // 加载中弹出框
    private LoadingDialog waitDialog;


    /**
     * Action and work order id read from the launching intent's ACT and WID extras and sent
     * unchanged in every submit request.
     */
    private String act;
    private String wid;

    /**
     * Category code of the chosen first-level type. The values GZ and OTHER mean no second-level
     * type is needed, and cate2 is then sent empty.
     */
    private String firstTypeCate;
    /**
     * Second-level options delivered with the first-level result; the sub-type screen opens only
     * when this list is non-null and non-empty.
     */
    private ArrayList<String> secondTypeList;
    private String secondTypeCate;
    // 标记是否已经点击或者已经填写过一级故障类型
    private boolean hasFirstType = false;
    // 标记是否已经点击或者已经填写过二级故障类型（前提是点击了一级故障类型）
    private boolean hasSecondType = false;
    /**
     * Latest text seen by onTextChanged, checked in afterTextChanged to detect input beyond 300
     * characters.
     */
    private CharSequence lastText;
    private int selectionEnd;

    // 上次按钮点击时间
    private long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_work_order;
    }

    /**
     * Shows the full 300-character allowance before any typing and creates the loading dialog
     * once, so submitWorkOrder reuses the same instance.
     */
    @Override
    public void initData() {
        mTvWorkOrderSumWord.setText(String.valueOf(300));
        Intent intent = getIntent();
        act = intent.getStringExtra("ACT");
        wid = intent.getStringExtra("WID");
        waitDialog = LoadingDialog.newInstance("请稍后");
        AnimationUtils.loadAnimation(this, R.anim.loading_rotate).setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initListener() {
        mEdtWorkOrderCommit.addTextChangedListener(this);
    }

    /**
     * Handles every bound click behind a one-second guard: a click counts only if more than 1000
     * ms have passed since the last accepted one. For example, a click accepted at 5000 blocks one
     * at 5600, and one at 6100 is accepted again; ignored clicks do not move lastClickTime.
     */
    @OnClick({R.id.rl_deal_work_order_back, R.id.img_deal_work_order_back, R.id.rl_deal_work_order_fault_type,
            R.id.tv_deal_work_order_fault_type, R.id.rl_deal_work_order_fault_type_2,
            R.id.tv_deal_work_order_fault_type_2, R.id.btn_submit_work_order})
    public void onClick(View v) {
        long time = Calendar.getInstance().getTimeInMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            switch (v.getId()) {
                // 返回按钮
                case R.id.rl_deal_work_order_back:
                case R.id.img_deal_work_order_back:
                    handleBackPressed();
                    break;
                // 故障类型
                case R.id.rl_deal_work_order_fault_type:
                case R.id.tv_deal_work_order_fault_type:
                    ActivityUtil.toAnotherActivityForResult(this, new Intent(this, WorkOrderFirstListActivity.class), 3);
                    break;
                // 子故障类型
                case R.id.rl_deal_work_order_fault_type_2:
                case R.id.tv_deal_work_order_fault_type_2:
                    // Without a first-level choice a toast asks for one; with a choice but an
                    // empty or missing option list, the click does nothing.
                    if (hasFirstType) {
                        if (secondTypeList != null && secondTypeList.size() != 0) {
                            Intent intent = new Intent(this, WorkOrderSecondListActivity.class);
                            intent.putStringArrayListExtra("WORK_ORDER_SECOND_LIST", secondTypeList);
                            ActivityUtil.toAnotherActivityForResult(this, intent, 4);
                        }
                    } else {
                        ToastUtils.showShortToast("请选择故障类型");
                    }
                    break;
                // 处理 点击提交工单
                case R.id.btn_submit_work_order:
                    submitWorkOrder();
                    break;
            }
        }
    }

    /**
     * 请求网络提交工单
     */
    private void submitWorkOrder() {
        // A blank note stops the submit with a toast. Otherwise the loading dialog is added only
        // if it is not already added, so a repeat submit does not add it twice.
        if (StringUtils.isEmptyOrNull(mEdtWorkOrderCommit.getText().toString())) {
            ToastUtils.showShortToast("请填写备注");
        } else {
            if (!waitDialog.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(waitDialog, "mWorkOrederDealOrder");
                transaction.commitAllowingStateLoss();
            }
            HandleWorkOrder handleWorkOrder = new HandleWorkOrder();
            handleWorkOrder.setAct(act);
            handleWorkOrder.setWid(wid);
            handleWorkOrder.setInfo(mEdtWorkOrderCommit.getText().toString());
            handleWorkOrder.setCate1(firstTypeCate);
            // For GZ and OTHER the second category is sent as an empty string, even if
            // secondTypeCate still holds an earlier pick.
            handleWorkOrder.setCate2("GZ".equals(firstTypeCate) || "OTHER".equals(firstTypeCate) ? "" : secondTypeCate);
            // Posts the request as a JSON body with the shared header map. Each callback path
            // below dismisses the dialog itself.
            PostStringBuilder stringBuilder = OkHttpUtils.postString().url(Constant.workOrderHandlder);
            stringBuilder.headers(HeadUtil.getHeadMap());
            stringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            String json = new Gson().toJson(handleWorkOrder);
            stringBuilder.content(json);
            stringBuilder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    handleResult(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast("网络不可用, 请检查网络");
                    // 请求的结束并且加载dialog是显示状态
                    if ((waitDialog != null) && (waitDialog.isAdded()) &&
                            (!isFinishing())) {
                        waitDialog.dismiss();
                    }
                }

                // Reads the ok node of the response. On failure the reason node is passed as an
                // error code to ResponceErrHandleUtil; on success the EventBus event carries the
                // new order state out before this screen closes.
                public void handleResult(String resultStr, int id) {
                    boolean resultOk = ResponceHandleUtil.parserOkNode(resultStr);
                    if (!resultOk) {
                        String errorcode = ResponceHandleUtil.parserReasonNode(resultStr);
                        ResponceErrHandleUtil.parserErrDoc(DealWorkOrderActivity.this, errorcode);
                    } else {
                        ToastUtils.showShortToast("处理成功");
                        // 发送event修改工单状态
                        EventBus.getDefault().post(new WorkOrderState(true));
                        handleBackPressed();
                    }
                    // 请求的结束并且加载dialog是显示状态
                    if ((waitDialog != null) && (waitDialog.isAdded()) &&
                            (!isFinishing())) {
                        waitDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Switches on resultCode rather than requestCode: 3 carries the first-level type name, its
     * code and the sub-option list, and 4 carries the chosen sub-type. Both paths end in
     * updateSubmitButton, so the button follows the two flags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 3:
                firstTypeCate = data.getStringExtra("FIRST_TYPE_CATE");
                String typeStr = data.getStringExtra("FIRST_TYPE");
                secondTypeList = data.getStringArrayListExtra("SECOND_TYPE_LIST");
                // An empty type name leaves the displayed text and hasFirstType as they were,
                // while the three fields above are stored regardless.
                if (!StringUtils.isEmptyOrNull(typeStr)) {
                    mTvDealWorkOrderFaultType.setText(typeStr);
                    mTvDealWorkOrderFaultType.setTextColor(0xFF666666);
                    hasFirstType = true;
                    // 子分类已有显示内容时重置子分类
                    if (!StringUtils.isEmptyOrNull(mTvDealWorkOrderFaultType2.getText()
                            .toString())) {
                        // 根据一层故障类型判断是否需选择下级分类
                        if ("GZ".equals(firstTypeCate) || "OTHER".equals(firstTypeCate)) {
                            // GZ and OTHER have no sub-types, so the second field shows 无, its
                            // arrow is hidden, and hasSecondType is set so submit can enable with
                            // a single choice.
                            mTvDealWorkOrderFaultType2.setText("无");
                            mTvDealWorkOrderFaultType2.setTextColor(0xFF666666);
                            mLlDealWorkOrderFaultTypeGo2.setVisibility(View.INVISIBLE);
                            hasSecondType = true;
                        } else {
                            // Any other first-level type clears an earlier sub-type choice: the
                            // prompt returns in lighter grey, and hasSecondType drops, disabling
                            // submit until a new sub-type comes back.
                            mTvDealWorkOrderFaultType2.setText("请选择子分类");
                            mTvDealWorkOrderFaultType2.setTextColor(0xFF999999);
                            mLlDealWorkOrderFaultTypeGo2.setVisibility(View.VISIBLE);
                            hasSecondType = false;
                        }
                    }
                }
                break;
            case 4:
                secondTypeCate = data.getStringExtra("SECOND_TYPE");
                // An empty sub-type leaves the previous display and flag in place.
                if (!StringUtils.isEmptyOrNull(secondTypeCate)) {
                    mTvDealWorkOrderFaultType2.setText(secondTypeCate);
                    mTvDealWorkOrderFaultType2.setTextColor(0xFF666666);
                    hasSecondType = true;
                }
                break;
        }
        updateSubmitButton();
    }

    /**
     * The disabled state also swaps in the grey unclickable background, so the button's look
     * matches whether it accepts clicks.
     */
    private void updateSubmitButton() {
        if (hasFirstType && hasSecondType) {
            mBtnSubmitWorkOrder.setBackgroundResource(R.drawable.selector_bg_btn);
            mBtnSubmitWorkOrder.setEnabled(true);
        } else {
            mBtnSubmitWorkOrder.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
            mBtnSubmitWorkOrder.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    /**
     * Shows the remaining count as 300 minus the current length, so 120 typed shows 180. When the
     * text is over 300, it deletes from one before the cursor start to the selection end and puts
     * the cursor at 300. For example, typing a 301st character at the end gives a start of 301, so
     * the range [300, 301) is removed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 限制输入字符数
        int sumCount = 300;
        int remainCount = sumCount - s.length();
        mTvWorkOrderSumWord.setText(String.valueOf(remainCount));
        int selectionStart = mEdtWorkOrderCommit.getSelectionStart();
        selectionEnd = mEdtWorkOrderCommit.getSelectionEnd();
        int editStart = selectionStart;
        if (lastText.length() > sumCount) {
            s.delete(editStart - 1, selectionEnd);
            mEdtWorkOrderCommit.setText(s);
            mEdtWorkOrderCommit.setSelection(sumCount);
            ToastUtils.showShortToast("您已超过300字");
        }
    }

    // 点击空白区域，隐藏键盘。
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, if the focused view is an EditText and the touch lands outside it, the soft
        // keyboard is hidden before normal dispatch. Other actions go to the window first and fall
        // back to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the touch with the view's bounds in window coordinates; the strict comparisons
     * count a touch exactly on an edge as outside. Returns false for a null or non-EditText view,
     * so no keyboard hiding happens then.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if ((view != null) && ((view instanceof EditText))) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top)
                    && (event.getY() < bottom)) {
                return false;
            }
            return true;
        }
        return false;
    }

}
