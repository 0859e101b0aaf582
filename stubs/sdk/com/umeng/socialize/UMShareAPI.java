// Stand-in for Umeng share/sign-in (not served): a QQ or WeChat sign-in returns a plain user (generated
// uid, the platform's name) and deleting an authorisation succeeds, both on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** data: uid, name, iconurl */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> user = new HashMap<>();
        user.put("uid", UUID.randomUUID().toString().replace("-", ""));
        user.put("name", platform.getName());
        user.put("iconurl", "");
        complete(platform, 2, user, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 1, new HashMap<>(), listener);
    }

    private static void complete(SHARE_MEDIA platform, int action, Map<String, String> data, UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }
}
