/*
 * Shows the text of a scanned code that is passed in under the "FlowBoxQRcode" Intent extra, and
 * lets the user copy it to the clipboard. initView reads the text once into a field, and the copy
 * action reuses that field.
 */
package com.dravilix.flowminer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;

public class ScanQRCodeActivity extends BaseActivity {

    /**
     * This is null or empty when the starting Intent had no usable text. In that case both the
     * display and the copy are skipped.
     */
    private String scannedText;

    @BindView(R.id.img_scan_qrcode_back)
    ImageButton mImgScanQrcodeBack;
    @BindView(R.id.rl_scan_qrcode_back)
    RelativeLayout mRlScanQrcodeBack;
    @BindView(R.id.tv_scan_qrcode_result)
    TextView mTvScanQrcodeResult;
    @BindView(R.id.btn_copy_scan_qrcode)
    Button mBtnCopyScanQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void initView() {
        scannedText = getIntent().getStringExtra("FlowBoxQRcode");
        // When the text is empty, the result view keeps whatever text the layout gives it.
        if(!StringUtils.isEmptyOrNull(scannedText)) {
            mTvScanQrcodeResult.setText(scannedText);
        }
    }


    @OnClick({R.id.rl_scan_qrcode_back, R.id.img_scan_qrcode_back, R.id.btn_copy_scan_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_scan_qrcode_back:
            case R.id.img_scan_qrcode_back:
                handleBackPressed();
                break;
            case R.id.btn_copy_scan_qrcode:
                copyToClipboard();
                break;
        }
    }

    private void copyToClipboard() {
        // With no scanned text, tapping copy does nothing and shows no toast.
        if(!StringUtils.isEmptyOrNull(scannedText)) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is created with a null label, and it holds the same string the screen
            // shows.
            ClipData clipData = ClipData.newPlainText(null, scannedText);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showShortToast("复制成功");
        }

    }
}
