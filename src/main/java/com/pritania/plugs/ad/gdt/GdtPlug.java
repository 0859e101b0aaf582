/*
 * Wraps the Gdt ad SDK for rewarded video, banner and feed ads behind a lazily created singleton.
 * A rewarded video shows itself from its load callback and reports the reward to the caller. It
 * then advances the ScoreManager count that AdManage uses to pick a provider, and hands the
 * request to KsAdPlug on an error. Banners are placed in the caller's container at once while
 * loading. Feed ads are only loaded and rendered, then handed to BaseApplication for
 * InfoFlowHelper to display.
 */
package com.pritania.plugs.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.pritania.BaseApplication;
import com.pritania.common.ConfigManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.InfoFlowAdBean;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.ks.KsAdPlug;
import com.pritania.util.log.KLog;

import java.util.List;
import java.util.Map;

/**
 * @desc 广点通
 */
public class GdtPlug  {

    /**
     * Kept in a field because the listener created with it calls showAD on this same object once
     * loading finishes. It is assigned before loadAD runs.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set once an error has handed the request to KsAdPlug, so repeated onError calls start only
     * one fallback. It is reset at each showRewardAd.
     */
    private boolean isError=false;

    private static volatile GdtPlug _instance = null;

    private GdtPlug() {

    }

    public static GdtPlug getInstance() {
        if (_instance == null) {
            synchronized (GdtPlug.class) {
                if (_instance == null) {
                    _instance = new GdtPlug();
                }
            }
        }
        return _instance;
    }

    public void init(Context context) {
        // Registers the SDK with the app id held by ConfigManager.
        GDTAdSdk.init(context, ConfigManager.getInstance().getAppIdGdt());
    }

    /**
     * 激励视频广告
     */
    public void showRewardAd(Activity activity,CallBack cb) {
        String adId = ConfigManager.getInstance().getScoreGdt();
        isError=false;
        rewardVideoAd = new RewardVideoAD(activity, adId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Showing from onADLoad plays the video as soon as it is ready, with no separate
                // show step for callers.
                rewardVideoAd.showAD();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The caller is told first, then the shared reward count is advanced, which moves
                // AdManage's provider choice on to the next slot.
                cb.call(null);
                ScoreManager.getInstance().addTimes(activity);
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {

            }

            @Override
            public void onError(AdError adError) {

                if(!isError)
                {
                    KLog.e("GdtPlug-showRewardAd-onError==="+adError.getErrorMsg());
                    // On the first error, the same activity and callback go to KsAdPlug, so the
                    // caller's cb can still be reached through that provider.
                    KsAdPlug.getInstance().showRewardAd(activity,cb);
                    isError=true;
                }
            }
        });
        rewardVideoAd.loadAD();
    }

    /**
     * banner 广告
     * @param activity
     */
    public void showBannerAd(Activity activity,FrameLayout frameLayout,int height) {
        if (!Constant.OPEN_AD) return;
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.e("GdtPlug onNoAD "+adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                KLog.e("GdtPlug onADReceive ");
            }

            @Override
            public void onADExposure() {
                KLog.e("GdtPlug onADExposure ");
            }

            @Override
            public void onADClosed() {
                // Closing the banner hides the whole container rather than leaving blank space.
                if(frameLayout!=null)
                {
                    frameLayout.setVisibility(View.GONE);
                }
                KLog.e("GdtPlug onADClosed ");
            }

            @Override
            public void onADClicked() {
                KLog.e("GdtPlug onADClicked ");
            }

            @Override
            public void onADLeftApplication() {
                KLog.e("GdtPlug onADLeftApplication ");
            }

        };
        // 创建广告对象
        UnifiedBannerView bv = new UnifiedBannerView(activity, ConfigManager.getInstance().getBannerGdt(), bannerADListener);
        // 发起广告请求
        bv.loadAD();
        // The banner view is added right after the request, without waiting for onADReceive, and
        // replaces whatever the container held.
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
    }

    /**
     * setting param
     * @param activity
     * @return
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Width is the full screen width, and height keeps a 6.4:1 ratio. For example, 1080 px
        // wide gives Math.round(168.75) = 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * 信息流广告（不展示）
     * @param context
     * @param width
     * @param pos
     */
     public void loadInfoFlowAd(Context context, int width, int pos) {
        if(!Constant.OPEN_AD) return;
        // width goes straight to ADSize; the callers give it in dp, as InfoFlowHelper computes
        // from the screen width, and the height is left automatic.
        NativeExpressAD adManager = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), ConfigManager.getInstance().getInfoFlowGdt(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i("AD_DEMO", String.format("onADError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    KLog.e("KsAdPlug 广告数据为空");
                    return;
                }
                // Only the first returned view is kept. It is rendered now and handed to
                // BaseApplication.addInfoFlowAd, so InfoFlowHelper can display it later without
                // waiting.
                NativeExpressADView nativeExpressADView = list.get(0);
                nativeExpressADView.getBoundData().getAdPatternType();
                nativeExpressADView.render();
                InfoFlowAdBean data = new InfoFlowAdBean();
                data.setNativeExpressADView(nativeExpressADView);
                BaseApplication.addInfoFlowAd(data);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                KLog.e("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                KLog.e("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                KLog.e("onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                KLog.e("onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                KLog.e("onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                KLog.e("onADLeftApplication");
            }
        });

        // Video options are set before the request. loadAD(1) asks for a single ad, matching the
        // single view kept in onADLoaded.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(false)
                .build());
         //模板广告
         adManager.loadAD(1);

    }
}
