/*
 * Wires LuckDrawDetailActivity's view fields to views in its layout, sends clicks on four views to
 * its onViewClicked method, and later undoes that wiring. The constructor looks up each view by id
 * in the source tree. It assigns the view fields on the target and attaches debounced click
 * listeners. The four clicked views are also kept here so unbind can detach their listeners.
 * unbind may run once, after which the activity's view fields are null.
 */
package com.pritania.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.ImageViewTopCorner6s;

public class LuckDrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private LuckDrawDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also cast into the
   * target's mBtnLuckDraw field.
   */
  private View btnLuckDrawView;

  private View btnInviteFriendView;

  private View tvMoreLuckDrawView;

  private View tvShowAllPeopleView;

  public LuckDrawDetailActivity_ViewBinding(LuckDrawDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawDetailActivity_ViewBinding(final LuckDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so every id here must exist in the activity's layout.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageViewTopCorner6s.class);
    target.mTvFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'mTvFirstPrize'", TextView.class);
    target.mTvSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_second_prize, "field 'mTvSecondPrize'", TextView.class);
    target.mTvCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_count_limit, "field 'mTvCountLimit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPartakeNum = Utils.findRequiredViewAsType(source, R.id.tv_partake_num, "field 'mTvPartakeNum'", TextView.class);
    // For a view that is both a field and a click target, one untyped lookup serves both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_luck_draw, "field 'mBtnLuckDraw' and method 'onViewClicked'");
    target.mBtnLuckDraw = Utils.castView(view, R.id.btn_luck_draw, "field 'mBtnLuckDraw'", Button.class);
    btnLuckDrawView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    target.mRvHelpPeople = Utils.findRequiredViewAsType(source, R.id.rv_help_people, "field 'mRvHelpPeople'", RecyclerView.class);
    target.mTvHelpNum = Utils.findRequiredViewAsType(source, R.id.tv_help_num, "field 'mTvHelpNum'", TextView.class);
    target.mRlInviteFriend = Utils.findRequiredViewAsType(source, R.id.rl_invite_friend, "field 'mRlInviteFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "field 'mBtnInviteFriend' and method 'onViewClicked'");
    target.mBtnInviteFriend = Utils.castView(view, R.id.btn_invite_friend, "field 'mBtnInviteFriend'", TextView.class);
    btnInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next have no field on the target; they are bound only for clicks, so the
    // binding holds their only references.
    view = Utils.findRequiredView(source, R.id.tv_more_luck_draw, "method 'onViewClicked'");
    tvMoreLuckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all_people, "method 'onViewClicked'");
    tvShowAllPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawDetailActivity target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mIvLogo = null;
    target.mTvFirstPrize = null;
    target.mTvSecondPrize = null;
    target.mTvCountLimit = null;
    target.mTvTip = null;
    target.mTvPartakeNum = null;
    target.mBtnLuckDraw = null;
    target.mRvPeople = null;
    target.mRvHelpPeople = null;
    target.mTvHelpNum = null;
    target.mRlInviteFriend = null;
    target.mBtnInviteFriend = null;

    // Listeners are detached as well as the references dropped, since each anonymous listener
    // holds the target activity.
    btnLuckDrawView.setOnClickListener(null);
    btnLuckDrawView = null;
    btnInviteFriendView.setOnClickListener(null);
    btnInviteFriendView = null;
    tvMoreLuckDrawView.setOnClickListener(null);
    tvMoreLuckDrawView = null;
    tvShowAllPeopleView.setOnClickListener(null);
    tvShowAllPeopleView = null;
  }
}
