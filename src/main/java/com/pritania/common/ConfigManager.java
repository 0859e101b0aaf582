/*
 * Gives the rest of the app fixed per-app identifiers, URLs and resource ids through a lazily
 * created singleton; every getter returns a constant and the class holds no state.
 */
package com.pritania.common;

import com.pritania.R;

/**
 * desc: 本应用的各平台 id、key、地址和资源
 */
public class ConfigManager {

    /**
     * Returned by getPlatformId, getPlatformAppId and getAdId alike, so changing it changes all
     * three.
     */
    private static final String APP_ID = "31";

    private static volatile ConfigManager _instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock keeps two threads from both creating one.
     */
    public static ConfigManager getInstance() {
        if (_instance == null) {
            synchronized (ConfigManager.class) {
                if (_instance == null) {
                    _instance = new ConfigManager();
                }
            }
        }
        return _instance;
    }

    // 服务端区分应用用的 id
    public String getPlatformId() {
        return APP_ID;
    }

    public String getPlatformAppId() {
        return APP_ID;
    }

    public String getAdId() {
        return APP_ID;
    }

    public String getPrivacyPolicyUrl() {
        return "http://www.app-server.example/static/html/yszc.html";
    }

    // 分享文案里的下载地址
    public String getFirUrl() {
        return "http://www.app-server.example/static/html/download.html";
    }

    public int getLogoResId() {
        return R.mipmap.ic_launcher;
    }

    public int getSharePicResId() {
        return R.mipmap.ic_share_pic;
    }

    /**
     * App id and ad slot ids for one ad platform, all returned as strings.
     */
    public String getAppIdGdt() {
        return "1110000031";
    }

    public String getSplashGdt() {
        return "3100000000000001";
    }

    public String getScoreGdt() {
        return "3100000000000002";
    }

    public String getBannerGdt() {
        return "3100000000000003";
    }

    public String getInfoFlowGdt() {
        return "3100000000000004";
    }

    /**
     * The second ad platform takes its app id as a string but its slot ids as long values, so
     * callers must use the matching type.
     */
    public String getAppIdKS() {
        return "531000031";
    }

    public long getSplashKS() {
        return 5310000001L;
    }

    public long getScoreKS() {
        return 5310000002L;
    }

    public long getInfoFlowKS() {
        return 5310000003L;
    }

    public long getInsertKS() {
        return 5310000004L;
    }

    public String getBugly() {
        return "b0031app31";
    }

    public String getUmKey() {
        return "5f0000000000000000000031";
    }

    public String getWechatAppKey() {
        return "wx0000000000000031";
    }

    public String getWechatAppSecret() {
        return "00000000000000000000000000000031";
    }

    public String getQqAppId() {
        return "1100000031";
    }

    public String getQqAppKey() {
        return "qqkey00000000031";
    }
}
