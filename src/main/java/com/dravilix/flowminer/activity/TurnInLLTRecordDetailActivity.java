/*
 * Shows one incoming LLT record that the caller passes in, and lets the user copy or look up its
 * transaction hash. initData reads a serialized LltRechargeList.DataBean.ListBean from the
 * "TurnInLLTDetail" extra, fills the amount, time and hash views, and keeps the bare hash in
 * txHash. The click handlers read only that field, never the views. The hash view is disabled when
 * there is no hash, and copyTxHash and checkTxHash each re-check txHash before acting.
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
import com.dravilix.flowminer.bean.responseEntry.llt.LltRechargeList;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;

public class TurnInLLTRecordDetailActivity extends BaseActivity {
    @BindView(R.id.img_turn_in_llt_record_detail_back)
    ImageButton mImgTurnInLltRecordDetailBack;
    @BindView(R.id.rl_turn_in_llt_record_detail_back)
    RelativeLayout mRlTurnInLltRecordDetailBack;
    @BindView(R.id.img_turn_in_llt_record_detail_amount)
    TextView mImgTurnInLltRecordDetailAmount;
    @BindView(R.id.img_turn_in_llt_record_detail_state)
    TextView mImgTurnInLltRecordDetailState;
    @BindView(R.id.img_turn_in_llt_record_time)
    TextView mImgTurnInLltRecordTime;
    @BindView(R.id.img_turn_in_llt_record_detail_txid)
    TextView mImgTurnInLltRecordDetailTxid;
    @BindView(R.id.btn_turn_in_llt_record_detail_check_txid)
    Button mBtnTurnInLltRecordDetailCheckTxid;
    /**
     * Set once in initData and read by both click actions; empty or null means the record has no
     * transaction hash.
     */
    private String txHash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_in_llt_record_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Precondition: the starting Intent must carry a ListBean under the "TurnInLLTDetail" key,
        // because the lines below use the result without a null check.
        LltRechargeList.DataBean.ListBean turnInLLTBean = (LltRechargeList.DataBean.ListBean) intent.getSerializableExtra("TurnInLLTDetail");

        mImgTurnInLltRecordDetailAmount.setText(turnInLLTBean.getAmount());
        // The state text is fixed here and not read from the record, so every record shown on this
        // screen gets the same "credited" status.
        mImgTurnInLltRecordDetailState.setText("已到帐");
        mImgTurnInLltRecordTime.setText(turnInLLTBean.getBlock_time());
        txHash = turnInLLTBean.getTx_hash();
        // With no hash, the view is disabled, so Android does not deliver its clicks, and it shows
        // "--". Otherwise it shows the hash plus a tap-to-copy suffix, while txHash keeps the bare
        // value used for copying and lookup.
        if (StringUtils.isEmptyOrNull(txHash)) {
            mImgTurnInLltRecordDetailTxid.setEnabled(false);
            mImgTurnInLltRecordDetailTxid.setText("--");
            mImgTurnInLltRecordDetailTxid.setTextColor(getResources().getColor(R.color.text_bule));
        } else {
            mImgTurnInLltRecordDetailTxid.setEnabled(true);
            mImgTurnInLltRecordDetailTxid.setText(txHash + "(点击复制)");
        }
    }

    /**
     * Both back views share one case. Tapping the hash text copies it, and the button opens the
     * lookup screen.
     */
    @OnClick({R.id.rl_turn_in_llt_record_detail_back, R.id.img_turn_in_llt_record_detail_back, R.id.img_turn_in_llt_record_detail_txid, R.id.btn_turn_in_llt_record_detail_check_txid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_turn_in_llt_record_detail_back:
            case R.id.img_turn_in_llt_record_detail_back:
                handleBackPressed();
                break;

            case R.id.img_turn_in_llt_record_detail_txid:
                copyTxHash();
                break;

            case R.id.btn_turn_in_llt_record_detail_check_txid:
                checkTxHash();
                break;
        }
    }

    /**
     * Puts the bare hash on the system clipboard with no label and confirms with a toast. With no
     * hash it does nothing silently, because in that case the view is disabled anyway.
     */
    private void copyTxHash() {
        if (!StringUtils.isEmptyOrNull(txHash)) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData objTxid = ClipData.newPlainText(null, txHash);
            clipboardManager.setPrimaryClip(objTxid);
            ToastUtils.showShortToast("复制成功");
        }
    }

    /**
     * Unlike copying, a missing hash gives the user a toast here, because this button stays
     * enabled whether or not a hash exists.
     */
    private void checkTxHash() {
        if (StringUtils.isEmptyOrNull(txHash)) {
            ToastUtils.showShortToast("Txid不存在");
        } else {
            Intent intent = new Intent(this, CheckTxidActivity.class);
            // Only the bare hash is passed, under the "TXID" key, without the display suffix.
            intent.putExtra("TXID", txHash);
            ActivityUtil.toAnotherActivityForIntent(this,intent);
        }
    }
}
