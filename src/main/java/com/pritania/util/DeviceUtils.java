/*
 * Returns a device id, preferring ANDROID_ID; otherwise it uses a random UUID stored once through
 * SPUtils under device_id, so later calls return the same value.
 */
package com.pritania.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * ANDROID_ID；取不到时生成一个并保存，保证同一设备不变
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The empty-string default makes SPUtils read the key as a String.
            id = (String) SPUtils.get(context, KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(id)) {
                // With its dashes removed, the generated id is 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.put(context, KEY_DEVICE_ID, id);
            }
        }
        return id;
    }
}
