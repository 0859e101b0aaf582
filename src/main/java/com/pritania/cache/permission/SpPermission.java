/*
 * Stores in SPUtils the date a permission prompt was last shown, in yyyyMMdd form, plus a one-time
 * flag for the location prompt.
 */
package com.pritania.cache.permission;

import android.text.TextUtils;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

/**
 * desc: 运行权限
 */
public class SpPermission {

    private static final String PERMISSION_TIME = "PERMISSION_TIME";

    private static String format = "yyyyMMdd";

    public static void saveShowPermissionTime() {
        SPUtils.put(PERMISSION_TIME, DateUtil.format(format, new Date()));
    }

    public static String getShowPermissionTime() {
        return (String) SPUtils.get(PERMISSION_TIME, "");
    }

    public static boolean isShowPermission() {
        // Returns true unless the saved date equals today's, so the prompt shows at most once per
        // calendar day once saveShowPermissionTime is called.
        return !TextUtils.equals(getShowPermissionTime(), DateUtil.format(format, new Date()));
    }


    private static final String IS_SHOW_LOCATION_PERMISSION = "IS_SHOW_LOCATION_PERMISSION";

    public static void saveIsShowLocationPermission() {
        SPUtils.put(IS_SHOW_LOCATION_PERMISSION, true);
    }

    /**
     * Stays false until saveIsShowLocationPermission runs, and no method here resets it.
     */
    public static boolean isShowLocationPermission(){
        return (boolean) SPUtils.get(IS_SHOW_LOCATION_PERMISSION, false);
    }
}
