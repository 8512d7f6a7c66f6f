/*
 * Holds one SdkConfig for the process, passes config lookups to LocalTools and writes ad events to
 * the debug log. Both event methods log under sdkConfig.adName. Changing that field on the object
 * getSdkConfig returns therefore changes the log tag; the tests read their lines under "vivo".
 */
package com.velsavex.jni;

import android.app.Activity;

import com.velsavex.Local.LocalTools;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.SdkConfig;

/**
 * The module's bridge: its config, the local "config" store (LocalTools) and the ad events, which
 * are logged under the config's adName.
 */
public class JNIHelper {
    private static final SdkConfig sdkConfig = new SdkConfig();

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static boolean isLocalConfigKey(String key) {
        return LocalTools.isKey(key);
    }

    public static String getLocalConfigStr(String key) {
        return LocalTools.getLocalDataStr(key);
    }

    /**
     * Gives Configuration.orientation: ORIENTATION_PORTRAIT (1), ORIENTATION_LANDSCAPE (2) or
     * ORIENTATION_UNDEFINED (0).
     */
    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    public static void eventAd(String type, String status) {
        LogUtil.debug(sdkConfig.adName, "eventAd #type=", type, " #status=", status);
    }

    /**
     * The parameter must not be null. The line is the eventAd line plus the id, code and message;
     * an empty ad id prints as "#adid= #code=...".
     */
    public static void eventAdWithObj(String type, String status, AdEventParameter parameter) {
        LogUtil.debug(sdkConfig.adName, "eventAd #type=", type, " #status=", status,
                " #adid=", parameter.adId, " #code=", parameter.code, " #msg=", parameter.msg);
    }
}
