/*
 * Lucky wheel: a WheelView draws SECTORS coloured, numbered sectors, and the GO image sits centred
 * on top. startRotate spins the wheel endlessly at one turn per 600ms and sets a 10s timeout;
 * startDrawALottery drops that spin and timeout and slows from the current angle to the chosen
 * sector over 3s. Both animations rotate mWheel through onRotate and report to the
 * RotateImageListener, and cancel removes the animator's listeners before cancelling, so a
 * replaced or detached animation never reports rotateEnd.
 */
package com.pritania.widget.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritania.R;

/**
 * 幸运转盘：SECTORS 个扇区（1..SECTORS，顺时针，1 号在正上方），中间是“GO”按钮 iv_rotate。
 * startRotate 先匀速空转，startDrawALottery 再减速停到指定扇区的正上方。
 */
public class LuckyWheelNewLayout extends FrameLayout {

    /**
     * Must not exceed the length of COLORS, because onDraw indexes COLORS by sector.
     */
    public static final int SECTORS = 8;
    /**
     * 空转后这么久还没开奖就算超时
     */
    private static final long TIMEOUT = 10_000;
    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFB300, 0xFF4CAF50, 0xFF2196F3,
            0xFF9C27B0, 0xFFFF7043, 0xFF00BCD4, 0xFF8D6E63};

    private final ImageView mWheel;
    private RotateImageListener mListener;
    private ValueAnimator mAnimator;
    /**
     * Kept in one field so removeCallbacks removes the same Runnable that was posted.
     */
    private final Runnable mTimeout = this::timeout;

    public LuckyWheelNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheel = new WheelView(context);
        addView(mWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView go = new ImageView(context);
        // The id lets findViewById(R.id.iv_rotate) reach the GO button.
        go.setId(R.id.iv_rotate);
        go.setImageResource(R.mipmap.ic_lucky_wheel_go);
        addView(go, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRotateListener(RotateImageListener listener) {
        mListener = listener;
    }

    public void startRotate() {
        // Drops any earlier spin, draw or pending timeout first.
        cancel();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(600);
        // Repeating 0..360 linearly keeps the speed constant, and the jump from 360 back to 0 is
        // the same angle on screen.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(this::onRotate);
        mAnimator.start();
        // If no draw starts within 10s, timeout stops the spin and reports rotateTimeout.
        postDelayed(mTimeout, TIMEOUT);
    }

    /**
     * 停到 position 扇区，停稳后回调 rotateEnd(position)
     */
    public void startDrawALottery(int position) {
        // This also removes the timeout set by startRotate.
        cancel();
        if (mListener != null) mListener.beforeDrawALottery(mWheel);
        // Modulo keeps the start on the screen angle, so a wheel left at 1350 after an earlier
        // draw starts from 270.
        float from = mWheel.getRotation() % 360f;
        // 扇区中心转到正上方所需的角度，再多转三圈
        float to = 360f * 4 - (position - 1) * 360f / SECTORS;
        // Sector p's centre sits (p-1)*45 degrees clockwise from the top, so an end angle of
        // -(p-1)*45 mod 360 brings it up; for p=3, to = 1440 - 90 = 1350, which is 270 mod 360, so
        // 90 + 270 = 360 puts it at the top.
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(3000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(this::onRotate);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires only on a natural end, because cancel strips the listeners before
                // ValueAnimator.cancel would call onAnimationEnd.
                if (mListener != null) mListener.rotateEnd(position);
            }
        });
        mAnimator.start();
    }

    private void onRotate(ValueAnimator animator) {
        // The value is a Float, since both animators are built with ofFloat.
        mWheel.setRotation((float) animator.getAnimatedValue());
        if (mListener != null) mListener.rotating(animator);
    }

    private void timeout() {
        cancel();
        if (mListener != null) mListener.rotateTimeout();
    }

    private void cancel() {
        removeCallbacks(mTimeout);
        if (mAnimator != null) {
            // ValueAnimator.cancel calls onAnimationEnd, so removing the listeners first keeps a
            // cancelled draw from reporting rotateEnd.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animations and the pending timeout so a detached view no longer rotates or
        // calls the listener.
        cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 画出编号的彩色扇区
     */
    private static class WheelView extends ImageView {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        WheelView(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the largest centred square, so the sectors stay circular in a view that is not
            // square.
            float size = Math.min(getWidth(), getHeight());
            mRect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            float sweep = 360f / SECTORS;
            mPaint.setTextSize(size / 12);
            for (int i = 0; i < SECTORS; i++) {
                // Sector i+1 spans sweep degrees centred on -90 + i*sweep, where -90 points
                // straight up in canvas angles; with 8 sectors, sector 1 spans -112.5..-67.5 and
                // sector 3 is centred at 0, to the right.
                mPaint.setColor(COLORS[i]);
                // 1 号扇区以正上方为中心
                canvas.drawArc(mRect, -90 - sweep / 2 + i * sweep, sweep, true, mPaint);
                // The label sits 35% of size from the centre along the sector's middle angle.
                double mid = Math.toRadians(-90 + i * sweep);
                mPaint.setColor(Color.WHITE);
                // drawText's y is the baseline, so adding size/36 moves the digit down to look
                // vertically centred.
                canvas.drawText(String.valueOf(i + 1), mRect.centerX() + (float) Math.cos(mid) * size * 0.35f,
                        mRect.centerY() + (float) Math.sin(mid) * size * 0.35f + size / 36, mPaint);
            }
        }
    }
}
