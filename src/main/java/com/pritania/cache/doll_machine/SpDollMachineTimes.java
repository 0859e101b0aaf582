package com.pritania.cache.doll_machine;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 娃娃机次数
 */
public class SpDollMachineTimes {

    /**
     * The key carries the date of each use, so each new day starts a fresh count.
     */
    private static final String TIMES = "doll_machine_times";

    private static String key() {
        return TIMES + DateUtil.today();
    }

    public static void addTimes() {
        try {
            SPUtils.put(key(), getTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reduceTimes() {
        try {
            SPUtils.put(key(), getTimes() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getTimes() {
        // An unset day defaults to one play; calling reduceTimes on it stores 0.
        return (int) SPUtils.get(key(), 1);
    }

    public static void clear() {
        SPUtils.remove(key());
    }


}
