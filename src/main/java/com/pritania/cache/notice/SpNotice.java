/*
 * Holds a global switch that defaults to true, plus one flag per ranking round keyed by its num
 * string. A round's flag reads false until saved and then stays true, since no date is part of the
 * key.
 */
package com.pritania.cache.notice;

import com.pritania.util.SPUtils;

/**
 * desc: 消息通知开关，以及排名场次最后 24 小时的提醒
 */
public class SpNotice {

    private static final String NOTICE = "notice";
    private static final String RANKING_24_HOUR = "ranking_24_hour_";

    public static void saveNotice(boolean notice) {
        SPUtils.put(NOTICE, notice);
    }

    public static boolean isNotice() {
        return (boolean) SPUtils.get(NOTICE, true);
    }

    public static void saveRanking24HourNoticed(String num) {
        SPUtils.put(RANKING_24_HOUR + num, true);
    }

    public static boolean isRanking24HourNoticed(String num) {
        return (boolean) SPUtils.get(RANKING_24_HOUR + num, false);
    }
}
