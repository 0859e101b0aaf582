/*
 * Records per-day sign-in state and the number of videos watched for sign-in and for make-up
 * sign-in, each under a key suffixed with today's date so they reset daily. The seven-day skin
 * status has no date suffix and persists across days.
 */
package com.pritania.common;

import android.content.Context;

import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 今天是否已签到、签到和补签看视频的次数（每天重新计），第 7 天皮肤奖励的状态
 */
public class SignInManager {

    private static final String SIGN_IN = "sign_in";
    private static final String SIGN_IN_VIDEOS = "sign_in_videos";
    private static final String SUP_SIGN_IN_VIDEOS = "sup_sign_in_videos";
    /**
     * 0 未获得，1 待选皮肤，2 已选
     */
    private static final String STATUS_RECEIVE_7_DAYS = "status_receive_7_days";

    private static volatile SignInManager _instance;

    public static SignInManager getInstance() {
        if (_instance == null) {
            synchronized (SignInManager.class) {
                if (_instance == null) {
                    _instance = new SignInManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Only true is ever written; a day without sign-in has no key and reads as false.
     */
    public void signIn(Context context) {
        SPUtils.put(context, SIGN_IN + DateUtil.today(), true);
    }

    public boolean isSignIn(Context context) {
        return (boolean) SPUtils.get(context, SIGN_IN + DateUtil.today(), false);
    }

    public void addSignInVideosTimes() {
        // Reads today's count first; on a new day that read gives the default 0, so the first call
        // stores 1.
        SPUtils.put(SIGN_IN_VIDEOS + DateUtil.today(), getSignInVideosTimes() + 1);
    }

    public int getSignInVideosTimes() {
        return (int) SPUtils.get(SIGN_IN_VIDEOS + DateUtil.today(), 0);
    }

    public void addSupSignInVideosTimes() {
        SPUtils.put(SUP_SIGN_IN_VIDEOS + DateUtil.today(), getSupSignInVideosTimes() + 1);
    }

    public int getSupSignInVideosTimes() {
        return (int) SPUtils.get(SUP_SIGN_IN_VIDEOS + DateUtil.today(), 0);
    }

    public int getStatusReceive7Days() {
        return (int) SPUtils.get(STATUS_RECEIVE_7_DAYS, 0);
    }

    /**
     * The value is stored as given, with no range check against the three states listed on the
     * key.
     */
    public void setStatusReceive7Days(int status) {
        SPUtils.put(STATUS_RECEIVE_7_DAYS, status);
    }
}
