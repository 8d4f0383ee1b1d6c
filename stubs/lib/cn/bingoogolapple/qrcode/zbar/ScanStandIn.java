/*
 * Stand-in for the camera behind BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar): a test hands
 * in the text of a scanned code. A spotting ZBarView delivers it to its delegate at once (on the
 * main thread); otherwise the next one that starts spotting does.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ScanStandIn {
    private static String pending;
    private static WeakReference<ZBarView> spotting = new WeakReference<>(null);

    private ScanStandIn() {
    }

    public static void handIn(String result) {
        pending = result;
        final ZBarView view = spotting.get();
        if (view != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.deliverHandedIn();
                }
            });
        }
    }

    /** Drops a result not yet delivered, e.g. after each test. */
    public static void clear() {
        pending = null;
    }

    static void spotting(ZBarView view) {
        spotting = new WeakReference<>(view);
    }

    static String take() {
        String result = pending;
        pending = null;
        return result;
    }
}
