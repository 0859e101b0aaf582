/*
 * Gives every RecyclerView item the same fixed spacing on each side, converting the dp arguments
 * to pixels once, in the constructor.
 */
package com.pritania.widget.recycleview.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周间距，单位 dp（左、上、右、下）
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        // Uses the system display density rather than a context's; at density 3, an argument of 5
        // becomes (int) 15.5 = 15 px, and the added 0.5 rounds non-negative values to the nearest
        // pixel.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.left = (int) (left * density + 0.5f);
        this.top = (int) (top * density + 0.5f);
        this.right = (int) (right * density + 0.5f);
        this.bottom = (int) (bottom * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
