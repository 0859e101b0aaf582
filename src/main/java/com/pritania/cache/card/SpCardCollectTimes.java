/*
 * Keeps two per-day counters in SPUtils, each keyed by a fixed prefix plus DateUtil.today(), so
 * every new day reads 0 without any reset step. Each add reads the current count and stores one
 * more.
 */
package com.pritania.cache.card;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 集卡不开广告时当天的挖矿、充电次数
 */
public class SpCardCollectTimes {

    private static final String CHARGING_TIMES = "card_charging_times";
    private static final String WA_KUANG_TIMES = "card_wa_kuang_times";

    public static void addChargingTimes() {
        SPUtils.put(CHARGING_TIMES + DateUtil.today(), getChargingTimes() + 1);
    }

    public static int getChargingTimes() {
        return (int) SPUtils.get(CHARGING_TIMES + DateUtil.today(), 0);
    }

    public static void addWaKuangTimes() {
        SPUtils.put(WA_KUANG_TIMES + DateUtil.today(), getWaKuangTimes() + 1);
    }

    public static int getWaKuangTimes() {
        return (int) SPUtils.get(WA_KUANG_TIMES + DateUtil.today(), 0);
    }

    /**
     * Removes only today's two keys; keys from earlier days stay stored.
     */
    public static void clear() {
        SPUtils.remove(CHARGING_TIMES + DateUtil.today());
        SPUtils.remove(WA_KUANG_TIMES + DateUtil.today());
    }
}
