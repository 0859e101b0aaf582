package com.pritania.plugs.login;

/**
 * desc: 登录方式
 */
public enum LoginPlatform {
    Tourist, QQ, Wechat
}
