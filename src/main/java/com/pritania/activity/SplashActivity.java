/*
 * Runs the startup sequence: a disclaimer dialog on first launch (whose acceptance also starts the
 * SDKs), then a possible runtime-permission prompt, then an ad-config request that fills the
 * shared Constant flags. That request falls back once to an alternate host on network error. init
 * then logs in as a tourist if no user is stored and shows a splash ad through KsAdPlug or
 * SplashAD. The splash flow ends in toMainLayout, which opens MainActivity, or EmulatorActivity on
 * a detected emulator, and finishes this screen. splashLoadErrored and retriedOnFallback each
 * allow exactly one retry.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.entity.LoginBean;
import com.pritania.entity.OpenAdBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.http.DataResult;
import com.pritania.plugs.ad.AdType;
import com.pritania.plugs.ad.SplashCallback;
import com.pritania.plugs.ad.ks.KsAdPlug;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.EmulatorUtil;
import com.pritania.util.log.KLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {
    /**
     * Asked together; granting any subset or denying all still continues to request, so none of
     * them is needed to proceed.
     */
    private static String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,};
    FrameLayout splashContainer;
    private AdType mAdType = AdType.AD_KS;
    /**
     * Set after the first failed splash attempt, so the next failure goes to the main screen
     * instead of retrying again.
     */
    private boolean splashLoadErrored = false;

    /**
     * Set once the ad-config request has been reissued against the fallback host; a second network
     * error then proceeds with ads on.
     */
    private boolean retriedOnFallback = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    //强制禁用返回键
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void initLayout() {
        // Branch order: disclaimer not yet acknowledged, then the permission prompt if
        // SpPermission says it is due, else straight to the config request; SDK init runs on the
        // UI thread from the dialog callback.
        if (!SpFirst.isKnow()) {
            DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                runOnUiThread(() -> BaseApplication.initSDK());
                checkPermission();
            });
        } else if (SpPermission.isShowPermission()) {
            checkPermission();
        } else {
            request();
        }
    }

    private void checkPermission() {
        // Already granted, or an app-store build, skips the prompt entirely; otherwise the prompt
        // time is saved as soon as the prompt starts, not when it is answered.
        if (AndPermission.hasPermissions(this, permissions) || AppStoreHelper.isAppStore(this)) {
            request();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(permissions -> {
                        request();
                    })
                    .onDenied(permissions -> {
                        request();
                    })
                    .start();
            SpPermission.saveShowPermissionTime();
        }
    }

    private void request() {
        // Sends channel, ad app id and version code; the version code becomes text by
        // concatenation with an empty string.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", ChannelPlug.getChannel(this));
        map.put("appId", ConfigManager.getInstance().getAdId());
        map.put("version_code", AppUtils.getVersionCode(this) + "");
        MyHttpUtil.post(HttpAPI.URL_SHOW_AD, map).execute(new ClassCallBack<DataResult<OpenAdBean>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Once the fallback host has been tried, a second error stops retrying.
                if (retriedOnFallback) {
                    Constant.OPEN_AD = true;
                    init();
                } else {
                    // Overwrites the global HttpConfig base URL and host before retrying, so every
                    // later request in the process also uses the fallback values.
                    HttpConfig.BASE_URL = "https://fallback.example/miniapp/";
                    HttpConfig.HOST_PROMISUS = HttpConfig.HOST_EMERGENT_PROMISUS;
                    request();
                    retriedOnFallback = true;
                }
            }

            @Override
            public void onResponse(DataResult<OpenAdBean> result, int id) {
                // Anything other than code 1 with non-null data sets OPEN_AD to true before
                // continuing to init.
                if (result == null || result.getCode() != 1) {
                    Constant.OPEN_AD = true;
                    init();
                    return;
                }
                OpenAdBean data = result.getData();
                if (data == null) {
                    Constant.OPEN_AD = true;
                    init();
                    return;
                }
                Constant.OPEN_AD = data.isOpen();
                Constant.KEEP_ALIVE = data.isKeepAlive();
                // The server's ad_strategy replaces the current Constant.ad_strategy only when it
                // has at least 50 entries; a null or shorter array keeps the existing one.
                if (data.getAd_strategy() != null && data.getAd_strategy().length >= 50) {
                    Constant.ad_strategy = data.getAd_strategy();
                }
                init();
            }
        });
    }

    private void init() {
        // Outside app-store builds ads are forced on whatever the server sent, so only app-store
        // builds can end up with OPEN_AD false.
        if (!AppStoreHelper.isAppStore(this)) {
            Constant.OPEN_AD = true;
        }
        // The tourist login is asynchronous and does not hold up the splash; its result is stored
        // only when the response arrives.
        if (!SpUser.checkLogin()) {
            //游客登录
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://static.example/static/head/head.png", LoginPlatform.Tourist));
        }
        if (!Constant.OPEN_AD) {
            toMainLayout();
            return;
        }
        // nextInt(20) gives 0..19; values 0..17 (18 of 20) choose AD_KS, and 18 and 19 choose
        // AD_TENCENT.
        Random random = new Random();
        int i = random.nextInt(20);
        if (i <= 17) {
            mAdType = AdType.AD_KS;
        } else {
            mAdType = AdType.AD_TENCENT;
        }
        mAdType = AdType.AD_KS;
        if (mAdType == AdType.AD_KS) {
            showKsSplashAd();
        } else {
            showGdtSplashAd();
        }
    }

    private void showKsSplashAd() {
        // call(boolean) reports the end: true opens the main screen, while the first false retries
        // the load and sets splashLoadErrored, so a second false opens the main screen instead.
        KsAdPlug.getInstance().showSplashAd(this, new SplashCallback() {
            @Override
            public void call(boolean finished) {
                if (finished) {
                    toMainLayout();
                } else {
                    if (splashLoadErrored) {
                        toMainLayout();
                    } else {
                        showKsSplashAd();
                    }
                    splashLoadErrored = true;
                }
            }

            @Override
            public void call(View view) {
                // If the ad view arrives while splashContainer is null, the ad is skipped and the
                // main screen opens.
                if (splashContainer != null) {
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                } else {
                    toMainLayout();
                }
            }
        });
    }


    private void showGdtSplashAd() {
        SplashAD splashAD = new SplashAD(this, ConfigManager.getInstance().getSplashGdt(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                toMainLayout();
            }

            @Override
            public void onNoAD(AdError adError) {
                // A missing ad here falls back to the KsAdPlug splash once; because
                // splashLoadErrored is shared with that path, one failure across both providers is
                // allowed in total.
                KLog.e("silas==tencent  onNoAD" + adError.getErrorMsg());
                if (splashLoadErrored) {
                    toMainLayout();
                } else {
                    showKsSplashAd();
                }
                splashLoadErrored = true;
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 5000);
        splashAD.preLoad();
        splashAD.fetchAndShowIn(splashContainer);
    }

    /**
     * Clears any ad view first so it stops showing, then picks the next screen by EmulatorUtil and
     * finishes so the splash does not stay on the back stack.
     */
    private void toMainLayout() {
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        if (!EmulatorUtil.isEmulator(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, EmulatorActivity.class));
        }
        finish();
    }

    private void login(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wxId", entity.getId());
        map.put("name", entity.getName());
        map.put("imgUrl", entity.getIconUrl());
        // Platform is mapped to the server's type code: Wechat 1, QQ 2, Tourist 3; any other
        // platform sends no type.
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            map.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            map.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            map.put("type", "3");
        }
        MyHttpUtil.post(HttpAPI.URL_LOGIN, map).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> result, int id) {
                // Only result code 1 stores the user, token and score and refreshes the app-wide
                // score; other codes and errors leave the stored login unchanged.
                if (result.getResultCode() == 1) {
                    SpUser.saveUserInfo(new UserInfoEntity(entity.getId(), entity.getName(), result.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform()));
                    SpToken.saveToken(result.getResultBody().getToken());
                    SpScore.saveScore(result.getResultBody().getIntegral());
                    BaseApplication.updateScore();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
