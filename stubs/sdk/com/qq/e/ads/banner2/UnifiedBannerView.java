// Stand-in for the GDT banner (not served): a plain grey placeholder; loading is reported as received
// and exposed on the main looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
