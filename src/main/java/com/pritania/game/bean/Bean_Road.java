/*
 * Parses one puzzle level from a string and answers grid queries against its solution path. A cell
 * is open only if the path lists it, so isBlocked does a linear contains over the path.
 */
package com.pritania.game.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一笔画的一关：行列数和答案路线（格子下标 = 行 * 列数 + 列）。
 * 路线经过的格子就是可走的格子，其余为障碍，起点是路线的第一格
 */
public class Bean_Road {

    private final int row;
    private final int col;
    private final List<Integer> road = new ArrayList<>();

    // 格式 "行,列,格子 格子 ..."
    public Bean_Road(String value) {
        String[] parts = value.split(",");
        row = Integer.parseInt(parts[0]);
        col = Integer.parseInt(parts[1]);
        // Cells are separated by single spaces. For example, "2,3,0 1 4" gives a 2x3 grid whose
        // path is cells 0, 1 and 4, starting at 0. A non-numeric part throws
        // NumberFormatException.
        for (String cell : parts[2].split(" ")) {
            road.add(Integer.parseInt(cell));
        }
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public List<Integer> getRoad() {
        return road;
    }

    public int getStart() {
        return road.get(0);
    }

    public boolean isBlocked(int cell) {
        return !road.contains(cell);
    }
}
