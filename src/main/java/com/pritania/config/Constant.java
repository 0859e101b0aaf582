/*
 * Holds app-wide switches as public static fields that any code reads and overwrites directly; the
 * values here apply until something assigns them, and app starts as MiniHome.
 */
package com.pritania.config;

/**
 * desc: 运行时开关，启动页按 config/show_ad 的结果改写
 */
public class Constant {

    public static boolean DEBUG = false;

    /**
     * 广告开关；启动页在任何失败时都回到开启，所以默认开启
     */
    public static boolean OPEN_AD = true;

    public static boolean OPEN_SHARE = true;

    public static boolean KEEP_ALIVE = false;

    /**
     * 退出登录时是否重新以游客身份登录
     */
    public static boolean OPEN_NORMAL_LOGOUT = false;

    /**
     * 激励视频的广告平台顺序（1 快手，2 广点通），不少于 50 个时才使用
     */
    public static long[] ad_strategy = null;

    public static APP app = APP.MiniHome;

    /**
     * 看过多少次激励视频后才提示定位权限；vivo、豌豆荚渠道保留此值，其它渠道改为 0
     */
    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 10;
}
