/*
 * Binds MainActivity's five tab buttons and its view pager from a root view, and sends each
 * button's clicks through a debouncing listener to onViewClicked. unbind reverses the binding: it
 * nulls the activity's fields, removes the click listeners and drops the kept views, and it may
 * run only once.
 */
package com.pritania.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnPicView;
  private View btnVideoView;
  private View btnStrategyView;
  private View btnMineView;
  private View btnWelfareView;

  /**
   * Uses the window's decor view as the root, so every id below is looked up in the whole activity
   * layout.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnPic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btnPic, "field 'btnPic'", MainButton.class);
    // Keeps the view so unbind can remove its click listener later.
    btnPicView = view;
    // A debouncing listener drops a click that comes right after another one, so rapid taps do not
    // switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", MainButton.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStrategy, "field 'btnStrategy' and method 'onViewClicked'");
    target.btnStrategy = Utils.castView(view, R.id.btnStrategy, "field 'btnStrategy'", MainButton.class);
    btnStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btnMine, "field 'btnMine'", MainButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWelfare, "field 'btnWelfare' and method 'onViewClicked'");
    target.btnWelfare = Utils.castView(view, R.id.btnWelfare, "field 'btnWelfare'", MainButton.class);
    btnWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager has no click handler, so it is only looked up and cast.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a failure partway through still marks
    // the binding as released.
    this.target = null;

    target.btnPic = null;
    target.btnVideo = null;
    target.btnStrategy = null;
    target.btnMine = null;
    target.btnWelfare = null;
    target.mViewPager = null;

    // Removing each listener stops the views from calling into the activity after unbinding.
    btnPicView.setOnClickListener(null);
    btnPicView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnStrategyView.setOnClickListener(null);
    btnStrategyView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    btnWelfareView.setOnClickListener(null);
    btnWelfareView = null;
  }
}
