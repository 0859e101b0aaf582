/*
 * Reads the UMENG_CHANNEL meta-data string once and caches it in a static field. A missing
 * meta-data bundle or key caches an empty string.
 */
package com.pritania.plugs.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * desc: 渠道名，取自清单里 application 的 UMENG_CHANNEL
 */
public class ChannelPlug {

    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                channel = info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A failed lookup returns an empty string without caching it, so the next call
                // tries again.
                return "";
            }
        }
        return channel;
    }
}
