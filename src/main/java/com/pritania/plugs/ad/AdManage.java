/*
 * Routes the app's ad requests to two SDK wrappers, GdtPlug and KsAdPlug, through one lazily
 * created singleton. Each show or load method first checks Constant.OPEN_AD and returns when it is
 * false, so no callback fires. For rewarded video, the provider is chosen from a count kept by
 * ScoreManager, and GdtPlug advances that count after each reward. The showScoreVideo overloads
 * record the reward through ScoreModel.addScore before passing a score to the caller.
 */
package com.pritania.plugs.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.gdt.GdtPlug;
import com.pritania.plugs.ad.ks.KsAdPlug;

/**
 * @desc 聚合广告管理
 */
public class AdManage {

    /**
     * volatile lets other threads see the instance fully built, which the double-checked locking
     * in getInstance relies on.
     */
    private static volatile AdManage _instance = null;
    /**大banner高度*/
    public static int BANNER_BIG_HEIGHT = 500;
    /**小banner高度*/
    public static int BANNER_SMALL_HEIGHT = 150;

    private AdManage() {

    }


    public static AdManage getInstance() {
        if (_instance == null) {
            synchronized (AdManage.class) {
                if (_instance == null) {
                    _instance = new AdManage();
                }
            }
        }
        return _instance;
    }

    /** 初始化广告sdk*/
    public void init(Application application) {
        GdtPlug.getInstance().init(application);//初始化广点通
        KsAdPlug.getInstance().init(application);//初始化快手sdk
    }

    /**
     * 自定义视频广告
     * @param activity
     * @param isForce
     * @param callBack
     */
    public void showScoreVideo(Activity activity,boolean isForce,CallBack callBack)
    {
        // On reward, ScoreManager.addRandomScore picks the amount, which is then recorded through
        // ScoreModel.addScore. The caller gets the ScoreBean's reward score from that reply, not
        // the local random value.
        getInstance().showRewardAd(activity,new CallBack() {
            @Override
            public void call(Object t) {
                double randomScore = ScoreManager.getInstance().addRandomScore(activity);
                new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_1, new CallBack() {
                    @Override
                    public void call(Object t) {
                        ScoreBean scoreBean = (ScoreBean) t;
                        callBack.call(scoreBean.getRewardScore());
                    }
                });
            }
        });
    }

    /**
     * 激励视频广告回调提供具体奖励
     * @param activity
     * @param num
     * @param callBack
     */
    public void showScoreVideo(Activity activity, Integer num, CallBack callBack) {
        showRewardAd(activity, new CallBack() {
            @Override
            public void call(Object t) {
                // The fixed amount is recorded, and once addScore answers, num itself is passed
                // back without reading the reply. An Integer 5 is sent as the string "5".
                new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(num), ScoreModel.TYPE_SCORE_1, new CallBack() {
                    @Override
                    public void call(Object t) {
                        callBack.call(num);
                    }
                });
            }
        });
    }

    public void showScoreVideo(Activity activity, double num, CallBack callBack) {
        showRewardAd(activity, new CallBack() {
            @Override
            public void call(Object t) {
                // Same flow with a double: String.valueOf(5.0) sends "5.0" to addScore, and the
                // callback again receives num unchanged.
                new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(num), ScoreModel.TYPE_SCORE_1, new CallBack() {
                    @Override
                    public void call(Object t) {
                        callBack.call(num);
                    }
                });
            }
        });
    }

    /**
     * 信息流广告
     *
     * @param context
     * @param dpWidth
     * @param pos
     */
    public void loadInfoFlowAd(Context context, int dpWidth, int pos) {
        if (!Constant.OPEN_AD) return;
        GdtPlug.getInstance().loadInfoFlowAd(context, dpWidth, pos);
    }


    /**
     * 激励视频广告
     */
    public void showRewardAd(Activity activity,CallBack cb)
    {
        if (!Constant.OPEN_AD) return;
        // A finishing or destroyed activity cannot host the video, so the request is dropped and
        // cb never runs.
        if(activity.isDestroyed()||activity.isFinishing())
        {
            return;
        }
        // A strategy array of at least 50 entries is indexed by the reward count: entry 1 picks
        // KsAdPlug, 2 picks GdtPlug, and any other value picks KsAdPlug.
        if (null != Constant.ad_strategy && Constant.ad_strategy.length >= 50)
        {
            try
            {
                // The long count is narrowed to int to index the array. Once it reaches the array
                // length, the count is cleared and read again, so the strategy repeats in cycles.
                int i = (int) ScoreManager.getInstance().getTimes(activity);
                if(i >= Constant.ad_strategy.length){
                    ScoreManager.getInstance().clearTimes(activity);
                    i = (int) ScoreManager.getInstance().getTimes(activity);
                }
                if (Constant.ad_strategy[i] == 1L)
                {
                    KsAdPlug.getInstance().showRewardAd(activity, cb);
                } else if (Constant.ad_strategy[i] == 2L)
                {
                    GdtPlug.getInstance().showRewardAd(activity, cb);
                } else {
                    KsAdPlug.getInstance().showRewardAd(activity, cb);
                }
            }
            catch (Exception e)
            {
                // Any failure here, such as an index still out of range, clears the count and
                // falls back to KsAdPlug so the reward request still goes out.
                e.printStackTrace();
                ScoreManager.getInstance().clearTimes(activity);
                KsAdPlug.getInstance().showRewardAd(activity, cb);
            }
        } else
        {
            // Without a usable strategy, a fixed table applies: counts up to 50 use KsAdPlug;
            // 51–60, 111–120 and 161–170 use GdtPlug; every other count uses KsAdPlug. For
            // example, 115 goes to GdtPlug, while 75 or 200 go to KsAdPlug.
            long times = ScoreManager.getInstance().getTimes(activity);
            if (times <= 50)
            {
                KsAdPlug.getInstance().showRewardAd(activity, cb);
            }
            else if (51 <= times && times <= 60)
            {
                GdtPlug.getInstance().showRewardAd(activity, cb);
            } else if (111 <= times && times <= 120)
            {
                GdtPlug.getInstance().showRewardAd(activity, cb);
            } else if (161 <= times && times <= 170)
            {
                GdtPlug.getInstance().showRewardAd(activity, cb);
            } else
            {
                KsAdPlug.getInstance().showRewardAd(activity, cb);
            }
        }
    }





    /**
     * 穿插广告
     * @param activity
     */
    public void showInsertAd(Activity activity)
    {
        if (!Constant.OPEN_AD) return;

        KsAdPlug.getInstance().showInsertAd(activity);
    }

    /**
     * 展示banner
     * @param activity
     * @param frameLayout
     * @param height
     */
    public void showBannerAd(Activity activity,FrameLayout frameLayout,int height)
    {
        if (!Constant.OPEN_AD) return;
        GdtPlug.getInstance().showBannerAd(activity, frameLayout, height);
    }


}
