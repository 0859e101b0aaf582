// Stand-in for gongwen's marqueelibrary MarqueeView (not served): a flipper over the views of a
// MarqueeFactory, each sliding up into place.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    private MarqueeFactory<T, E> factory;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interval and slide length are fixed here, overriding android:flipInterval from the
        // layout; the library's view reads them from its own attributes.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attach(this);
        refresh();
    }

    void refresh() {
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }
}
