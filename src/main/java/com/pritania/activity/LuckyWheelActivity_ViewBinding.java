/*
 * Wires LuckyWheelActivity's view fields to its layout, sends clicks on four views to its onClick
 * method, and later unbinds them. The constructor assigns six fields and attaches debounced
 * listeners to the title-right text, the add-spins row, the go button and the wheel image. The
 * last two of these exist only as click targets. unbind nulls the fields and detaches the
 * listeners, and throws if called twice.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.luckywheel.LuckyWheelNewLayout;

public class LuckyWheelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a released binding.
   */
  private LuckyWheelActivity target;

  private View tvTitleRightView;

  private View llAddTimeView;

  private View llGoView;

  private View ivRotateView;

  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyWheelActivity_ViewBinding(final LuckyWheelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mLuckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'mLuckyWheel'", LuckyWheelNewLayout.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Found once, then cast into the field and kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the single onClick, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_time, "field 'mLlAddTime' and method 'onClick'");
    target.mLlAddTime = Utils.castView(view, R.id.ll_add_time, "field 'mLlAddTime'", LinearLayout.class);
    llAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_go and iv_rotate have no field on the activity; its onClick maps both to rotate.
    view = Utils.findRequiredView(source, R.id.ll_go, "method 'onClick'");
    llGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate, "method 'onClick'");
    ivRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyWheelActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckyWheel = null;
    target.mTvTimes = null;
    target.mFlAd = null;
    target.mToolbar = null;
    target.mTvTitleRight = null;
    target.mLlAddTime = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llAddTimeView.setOnClickListener(null);
    llAddTimeView = null;
    llGoView.setOnClickListener(null);
    llGoView = null;
    ivRotateView.setOnClickListener(null);
    ivRotateView = null;
  }
}
