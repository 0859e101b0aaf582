/*
 * Copies five views of ExchangeHistoryActivity into its fields by id and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root to search. Each
 * lookup goes through Butter Knife's findRequiredViewAsType, which throws when the id is missing
 * or the view has another type. unbind works once; the target is nulled at once, so a second call
 * throws IllegalStateException.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it as the "already cleared" flag.
   */
  private ExchangeHistoryActivity target;

  @UiThread
  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'rvExchange'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so a later unbind fails fast
    // instead of clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mRefreshLayout = null;
    target.rvExchange = null;
  }
}
