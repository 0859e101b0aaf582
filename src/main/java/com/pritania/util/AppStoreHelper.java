/*
 * Decides channel-based behaviour by checking the channel from ChannelPlug against two fixed name
 * lists: one for isAppStore and one for isCloseLocationPermission.
 */
package com.pritania.util;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.plugs.channel.ChannelPlug;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：上架商店
 */
public class AppStoreHelper {
    /**
     * Matching is exact and case-sensitive, and a null channel matches nothing, so the result is
     * false. For example, "xiaomi" gives true here but false in isCloseLocationPermission.
     */
    public static boolean isAppStore(Context context) {
        boolean isAppStore = false;
        String channel = ChannelPlug.getChannel(context);
        for (String str : getAppStoreChannel()) {
            if (TextUtils.equals(channel, str)) {
                isAppStore = true;
                break;
            }
        }
        return isAppStore;
    }

    /**
     * The list is rebuilt on each call, and the loop stops at the first equal entry.
     */
    private static List<String> getAppStoreChannel() {
        List<String> list = new ArrayList<>();
        list.add("vivo");
        list.add("huawei");
        list.add("qq");
        list.add("xiaomi");
        list.add("wandoujia");
        list.add("baidu");
        list.add("360");
        list.add("oppo");
        list.add("samsung");
        list.add("meizu");
        return list;
    }

    public static boolean isCloseLocationPermission(Context context) {
        boolean isCloseLocationPermission = false;
        String channel = ChannelPlug.getChannel(context);
        for (String str : getCloseLocationPermissionChannel()) {
            if (TextUtils.equals(channel, str)) {
                isCloseLocationPermission = true;
                break;
            }
        }
        return isCloseLocationPermission;
    }

    /**
     * Every name here (vivo, qq, wandoujia, huawei) is also in the store list, so these channels
     * return true from both checks.
     */
    private static List<String> getCloseLocationPermissionChannel() {
        List<String> list = new ArrayList<>();
        list.add("vivo");
        list.add("qq");
        list.add("wandoujia");
        list.add("huawei");
        return list;
    }
}
