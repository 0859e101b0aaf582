/*
 * Binds SettingActivity's views to its fields and routes clicks on five views to the single
 * onViewClicked(View) method. Each clickable view is found once, cast into its activity field
 * where there is one, and kept in its own *View field with a DebouncingOnClickListener. Privacy
 * policy and user agreement are click-only and have no field. unbind nulls the activity fields,
 * removes each stored listener and drops the references, so it needs the constructor to have
 * finished and may run only once.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These fields hold the clickable views so unbind can detach their listeners. They are set even
   * for views that have no activity field.
   */
  private View ivAppLogoView;
  private View tvSwitchLoginView;
  private View tvLogoutView;
  private View tvPrivacyPolicyView;
  private View tvUserAgreementView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView finds it, then castView checks its type for
    // the field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // The description names both the field and the method, so a missing view's error mentions
    // both.
    view = Utils.findRequiredView(source, R.id.tv_switch_login, "field 'mTvSwitchLogin' and method 'onViewClicked'");
    target.mTvSwitchLogin = Utils.castView(view, R.id.tv_switch_login, "field 'mTvSwitchLogin'", TextView.class);
    tvSwitchLoginView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has reset after the previous
    // one, then calls doClick. Every listener calls the same onViewClicked, which has to tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_logo, "field 'mIvAppLogo' and method 'onViewClicked'");
    target.mIvAppLogo = Utils.castView(view, R.id.iv_app_logo, "field 'mIvAppLogo'", ImageView.class);
    ivAppLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchNotice = Utils.findRequiredViewAsType(source, R.id.switch_notice, "field 'mSwitchNotice'", Switch.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    // This view gets only a click handler with no activity field, so only the listener's view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvSwitchLogin = null;
    target.mIvAppLogo = null;
    target.mTvAppName = null;
    target.mTvVersion = null;
    target.mTvLogout = null;
    target.mSwitchNotice = null;
    target.mLlNotice = null;

    // Detaching the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through these views.
    ivAppLogoView.setOnClickListener(null);
    ivAppLogoView = null;
    tvSwitchLoginView.setOnClickListener(null);
    tvSwitchLoginView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
