/*
 * Binds FeedbackActivity's views and click handlers to its layout in the ButterKnife style. The
 * constructor finds each required view under the source view and assigns it to the activity's
 * field. It also wires tv_title_right and tv_ok to the activity's onclick through
 * DebouncingOnClickListener. The two clickable views are kept so unbind can detach their
 * listeners. unbind then nulls every field and may run only once.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View mTvTitleRightView;

  private View tvOkView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    // tv_title_right is both a field and a click target, so it is found untyped, cast separately
    // and kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onclick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    mTvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_ok has no field; only its view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.et_content = null;
    target.et_phone = null;
    target.mFlAd = null;
    target.mTvTitleRight = null;

    // Removing the listeners drops their references to the activity.
    mTvTitleRightView.setOnClickListener(null);
    mTvTitleRightView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
