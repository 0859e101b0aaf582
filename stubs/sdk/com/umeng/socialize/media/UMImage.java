// Stand-in for Umeng share (not served): an image to share; nothing leaves the machine.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
