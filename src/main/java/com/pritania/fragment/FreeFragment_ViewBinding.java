/*
 * Binds a FreeFragment's layout views to the fragment's fields and sends clicks on seventeen views
 * to its one onViewClicked(View) handler, then undoes both in unbind. The constructor looks up
 * each view under source by resource id and casts it into the matching target field. For each
 * clickable view it also keeps the view in a private field here and attaches a debouncing
 * listener. unbind reads those private fields to detach every listener, so it depends on the
 * constructor having completed, and it may run only once.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Keeps the fragment and the clickable views between binding and unbinding, so the Unbinder handed
 * back to the fragment can undo exactly what the constructor did.
 */
public class FreeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is what marks the
   * binding as already released.
   */
  private FreeFragment target;

  /**
   * Each of the seventeen view fields below exists only so unbind can remove the click listener
   * from that view; none is read anywhere else in this class.
   */
  private View llWatchVideo1Click;

  private View llSignInClick;

  private View llWatchVideo2Click;

  private View llWatchVideo5Click;

  private View llWatchVideo3Click;

  private View llWatchVideo4Click;

  private View llShareClick;

  private View tvClickReceiveClick;

  private View ivRefreshBallClick;

  private View ivSuiPianClick;

  private View ivLuckyWheelClick;

  private View ivOneLineClick;

  private View ivDaTiClick;

  private View ivDaKaClick;

  private View ivClockInClick;

  private View tvExplainClick;

  private View tvExchangeClick;

  /**
   * Runs the lookups one after another in layout order. The first id that is missing under source,
   * or that has the wrong view type, throws and leaves the remaining fields unassigned. The quoted
   * string names the field or method that needed the view, which makes the error message readable.
   */
  public FreeFragment_ViewBinding(final FreeFragment target, View source) {
    this.target = target;

    // Reused as scratch for every clickable view, because each one is needed three times: for the
    // cast, for the saved field and for the listener.
    View view;
    // Views that are only read, and never clicked, are found and cast in one call with no
    // listener, so unbind only has to null the fragment field.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvActiveCat = Utils.findRequiredViewAsType(source, R.id.tv_active_cat, "field 'mTvActiveCat'", TextView.class);
    target.mTvWatchVideo1 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video1, "field 'mTvWatchVideo1'", TextView.class);
    // Clickable views are found first as plain Views and cast afterwards. The same lookup then
    // serves both the typed fragment field and the listener, and the message names both the field
    // and the handler that rely on it.
    view = Utils.findRequiredView(source, R.id.ll_watch_video1, "field 'mLlWatchVideo1' and method 'onViewClicked'");
    target.mLlWatchVideo1 = Utils.castView(view, R.id.ll_watch_video1, "field 'mLlWatchVideo1'", LinearLayout.class);
    // Saved so unbind can later set this view's listener back to null.
    llWatchVideo1Click = view;
    // All seventeen listeners call the same handler and pass the clicked view, so the fragment
    // must tell them apart by view id. The debouncing base class drops a repeat tap that arrives
    // before the main thread has re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onViewClicked'");
    target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    llSignInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video2, "field 'mTvWatchVideo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video2, "field 'mLlWatchVideo2' and method 'onViewClicked'");
    target.mLlWatchVideo2 = Utils.castView(view, R.id.ll_watch_video2, "field 'mLlWatchVideo2'", LinearLayout.class);
    llWatchVideo2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo5 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video5, "field 'mTvWatchVideo5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video5, "field 'mLlWatchVideo5' and method 'onViewClicked'");
    target.mLlWatchVideo5 = Utils.castView(view, R.id.ll_watch_video5, "field 'mLlWatchVideo5'", LinearLayout.class);
    llWatchVideo5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo3 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video3, "field 'mTvWatchVideo3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video3, "field 'mLlWatchVideo3' and method 'onViewClicked'");
    target.mLlWatchVideo3 = Utils.castView(view, R.id.ll_watch_video3, "field 'mLlWatchVideo3'", LinearLayout.class);
    llWatchVideo3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo4 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video4, "field 'mTvWatchVideo4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video4, "field 'mLlWatchVideo4' and method 'onViewClicked'");
    target.mLlWatchVideo4 = Utils.castView(view, R.id.ll_watch_video4, "field 'mLlWatchVideo4'", LinearLayout.class);
    llWatchVideo4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    llShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, unlike the clickable views around it.
    target.mLlCurrentActive = Utils.findRequiredViewAsType(source, R.id.ll_current_active, "field 'mLlCurrentActive'", LinearLayout.class);
    // The clickable view here is a TextView rather than a LinearLayout; castView still checks the
    // type, and any other type throws.
    view = Utils.findRequiredView(source, R.id.tv_click_receive, "field 'mTvClickReceive' and method 'onViewClicked'");
    target.mTvClickReceive = Utils.castView(view, R.id.tv_click_receive, "field 'mTvClickReceive'", TextView.class);
    tvClickReceiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'mLlCat'", LinearLayout.class);
    // From here the clickable views are ImageViews, bound the same way: lookup, cast, save, then
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh_ball, "field 'mIvRefreshBall' and method 'onViewClicked'");
    target.mIvRefreshBall = Utils.castView(view, R.id.iv_refresh_ball, "field 'mIvRefreshBall'", ImageView.class);
    ivRefreshBallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suipian, "field 'mIvSuiPian' and method 'onViewClicked'");
    target.mIvSuiPian = Utils.castView(view, R.id.iv_suipian, "field 'mIvSuiPian'", ImageView.class);
    ivSuiPianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_wheel, "field 'mIvLuckyWheel' and method 'onViewClicked'");
    target.mIvLuckyWheel = Utils.castView(view, R.id.iv_lucky_wheel, "field 'mIvLuckyWheel'", ImageView.class);
    ivLuckyWheelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_line, "field 'mIvOneLine' and method 'onViewClicked'");
    target.mIvOneLine = Utils.castView(view, R.id.iv_one_line, "field 'mIvOneLine'", ImageView.class);
    ivOneLineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_da_ti, "field 'mIvDaTi' and method 'onViewClicked'");
    target.mIvDaTi = Utils.castView(view, R.id.iv_da_ti, "field 'mIvDaTi'", ImageView.class);
    ivDaTiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_da_ka, "field 'mIvDaKa' and method 'onViewClicked'");
    target.mIvDaKa = Utils.castView(view, R.id.iv_da_ka, "field 'mIvDaKa'", ImageView.class);
    ivDaKaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onViewClicked'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    ivClockInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This marquee is the sunfusheng library's MarqueeView, a different class from the marquee
    // used by KnifeListFragment.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    // tv_explain and tv_exchange are bound for clicks only. The fragment has no field for them,
    // which is why the description names only the method and no cast follows.
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    tvExplainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding. It must be called at most once, and only after a constructor that
   * completed, because it dereferences every saved click view.
   */
  @Override
  public void unbind() {
    FreeFragment target = this.target;
    // A second call fails fast here instead of repeating the clean-up on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views from a layout that is being
    // torn down. Code in the fragment that runs after this point sees null.
    target.mTvScore = null;
    target.mTvActive = null;
    target.mTvActiveCat = null;
    target.mTvWatchVideo1 = null;
    target.mLlWatchVideo1 = null;
    target.mTvSignIn = null;
    target.mLlSignIn = null;
    target.mTvWatchVideo2 = null;
    target.mLlWatchVideo2 = null;
    target.mTvWatchVideo5 = null;
    target.mLlWatchVideo5 = null;
    target.mTvWatchVideo3 = null;
    target.mLlWatchVideo3 = null;
    target.mTvWatchVideo4 = null;
    target.mLlWatchVideo4 = null;
    target.mTvShare = null;
    target.mLlShare = null;
    target.mLlCurrentActive = null;
    target.mTvClickReceive = null;
    target.mLlCat = null;
    target.mIvRefreshBall = null;
    target.mIvSuiPian = null;
    target.mIvLuckyWheel = null;
    target.mIvOneLine = null;
    target.mIvDaTi = null;
    target.mIvDaKa = null;
    target.mIvClockIn = null;
    target.mMarqueeView = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the link
    // from the view back to the fragment. The saved reference is then dropped as well.
    llWatchVideo1Click.setOnClickListener(null);
    llWatchVideo1Click = null;
    llSignInClick.setOnClickListener(null);
    llSignInClick = null;
    llWatchVideo2Click.setOnClickListener(null);
    llWatchVideo2Click = null;
    llWatchVideo5Click.setOnClickListener(null);
    llWatchVideo5Click = null;
    llWatchVideo3Click.setOnClickListener(null);
    llWatchVideo3Click = null;
    llWatchVideo4Click.setOnClickListener(null);
    llWatchVideo4Click = null;
    llShareClick.setOnClickListener(null);
    llShareClick = null;
    tvClickReceiveClick.setOnClickListener(null);
    tvClickReceiveClick = null;
    ivRefreshBallClick.setOnClickListener(null);
    ivRefreshBallClick = null;
    ivSuiPianClick.setOnClickListener(null);
    ivSuiPianClick = null;
    ivLuckyWheelClick.setOnClickListener(null);
    ivLuckyWheelClick = null;
    ivOneLineClick.setOnClickListener(null);
    ivOneLineClick = null;
    ivDaTiClick.setOnClickListener(null);
    ivDaTiClick = null;
    ivDaKaClick.setOnClickListener(null);
    ivDaKaClick = null;
    ivClockInClick.setOnClickListener(null);
    ivClockInClick = null;
    tvExplainClick.setOnClickListener(null);
    tvExplainClick = null;
    tvExchangeClick.setOnClickListener(null);
    tvExchangeClick = null;
  }
}
