// Stand-in for Umeng analytics (not served as usable): nothing is collected.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
