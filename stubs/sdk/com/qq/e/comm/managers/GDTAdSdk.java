// Stand-in for the GDT ad SDK (com.qq.e, not served): set-up does nothing; nothing leaves the machine.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
