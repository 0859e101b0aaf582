// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): set-up does nothing; the load
// manager is always there. Nothing leaves the machine.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
