// Stand-in for Bugly (served only as a closed blob): set-up does nothing; nothing leaves the machine.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
