/*
 * Shows one withdrawal record that the launching Intent passes as a serialized
 * LltWithdrawList.DataBean under "TurnOutLLTDetail". initData fills the text views and caches addr
 * and txid in fields. The click handlers later read those fields to copy a value to the clipboard
 * or to open CheckTxidActivity with the txid. An empty address or txid is shown as "--" and its
 * view is disabled.
 */
package com.dravilix.flowminer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.responseEntry.llt.LltWithdrawList;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;

public class TurnOutLLTRecordDetailActivity extends BaseActivity {


    @BindView(R.id.img_turn_out_llt_record_detail_back)
    ImageButton mImgTurnOutLltRecordDetailBack;
    @BindView(R.id.rl_turn_out_llt_record_detail_back)
    RelativeLayout mRlTurnOutLltRecordDetailBack;
    @BindView(R.id.img_turn_out_llt_record_detail_amount)
    TextView mImgTurnOutLltRecordDetailAmount;
    @BindView(R.id.img_turn_out_llt_record_detail_state)
    TextView mImgTurnOutLltRecordDetailState;
    @BindView(R.id.img_turn_out_llt_record_detail_time)
    TextView mImgTurnOutLltRecordDetailTime;
    @BindView(R.id.tv_turn_out_llt_record_detail_addr)
    TextView mImgTurnOutLltRecordDetailTimeAddr;
    @BindView(R.id.tv_turn_out_llt_record_detail_txid)
    TextView mImgTurnOutLltRecordDetailTxid;
    @BindView(R.id.btn_turn_out_llt_record_detail_check_txid)
    Button mBtnTurnOutLltRecordDetailCheckTxid;
    /**
     * Raw values cached by initData and read by the copy and check handlers, so initData must run
     * before any click; an empty or null value means the record has none.
     */
    private String addr;
    private String txid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_out_llt_record_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra must be present, because the next lines dereference dataBean without a check.
        LltWithdrawList.DataBean dataBean = (LltWithdrawList.DataBean) intent.getSerializableExtra("TurnOutLLTDetail");
        mImgTurnOutLltRecordDetailAmount.setText(dataBean.getLlt());
        mImgTurnOutLltRecordDetailState.setText(dataBean.getStatus_label());
        mImgTurnOutLltRecordDetailTime.setText(dataBean.getCreate_time());
        addr = dataBean.getAddr();
        // With no address, the view shows a placeholder and is disabled so it does not respond to
        // taps.
        if (StringUtils.isEmptyOrNull(addr)) {
            mImgTurnOutLltRecordDetailTimeAddr.setText("--");
            mImgTurnOutLltRecordDetailTimeAddr.setEnabled(false);
            mImgTurnOutLltRecordDetailTimeAddr.setTextColor(getResources().getColor(R.color.text_bule));
        } else {
            mImgTurnOutLltRecordDetailTimeAddr.setEnabled(true);
            // The suffix is for display only; addr keeps the raw value, so the copied text has no
            // suffix.
            mImgTurnOutLltRecordDetailTimeAddr.setText(addr.concat("(点击复制)"));
        }
        // txid follows the same empty-or-present pattern as the address.
        txid = dataBean.getTx_id();
        if (StringUtils.isEmptyOrNull(txid)) {
            mImgTurnOutLltRecordDetailTxid.setText("--");
            mImgTurnOutLltRecordDetailTxid.setEnabled(false);
            mImgTurnOutLltRecordDetailTxid.setTextColor(getResources().getColor(R.color.text_bule));
        } else {
            mImgTurnOutLltRecordDetailTxid.setEnabled(true);
            mImgTurnOutLltRecordDetailTxid.setText(txid.concat("(点击复制)"));
        }
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.rl_turn_out_llt_record_detail_back, R.id.img_turn_out_llt_record_detail_back, R.id.tv_turn_out_llt_record_detail_addr, R.id.tv_turn_out_llt_record_detail_txid, R.id.btn_turn_out_llt_record_detail_check_txid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls fall through to the same back handling.
            case R.id.rl_turn_out_llt_record_detail_back:
            case R.id.img_turn_out_llt_record_detail_back:
                handleBackPressed();
                break;
            case R.id.tv_turn_out_llt_record_detail_addr:
                copyAddress();
                break;
            case R.id.tv_turn_out_llt_record_detail_txid:
                copyTxid();
                break;
            case R.id.btn_turn_out_llt_record_detail_check_txid:
                checkTxid();
                break;
        }
    }

    private void copyAddress() {
        // The emptiness check is repeated here even though the view is disabled when addr is
        // empty, so a stray call copies nothing.
        if (!StringUtils.isEmptyOrNull(addr)) {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries the raw address with a null label.
            ClipData clipData = ClipData.newPlainText(null, addr);
            cmb.setPrimaryClip(clipData);
            // The toast appears only after the clip has been set.
            ToastUtils.showShortToast("复制成功");
        }
    }

    private void copyTxid() {
        if (!StringUtils.isEmptyOrNull(txid)) {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, txid);
            cmb.setPrimaryClip(clipData);
            ToastUtils.showShortToast("复制成功");
        }
    }

    private void checkTxid() {
        // The check button is never disabled, so this check is the only guard against an empty
        // txid: it shows a toast and stops.
        if (StringUtils.isEmptyOrNull(txid)) {
            ToastUtils.showShortToast("Txid不存在");
            return;
        }
        Intent intent = new Intent(this, CheckTxidActivity.class);
        // The raw txid, without the display suffix, goes to the next screen under the key "TXID".
        intent.putExtra("TXID", txid);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }
}
