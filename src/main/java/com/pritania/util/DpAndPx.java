/*
 * Converts pixels to dp with the system display density and rounds to the nearest whole number.
 */
package com.pritania.util;

import android.content.res.Resources;

public class DpAndPx {

    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // At density 3, 50px gives 16.67 + 0.5 = 17.17, which truncates to 17.
        return (int) (pxValue / scale + 0.5f);
    }
}
