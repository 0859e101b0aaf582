/*
 * Loads the app's display label from its ApplicationInfo through the package manager and returns
 * it as a String.
 */
package com.pritania.plugs.meta;

import android.content.Context;

/**
 * desc: 应用自身的信息
 */
public class MetaDataPlug {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
