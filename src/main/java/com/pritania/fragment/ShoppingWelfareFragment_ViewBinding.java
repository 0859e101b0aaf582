/*
 * Binds ShoppingWelfareFragment's list, title and status-bar spacer by id. unbind clears all three
 * and rejects a repeat call.
 */
package com.pritania.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class ShoppingWelfareFragment_ViewBinding implements Unbinder {
  private ShoppingWelfareFragment target;

  public ShoppingWelfareFragment_ViewBinding(ShoppingWelfareFragment target, View source) {
    this.target = target;

    // Typed lookups fail fast if a view is missing or has the wrong class.
    target.mRvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'mRvWelfare'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Uses findRequiredView without a type because the field is a plain View.
    target.mViewStatusbar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusbar'");
  }

  @Override
  public void unbind() {
    ShoppingWelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the target first makes a second unbind throw.
    this.target = null;

    target.mRvWelfare = null;
    target.mTvTitle = null;
    target.mViewStatusbar = null;
  }
}
