/*
 * Per-day count that reads 3 when nothing is stored for today; reduceTimes stores one less than
 * the current value.
 */
package com.pritania.cache.miao_sha;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 不开广告时秒杀每天的抽奖机会
 */
public class SpMiaoSha {

    private static final String TIMES = "miao_sha_times";

    // 按当天日期取 key，过了零点就是新的一天
    private static String key() {
        return TIMES + DateUtil.today();
    }

    public static void reduceTimes() {
        // The first call of a day reads the default 3 and stores 2.
        SPUtils.put(key(), getTimes() - 1);
    }

    public static int getTimes() {
        return (int) SPUtils.get(key(), 3);
    }
}
