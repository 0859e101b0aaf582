/*
 * Wraps the Umeng SDK: startup with keys and file providers, a share panel for text or the
 * configured picture, and direct QQ shares with no panel. The five-argument share stores its URL,
 * texts and listener in this singleton. shareQQ(Context) and shareQQImage later read those stored
 * values, so they resend whatever the last share call left behind. preInit and init take the Umeng
 * key and channel from ConfigManager and ChannelPlug.
 */
package com.pritania.plugs.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @describe：分享
 */
public class UmSharePlug {

    /**
     * Only the five-argument share sets these, and only shareQQ(Context) reads them.
     * share(Context, listener) leaves them as they were.
     */
    private String mUrl;
    private String mContent;
    private String mSubContent;

    public void share(Context context, String url, String content, String subContent, UmShareListener listener) {
        this.mUrl = url;
        this.mContent = content;
        this.mSubContent = subContent;
        this.mShareListener = listener;
        // The panel share sends only the text. The stored URL is used only later, when
        // shareQQ(Context) builds a web card from it.
        new ShareAction((Activity) context).withText(content)
                .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ)
                .setCallback(listener).open();
    }

    /**
     * Both share methods replace this with the latest listener. It is the callback for the retry
     * shares.
     */
    private UmShareListener mShareListener;

    public void share(Context context, UmShareListener listener) {
        UMImage shareLogo = new UMImage(context, ConfigManager.getInstance().getSharePicResId());
        mShareListener = listener;
        // OPEN_AD chooses the panel: QZone, WeChat, moments and QQ when true, only the two WeChat
        // targets when false.
        if (Constant.OPEN_AD) {
            new ShareAction((Activity) context)
                    .withMedia(shareLogo)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ)
                    .setCallback(listener).open();
        } else {
            new ShareAction((Activity) context)
                    .withMedia(shareLogo)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(listener).open();
        }
    }

    public void init(Context context) {
        UMConfigure.init(context, ConfigManager.getInstance().getUmKey(), ChannelPlug.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信
        PlatformConfig.setWeixin(ConfigManager.getInstance().getWechatAppKey(), ConfigManager.getInstance().getWechatAppSecret());
        //设置微信好友或者朋友圈分享内容的点击跳转
        PlatformConfig.setWXFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        //QQ
        PlatformConfig.setQQZone(ConfigManager.getInstance().getQqAppId(), ConfigManager.getInstance().getQqAppKey());
        //设置QQ(分享内容点击跳转)
        PlatformConfig.setQQFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    public void preInit(Context context) {
        UMConfigure.preInit(context, ConfigManager.getInstance().getUmKey(), ChannelPlug.getChannel(context));
    }

    /**
     * Shares the configured picture straight to QQ with the stored listener, which stays null
     * until one of the share methods has run.
     */
    public void shareQQImage(Context context) {
        UMImage shareLogo = new UMImage(context, ConfigManager.getInstance().getSharePicResId());
        new ShareAction((Activity) context)
                .withMedia(shareLogo)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(mShareListener)
                .share();
    }

    public void shareQQ(Context context) {
        // Builds a web card from the fields stored by the five-argument share, with a fixed title
        // and mSubContent as its description.
        UMWeb web = new UMWeb(mUrl);
        web.setTitle("捡漏了捡漏了，快来撸它！");
        web.setDescription(mSubContent);

        new ShareAction((Activity) context)
                .withText(mContent)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * This overload works on its own arguments: it stores nothing, and subContent serves as both
     * the text and the card description.
     */
    public void shareQQ(Context context, String url, String subContent, UmShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle("捡漏了捡漏了，快来撸它！");
        web.setDescription(subContent);

        new ShareAction((Activity) context)
                .withText(subContent)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

    /**
     * Activities that start shares forward their results here so the Umeng SDK can finish the
     * platform round trip and reach the listener.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept volatile for the double-checked locking in getInstance.
     */
    private volatile static UmSharePlug _instance;

    public static UmSharePlug getInstance() {
        if (_instance == null) {
            synchronized (UmSharePlug.class) {
                if (_instance == null) {
                    _instance = new UmSharePlug();
                }
            }
        }
        return _instance;
    }

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private UmSharePlug() {
    }
}
