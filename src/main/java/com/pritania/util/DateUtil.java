/*
 * Formats dates as text with a Chinese locale, both for today and for a date shifted back by whole
 * days.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(String pattern, Date date) {
        // A new formatter per call means no SimpleDateFormat instance is ever shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 今天的日期（yyyyMMdd），按天计数的键以它结尾
     */
    public static String today() {
        return format("yyyyMMdd", new Date());
    }

    /**
     * date 之前 days 天的日期
     */
    public static String before(String pattern, Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls across month and year ends, so one day before the first of a month gives
        // the last day of the previous month; a negative days moves forward instead.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(pattern, calendar.getTime());
    }
}
