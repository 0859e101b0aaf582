/*
 * The constructor fills the fragment's view fields from source and keeps each clickable view in a
 * field of its own, so that unbind can later detach its listener. unbind nulls those fields and
 * listeners and may run only once per binding.
 */
package com.pritania.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

/**
 * Finds the fragment's views and sends clicks on tv_marquee, fl_search, iv_clock_in and tv_reload to onclick.
 */
public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0905fc;

  private View view7f0900e4;

  private View view7f090147;

  /**
   * The reload button has no field on the fragment; it is kept here just so unbind can remove its
   * listener.
   */
  private View tvReloadView;

  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source, and the description string
    // names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.mViewStatusbar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusbar'");
    // One lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onclick'");
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    view7f0905fc = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
    target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onclick'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks see that the views are gone.
    target.mTabLayout = null;
    target.vpPic = null;
    target.mViewStatusbar = null;
    target.mTvMarquee = null;
    target.mFlSearch = null;
    target.mIvClockIn = null;
    target.mLl404 = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // listeners.
    view7f0905fc.setOnClickListener(null);
    view7f0905fc = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
