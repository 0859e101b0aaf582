/*
 * Drops a click when FastClickUtil reports that view id as a fast repeat; otherwise it forwards
 * the click to onViewClick.
 */
package com.pritania.listener;

import android.view.View;

import com.pritania.util.FastClickUtil;

/**
 * 过滤快速重复点击的点击监听
 */
public abstract class OnFastClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
