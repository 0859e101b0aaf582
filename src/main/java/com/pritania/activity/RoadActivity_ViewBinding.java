/*
 * Binds RoadActivity's view fields from a root view, wires three click targets to target.onclick,
 * and clears it all in unbind. The one-argument constructor uses the activity window's decor view
 * as the root. The two-argument constructor looks up each id under that root and casts it to the
 * field's type; ButterKnife's required lookups throw if an id is missing. Views that take clicks
 * are also kept in this object so unbind can detach their listeners later.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.game.UtilView.Grid_Yibi;

public class RoadActivity_ViewBinding implements Unbinder {
  private RoadActivity target;

  /**
   * Holds the homeButton view only so unbind can remove its click listener; the activity has no
   * field for it.
   */
  private View view7f0801c3;

  /**
   * Holds the helpButton view so unbind can remove its click listener.
   */
  private View view7f0801f7;

  /**
   * Holds the rl_energy view so unbind can remove its click listener; the activity has no field
   * for it.
   */
  private View view7f0801f5;

  public RoadActivity_ViewBinding(RoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoadActivity_ViewBinding(final RoadActivity target, View source) {
    this.target = target;

    View view;
    target.roadHint = Utils.findRequiredViewAsType(source, R.id.roadHint, "field 'roadHint'", TextView.class);
    target.grid_yibi = Utils.findRequiredViewAsType(source, R.id.grid_yibi, "field 'grid_yibi'", Grid_Yibi.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", ImageButton.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'refreshButton'", ImageButton.class);
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.returnButton, "field 'returnButton'", ImageButton.class);
    // helpButton is both a field and a click target, so it is found untyped first, then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.helpButton, "field 'helpButton' and method 'onclick'");
    target.helpButton = Utils.castView(view, R.id.helpButton, "field 'helpButton'", ImageButton.class);
    view7f0801f7 = view;
    // ButterKnife's debouncing listener drops a click that arrives in quick succession after the
    // one before it. Only then does it call doClick, which hands the view to onclick so the
    // activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_energy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tv_energy'", TextView.class);
    target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homeButton, "method 'onclick'");
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_energy, "method 'onclick'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoadActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roadHint = null;
    target.grid_yibi = null;
    target.nextButton = null;
    target.refreshButton = null;
    target.returnButton = null;
    target.helpButton = null;
    target.mFlAd = null;
    target.tv_time = null;
    target.tv_energy = null;
    target.tv_active = null;
    target.tv_gold = null;

    // Detaching the listeners drops their references to the activity, which each anonymous
    // listener holds through target.
    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
  }
}
