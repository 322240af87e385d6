/*
 * Writes debug lines to logcat under the tag "AppLog"; null is logged as "null".
 */
package lib.base.core.util;

import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
