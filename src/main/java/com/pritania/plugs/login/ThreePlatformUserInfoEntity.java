/*
 * Immutable holder of the id, display name, avatar URL and login platform from one authorization;
 * all fields are final and set only in the constructor. UmThreePlatformAuthManager fills them from
 * the SDK's uid, name and iconurl keys.
 */
package com.pritania.plugs.login;

/**
 * desc: 第三方授权（或游客）得到的用户信息
 */
public class ThreePlatformUserInfoEntity {

    private final String id;
    private final String name;
    private final String iconUrl;
    private final LoginPlatform loginPlatform;

    public ThreePlatformUserInfoEntity(String id, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
