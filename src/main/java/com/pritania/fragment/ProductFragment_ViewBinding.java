/*
 * Connects ProductFragment's list, refresh layout and error view fields to their ids in the
 * inflated layout, and sends clicks on the reload view to onclick through a debouncing listener.
 * unbind sets those fields to null and removes the listener.
 */
package com.pritania.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class ProductFragment_ViewBinding implements Unbinder {
    private ProductFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View tvReloadView;

    @UiThread
    public ProductFragment_ViewBinding(final ProductFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, so
        // layout and field types must agree.
        target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        ProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.mRvWelfare = null;
        target.mRefreshLayout = null;
        target.mLl404 = null;

        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
    }
}
