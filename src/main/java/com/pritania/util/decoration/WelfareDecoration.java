/*
 * Gives every grid item 4dp of space on each side, so neighbouring items end up 8dp apart.
 */
package com.pritania.util.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 福利商品网格的间距
 */
public class WelfareDecoration extends RecyclerView.ItemDecoration {
    /**
     * 4dp converted to pixels with rounding: at density 2.75 it is 11 + 0.5 = 11.5, which
     * truncates to 11.
     */
    private final int space = (int) (Resources.getSystem().getDisplayMetrics().density * 4 + 0.5f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
