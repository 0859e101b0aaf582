/*
 * Binds three views of FragmentFragment by id: the list, the compose button and the reminder text.
 * unbind nulls all three and rejects a second call.
 */
package com.pritania.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

/**
 * Binds FragmentFragment's grid, remind text and compose button.
 */
public class FragmentFragment_ViewBinding implements Unbinder {
    private FragmentFragment target;

    @UiThread
    public FragmentFragment_ViewBinding(FragmentFragment target, View source) {
        this.target = target;

        // Each lookup throws immediately if its id is missing from the layout or has the wrong
        // type.
        target.mRvMyBag = Utils.findRequiredViewAsType(source, R.id.rv_my_bag, "field 'mRvMyBag'", RecyclerView.class);
        // The field tvConfirm is bound to the compose view id, not to a view named confirm.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_fragment_compose, "field 'tvConfirm'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_fragment_remind, "field 'tvRemind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes this binding single-use.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.mRvMyBag = null;
        target.tvConfirm = null;
        target.tvRemind = null;
    }
}
