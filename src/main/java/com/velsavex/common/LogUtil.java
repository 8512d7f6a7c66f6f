/*
 * Joins the parts without separators, printing null as "null", and logs the line at debug level
 * under the tag.
 */
package com.velsavex.common;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(part);
        }
        Log.d(tag, line.toString());
    }
}
