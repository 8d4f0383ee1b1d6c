/*
 * Shows one outgoing give record from the intent and lets the user confirm or cancel it. initView
 * fills the views, keeps the order number in orderNum and uses the status to show either the
 * waiting block or the chat entry. Confirm and cancel each pass through a two-button dialog, then
 * POST a KbOrder built from that order number as JSON to their own endpoint. Success posts a
 * KbGiveConfirm or KbGiveCancle event and closes the screen; failure hands the server's reason to
 * ResponceErrHandleUtil. The two requests share body and error handling and differ in URL, toast
 * text and event.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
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
import com.dravilix.flowminer.bean.eventBean.KbGiveCancle;
import com.dravilix.flowminer.bean.eventBean.KbGiveConfirm;
import com.dravilix.flowminer.bean.record.KbGiveEntry;
import com.dravilix.flowminer.bean.requestEntry.KbOrder;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class KbGiveRecordOutDetailActivity extends BaseActivity {
    @BindView(R.id.img_kb_give_out_record_back)
    ImageButton mImgKbGiveOutRecordBack;
    @BindView(R.id.rl_kb_give_out_record_back)
    RelativeLayout mRlKbGiveOutRecordBack;
    @BindView(R.id.tv_kb_give_out_sum)
    TextView mTvKbGiveOutSum;
    @BindView(R.id.tv_kb_give_out_type)
    TextView mTvKbGiveOutType;
    @BindView(R.id.tv_kb_give_out_status)
    TextView mTvKbGiveOutStatus;
    @BindView(R.id.tv_kb_give_out_pay_for)
    TextView mTvKbGiveOutPayFor;
    @BindView(R.id.tv_kb_give_out_rece_name)
    TextView mTvKbGiveOutReceName;
    @BindView(R.id.tv_kb_give_out_rece_no)
    TextView mTvKbGiveOutReceNo;
    @BindView(R.id.tv_kb_give_out_pay_no)
    TextView mTvKbGiveOutPayNo;
    @BindView(R.id.tv_kb_give_out_pay_time)
    TextView mTvKbGiveOutPayTime;
    @BindView(R.id.tv_kb_give_out_confir)
    Button mTvKbGiveOutConfir;
    @BindView(R.id.tv_kb_give_out_cancle)
    Button mTvKbGiveOutCancle;
    @BindView(R.id.rl_kb_give_record_qq_out)
    RelativeLayout mRlKbGiveRecordQq;
    @BindView(R.id.ll_waiting_give)
    LinearLayout mLlWaitingGive;
    @BindView(R.id.ll_kb_give_record_qq_entry_out)
    LinearLayout mLlKbGiveRecordQqEntry;

    /**
     * Order number of the shown record, set in initView. confirmGive and cancelGive both wrap it
     * in the KbOrder request body.
     */
    private String orderNum;


    @Override
    public int getLayoutId() {
        return R.layout.activity_kb_give_out_record_detail;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();

        // The record is read from the same "KbInDetailItem" extra key the incoming screen uses, so
        // callers opening this screen must store it under that key.
        KbGiveEntry.DataBean.ListBean recordDetailBean = (KbGiveEntry.DataBean.ListBean) intent.getSerializableExtra("KbInDetailItem");
        int status = recordDetailBean.getStatus();

        // Status 3 shows the waiting block and status 4 the chat entry. The two branches are
        // exclusive, and any other status leaves both as the layout sets them.
        if (3 == status) {
            mLlWaitingGive.setVisibility(View.VISIBLE);
        } else if (4 == status) {
            mLlKbGiveRecordQqEntry.setVisibility(View.VISIBLE);
        }
        // Built like the incoming screen's amount but with minus_mark. For example, a deno of "50"
        // shows that mark followed by 50.
        String sum = getResources().getString(R.string.minus_mark).concat(recordDetailBean.getDeno());
        mTvKbGiveOutSum.setText(sum);

        // The prefix is joined to the receiver's username with no separator, so user01 gives
        // 转出-转给user01.
        String type = "转出-转给".concat(recordDetailBean.getFor_username());
        mTvKbGiveOutType.setText(type);

        // Statuses 3 and 4 are drawn red and all others in black_text_9. For example, status 1
        // shows its label in black_text_9.
        if (status == 3 || status == 4) {
            mTvKbGiveOutStatus.setTextColor(getResources().getColor(R.color.holo_red_light));
        } else {
            mTvKbGiveOutStatus.setTextColor(getResources().getColor(R.color.black_text_9));
        }
        mTvKbGiveOutStatus.setText(recordDetailBean.getStatus_label());

        mTvKbGiveOutPayFor.setText(recordDetailBean.getFor_username());
        mTvKbGiveOutReceName.setText(recordDetailBean.getExt_type_label());
        mTvKbGiveOutReceNo.setText(recordDetailBean.getExt_info());
        orderNum = recordDetailBean.getOrder_num();
        mTvKbGiveOutPayNo.setText(orderNum);
        mTvKbGiveOutPayTime.setText(TimerFormatUtil.timeStampToData10(recordDetailBean.getTs()));
    }


    /**
     * Both back views share handleBackPressed. Confirm and cancel only open their dialogs, so no
     * request is sent without a second tap.
     */
    @OnClick({R.id.rl_kb_give_out_record_back, R.id.img_kb_give_out_record_back, R.id.tv_kb_give_out_confir, R.id.tv_kb_give_out_cancle, R.id.rl_kb_give_record_qq_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_kb_give_out_record_back:
            case R.id.img_kb_give_out_record_back:
                handleBackPressed();
                break;

            case R.id.tv_kb_give_out_confir:
                showConfirmDialog();
                break;
            case R.id.tv_kb_give_out_cancle:
                showCancelDialog();
                break;
            case R.id.rl_kb_give_record_qq_out:
                openQq();
                break;
        }
    }

    /**
     * The positive button (返回) only dismisses; the negative button (确认) dismisses and then calls
     * confirmGive.
     */
    private void showConfirmDialog() {
        new NoTitleTwoButtonDialog.Builder(this)
                .setMessage("请确认收币方已完成付款? 已免人财两空!")
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        KbGiveRecordOutDetailActivity.this.confirmGive();
                    }
                })
                .create().show();
    }

    /**
     * POSTs the serialized KbOrder to Constant.kbGiveRecordConfirm with HeadUtil's headers. A
     * transport error only shows a toast and keeps the screen open. A response counts as success
     * when parserOkNode says so.
     */
    private void confirmGive() {
        OkHttpUtils.postString()
                .url(Constant.kbGiveRecordConfirm)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new KbOrder(orderNum)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private void handleResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            ToastUtils.showShortToast("赠送成功");
                            // Posted before handleBackPressed so subscribers learn of the confirmation while
                            // this screen closes.
                            EventBus.getDefault().post(new KbGiveConfirm(true));
                            KbGiveRecordOutDetailActivity.this.handleBackPressed();
                        } else {
                            // On failure the screen stays open, and the reason node from the body
                            // is passed together with this activity to parserErrDoc.
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(KbGiveRecordOutDetailActivity.this, reason);
                        }
                    }
                });
    }

    /**
     * Uses the same two-button layout as showConfirmDialog, but the negative button (确认) leads to
     * cancelGive instead.
     */
    private void showCancelDialog() {
        new NoTitleTwoButtonDialog.Builder(this)
                .setMessage("转入方没付款, 申请取消赠送? 目前需要人工审核, 预计3~5个工作日。")
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        KbGiveRecordOutDetailActivity.this.cancelGive();
                    }
                })
                .create().show();
    }

    /**
     * Same request shape as confirmGive, but sent to Constant.kbGiveRecordCancle. On success it
     * toasts 取消审核中 and posts KbGiveCancle instead of KbGiveConfirm.
     */
    private void cancelGive() {
        OkHttpUtils.postString()
                .url(Constant.kbGiveRecordCancle)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new KbOrder(orderNum)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private void handleResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            ToastUtils.showShortToast("取消审核中");
                            // Posted before handleBackPressed so subscribers learn of the pending
                            // cancellation while this screen closes.
                            EventBus.getDefault().post(new KbGiveCancle(true));
                            KbGiveRecordOutDetailActivity.this.handleBackPressed();
                        } else {
                            // Failure is handled as in confirmGive: the screen stays open and
                            // parserErrDoc receives the reason node.
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(KbGiveRecordOutDetailActivity.this, reason);
                        }
                    }
                });
    }

    /**
     * Same launcher as the incoming screen: the mqqwpa URI goes through ActivityUtil, and if
     * launching throws, a short toast is shown instead.
     */
    private void openQq() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("未安装QQ或安装的版本不支持");
        }
    }
}
