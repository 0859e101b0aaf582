/*
 * Binds SkinChoiceFragment's RecyclerView field to rv_choice_skin and clears it in unbind; a
 * second unbind throws IllegalStateException because the first sets target to null.
 */
package com.pritania.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class SkinChoiceFragment_ViewBinding implements Unbinder {
    private SkinChoiceFragment target;

    @UiThread
    public SkinChoiceFragment_ViewBinding(SkinChoiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a RecyclerView.
        target.mRvSkin = Utils.findRequiredViewAsType(source, R.id.rv_choice_skin, "field 'mRvSkin'", RecyclerView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        SkinChoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSkin = null;
    }
}
