/*
 * Clips its drawing to a path with rounded top corners before the image is drawn.
 */
package com.pritania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 上面两个角为 6dp 圆角的图片
 */
public class ImageViewTopCorner6s extends AppCompatImageView {

    private final Path mPath = new Path();

    public ImageViewTopCorner6s(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 6 * getResources().getDisplayMetrics().density;
        mPath.reset();
        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top two corners get r; at density 3, r is 18px.
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        // The clip must come before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
