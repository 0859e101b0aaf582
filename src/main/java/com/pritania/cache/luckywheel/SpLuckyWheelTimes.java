package com.pritania.cache.luckywheel;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 幸运转盘次数
 */
public class SpLuckyWheelTimes {

    /**
     * A dated key gives one counter per day; the date is taken at each use.
     */
    private static final String TIMES = "lucky_wheel_times";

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
        // With no value stored for the day, one spin is available.
        return (int) SPUtils.get(key(), 1);
    }

    public static void clear() {
        SPUtils.remove(key());
    }


}
