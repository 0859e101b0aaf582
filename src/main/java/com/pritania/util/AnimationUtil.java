/*
 * Factory methods for View animations used as attention effects. Apart from chuTou, each returns
 * an animation that has not started; chuTou starts a rotation on the given view and reports when
 * it ends. Several use CycleInterpolator(3), which turns progress into a sine wave between -1 and
 * 1. Each run of the duration therefore swings three times between the end value and its mirror on
 * the other side of the start value.
 */
package com.pritania.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.pritania.plugs.CallBack;

public class AnimationUtil {
    /**
     * PendulumAnim supplies the motion. Repeat count 6 means 7 plays of 350 ms, about 2.45 s in
     * all.
     */
    public static Animation shakeNiuDan() {
        PendulumAnim anim = PendulumAnim.getPendulumAnim();
        anim.setDuration(350);
        anim.setRepeatCount(6);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }

    public static Animation shakeAnimation() {
        //中心点坐标
        Animation animation = new RotateAnimation(0, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new CycleInterpolator(3));//摇摆动画插值器
        animation.setRepeatCount(Animation.INFINITE);//循环播放
        animation.setDuration(1000);//动画时长
        return animation;
    }

    public static Animation shakeBall() {
        // The offsets are pixels on the vertical axis only. With from -5 and to 5, the
        // interpolator's -1 to 1 range moves y between -15 and +5, three cycles every 8 s.
        Animation animation = new TranslateAnimation(0, 0, -5, 5);
        animation.setInterpolator(new CycleInterpolator(3));//摇摆动画插值器
        animation.setRepeatCount(Animation.INFINITE);//循环播放
        animation.setDuration(8000);//动画时长
        return animation;
    }

    public static Animation scaleBox() {
        // The pivot is the bottom centre, so the view grows and shrinks from its base. The scale
        // swings between 0.9 and 1.1.
        Animation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3));
        scaleAnimation.setDuration(3100);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

    public static Animation translate(float x, float y) {
        // Moves the view by x and y pixels from where it is over 1 s. No fillAfter is set, so the
        // view shows at its old place when the animation ends.
        Animation animation = new TranslateAnimation(0, x, 0, y);
        animation.setDuration(1000);
        return animation;
    }

    public static Animation scaleOneLine() {
        // Same swing as scaleBox, but about the centre, so the view grows in every direction. One
        // cycle lasts 3 s and fillAfter is set.
        Animation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3));
        scaleAnimation.setDuration(3000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public static Animation scalePkBanner() {
        // Same pivot and 0.9 to 1.1 range as scaleBox, slowed to 8 s a run.
        Animation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3));
        scaleAnimation.setDuration(8000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

    public static void chuTou(View view, CallBack callBack) {
        // Turns to -70 degrees, counter-clockwise, about the bottom-right corner, then snaps back
        // since fillAfter is false. Repeat 4 gives 5 runs of 450 ms after a 10 ms offset, about
        // 2.26 s before the end callback.
        RotateAnimation rotate = new RotateAnimation(0, -70, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(450);
        rotate.setRepeatCount(4);
        rotate.setFillAfter(false);
        rotate.setStartOffset(10);
        view.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // callBack may be null. When set, it receives 0 once the animation has ended.
                if (callBack != null) {
                    callBack.call(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
