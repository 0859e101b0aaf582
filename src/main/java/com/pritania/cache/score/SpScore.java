/*
 * Stores a single value as text and parses it back with Double.parseDouble; with nothing stored it
 * reads 0.0.
 */
package com.pritania.cache.score;

import com.pritania.util.SPUtils;

/**
 * desc: 迷你点余额，以服务端返回为准
 */
public class SpScore {

    private static final String SCORE = "score";

    // SharedPreferences 没有 double，存成字符串
    public static void saveScore(double score) {
        SPUtils.put(SCORE, String.valueOf(score));
    }

    public static double getScore() {
        // e.g. 12.5 is saved as "12.5" and read back as 12.5.
        return Double.parseDouble((String) SPUtils.get(SCORE, "0"));
    }
}
