/*
 * Finds the current process name by matching this pid among the running app processes; the main
 * process is the one whose name equals the package name.
 */
package com.pritania.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtil {

    public static boolean isMainProcess(Context context) {
        // TextUtils.equals is false when the lookup returned null, so a process with an unknown
        // name does not count as main.
        return TextUtils.equals(context.getPackageName(), getCurrentProcessName(context));
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // The list may be null, and when no entry has this pid the method returns null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
