/*
 * Keeps the local point balance, the activity count and today's rewarded-video count. Points are
 * stored through SpScore, while activity and video counts go to preferences. The video count key
 * carries today's date, so it restarts at 0 each day, and addRandomScore reads that count to
 * choose its bonus.
 */
package com.pritania.common;

import android.content.Context;

import com.pritania.cache.score.SpScore;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * desc: 迷你点、活跃度和当天看激励视频的次数
 */
public class ScoreManager {

    private static final String ACTIVE = "active";
    private static final String VIDEO_TIMES = "reward_video_times";

    private static volatile ScoreManager _instance;

    private final Random random = new Random();

    public static ScoreManager getInstance() {
        if (_instance == null) {
            synchronized (ScoreManager.class) {
                if (_instance == null) {
                    _instance = new ScoreManager();
                }
            }
        }
        return _instance;
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public String getScoreStr() {
        // The pattern keeps up to two decimals and drops trailing zeros: 12.5 gives "12.5", 12.0
        // gives "12".
        return new DecimalFormat("0.##").format(getScore());
    }

    /**
     * 先在本地加上随机奖励并返回它，随后由 ScoreModel 上报，以服务端余额为准。
     * 每看满 10 次视频的那一次是“超暴击”，奖励翻 10 倍。广告在发奖之后才计次，所以正在发奖的是第 times + 1 次。
     */
    public int addRandomScore(Context context) {
        // Base reward is 10 to 50 inclusive, so a super-crit gives 100 to 500. Example: with times
        // 9 this is the 10th video, 10 % 10 == 0, and a roll of 20 becomes 200.
        int score = 10 + random.nextInt(41);
        long times = getTimes(context);
        if ((times + 1) % 10 == 0) {
            score *= 10;
        }
        SpScore.saveScore(getScore() + score);
        return score;
    }

    public int getActive() {
        return (int) SPUtils.get(ACTIVE, 0);
    }

    public void saveActive(int active) {
        SPUtils.put(ACTIVE, active);
    }

    public void addActive(int active) {
        saveActive(getActive() + active);
    }

    public void minusActive(int active) {
        saveActive(getActive() - active);
    }

    /**
     * 只算出退出奖励的活跃度，由调用方加上
     */
    public int randomActiveOnQuit() {
        // Returns 1 to 5 inclusive.
        return 1 + random.nextInt(5);
    }

    private String timesKey() {
        return VIDEO_TIMES + DateUtil.today();
    }

    public long getTimes(Context context) {
        return (long) SPUtils.get(context, timesKey(), 0L);
    }

    public void addTimes(Context context) {
        SPUtils.put(context, timesKey(), getTimes(context) + 1);
    }

    /**
     * Writes 0 under today's key only; counts stored for other days are untouched.
     */
    public void clearTimes(Context context) {
        SPUtils.put(context, timesKey(), 0L);
    }
}
