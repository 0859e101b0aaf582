// Stand-in for Umeng share (not served): the share and sign-in platforms.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
