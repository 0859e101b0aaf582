/*
 * Shows one row per difficulty index from 0 to count-1 and greys out rows at or past unlockCount.
 * A click on an unlocked row calls SelectLevelActivity.onLevelSelect with the zero-based index; a
 * click on a locked row does nothing.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.activity.SelectLevelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一笔画难度列表，前unlockCount个可选
 */
public class LevelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private final int unlockCount;

    public LevelAdapter(SelectLevelActivity activity, int unlockCount, int count) {
        // The data comes from a static helper because it is a super argument, needed before any
        // instance field exists.
        super(R.layout.item_level, indexes(count));
        this.unlockCount = unlockCount;
        setOnItemClickListener((adapter, view, position) -> {
            // With unlockCount 2, positions 0 and 1 respond and position 2 onward is ignored.
            if (position < unlockCount) {
                activity.onLevelSelect(position);
            }
        });
    }

    /**
     * Returns [0, 1, ..., count-1]; a count of 0 or less gives an empty list. LevelDetailAdapter
     * uses it too.
     */
    static List<Integer> indexes(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Items are zero-based and labels one-based: item 0 shows "难度1".
        helper.setText(R.id.tv_level, String.format("难度%d", item + 1));
        // 未解锁的显示为灰色
        helper.getView(R.id.tv_level).setEnabled(item < unlockCount);
    }
}
