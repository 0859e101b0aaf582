/*
 * Splash ad callback, overloaded for a dismissed flag or the ad view.
 */
package com.pritania.plugs.ad;

import android.view.View;

public interface SplashCallback {
    void call(boolean isDismissed);
    void call(View splashView);
}
