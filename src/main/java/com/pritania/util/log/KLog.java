/*
 * Logs error-level messages under a configurable tag, and only once init has turned logging on;
 * before that nothing is logged.
 */
package com.pritania.util.log;

import android.util.Log;

public class KLog {
    private static boolean isShowLog;
    private static String tag = "KLog";

    public static void init(boolean showLog, String logTag) {
        isShowLog = showLog;
        tag = logTag;
    }

    public static void e(String msg) {
        if (isShowLog) {
            // String.valueOf turns a null message into "null" before it reaches Log.e.
            Log.e(tag, String.valueOf(msg));
        }
    }
}
