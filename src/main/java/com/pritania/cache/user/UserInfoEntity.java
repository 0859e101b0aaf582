/*
 * Holds the profile of the signed-in user kept on the device: id, name, phone, avatar URL and the
 * platform used to log in. Every field is set once by the constructor and only read afterwards, as
 * the class has no setters.
 */
package com.pritania.cache.user;

import com.pritania.plugs.login.LoginPlatform;

/**
 * desc: 本地保存的登录用户
 */
public class UserInfoEntity {

    private String id;
    private String name;
    private String telephone;
    private String iconUrl;
    private LoginPlatform loginPlatform;

    public UserInfoEntity(String id, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
