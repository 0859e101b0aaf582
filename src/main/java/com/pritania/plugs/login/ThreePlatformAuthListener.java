/*
 * Reports one of three auth outcomes: completed with user info, cancelled, or failed.
 */
package com.pritania.plugs.login;

/**
 * desc: 第三方授权结果
 */
public interface ThreePlatformAuthListener {
    void onAuthComplete(ThreePlatformUserInfoEntity entity);

    void onAuthCancel();

    void onAuthError();
}
