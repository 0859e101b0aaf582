/*
 * Sways the view back and forth by rotating it around its center by a sine of the animation's
 * progress.
 */
package com.pritania.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 钟摆式左右摇晃（绕中心旋转）
 */
public class PendulumAnim extends Animation {
    private static final float MAX_DEGREES = 10f;
    private float pivotX;
    private float pivotY;

    public static PendulumAnim getPendulumAnim() {
        return new PendulumAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the view's center and is recomputed each time the animation is initialized
        // with sizes.
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // One full sine period per run: 0 degrees at the start, +10 at a quarter, 0 at half, -10
        // at three quarters and 0 again at the end.
        float degrees = (float) (MAX_DEGREES * Math.sin(2 * Math.PI * interpolatedTime));
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
