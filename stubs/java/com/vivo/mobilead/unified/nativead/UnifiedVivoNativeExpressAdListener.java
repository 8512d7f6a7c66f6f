// Stand-in for the vivo ad SDK (not served by any registry): only the members this module calls.
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdFailed(VivoAdError vivoAdError);

    void onAdReady(VivoNativeExpressView vivoNativeExpressView);

    void onAdClick(VivoNativeExpressView vivoNativeExpressView);

    void onAdShow(VivoNativeExpressView vivoNativeExpressView);

    void onAdClose(VivoNativeExpressView vivoNativeExpressView);
}
