/*
 * Grid of the stages in one difficulty, labelled 1 to count, where only indexes below unlockCount
 * open. Tapping an open stage starts RoadActivity for a result with request code 1, passing the
 * difficulty as "level" and the zero-based stage as "level_detail".
 */
package com.pritania.adapter;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.activity.RoadActivity;

/**
 * 某一难度下的关卡格子，前unlockCount关可玩；结果回到SelectLevelActivity.onActivityResult
 */
public class LevelDetailAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private final int unlockCount;

    public LevelDetailAdapter(Activity activity, int level, int unlockCount, int count) {
        super(R.layout.item_level, LevelAdapter.indexes(count));
        this.unlockCount = unlockCount;
        setOnItemClickListener((adapter, view, position) -> {
            // e.g. unlockCount 3 lets indexes 0 to 2 open and ignores the rest.
            if (position < unlockCount) {
                activity.startActivityForResult(new Intent(activity, RoadActivity.class)
                        .putExtra("level", level).putExtra("level_detail", position), 1);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Index 0 reads "1"; the enabled state uses the same unlockCount test as the click
        // handler.
        helper.setText(R.id.tv_level, String.valueOf(item + 1));
        helper.getView(R.id.tv_level).setEnabled(item < unlockCount);
    }
}
