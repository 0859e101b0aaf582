/*
 * Keeps a count of niu dan times in SPUtils, under a key chosen by Constant.OPEN_AD. With ads on,
 * it is one undated key starting at 0. With ads off, it is a per-day key that starts at 3 each
 * day.
 */
package com.pritania.cache.niudan;

import com.pritania.config.Constant;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

public class SpNiuDan {

    private static final String TIMES = "niu_dan_times";

    /**
     * Without ads, the count is kept per day, under the date of each use.
     */
    private static String noOpenAdKey() {
        return TIMES + DateUtil.today();
    }

    public static void addTimes() {
        try {
            if (Constant.OPEN_AD) {
                // The new value is getTimes() plus one, written to the same key getTimes reads, so
                // adding and reducing always change one counter.
                SPUtils.put(TIMES, getTimes() + 1);
            } else {
                SPUtils.put(noOpenAdKey(), getTimes() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reduceTimes() {
        try {
            if (Constant.OPEN_AD) {
                SPUtils.put(TIMES, getTimes() - 1);
            } else {
                SPUtils.put(noOpenAdKey(), getTimes() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getTimes() {
        int times;
        if (Constant.OPEN_AD) {
            times = (int) SPUtils.get(TIMES, 0);
        } else {
            // A day with no stored value reads as 3.
            times = (int) SPUtils.get(noOpenAdKey(), 3);
        }
        return times;
    }

    /**
     * Both keys are removed whatever OPEN_AD is, but the dated key is removed only for today.
     */
    public static void clear() {
        SPUtils.remove(TIMES);
        SPUtils.remove(noOpenAdKey());
    }
}
