/*
 * A custom View for a one-stroke puzzle on a grid of row times col cells, numbered row by row.
 * lineArray holds the drawn path starting at road.getStart(). Touch events add adjacent open
 * cells, step back one cell, or cut the path at a touched cell. When the path has as many cells as
 * road.getRoad(), passed locks the board and the listener is told. The listener also stores the
 * hint flag and receives a copy of the path on finger-up. initGrid must run before use, because
 * refreshGrid and onDraw call the listener.
 */
package com.pritania.game.UtilView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pritania.game.bean.Bean_Road;

import java.util.ArrayList;
import java.util.List;

/**
 * 一笔画棋盘：从起点开始用手指连过相邻的格子，一笔走完所有可走的格子即过关；
 * 退回上一格可撤销，按在已画的格子上从那里重画
 */
public class Grid_Yibi extends View {

    /**
     * Null until initGrid, and every public entry returns early while it is null.
     */
    private Bean_Road road;
    private Listener listener;
    // 已画的格子，第一格是起点
    private final List<Integer> lineArray = new ArrayList<>();
    /**
     * Once true, onTouchEvent ignores all input until refreshGrid resets it.
     */
    private boolean passed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Cell size and grid offsets are recomputed in both onDraw and onTouchEvent from the current
     * view size, so they always match the last layout.
     */
    private float cellSize, left, top;

    public Grid_Yibi(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The listener is stored before refreshGrid, which calls it.
     */
    public void initGrid(Bean_Road road, Listener listener) {
        this.road = road;
        this.listener = listener;
        refreshGrid();
    }

    // 清掉画的线和提示，回到起点
    public void refreshGrid() {
        if (road == null) {
            return;
        }
        lineArray.clear();
        // The start cell is always index 0, so the path is never empty and moveTo can read its
        // last element safely.
        lineArray.add(road.getStart());
        passed = false;
        listener.setIsHelping(false);
        invalidate();
    }

    // 显示答案路线
    public void getHelp() {
        if (road == null) {
            return;
        }
        listener.setIsHelping(true);
        invalidate();
    }

    private void measureCells() {
        // Square cells fit the tighter axis. For example, in a 600x800 view with 5 cols and 6
        // rows, min(120, 133.3) gives 120.
        cellSize = Math.min((float) getWidth() / road.getCol(), (float) getHeight() / road.getRow());
        left = (getWidth() - cellSize * road.getCol()) / 2;
        // The leftover space is split evenly. In the same example left is (600-600)/2 = 0 and top
        // is (800-720)/2 = 40.
        top = (getHeight() - cellSize * road.getRow()) / 2;
    }

    private float centerX(int cell) {
        // The column is cell % col. For example, cell 7 with 5 cols is column 2, so x = 0 + 2.5 *
        // 120 = 300.
        return left + (cell % road.getCol() + 0.5f) * cellSize;
    }

    private float centerY(int cell) {
        // The row is cell / col. Cell 7 is row 1, so y = 40 + 1.5 * 120 = 220.
        return top + (cell / road.getCol() + 0.5f) * cellSize;
    }

    private int cellAt(float x, float y) {
        // floor rather than an int cast, so a point just left of the grid (-0.5) maps to -1 and
        // not to column 0.
        int c = (int) Math.floor((x - left) / cellSize);
        int r = (int) Math.floor((y - top) / cellSize);
        // A cellSize of zero or less means no layout yet; any position outside the grid also
        // returns -1, which moveTo ignores.
        if (cellSize <= 0 || c < 0 || r < 0 || c >= road.getCol() || r >= road.getRow()) {
            return -1;
        }
        return r * road.getCol() + c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (road == null) {
            return;
        }
        measureCells();
        // The inset per side is 1/12 of a cell; the corner radius is twice that.
        float gap = cellSize / 12;
        paint.setStyle(Paint.Style.FILL);
        for (int cell = 0; cell < road.getRow() * road.getCol(); cell++) {
            // Blocked cells are skipped and leave a hole in the grid.
            if (road.isBlocked(cell)) {
                continue;
            }
            // Drawn cells get one fill and undrawn open cells another, using a linear contains
            // check per cell.
            paint.setColor(lineArray.contains(cell) ? Color.parseColor("#FF5A7E") : Color.parseColor("#E6E6E6"));
            rect.set(centerX(cell) - cellSize / 2 + gap, centerY(cell) - cellSize / 2 + gap,
                    centerX(cell) + cellSize / 2 - gap, centerY(cell) + cellSize / 2 - gap);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
        }
        paint.setColor(Color.WHITE);
        // The start marker is drawn over the cell fills and under the path line.
        canvas.drawCircle(centerX(road.getStart()), centerY(road.getStart()), cellSize / 6, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(cellSize / 6);
        paint.setColor(Color.parseColor("#E0486A"));
        drawLine(canvas, lineArray);
        // The hint path is drawn last, thinner, over the user's path.
        if (listener.isHelping()) {
            paint.setStrokeWidth(cellSize / 12);
            paint.setColor(Color.parseColor("#CCFFB300"));
            drawLine(canvas, road.getRoad());
        }
    }

    private void drawLine(Canvas canvas, List<Integer> cells) {
        // Starts at 1 and joins each cell to the one before; a single-cell path draws nothing.
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)),
                    centerX(cells.get(i)), centerY(cells.get(i)), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked or stopped means the view does not claim the gesture.
        if (road == null || passed || listener.stopGettingRoad()) {
            return false;
        }
        // Measured here too, since a touch can arrive before the current size was drawn.
        measureCells();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // indexOf receives the boxed cell; -1 is never in the path, so a miss falls
                // through to moveTo, which ignores it.
                int index = lineArray.indexOf(cellAt(event.getX(), event.getY()));
                if (index >= 0) {
                    // Keeps the path up to and including the touched cell. Touching the start
                    // leaves only the start.
                    lineArray.subList(index + 1, lineArray.size()).clear();
                    invalidate();
                } else {
                    // A fresh touch off the path extends it only if that cell neighbors the last
                    // one.
                    moveTo(cellAt(event.getX(), event.getY()));
                }
                // Returning true on ACTION_DOWN is what makes the later MOVE and UP events come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 滑得快时中间的点在历史记录里
                for (int i = 0; i < event.getHistorySize() && !passed; i++) {
                    // Replaying every batched point keeps a fast swipe from skipping a cell, which
                    // would break adjacency.
                    moveTo(cellAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                if (!passed) {
                    moveTo(cellAt(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A copy is passed, so later drawing cannot change what the listener stored.
                listener.saveYibi(road, new ArrayList<>(lineArray));
                return true;
        }
        // Other actions, such as cancel, go to the default handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(int cell) {
        int size = lineArray.size();
        // Ignores off-grid points and repeats of the current cell, which come from many MOVE
        // events inside one cell.
        if (cell < 0 || cell == lineArray.get(size - 1)) {
            return;
        }
        // Moving back onto the second-to-last cell removes the last one, which undoes one step per
        // cell.
        if (size > 1 && cell == lineArray.get(size - 2)) {
            // 退回上一格
            lineArray.remove(size - 1);
            invalidate();
            return;
        }
        int last = lineArray.get(size - 1);
        // The cells are vertical neighbors when they differ by col. They are horizontal neighbors
        // when they differ by 1 in the same row. With 5 cols, cells 4 and 5 differ by 1 but sit in
        // rows 0 and 1, so they are rejected.
        boolean neighbor = Math.abs(cell - last) == road.getCol()
                || (Math.abs(cell - last) == 1 && cell / road.getCol() == last / road.getCol());
        // Blocked cells and cells already on the path are refused, so the path never crosses
        // itself.
        if (!neighbor || road.isBlocked(cell) || lineArray.contains(cell)) {
            return;
        }
        lineArray.add(cell);
        invalidate();
        // Success compares only the cell count with the answer road, not the cell order. Any full
        // path of that length passes.
        if (lineArray.size() == road.getRoad().size()) {
            passed = true;
            listener.passed(road);
        }
    }

    /**
     * Callbacks the board depends on: completion, saving the path, reading and setting the hint
     * flag, and a switch that blocks touch input.
     */
    public interface Listener {
        void passed(Bean_Road road);

        void saveYibi(Bean_Road road, List<Integer> lineArray);

        boolean isHelping();

        void setIsHelping(boolean isHelping);

        boolean stopGettingRoad();
    }
}
