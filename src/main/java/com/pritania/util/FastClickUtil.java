/*
 * Debounces clicks for the whole process by remembering only the last accepted view id and its
 * time on the elapsed-realtime clock, which system clock changes do not affect.
 */
package com.pritania.util;

import android.os.SystemClock;

/**
 * 防止同一控件被快速重复点击
 */
public class FastClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 800;
    private static long lastClickTime;
    private static int lastViewId;

    /**
     * @return true 表示同一控件在间隔内重复点击，应忽略
     */
    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Only a repeat of the same id within 800 ms is rejected, so clicking A, B, A quickly lets
        // all three through.
        if (viewId == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // A rejected click leaves these unchanged, so the 800 ms counts from the last accepted
        // click.
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
