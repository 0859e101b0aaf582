// Stand-in for banner 1.4 Transformer (not served): page-turn animations, as classes for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;

    /** Pages turn about their vertical axis as they slide. */
    public static class TabletTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(position * 30f);
        }
    }
}
