/*
 * Holds process-wide setup and shared state for the app. onCreate stores the instance, initialises
 * the storage, toast and logging helpers, picks the app variant from the package name, configures
 * HTTP and pre-initialises sharing, then calls initSDK. initSDK does the full SDK setup only once
 * SpFirst.isKnow() is true, which is why it is public and can be called again later. Screens
 * register their score and activity TextViews through the static setters, and updateScore and
 * updateActive push ScoreManager values into whichever are non-null. A static list caches
 * info-flow ads between addInfoFlowAd and getInfoFlowAd.
 */
package com.pritania;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.pritania.cache.first.SpFirst;
import com.pritania.common.ScoreManager;
import com.pritania.config.APP;
import com.pritania.config.Constant;
import com.pritania.entity.ConfigBean;
import com.pritania.entity.InfoFlowAdBean;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AppUtils;
import com.pritania.util.NeverCrash;
import com.pritania.util.ProcessUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * Ads waiting to be shown. The list grows only through addInfoFlowAd and shrinks only in
     * getInfoFlowAd.
     */
    private static List<InfoFlowAdBean> infoFlowAdList = new ArrayList<>();
    public static String WELFARE_FIRST_TYPE_ID = "";
    /**
     * Static references to views owned by screens. Each stays set until its setter replaces it,
     * and the update methods skip any that are null.
     */
    private static TextView mineScoreTv, welfareScoreTv, freeTakeScoreTv,
            courseDetailScoreTv, rateTv, tvActiveMine, tvActiveFreeTake, tvActiveCat;
    private static ConfigBean configBean;

    static {
        // Runs once when the class loads, before any refresh layout is built. Each new
        // SmartRefreshLayout asks this creator for its header, which gets a transparent
        // background, a black accent and no last-update time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.black);//全局设置主题颜色
                return new ClassicsHeader(context).setEnableLastTime(false);
            }
        });
    }


    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned first because the helpers below and the static SDK methods all read
        // it.
        instance = this;
        SPUtils.initContext(instance);
        ToastUtil.initContext(instance);
        KLog.init(false, "APPLOG");
        // The variant is chosen before HTTP and SDK setup, so any of them that reads Constant.app
        // sees the chosen value.
        initApp();
        new HttpConfig().initHttp();
        preInitSDK();
        initSDK();
    }

    /**
     * Does nothing while SpFirst.isKnow() is false. When it is true, it starts the X5 web view,
     * sharing, Bugly, ads, SVGA parsing and crash capture, in that order.
     */
    public static void initSDK() {
        if (SpFirst.isKnow()) {
            initWebView();
            initTbs();
            UmSharePlug.getInstance().init(instance);
            BuglyPlug.getInstance().init(instance);
            AdManage.getInstance().init(instance);
            SVGAParser.Companion.shareParser().init(instance);
            // The main-thread and uncaught crash handlers both send the throwable to Umeng as a
            // custom log and to Bugly as a caught exception; debug mode follows Constant.DEBUG.
            NeverCrash.getInstance().setDebugMode(Constant.DEBUG)
                    .setMainCrashHandler((thread, throwable) -> {
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        CrashReport.postCatchedException(throwable);
                    }).setUncaughtCrashHandler((thread, throwable) -> {
                UMCrash.generateCustomLog(throwable, "UmengException");
                CrashReport.postCatchedException(throwable);
            }).register(instance);
        }
    }

    private static void initWebView() {
        // Only on API 28 and above, and only in the main process, the X5 WebView data directory
        // takes the current process name as its suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ProcessUtil.isMainProcess(instance)) {
                String processName = ProcessUtil.getCurrentProcessName(instance);
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void preInitSDK() {
        UmSharePlug.getInstance().preInit(this);
    }

    private static void tbsDisableSensitiveApi() {
        QbSdk.disableSensitiveApi();
    }

    private static void initTbs() {
        // Sensitive QbSdk APIs are disabled only when SpFirst.isKnow() is false.
        if (!SpFirst.isKnow()) {
            tbsDisableSensitiveApi();
        }
        // The settings are passed to QbSdk before initX5Environment so both flags are in place
        // when the environment starts; no init callback is supplied.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(getAppContext(), null);
    }


    /**
     * Falls back to the package name when no running process matches this pid; if several match,
     * the last one wins.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = getPackageName();
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    private void initApp() {
        // For com.sw.app31 the choice depends on the channel: vivo gives V10BossVivo and any other
        // channel gives MiniHome. Any package not listed leaves Constant.app at whatever value it
        // already holds.
        switch (AppUtils.getPackageName(instance)) {
            case "com.sw.app31":
                if (TextUtils.equals(ChannelPlug.getChannel(this), "vivo")) {
                    Constant.app = APP.V10BossVivo;
                } else {
                    Constant.app = APP.MiniHome;
                }
                break;
            case "com.xiangxue.pifu":
                Constant.app = APP.CampVip;
                break;
            default:
                break;
        }
    }

    public static TextView getCourseDetailScoreTv() {
        return courseDetailScoreTv;
    }

    public static void setCourseDetailScoreTv(TextView courseDetailScoreTv) {
        BaseApplication.courseDetailScoreTv = courseDetailScoreTv;
    }

    public static TextView getFreeTakeScoreTv() {
        return freeTakeScoreTv;
    }

    public static void setFreeTakeScoreTv(TextView freeTakeScoreTv) {
        BaseApplication.freeTakeScoreTv = freeTakeScoreTv;
    }

    public static TextView getWelfareScoreTv() {
        return welfareScoreTv;
    }

    public static void setWelfareScoreTv(TextView welfareScoreTv) {
        BaseApplication.welfareScoreTv = welfareScoreTv;
    }

    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static void setMineScoreTv(TextView mineScoreTv) {
        BaseApplication.mineScoreTv = mineScoreTv;
    }

    /**
     * Each registered score view gets the same ScoreManager score string; rateTv is not touched
     * here.
     */
    public static void updateScore() {
        TextView mineScoreTv = getMineScoreTv();
        if (mineScoreTv != null) {
            mineScoreTv.setText(ScoreManager.getInstance().getScoreStr());
        }
        TextView welfareScoreTv = getWelfareScoreTv();
        if (welfareScoreTv != null) {
            welfareScoreTv.setText(ScoreManager.getInstance().getScoreStr());
        }
        TextView freeTakeScoreTv = getFreeTakeScoreTv();
        if (freeTakeScoreTv != null) {
            freeTakeScoreTv.setText(ScoreManager.getInstance().getScoreStr());
        }
        TextView courseDetailScoreTv = getCourseDetailScoreTv();
        if (courseDetailScoreTv != null) {
            courseDetailScoreTv.setText(ScoreManager.getInstance().getScoreStr());
        }
    }

    /**
     * Follows the same pattern for the three activity views, showing ScoreManager's active value
     * as decimal text.
     */
    public static void updateActive() {
        TextView tvActiveMine = getTvActiveMine();
        if (tvActiveMine != null) {
            tvActiveMine.setText(String.valueOf(ScoreManager.getInstance().getActive()));
        }
        TextView tvActiveFreeTake = getTvActiveFreeTake();
        if (tvActiveFreeTake != null) {
            tvActiveFreeTake.setText(String.valueOf(ScoreManager.getInstance().getActive()));
        }
        TextView tvActiveCat = getTvActiveCat();
        if (tvActiveCat != null) {
            tvActiveCat.setText(String.valueOf(ScoreManager.getInstance().getActive()));
        }
    }

    public static TextView getTvActiveMine() {
        return tvActiveMine;
    }

    public static void setTvActiveMine(TextView tvActiveMine) {
        BaseApplication.tvActiveMine = tvActiveMine;
    }

    public static TextView getTvActiveFreeTake() {
        return tvActiveFreeTake;
    }

    public static void setTvActiveFreeTake(TextView tvActiveFreeTake) {
        BaseApplication.tvActiveFreeTake = tvActiveFreeTake;
    }

    public static TextView getTvActiveCat() {
        return tvActiveCat;
    }

    public static void setTvActiveCat(TextView tvActiveCat) {
        BaseApplication.tvActiveCat = tvActiveCat;
    }

    public static TextView getRateTv() {
        return rateTv;
    }

    public static void setRateTv(TextView rateTv) {
        BaseApplication.rateTv = rateTv;
    }

    public static ConfigBean getConfigBean() {
        return configBean;
    }

    public static void setConfigBean(ConfigBean configBean) {
        BaseApplication.configBean = configBean;
    }

    /**
     * infoFlowAdList is appended at the end, so index 0 holds the oldest ad. With more than two
     * cached, the two oldest are removed and destroyed, then the newest is returned. For example,
     * 5 cached leaves 3 after trimming; the last is returned and 2 remain. With 1 or 2 cached,
     * only the newest is removed and returned. An empty list gives null.
     */
    public static InfoFlowAdBean getInfoFlowAd() {
        if (infoFlowAdList.size() > 2) {
            InfoFlowAdBean infoFlowAdBean = infoFlowAdList.remove(0);
            infoFlowAdBean.getNativeExpressADView().destroy();
            infoFlowAdBean = infoFlowAdList.remove(0);
            infoFlowAdBean.getNativeExpressADView().destroy();
        }
        if (infoFlowAdList.size() > 0) {
            return infoFlowAdList.remove(infoFlowAdList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Appends with no limit. The list is trimmed only when getInfoFlowAd is called, and the ad
     * just appended becomes the next one returned.
     */
    public static void addInfoFlowAd(InfoFlowAdBean infoFlowAdBean) {
        infoFlowAdList.add(infoFlowAdBean);
    }

}
