/*
 * Uses the Umeng share SDK to fetch QQ or WeChat user info and to clear stored authorization.
 * login casts the stored context to Activity, so the manager must be built with an Activity. The
 * SDK result arrives through onActivityResult, which the hosting activity forwards here.
 */
package com.pritania.plugs.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ / 微信 授权登录（友盟）
 */
public class UmThreePlatformAuthManager {

    private final Context mContext;

    public UmThreePlatformAuthManager(Context context) {
        mContext = context;
    }

    /**
     * 取第三方用户信息：uid、name、iconurl
     */
    public void login(LoginPlatform platform, ThreePlatformAuthListener listener) {
        // Any platform other than QQ, including Tourist, maps to WeChat.
        SHARE_MEDIA media = platform == LoginPlatform.QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // Builds the entity from the SDK's map; any absent key becomes null in the entity.
                listener.onAuthComplete(new ThreePlatformUserInfoEntity(data.get("uid"), data.get("name"), data.get("iconurl"), platform));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    public void deleteWechatOauth(Activity activity) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    public void deleteQQOauth(Activity activity) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
    }
}
