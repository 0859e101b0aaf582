/*
 * Scrolls itself horizontally by re-posting one Runnable while the running flag is set.
 */
package com.pritania.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动横向滚动的列表（秒杀奖池），start 开始、stop 停止
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Moving 2px every 16ms is about 125 pixels per second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // The running check ends the loop even when a post is already queued.
            if (running) {
                scrollBy(2, 0);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any queued task, so repeated start calls never stack loops that
        // would speed up the scroll.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口后不再空转
        stop();
        super.onDetachedFromWindow();
    }
}
