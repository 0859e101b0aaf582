/*
 * Callbacks for a wheel image that spins: the running animator, the sector where it stops, and a
 * timeout.
 */
package com.pritania.widget.luckywheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 转盘转动的回调
 */
public interface RotateImageListener {

    /**
     * 停在 position 扇区
     */
    void rotateEnd(int position);

    /**
     * 转动后迟迟没有开奖
     */
    void rotateTimeout();

    void beforeDrawALottery(ImageView iv);

    void rotating(ValueAnimator valueAnimator);
}
