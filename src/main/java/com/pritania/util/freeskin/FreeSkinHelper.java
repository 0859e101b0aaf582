/*
 * Shows the free-skin entry only when AppStoreHelper reports that this is not an app-store build.
 */
package com.pritania.util.freeskin;

import com.pritania.BaseApplication;
import com.pritania.util.AppStoreHelper;

/**
 * 免费领皮肤入口：上架商店的渠道不显示
 */
public class FreeSkinHelper {

    public static boolean isShow() {
        return !AppStoreHelper.isAppStore(BaseApplication.getAppContext());
    }
}
