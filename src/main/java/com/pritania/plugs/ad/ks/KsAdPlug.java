/*
 * Wraps the Kwad ad SDK in one shared instance. Init starts the SDK with the app id from
 * ConfigManager. The other methods load and show splash, reward video, feed and interstitial ads,
 * each with its own slot id from ConfigManager. Splash results go back through SplashCallback and
 * reward results through CallBack. The reward path keeps two flags on the instance, isError and
 * isReward, across the SDK's async callbacks. When its load fails it falls back to GdtPlug's
 * reward ad. The load methods all call KsAdSDK.getLoadManager(), and only the splash path checks
 * that result for null.
 */
package com.pritania.plugs.ad.ks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.pritania.common.ConfigManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.model.AdvertisementModel;
import com.pritania.plugs.AdvertisementEnum;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.SplashCallback;
import com.pritania.plugs.ad.gdt.GdtPlug;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;

import java.util.List;

public class KsAdPlug {

    /* 广告是否抛出异常 */
    private boolean isError = false;

    /* 激励是否达标 */
    private boolean isReward = false;

    /**
     * 初始化
     */
    public void init(Application application) {
        // Any exception from the SDK's init is only printed, so startup goes on. A later splash
        // request then finds no load manager and reports false.
        try {
            KsAdSDK.init(application,
                    new SdkConfig.Builder()
                            .appId(ConfigManager.getInstance().getAppIdKS())
                            .showNotification(true)
                            .debug(Constant.DEBUG)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏广告
     */
    public void showSplashAd(Context context, SplashCallback splashCallback) {
        // The scene carries the splash slot id and turns off the mini window. The SDK reports back
        // only through the listener below.
        KsScene kuaiShouSplash = new KsScene.Builder(ConfigManager.getInstance().getSplashKS())
                .needShowMiniWindow(false)
                .build();
        // When the SDK has no load manager, no splash is requested and splashCallback is told it
        // failed, so the caller does not wait for it. That call is posted, as the SDK's are.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(kuaiShouSplash, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    KLog.e("KsAdPlug splash ad onError" + i + s);
                    // A load error reports false, so the caller can go on without a splash.
                    splashCallback.call(false);
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    // getView builds the view and attaches this listener. The caller therefore
                    // gets the view first, then one boolean later: false on a show error, true on
                    // end or skip.
                    View view = ksSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            KLog.e("KsAdPlug splash ad error==" + msg);
                            splashCallback.call(false);
                        }

                        @Override
                        public void onAdShowEnd() {
                            // A normal end and a skip both report true, so the caller treats
                            // either one as the splash having finished.
                            splashCallback.call(true);
                        }

                        @Override
                        public void onAdShowStart() {

                        }

                        @Override
                        public void onSkippedAd() {
                            splashCallback.call(true);
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }
                    });
                    // The view is not attached here. It is handed to the caller through the View
                    // overload of splashCallback.call.
                    splashCallback.call(view);
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(() -> splashCallback.call(false));
        }
    }

    /**
     * 激励视频广告
     */
    public void showRewardAd(final Activity context, CallBack callBack) {
        // Both flags are reset on each call. This lets the fallback fire again for a new request,
        // and a verification left over from an earlier ad cannot grant this one. The flags live on
        // the shared instance, so two overlapping calls would see each other's values.
        isError = false;
        isReward = false;
        KsScene kuaiShouReward = new KsScene.Builder(ConfigManager.getInstance().getScoreKS()).build();
        // The request uses the score slot id. Success and failure both arrive asynchronously
        // through this listener.
        KsAdSDK.getLoadManager().loadRewardVideoAd(kuaiShouReward, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // Load errors go to rewardAdError, which may start the GdtPlug reward ad in place
                // of this one.
                rewardAdError(context, callBack, "KsAdPlug-showRewardAd-onError===" + s);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list is treated like a load error and goes to the fallback.
                if (list == null || list.size() <= 0) {
                    rewardAdError(context, callBack, "KsAdPlug-showRewardAd-onError===激励视频广告列表为空");
                    return;
                }

                // Only the first ad in the list is used. If it is null or isAdEnable() is false,
                // it counts as a failure and goes to the fallback, like an empty list.
                KsRewardVideoAd ksRewardVideoAd = list.get(0);
                if (ksRewardVideoAd == null || !ksRewardVideoAd.isAdEnable()) {
                    rewardAdError(context, callBack, "KsAdPlug-showRewardAd-onError===暂⽆可⽤激励视频⼴告，请等待缓存加载或者重新刷新");
                    return;
                }

                // This listener covers the main video, and only it can set isReward.
                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onPageDismiss() {
                        // The reward is granted only when the page closes after onRewardVerify has
                        // set isReward. If the user closes earlier, callBack is never called and
                        // nothing is counted. When it is granted, callBack gets null, ScoreManager
                        // counts one more time, and a VIDEO ad record is added.
                        if (isReward) {
                            KLog.e("fuck==onPageDismiss");
                            callBack.call(null);
                            ScoreManager.getInstance().addTimes(context);
                            new AdvertisementModel().addAdRecord(AdvertisementEnum.VIDEO);
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // A play error only shows a toast. It does not call rewardAdError or
                        // callBack.
                        ToastUtil.show("亲亲广告看的太快了，暂时没有合适的广告呢，一会再试一下哦~\"");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        KLog.e("fuck==onVideoPlayEnd");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        KLog.e("fuck==onVideoPlayStart");
                    }

                    @Override
                    public void onRewardVerify() {
                        // This flag is read when onPageDismiss fires, which is what ties
                        // verification to the payout.
                        isReward = true;
                        KLog.e("fuck==onRewardVerify");
                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {
                        KLog.e("fuck==onRewardStepVerify");
                    }

                    @Override
                    public void onExtraRewardVerify(int i) {
                        KLog.e("fuck==onExtraRewardVerify");
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        KLog.e("fuck==onVideoSkipToEnd");
                    }
                });

                // The play-again listener only logs. A replayed video never sets isReward, so it
                // adds no further reward beyond the one from the first video.
                ksRewardVideoAd.setRewardPlayAgainInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        KLog.e("fuck==在看一个==onAdClicked");
                    }

                    @Override
                    public void onPageDismiss() {
                        KLog.e("fuck==在看一个==onPageDismiss");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        KLog.e("fuck==在看一个==onVideoPlayError");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        KLog.e("fuck==在看一个==onVideoPlayEnd");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        KLog.e("fuck==在看一个==onVideoPlayStart");
                    }

                    @Override
                    public void onRewardVerify() {
                        KLog.e("fuck==在看一个==onRewardVerify");
                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {
                        KLog.e("fuck==在看一个==onRewardStepVerify");
                    }

                    @Override
                    public void onExtraRewardVerify(int i) {
                        KLog.e("fuck==在看一个==onExtraRewardVerify");
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        KLog.e("fuck==在看一个==onVideoSkipToEnd");
                    }
                });

                // Inner ads shown during the video are logged with their type and nothing else.
                ksRewardVideoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
                    @Override
                    public void onAdClicked(KsInnerAd ksInnerAd) {
                        KLog.e("fuck==setInnerAdInteractionListener=onAdClicked=" + ksInnerAd.getType());
                    }

                    @Override
                    public void onAdShow(KsInnerAd ksInnerAd) {
                        KLog.e("fuck==setInnerAdInteractionListener=onAdShow=" + ksInnerAd.getType());
                    }
                });

                // The video is shown in the given activity, and null is passed as the play config.
                ksRewardVideoAd.showRewardVideoAd(context, null);
            }
        });
    }

    // 快手激励视频失败时，只回退一次到广点通激励视频
    private void rewardAdError(Activity activity, CallBack callBack, String msg) {
        // isError caps the fallback at one GdtPlug request per showRewardAd call, because
        // showRewardAd clears the flag at its start. For example, if two failure paths fired for
        // one request, only the first would start GdtPlug. The second would only log.
        KLog.e(msg);
        if (!isError) {
            GdtPlug.getInstance().showRewardAd(activity, callBack);
            isError = true;
        }
    }

    /**
     * 信息流广告
     */
    public void loadInfoFlowAd(Context context, int width, int adNum) {
        // The requested ad count and the width come from the caller.
        KsScene scene = new KsScene.Builder(ConfigManager.getInstance().getInfoFlowKS())
                .width(width)
                .adNum(adNum)
                .build();
        // On success, only the first feed ad gets a config that mutes it and lets it autoplay on
        // mobile data. The ad is not stored or shown here, and any other ads in the list are left
        // untouched.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                KLog.e("KsAdPlug 广告数据请求失败" + errorCode + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    KLog.e("KsAdPlug 广告数据为空");
                    return;
                }
                KsFeedAd ksFeedAd = adList.get(0);
                ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(true)
                        .build());
            }
        });
    }

    /**
     * 插屏广告
     */
    public void showInsertAd(Activity activity) {
        // The load manager is fetched once and used for this single interstitial request.
        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        KsScene scene = new KsScene.Builder(ConfigManager.getInstance().getInsertKS())
                .build();

        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                KLog.e("KsAdPlug 插屏广告请求失败" + i + s);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // A null or empty list does nothing. Otherwise the first ad is stored in
                // mKsInterstitialAd and shown at once in the given activity.
                if (list != null && list.size() > 0) {
                    mKsInterstitialAd = list.get(0);
                    // 插屏广告播放配置
                    KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .build();
                    // Interstitials play with sound, unlike the feed videos that loadInfoFlowAd mutes.
                    showInterstitialAd(activity, ksVideoPlayConfig);
                }
            }

            @Override
            public void onRequestResult(int i) {
                // The SDK reports how many ads it filled for this request, and the count is only
                // logged.
                KLog.e("KsAdPlug 插屏广告请求填充个数 " + i);
            }
        });
    }

    /**
     * Holds the most recently loaded interstitial. It is overwritten by each load and shared
     * through the single instance.
     */
    private KsInterstitialAd mKsInterstitialAd;

    // 展示快手插屏广告
    private void showInterstitialAd(Activity activity, KsVideoPlayConfig ksVideoPlayConfig) {
        // This is reached only after a non-empty load has set the field. The else branch therefore
        // covers a null first element in that list.
        if (mKsInterstitialAd != null) {
            // 设置插屏广告与用户交互时的回调监听器
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    KLog.e("KsAdPlug 插屏广告点击");
                }

                @Override
                public void onAdShow() {
                    KLog.e("KsAdPlug 插屏广告曝光");
                }

                @Override
                public void onAdClosed() {
                    KLog.e("KsAdPlug 用户点击插屏关闭按钮");
                }

                @Override
                public void onPageDismiss() {
                    KLog.e("KsAdPlug 插屏广告关闭");
                }

                @Override
                public void onVideoPlayError(int i1, int i2) {
                    KLog.e("KsAdPlug 插屏广告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    KLog.e("KsAdPlug 插屏广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    KLog.e("KsAdPlug 插屏广告播放开始");
                }

                @Override
                public void onSkippedAd() {
                    KLog.e("KsAdPlug 插屏广告播放跳过");
                }
            });

            // 展示快手插屏广告
            mKsInterstitialAd.showInterstitialAd(activity, ksVideoPlayConfig);
        } else {
            KLog.e("KsAdPlug 暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }
    }

    /*===========================================================================*/

    private static volatile KsAdPlug _instance;

    /**
     * This is double-checked locking on the volatile _instance field. The first caller creates the
     * instance under the class lock, and every caller after that shares it along with its flags
     * and stored interstitial.
     */
    public static KsAdPlug getInstance() {
        if (_instance == null) {
            synchronized (KsAdPlug.class) {
                if (_instance == null) {
                    _instance = new KsAdPlug();
                }
            }
        }
        return _instance;
    }
}
