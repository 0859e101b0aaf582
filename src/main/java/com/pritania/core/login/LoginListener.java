/*
 * Signals only that login finished; it carries no user data.
 */
package com.pritania.core.login;

/**
 * 登录成功回调（LoginActivity 登录成功且已登录时调用）
 */
public interface LoginListener {
    void onLogin();
}
