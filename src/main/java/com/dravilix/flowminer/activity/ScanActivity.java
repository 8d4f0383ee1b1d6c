/*
 * Shows a live camera scanner. What happens to a decoded result depends on the "FormActivity"
 * extra of the Intent that opened this screen. The scanner's camera starts in onStart and stops in
 * onStop, and the scanner view is released in onDestroy. A decoded result comes back through the
 * QRCodeView.Delegate callback that is set in initView. With "forBindBox", the result goes to a
 * URL handler screen or a plain text screen, and this screen then finishes. With "forEdtAddress",
 * the result is returned to the caller. A local flag tracks the flashlight state and decides which
 * icon to show.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.PermissionTool;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanActivityZZ";
    @BindView(R.id.img_scan_back)
    ImageButton mImgScanBack;
    @BindView(R.id.rl_scan_back)
    RelativeLayout mRlScanBack;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.img_flashlight)
    ImageView mImgFlashlight;

    /**
     * This records only the state this screen last set. It starts false, so the first tap turns
     * the light on.
     */
    private boolean flashlightOn = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        // If the camera check fails, this only shows a dialog, and the next line still runs. The
        // screen closes when the dialog's button is pressed.
        checkCameraPermission();
        mZBarView.setDelegate(this);

    }

    /**
     * The dialog offers one button, and pressing it finishes the activity, so the user cannot stay
     * on the scanner without camera access.
     */
    private void checkCameraPermission() {
        if(!PermissionTool.isCameraCanUse()) {
            ContentDialog.Builder builder = new ContentDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("扫描二维码需要开启相机和闪光灯权限, 请在设置中开启!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ScanActivity.this.finish();
                }
            });
            builder.create().show();
        }
    }

    /**
     * This only passes the permission result on to the superclass and adds no handling of its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen comes back from being stopped, so these three
        // calls repeat on every return, after stopCamera() ran in onStop.
        mZBarView.startCamera();
        mZBarView.showScanRect();
        mZBarView.startSpot();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop(). Each stop is matched by the start in the
        // next onStart().
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // This releases the scanner view's resources before the activity is torn down.
        mZBarView.onDestroy();
        super.onDestroy();
    }


    @OnClick({R.id.rl_scan_back, R.id.img_scan_back, R.id.img_flashlight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_scan_back:
            case R.id.img_scan_back:
                handleBackPressed();
                break;
            case R.id.img_flashlight:
                // The image resource is swapped together with the flag, so the icon matches the
                // state this screen last requested.
                if(!flashlightOn) {
                    mZBarView.openFlashlight();
                    mImgFlashlight.setImageResource(R.mipmap.flashlight_on);
                    flashlightOn = true;
                } else {
                    mZBarView.closeFlashlight();
                    mImgFlashlight.setImageResource(R.mipmap.flashlight_off);
                    flashlightOn = false;
                }
                break;
        }
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d(TAG, "扫描成功");
        // The extra key is "FormActivity". Any value other than the two checked below, including a
        // missing extra, makes this callback do nothing beyond logging.
        String whereFrom = getIntent().getStringExtra("FormActivity");

        if("forBindBox".equals(whereFrom)) {
            // 震动
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // This vibrates for 200 milliseconds as feedback that a scan succeeded.
            vibrator.vibrate(200);

            Intent intent;
            // The result picks the next screen. A string that StringUtils.isUrl accepts goes to
            // BindFlowBoxActivity, and anything else goes to ScanQRCodeActivity, which displays
            // the text. Both receive it as "FlowBoxQRcode".
            if(StringUtils.isUrl(result)) {
                intent = new Intent(this, BindFlowBoxActivity.class);
            } else {
                intent = new Intent(this, ScanQRCodeActivity.class);
            }
            intent.putExtra("FlowBoxQRcode", result);

            ActivityUtil.toAnotherActivityForIntent(this, intent);
            // Finishing after the next screen starts removes the scanner from the back stack, so
            // pressing back there does not return to a live camera.
            finish();
        } else if("forEdtAddress".equals(whereFrom)) {
            // This returns result code 1, with the decoded text under "scanAddress", to the
            // activity that started this one for a result.
            setResult(1, new Intent().putExtra("scanAddress", result));
            handleBackPressed();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged, so the user sees no message.
        Log.e("ScanActivityAA", "打开相机出错");
    }
}
