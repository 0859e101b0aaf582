/*
 * Finds the fragment's RecyclerView in the given root and stores it in the fragment's field.
 * unbind clears the field, and calling unbind twice throws.
 */
package com.pritania.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

/**
 * Binds CompoundedFragment's list view.
 */
public class CompoundedFragment_ViewBinding implements Unbinder {
    private CompoundedFragment target;

    @UiThread
    public CompoundedFragment_ViewBinding(CompoundedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view id is missing or the view is not a
        // RecyclerView. The quoted field name appears in that error.
        target.mRvCompounded = Utils.findRequiredViewAsType(source, R.id.rv_compounded, "field 'mRvCompounded'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompoundedFragment target = this.target;
        // The target is nulled first, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCompounded = null;
    }
}
