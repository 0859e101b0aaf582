/*
 * Event carrying one immutable flag for the new login state.
 */
package com.pritania.event;

/**
 * desc: 登录状态变化
 */
public class LoginStatusEvent {

    /**
     * Final, so every receiver of the same event sees the same value.
     */
    private final boolean isLogin;

    public LoginStatusEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
