/*
 * Stores each energy ball's status for the current day in preferences, one entry per ball per day,
 * through a lazily created singleton.
 */
package com.pritania.common;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 福利页能量球 1-7 当天的状态：0 待完成任务，1 可收取，2 已收取
 */
public class BallManager {

    private static final String BALL_STATUS = "ball_status_";

    private static volatile BallManager _instance;

    public static BallManager getInstance() {
        if (_instance == null) {
            synchronized (BallManager.class) {
                if (_instance == null) {
                    _instance = new BallManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Appends today's date, so on a new day every ball reads a fresh key and falls back to status
     * 0.
     */
    private static String key(int id) {
        return BALL_STATUS + id + "_" + DateUtil.today();
    }

    public int getBallStatus(int id) {
        return (int) SPUtils.get(key(id), 0);
    }

    public void saveBallStatus(int id, int status) {
        SPUtils.put(key(id), status);
    }
}
