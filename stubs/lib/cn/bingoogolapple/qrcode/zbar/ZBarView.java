/*
 * Stand-in for BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar, not served), the ZBar scanner
 * view. The served bga-qrcodecore QRCodeView does the camera, the scan box, the flashlight and the
 * delegate. There is no ZBar decoder here, so camera frames decode to nothing; a test hands a scan
 * result in through ScanStandIn, and it reaches the delegate's onScanQRCodeSuccess while spotting.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        return null;
    }

    @Override
    public void startSpotDelay(int delay) {
        super.startSpotDelay(delay);
        ScanStandIn.spotting(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deliverHandedIn();
            }
        }, delay);
    }

    /** Hands a result given to ScanStandIn to the delegate, as a decoded frame would be. */
    void deliverHandedIn() {
        if (!mSpotAble || mDelegate == null) {
            return;
        }
        String result = ScanStandIn.take();
        if (!TextUtils.isEmpty(result)) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }
}
