/*
 * Puts a drawable on the left of a TextView at its intrinsic size.
 */
package com.pritania.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class ViewUtils {

    public static void setDrawLeft(Context context, int drawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // intrinsic size first; without this the drawable would have empty bounds and not
            // show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // If the drawable is missing, null is passed, which clears the left drawable.
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
