/*
 * Binds KnifeListFragment's recycler and marquee fields and sends clicks on tv_rule to its
 * no-argument onViewClicked. unbind nulls both fields, removes that listener, and throws if the
 * binding was already released.
 */
package com.pritania.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.R;

public class KnifeListFragment_ViewBinding implements Unbinder {
  private KnifeListFragment target;

  private View tvRuleClick;

  public KnifeListFragment_ViewBinding(final KnifeListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    // tv_rule has no field in the fragment; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KnifeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMarqueeView = null;

    // Removing the listener drops the view's reference to the fragment captured by the anonymous
    // class.
    tvRuleClick.setOnClickListener(null);
    tvRuleClick = null;
  }
}
