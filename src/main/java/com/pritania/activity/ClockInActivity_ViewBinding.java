/*
 * Wires the clock-in screen's views into a ClockInActivity and sends every click on that screen to
 * its single onViewClicked(View) handler. The constructor looks up each view by resource id under
 * a root view and writes it into the activity's fields. For fourteen of these views it also keeps
 * its own reference and attaches a click listener. unbind() reverses this: it nulls the activity's
 * fields, detaches each listener and drops its own references, and it may run only once per
 * binding. Because all clicks land in one method, the activity has to tell the source apart by the
 * view's id.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class ClockInActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set in the constructor and nulled first thing in
   * unbind(), so a null value marks a binding that has already been released.
   */
  private ClockInActivity target;

  /**
   * Each xxxView field keeps the exact view that was given a click listener, so unbind() can
   * remove that listener later. The ten clock-in slots, the watch-video image and the three
   * click-only views below each have one.
   */
  private View clockIn1View;

  private View clockIn2View;

  private View clockIn3View;

  private View clockIn4View;

  private View clockIn5View;

  private View clockIn6View;

  private View clockIn7View;

  private View clockIn8View;

  private View clockIn9View;

  private View clockIn10View;

  private View watchVideoView;

  /**
   * restartView, backView and getItNowView have no matching activity field, so this class holds
   * the only reference to them for the cleanup in unbind().
   */
  private View restartView;

  private View backView;

  private View getItNowView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required-view lookups fail.
   */
  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    // Stored before any lookup so unbind() can find the activity. If a lookup below throws,
    // construction aborts and no binding object is returned.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type. A layout missing any of these ids therefore stops the screen at bind
    // time, not later with a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    View view;
    // For views that are both fields and click targets, the view is found once and cast for the
    // field, and the untyped reference is kept for listener removal. The same three steps repeat
    // for slots 2 to 10 and the watch-video image.
    view = Utils.findRequiredView(source, R.id.include_clock_in_1, "field 'mFlClockIn1' and method 'onViewClicked'");
    target.mFlClockIn1 = Utils.castView(view, R.id.include_clock_in_1, "field 'mFlClockIn1'", FrameLayout.class);
    clockIn1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls onViewClicked once. p0 is the clicked view, which
    // lets the activity tell the fourteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_2, "field 'mFlClockIn2' and method 'onViewClicked'");
    target.mFlClockIn2 = Utils.castView(view, R.id.include_clock_in_2, "field 'mFlClockIn2'", FrameLayout.class);
    clockIn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_3, "field 'mFlClockIn3' and method 'onViewClicked'");
    target.mFlClockIn3 = Utils.castView(view, R.id.include_clock_in_3, "field 'mFlClockIn3'", FrameLayout.class);
    clockIn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_4, "field 'mFlClockIn4' and method 'onViewClicked'");
    target.mFlClockIn4 = Utils.castView(view, R.id.include_clock_in_4, "field 'mFlClockIn4'", FrameLayout.class);
    clockIn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_5, "field 'mFlClockIn5' and method 'onViewClicked'");
    target.mFlClockIn5 = Utils.castView(view, R.id.include_clock_in_5, "field 'mFlClockIn5'", FrameLayout.class);
    clockIn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_6, "field 'mFlClockIn6' and method 'onViewClicked'");
    target.mFlClockIn6 = Utils.castView(view, R.id.include_clock_in_6, "field 'mFlClockIn6'", FrameLayout.class);
    clockIn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_7, "field 'mFlClockIn7' and method 'onViewClicked'");
    target.mFlClockIn7 = Utils.castView(view, R.id.include_clock_in_7, "field 'mFlClockIn7'", FrameLayout.class);
    clockIn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_8, "field 'mFlClockIn8' and method 'onViewClicked'");
    target.mFlClockIn8 = Utils.castView(view, R.id.include_clock_in_8, "field 'mFlClockIn8'", FrameLayout.class);
    clockIn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_9, "field 'mFlClockIn9' and method 'onViewClicked'");
    target.mFlClockIn9 = Utils.castView(view, R.id.include_clock_in_9, "field 'mFlClockIn9'", FrameLayout.class);
    clockIn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_10, "field 'mFlClockIn10' and method 'onViewClicked'");
    target.mFlClockIn10 = Utils.castView(view, R.id.include_clock_in_10, "field 'mFlClockIn10'", FrameLayout.class);
    clockIn10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields from here on are looked up only, with no listener, so unbind() just nulls them.
    target.mLlClockInList = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_list, "field 'mLlClockInList'", LinearLayout.class);
    target.mLlClockInIng = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_ing, "field 'mLlClockInIng'", LinearLayout.class);
    target.mTvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'mTvSkinName'", TextView.class);
    target.mIvCurrentSkin = Utils.findRequiredViewAsType(source, R.id.iv_current_skin, "field 'mIvCurrentSkin'", ImageView.class);
    target.mTvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'mTvTimeInfo'", TextView.class);
    target.mTvClockInDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_days, "field 'mTvClockInDays'", TextView.class);
    target.mIvProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_1, "field 'mIvProgress1'", ImageView.class);
    target.mIvProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_2, "field 'mIvProgress2'", ImageView.class);
    target.mIvProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_3, "field 'mIvProgress3'", ImageView.class);
    target.mIvProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_4, "field 'mIvProgress4'", ImageView.class);
    target.mIvProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress_5, "field 'mIvProgress5'", ImageView.class);
    target.mIvProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress_6, "field 'mIvProgress6'", ImageView.class);
    target.mIvProgress7 = Utils.findRequiredViewAsType(source, R.id.iv_progress_7, "field 'mIvProgress7'", ImageView.class);
    target.mIvProgress8 = Utils.findRequiredViewAsType(source, R.id.iv_progress_8, "field 'mIvProgress8'", ImageView.class);
    target.mIvProgress9 = Utils.findRequiredViewAsType(source, R.id.iv_progress_9, "field 'mIvProgress9'", ImageView.class);
    target.mIvProgress10 = Utils.findRequiredViewAsType(source, R.id.iv_progress_10, "field 'mIvProgress10'", ImageView.class);
    target.mIvProgress11 = Utils.findRequiredViewAsType(source, R.id.iv_progress_11, "field 'mIvProgress11'", ImageView.class);
    target.mIvProgress12 = Utils.findRequiredViewAsType(source, R.id.iv_progress_12, "field 'mIvProgress12'", ImageView.class);
    target.mLlClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'mLlClockIn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_watch_video, "field 'mIvWatchVideo' and method 'onViewClicked'");
    target.mIvWatchVideo = Utils.castView(view, R.id.iv_watch_video, "field 'mIvWatchVideo'", ImageView.class);
    watchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is named in the description, so a missing id reports the click handler
    // rather than a field. The view is kept solely in restartView.
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onViewClicked'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_it_now, "method 'onViewClicked'");
    getItNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else means any second call throws at the check below.
    ClockInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on. Activity code that reads these fields after unbind() gets null.
    target.mTvTitle = null;
    target.mMarqueeView = null;
    target.mFlClockIn1 = null;
    target.mFlClockIn2 = null;
    target.mFlClockIn3 = null;
    target.mFlClockIn4 = null;
    target.mFlClockIn5 = null;
    target.mFlClockIn6 = null;
    target.mFlClockIn7 = null;
    target.mFlClockIn8 = null;
    target.mFlClockIn9 = null;
    target.mFlClockIn10 = null;
    target.mLlClockInList = null;
    target.mLlClockInIng = null;
    target.mTvSkinName = null;
    target.mIvCurrentSkin = null;
    target.mTvTimeInfo = null;
    target.mTvClockInDays = null;
    target.mIvProgress1 = null;
    target.mIvProgress2 = null;
    target.mIvProgress3 = null;
    target.mIvProgress4 = null;
    target.mIvProgress5 = null;
    target.mIvProgress6 = null;
    target.mIvProgress7 = null;
    target.mIvProgress8 = null;
    target.mIvProgress9 = null;
    target.mIvProgress10 = null;
    target.mIvProgress11 = null;
    target.mIvProgress12 = null;
    target.mLlClockIn = null;
    target.mIvWatchVideo = null;

    // Each anonymous listener holds the activity as target. Without removal, a view that outlives
    // this binding would keep the activity reachable and could still call onViewClicked.
    clockIn1View.setOnClickListener(null);
    clockIn1View = null;
    clockIn2View.setOnClickListener(null);
    clockIn2View = null;
    clockIn3View.setOnClickListener(null);
    clockIn3View = null;
    clockIn4View.setOnClickListener(null);
    clockIn4View = null;
    clockIn5View.setOnClickListener(null);
    clockIn5View = null;
    clockIn6View.setOnClickListener(null);
    clockIn6View = null;
    clockIn7View.setOnClickListener(null);
    clockIn7View = null;
    clockIn8View.setOnClickListener(null);
    clockIn8View = null;
    clockIn9View.setOnClickListener(null);
    clockIn9View = null;
    clockIn10View.setOnClickListener(null);
    clockIn10View = null;
    watchVideoView.setOnClickListener(null);
    watchVideoView = null;
    // The three click-only views are cleared the same way, even though the activity never held
    // them.
    restartView.setOnClickListener(null);
    restartView = null;
    backView.setOnClickListener(null);
    backView = null;
    getItNowView.setOnClickListener(null);
    getItNowView = null;
  }
}
