/*
 * Keeps a single string under "token", written by saveToken and read by getToken.
 */
package com.pritania.cache.token;

import com.pritania.util.SPUtils;

/**
 * desc: 登录 token，请求头里带上
 */
public class SpToken {

    private static final String TOKEN = "token";

    public static void saveToken(String token) {
        SPUtils.put(TOKEN, token);
    }

    /**
     * 默认空串：okhttp 不接受为 null 的请求头
     */
    public static String getToken() {
        return (String) SPUtils.get(TOKEN, "");
    }
}
