/*
 * Sets up Bugly crash reporting with the app channel attached, through one lazily created shared
 * instance.
 */
package com.pritania.plugs.bugly;

import android.content.Context;

import com.pritania.common.ConfigManager;
import com.pritania.plugs.channel.ChannelPlug;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * @describe：Bugly
 */
public class BuglyPlug {
    /**
     * The field is volatile so the double-checked locking below never hands another thread a
     * half-built instance.
     */
    private volatile static BuglyPlug _instance;

    public static BuglyPlug getInstance() {
        if (_instance == null) {
            synchronized (BuglyPlug.class) {
                if (_instance == null) {
                    _instance = new BuglyPlug();
                }
            }
        }
        return _instance;
    }

    public void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelPlug.getChannel(context));
        // Bugly gets the application context rather than the caller's, and reads its app id from
        // ConfigManager.
        Bugly.init(context.getApplicationContext(), ConfigManager.getInstance().getBugly(), true, strategy);
    }
}
