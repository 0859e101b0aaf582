/*
 * Binds RankingActivity: each layout id is looked up under a root view and stored into the
 * matching activity field, and clicks on two containers are forwarded to the activity's
 * onViewClicked. The constructor does all lookups at once and throws if any required view is
 * missing or has the wrong type. unbind() then nulls every field and detaches both click
 * listeners, and it may run only once per binding.
 */
package com.pritania.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

/**
 * Keeps the target and the two clickable views so that unbind() can clear them later.
 */
public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View viewClRankRush;

  private View viewClMyRankRush;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is absent or the view is not
    // of the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'titleRight'", TextView.class);
    target.mMarqueeViewIn = Utils.findRequiredViewAsType(source, R.id.tv_marquee_in, "field 'mMarqueeViewIn'", TextView.class);
    target.mExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_my_good_name, "field 'mExchangeName'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking_num, "field 'tvMyNum'", TextView.class);
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_rank_icon, "field 'ivMyIcon'", ImageView.class);
    target.tvMyCount = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking_count, "field 'tvMyCount'", TextView.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.tvRankTime = Utils.findRequiredViewAsType(source, R.id.tv_rank_alert_time, "field 'tvRankTime'", TextView.class);
    target.rlBottomRush = Utils.findRequiredViewAsType(source, R.id.rl_bottom_rush, "field 'rlBottomRush'", RelativeLayout.class);
    target.tvRankTakeCount = Utils.findRequiredViewAsType(source, R.id.tv_ranking_take_count, "field 'tvRankTakeCount'", TextView.class);
    target.tvRushNum = Utils.findRequiredViewAsType(source, R.id.tv_rush_num, "field 'tvRushNum'", TextView.class);
    target.tvOnclickRush = Utils.findRequiredViewAsType(source, R.id.tv_onclick_rush, "field 'tvOnclickRush'", TextView.class);
    target.tvOnclickHelp = Utils.findRequiredViewAsType(source, R.id.tv_onclick_help, "field 'tvOnclickHelp'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sc_rank_body, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.flMarqueeViewIn = Utils.findRequiredViewAsType(source, R.id.fl_marquee_in, "field 'flMarqueeViewIn'", FrameLayout.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    // Both containers call the same onViewClicked, passing the view that was clicked.
    // DebouncingOnClickListener ignores a second click that arrives before the listener re-enables
    // itself.
    view = Utils.findRequiredView(source, R.id.cl_rank_rush, "method 'onViewClicked'");
    viewClRankRush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_rank_rush, "method 'onViewClicked'");
    viewClMyRankRush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.titleRight = null;
    target.mMarqueeViewIn = null;
    target.mExchangeName = null;
    target.tvMyNum = null;
    target.ivMyIcon = null;
    target.tvMyCount = null;
    target.rvRanking = null;
    target.tvRankTime = null;
    target.rlBottomRush = null;
    target.tvRankTakeCount = null;
    target.tvRushNum = null;
    target.tvOnclickRush = null;
    target.tvOnclickHelp = null;
    target.mRefreshLayout = null;
    target.flMarqueeViewIn = null;
    target.mFlAd = null;

    // Removing the listeners drops the anonymous listeners, which capture the target, from views
    // that may outlive the activity.
    viewClRankRush.setOnClickListener(null);
    viewClRankRush = null;
    viewClMyRankRush.setOnClickListener(null);
    viewClMyRankRush = null;
  }
}
