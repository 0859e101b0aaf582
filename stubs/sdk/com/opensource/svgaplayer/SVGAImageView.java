// Stand-in for the SVGA player's view (not served): an ImageView whose animation plays its loops through
// the callback on the main looper (0 loops: forever, so it never finishes); nothing is drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode { Backward, Forward }

    private int loops;
    private SVGACallback callback;
    /** a new start drops the events still pending from the previous one */
    private int playId;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setFillMode(FillMode fillMode) {
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        final int id = ++playId;
        if (loops <= 0) return;
        final int count = loops;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 1; i < count && id == playId; i++) {
                if (callback != null) callback.onRepeat();
            }
            if (id == playId && callback != null) callback.onFinished();
        });
    }
}
