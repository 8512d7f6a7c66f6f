// Stand-in for the vivo ad SDK (not served by any registry): loads no real ad, it answers on the
// main thread with a placeholder view, or with an error for a blank position id.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private static final int ERROR_NO_POSITION_ID = 402111;

    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String positionId = adParams.getPositionId();
                if (positionId == null || positionId.trim().isEmpty()) {
                    listener.onAdFailed(new VivoAdError(ERROR_NO_POSITION_ID, "position id is empty"));
                } else {
                    listener.onAdReady(new VivoNativeExpressView(activity, positionId, listener));
                }
            }
        });
    }
}
