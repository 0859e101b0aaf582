// Stand-in for the SVGA player's parser (not served): parsing completes on the main looper; no file is read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    public SVGAParser(Context context) {
    }

    public void init(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private SVGAParser shared;

        public synchronized SVGAParser shareParser() {
            if (shared == null) shared = new SVGAParser(null);
            return shared;
        }
    }
}
