package com.pritania.cache.clockin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.ClockInBean;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.util.Date;

public class SpClockIn {

    private static final String CLOCK_IN_INFO = "clock_in_info";
    /**
     * Prefixes of the dated keys; the date is taken at each use, so a process still running after
     * midnight uses the new day's key.
     */
    private static final String CLOCK_IN_TIMES = "clock_in_times";
    private static final String CLOCK_IN_DAYS = "clock_in_days";

    private static Gson mGson = new Gson();

    public static void addDays() {
        try {
            SPUtils.put(CLOCK_IN_DAYS + DateUtil.today(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Counts the consecutive clock-in days looking back up to 10 days
    public static int getDays() {
        // Starts at yesterday. Example: yesterday and the day before are marked but three days ago
        // is not, so the loop stops at i = 3 and returns 3 if today is marked, else 2.
        for (int i = 1; i <= 10; i++) {
            boolean isClocked = (boolean) SPUtils.get(CLOCK_IN_DAYS + DateUtil.before("yyyyMMdd", new Date(), i), false);
            if (!isClocked) {
                if (isClockInToday()) {
                    return i;
                } else {
                    return i - 1;
                }
            }
        }
        return isClockInToday() ? 11 : 10;
    }

    /**
     * Removes the earlier days' marks that getDays reads, so that after a claim the next skin starts at 0 days.
     */
    public static void clearDays() {
        for (int i = 1; i <= 10; i++) {
            SPUtils.remove(CLOCK_IN_DAYS + DateUtil.before("yyyyMMdd", new Date(), i));
        }
    }

    public static boolean isClockInToday() {
        return (boolean) SPUtils.get(CLOCK_IN_DAYS + DateUtil.today(), false);
    }

    public static void addTimes() {
        try {
            SPUtils.put(CLOCK_IN_TIMES + DateUtil.today(), getTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getTimes() {
        return (int) SPUtils.get(CLOCK_IN_TIMES + DateUtil.today(), 0);
    }


    public static boolean checkChooseSkin() {

        // No saved info means no skin has been chosen.
        if (getClockInInfo() == null) {
            return false;
        }

        // Saved info with an empty name also counts as not chosen.
        return !TextUtils.isEmpty(getClockInInfo().getName());
    }

    public static void saveSkinInfo(ClockInBean clockInBean) {
        SPUtils.put(CLOCK_IN_INFO, mGson.toJson(clockInBean));
    }

    /**
     * Returns null when nothing is saved; otherwise each call parses a new object from the stored
     * JSON.
     */
    public static ClockInBean getClockInInfo() {
        String data = (String) SPUtils.get(CLOCK_IN_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            return mGson.fromJson(data, ClockInBean.class);
        }
        return null;
    }

    /**
     * Only today's dated keys are removed; earlier days' keys, which getDays reads, remain.
     */
    public static void clear() {
        SPUtils.remove(CLOCK_IN_INFO);
        SPUtils.remove(CLOCK_IN_TIMES + DateUtil.today());
        SPUtils.remove(CLOCK_IN_DAYS + DateUtil.today());
    }
}
