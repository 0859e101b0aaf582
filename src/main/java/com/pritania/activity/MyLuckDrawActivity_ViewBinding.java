/*
 * Binds the views of a MyLuckDrawActivity layout to the activity's fields by resource id, and
 * clears them again on unbind. Construction looks up each required view under a root view and
 * casts it to the field's type. unbind nulls the same fields and may run only once per binding.
 */
package com.pritania.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class MyLuckDrawActivity_ViewBinding implements Unbinder {
  private MyLuckDrawActivity target;

  /**
   * With no root given, the activity's window decor view is the search root, so the activity's
   * content view must already be set.
   */
  public MyLuckDrawActivity_ViewBinding(MyLuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLuckDrawActivity_ViewBinding(MyLuckDrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyLuckDrawActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
