/*
 * Builds random nine-digit numeric strings from one shared Random.
 */
package com.pritania.util;

import java.util.Random;

public class CommonUtil {
    private static final Random RANDOM = new Random();

    /**
     * 随机生成 9 位数字 uid（游客名、跑马灯用户名）
     */
    public static String genUid() {
        // nextInt(900000000) yields 0..899999999, so the result spans 100000000..999999999 and
        // never begins with zero.
        return String.valueOf(100000000 + RANDOM.nextInt(900000000));
    }
}
