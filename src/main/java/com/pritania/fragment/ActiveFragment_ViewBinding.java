/*
 * Wires an ActiveFragment to its inflated layout. The constructor finds each required view in
 * source, assigns seven of them to the fragment's fields, and gives twelve views a debouncing
 * click listener that forwards to onViewClicked. Each view that takes clicks is also held in a
 * private field here so that unbind can later detach its listener. unbind may run only once, after
 * the constructor has finished, and it clears both the fragment fields and the listeners.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class ActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActiveFragment target;

  /**
   * The view… fields exist only so unbind can reach each click-bound view. For seven of them, from
   * iv_ji_ka onward, the fragment keeps no field, so this binding holds the only reference.
   */
  private View view2131296713;

  private View view2131297496;

  private View view2131297493;

  private View view2131297488;

  private View view2131297474;

  private View view2131296616;

  private View view2131296596;

  private View view2131296646;

  private View view2131297471;

  private View view2131296630;

  private View view2131297483;

  private View view2131296612;

  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description text when the id is
    // absent from source. Views bound on earlier lines stay assigned and clickable.
    view = Utils.findRequiredView(source, R.id.iv_watch_video, "field 'mIvWatchVideo' and method 'onViewClicked'");
    // castView rejects a view that is not an ImageView, so changing the widget in the layout means
    // changing the fragment field's type too.
    target.mIvWatchVideo = Utils.castView(view, R.id.iv_watch_video, "field 'mIvWatchVideo'", ImageView.class);
    view2131296713 = view;
    // DebouncingOnClickListener drops a debounced click that arrives before the main thread resets
    // its shared flag, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same method with the clicked view, so onViewClicked has to
        // tell, for example, iv_watch_video and rl_watch_video apart by the view it is given.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'mRlWatchVideo' and method 'onViewClicked'");
    target.mRlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'mRlWatchVideo'", RelativeLayout.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_strategy, "field 'mRlStrategy' and method 'onViewClicked'");
    target.mRlStrategy = Utils.castView(view, R.id.rl_strategy, "field 'mRlStrategy'", RelativeLayout.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'mRlShareApp' and method 'onViewClicked'");
    target.mRlShareApp = Utils.castView(view, R.id.rl_share_app, "field 'mRlShareApp'", RelativeLayout.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_card, "field 'mRlCollectCard' and method 'onViewClicked'");
    target.mRlCollectCard = Utils.castView(view, R.id.rl_collect_card, "field 'mRlCollectCard'", RelativeLayout.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get a field but no listener and no view… field, so unbind only nulls them
    // on the fragment.
    target.mLlGame = Utils.findRequiredViewAsType(source, R.id.ll_game, "field 'mLlGame'", LinearLayout.class);
    target.mTvBindPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_status, "field 'mTvBindPhoneStatus'", TextView.class);
    // From here on, views are click sources only. The description names just the method, and
    // nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_ji_ka, "method 'onViewClicked'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_da_ti, "method 'onViewClicked'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_line, "method 'onViewClicked'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    view2131297471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_wheels, "method 'onViewClicked'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lucky_wheel, "method 'onViewClicked'");
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_friend, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    // Because target is nulled right after this check, a second call throws here instead of
    // failing on the already-nulled view… fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWatchVideo = null;
    target.mRlWatchVideo = null;
    target.mRlStrategy = null;
    target.mRlShareApp = null;
    target.mRlCollectCard = null;
    target.mLlGame = null;
    target.mTvBindPhoneStatus = null;

    // Each listener is removed before its field is dropped, since the field is the only way to
    // reach the view. A view that outlives the binding then no longer calls back into the
    // fragment.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}
