/*
 * Binds WinnerListActivity's toolbar, title, first-prize text, first-prize winner avatar and name,
 * second-prize text and second-prize RecyclerView to its fields. Each is a required view cast to
 * the field's type. unbind nulls those seven fields and the activity reference, and throws on a
 * repeat call.
 */
package com.pritania.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerListActivity_ViewBinding implements Unbinder {
  private WinnerListActivity target;

  /**
   * With no root given, lookups search the activity window's decor view.
   */
  public WinnerListActivity_ViewBinding(WinnerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WinnerListActivity_ViewBinding(WinnerListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvWinFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize, "field 'mTvWinFirstPrize'", TextView.class);
    // The avatar field is a CircleImageView from the de.hdodenhof library, so the layout's view
    // must be of that class or the type check throws.
    target.mIvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.iv_win_first_prize_people, "field 'mIvWinFirstPrizePeople'", CircleImageView.class);
    target.mTvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize_people, "field 'mTvWinFirstPrizePeople'", TextView.class);
    target.mTvWinSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_second_prize, "field 'mTvWinSecondPrize'", TextView.class);
    target.mRvSecondPrize = Utils.findRequiredViewAsType(source, R.id.rv_second_prize, "field 'mRvSecondPrize'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WinnerListActivity target = this.target;
    // The first unbind clears target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvWinFirstPrize = null;
    target.mIvWinFirstPrizePeople = null;
    target.mTvWinFirstPrizePeople = null;
    target.mTvWinSecondPrize = null;
    target.mRvSecondPrize = null;
  }
}
