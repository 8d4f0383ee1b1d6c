/*
 * Shows one incoming give record passed in through the intent and lets the user cancel it.
 * initView copies the record into the bound views and keeps its order number in orderNum. The back
 * views, the chat entry and the cancel button all go through onClick. A cancel first passes a
 * confirmation dialog, then sends a JSON POST built from that order number. On success it posts a
 * KbGiveCancleConfirm event and closes the screen; on failure the server's reason goes to
 * ResponceErrHandleUtil.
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
import com.dravilix.flowminer.bean.eventBean.KbGiveCancleConfirm;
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

public class KbGiveRecordInDetailActivity extends BaseActivity {
    @BindView(R.id.img_kb_give_in_record_back)
    ImageButton mImgKbGiveInRecordBack;
    @BindView(R.id.rl_kb_give_in_record_back)
    RelativeLayout mRlKbGiveInRecordBack;
    @BindView(R.id.tv_kb_give_in_sum)
    TextView mTvKbGiveInSum;
    @BindView(R.id.tv_kb_give_in_type)
    TextView mTvKbGiveInType;
    @BindView(R.id.tv_kb_give_in_status)
    TextView mTvKbGiveInStatus;
    @BindView(R.id.tv_kb_give_in_pay_for)
    TextView mTvKbGiveInPayFor;
    @BindView(R.id.tv_kb_give_in_rece_name)
    TextView mTvKbGiveInPayRece_Name;
    @BindView(R.id.tv_kb_give_in_rece_no)
    TextView mTvKbGiveInPayRece_No;
    @BindView(R.id.tv_kb_give_in_pay_no)
    TextView mTvKbGiveInPayNo;
    @BindView(R.id.tv_kb_give_in_pay_time)
    TextView mTvKbGiveInPayTime;
    @BindView(R.id.rl_kb_give_record_qq)
    RelativeLayout mRlKbGiveRecordQq;
    @BindView(R.id.btn_kb_give_in_cancle_give)
    Button mBtnKbCancleGive;
    @BindView(R.id.ll_kb_give_record_qq_entry)
    LinearLayout mLlKbGiveRecordQqEntry;

    /**
     * Order number of the shown record, set in initView. cancelGive wraps it in the KbOrder
     * request body, so initView must have run before any cancel is sent.
     */
    private String orderNum;


    @Override
    public int getLayoutId() {
        return R.layout.activity_kb_give_in_record_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();

        // The record arrives as a Serializable extra under the key "KbInDetailItem". The caller
        // must put a KbGiveEntry.DataBean.ListBean there, because the cast and every getter below
        // assume it is present.
        KbGiveEntry.DataBean.ListBean recordDetailBean = (KbGiveEntry.DataBean.ListBean) intent.getSerializableExtra("KbInDetailItem");
        int status = recordDetailBean.getStatus();

        // Only status 4 reveals the chat entry row; for any other status its visibility stays as
        // the layout sets it.
        if (4 == status) {
            mLlKbGiveRecordQqEntry.setVisibility(View.VISIBLE);
        }

        // The amount is the plus_mark string followed directly by deno. For example, a deno of
        // "50" renders as that mark then 50.
        String sum = getResources().getString(R.string.plus_mark).concat(recordDetailBean.getDeno());
        mTvKbGiveInSum.setText(sum);

        // The fixed prefix is joined to the sender's username with no separator, so user01 gives
        // 转入-来自user01.
        String type = "转入-来自".concat(recordDetailBean.getFor_username());
        mTvKbGiveInType.setText(type);

        // Statuses 3 and 4 are drawn in holo_red_light and every other value in black_text_9. The
        // text itself is the server's status_label either way.
        if (3 == status || 4 == status) {
            mTvKbGiveInStatus.setTextColor(getResources().getColor(R.color.holo_red_light));
        } else {
            mTvKbGiveInStatus.setTextColor(getResources().getColor(R.color.black_text_9));
        }
        mTvKbGiveInStatus.setText(recordDetailBean.getStatus_label());

        mTvKbGiveInPayFor.setText(recordDetailBean.getFor_username());
        mTvKbGiveInPayRece_Name.setText(recordDetailBean.getExt_type_label());
        mTvKbGiveInPayRece_No.setText(recordDetailBean.getExt_info());
        orderNum = recordDetailBean.getOrder_num();
        mTvKbGiveInPayNo.setText(orderNum);
        mTvKbGiveInPayTime.setText(TimerFormatUtil.timeStampToData10(recordDetailBean.getTs()));
    }


    /**
     * Both back views share handleBackPressed. The cancel button only opens a confirmation dialog and never
     * sends the request directly.
     */
    @OnClick({R.id.rl_kb_give_in_record_back, R.id.img_kb_give_in_record_back, R.id.rl_kb_give_record_qq, R.id.btn_kb_give_in_cancle_give})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_kb_give_in_record_back:
            case R.id.img_kb_give_in_record_back:
                handleBackPressed();
                break;
            case R.id.rl_kb_give_record_qq:
                openQq();
                break;

            case R.id.btn_kb_give_in_cancle_give:
                showCancelDialog();
                break;
        }
    }

    /**
     * Opens a chat through the mqqwpa URI via ActivityUtil. If launching throws, a short toast is
     * shown instead and the screen stays open.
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

    /**
     * Asks before cancelling. The positive button (返回) only dismisses; only the negative button
     * (确认) dismisses and then calls cancelGive.
     */
    private void showCancelDialog() {
        new NoTitleTwoButtonDialog.Builder(this)
                .setMessage("请确认未付款或已达成共识, 以免人财两空!")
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
                        KbGiveRecordInDetailActivity.this.cancelGive();
                    }
                })
                .create().show();
    }

    /**
     * Serializes a KbOrder built from orderNum as JSON and POSTs it to
     * Constant.kbGiveRecordConfirmCancle with the headers from HeadUtil. A transport error only
     * shows a toast and leaves the screen as it is. When a response arrives, success is whatever
     * parserOkNode reports for the body.
     */
    private void cancelGive() {
        OkHttpUtils.postString()
                .url(Constant.kbGiveRecordConfirmCancle)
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
                            ToastUtils.showShortToast("取消成功");
                            // Posted before handleBackPressed so subscribers learn of the cancellation while
                            // this screen closes.
                            EventBus.getDefault().post(new KbGiveCancleConfirm(true));
                            KbGiveRecordInDetailActivity.this.handleBackPressed();
                        } else {
                            // On failure the screen stays open, and the reason node from the body
                            // is passed together with this activity to parserErrDoc.
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(KbGiveRecordInDetailActivity.this, reason);
                        }
                    }
                });
    }
}
