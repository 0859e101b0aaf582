/*
 * Watches HTTP log output for the server's token-expired text and, when it appears, logs in again
 * to refresh the stored token, user info and score. The logger callback gets each log line at BODY
 * level. A match picks either the saved user's identity or a tourist identity built from the
 * device id, and login posts it to URL_LOGIN and saves the results when the server reports
 * success.
 */
package com.pritania.http;

import com.pritania.BaseApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.entity.LoginBean;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.logging.HttpLoggingInterceptor;

public class TokenInterceptor {

    public HttpLoggingInterceptor interceptor() {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器，日志中出现token失效时重新登录
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Exceptions from reading saved user data or starting the login are printed here
            // rather than thrown out of the logger callback.
            try {
                if (message.contains("token失效")) {
                    if (SpUser.checkLogin()) {
                        login(new ThreePlatformUserInfoEntity(SpUser.getUserInfo().getId(), SpUser.getUserInfo().getName(), SpUser.getUserInfo().getIconUrl(), SpUser.getUserInfo().getLoginPlatform()));
                    } else {
                        // With no logged-in user, a tourist account keyed by the device id, with a
                        // generated name, is used instead.
                        login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(BaseApplication.getAppContext()), CommonUtil.genUid(), "http://www.avatar-host.example/static/head/head.png", LoginPlatform.Tourist));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    /**
     * 登录
     *
     * @param entity 用户信息
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        //登陆
        HashMap<String, String> param = new HashMap<>();
        param.put("wxId", entity.getId());
        param.put("name", entity.getName());
        param.put("imgUrl", entity.getIconUrl());
        // Maps the platform to the server's type code: Wechat 1, QQ 2, Tourist 3; any other
        // platform sends no type at all.
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            //QQ
            param.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            //微信
            param.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            //游客
            param.put("type", "3");
        }
        MyHttpUtil.post(HttpAPI.URL_LOGIN, param).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                // Only resultCode 1 counts as success. The saved user info keeps the entity's
                // identity but takes the telephone from the response, and then the new token and
                // integral are stored and BaseApplication.updateScore is called.
                if (response.getResultCode() == 1) {
                    //保存用户信息
                    SpUser.saveUserInfo(new UserInfoEntity(entity.getId(), entity.getName(),
                            response.getResultBody().getTelephone(), entity.getIconUrl(),
                            entity.getLoginPlatform()));
                    SpToken.saveToken(response.getResultBody().getToken());
                    SpScore.saveScore(response.getResultBody().getIntegral());
                    BaseApplication.updateScore();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
