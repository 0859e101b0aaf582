/*
 * Item touch listener that claims every touch on a RecyclerView and then does nothing with it.
 */
package com.pritania.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * 拦截列表的触摸：奖池只自动滚动，不能手动拖动
 */
public class RecyclerViewTouch implements RecyclerView.OnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Intercepting every event keeps both the list and its items from getting touches, which
        // blocks dragging and item clicks alike.
        return true;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
