/*
 * Connects DollMachineFragment to its inflated layout. It finds the required views under the given
 * root, assigns the player, count label and scroll view to the fragment's fields, and routes
 * clicks on the start, get-times, left and right buttons to the single onViewClicked method, which
 * tells them apart by id. The four button views are kept so unbind can detach their listeners.
 * unbind clears the fragment's fields and works once; a second call throws.
 */
package com.pritania.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class DollMachineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker that unbind has not run
   * yet.
   */
  private DollMachineFragment target;

  private View tvStartView;

  private View tvGetDollTimesView;

  private View tvLeftView;

  private View tvRightView;

  public DollMachineFragment_ViewBinding(final DollMachineFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from the layout or the view has another type; the quoted field
    // name goes into the error message.
    target.mSvgaPlayer = Utils.findRequiredViewAsType(source, R.id.svga_player, "field 'mSvgaPlayer'", SVGAImageView.class);
    target.mTvDollTimes = Utils.findRequiredViewAsType(source, R.id.tv_doll_times, "field 'mTvDollTimes'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    // The debouncing listener drops a click that comes right after another, so quick double taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_doll_times, "method 'onViewClicked'");
    tvGetDollTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DollMachineFragment target = this.target;
    // Stops a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvgaPlayer = null;
    target.mTvDollTimes = null;
    target.mScrollView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvGetDollTimesView.setOnClickListener(null);
    tvGetDollTimesView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
