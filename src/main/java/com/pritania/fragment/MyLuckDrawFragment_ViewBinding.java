/*
 * Binds the fragment's RecyclerView by id and nulls it again on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.pritania.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class MyLuckDrawFragment_ViewBinding implements Unbinder {
  private MyLuckDrawFragment target;

  public MyLuckDrawFragment_ViewBinding(MyLuckDrawFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLuckDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
