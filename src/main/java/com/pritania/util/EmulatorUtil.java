/*
 * Guesses whether the app runs in an emulator by matching Build's fingerprint, model,
 * manufacturer, hardware, product, brand and device strings against known emulator markers.
 */
package com.pritania.util;

import android.content.Context;
import android.os.Build;

/**
 * 根据设备属性判断是否模拟器
 */
public class EmulatorUtil {

    public static boolean isEmulator(Context context) {
        // The checks short-circuit, so the first marker that matches decides; the last test needs
        // both brand and device to start with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
