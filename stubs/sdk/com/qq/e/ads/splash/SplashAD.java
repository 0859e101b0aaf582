// Stand-in for the GDT splash (not served): shows nothing and reports loaded, present, exposure and then
// its end (dismissed) on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void preLoad() {
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
