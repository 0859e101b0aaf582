/*
 * Binds MyBagActivity's views. The constructor looks up nine required views by id under the given
 * root and stores each one, cast to its type, in the activity's package-private fields. No
 * listeners are attached here; the activity wires its own clicks in initLayout. unbind nulls all
 * nine fields, and it throws if the bindings were already cleared.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class MyBagActivity_ViewBinding implements Unbinder {
  private MyBagActivity target;

  @UiThread
  public MyBagActivity_ViewBinding(MyBagActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBagActivity_ViewBinding(MyBagActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the type differs, so all nine fields are
    // non-null once the constructor returns.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.ivToolBarItem1 = Utils.findRequiredViewAsType(source, R.id.iv_my_bag_toolbar_item1, "field 'ivToolBarItem1'", ImageView.class);
    target.ivToolBarItem2 = Utils.findRequiredViewAsType(source, R.id.iv_my_bag_toolbar_item2, "field 'ivToolBarItem2'", ImageView.class);
    target.clItem1 = Utils.findRequiredViewAsType(source, R.id.cl_my_bag_toolbar_item1, "field 'clItem1'", ConstraintLayout.class);
    target.clItem2 = Utils.findRequiredViewAsType(source, R.id.cl_my_bag_toolbar_item2, "field 'clItem2'", ConstraintLayout.class);
    target.ivGetFragment = Utils.findRequiredViewAsType(source, R.id.iv_bag_fragment_get_fragment, "field 'ivGetFragment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.vpPic = null;
    target.ivToolBarItem1 = null;
    target.ivToolBarItem2 = null;
    target.clItem1 = null;
    target.clItem2 = null;
    target.ivGetFragment = null;
  }
}
