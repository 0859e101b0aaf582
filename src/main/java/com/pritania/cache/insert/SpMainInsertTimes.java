/*
 * Per-day counter keyed by the prefix plus today's date; it starts at 0 each day, and addTimes
 * stores one more than getTimes.
 */
package com.pritania.cache.insert;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 首页插屏广告当天已展示次数
 */
public class SpMainInsertTimes {

    private static final String TIMES = "main_insert_times";

    private static String key() {
        return TIMES + DateUtil.today();
    }

    public static void addTimes() {
        SPUtils.put(key(), getTimes() + 1);
    }

    public static int getTimes() {
        return (int) SPUtils.get(key(), 0);
    }
}
