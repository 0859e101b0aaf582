/*
 * Butter Knife binding for AnswerActivity. It looks up the views in the given source, assigns five
 * of them to the activity's fields, and attaches debouncing click listeners to four views that all
 * forward to onclick. unbind clears the fields and detaches those listeners. A second unbind
 * throws IllegalStateException.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. The three category
   * buttons have no field on the activity and are held only by this class.
   */
  private View view2131297653;

  private View view2131297790;

  private View view2131297774;

  private View view2131297667;

  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.free_answer_iv_head = Utils.findRequiredViewAsType(source, R.id.free_answer_iv_head, "field 'free_answer_iv_head'", ImageView.class);
    target.free_answer_tv_gold = Utils.findRequiredViewAsType(source, R.id.free_answer_tv_gold, "field 'free_answer_tv_gold'", TextView.class);
    // tv_active is both a bound field and a click target, so it is fetched as a plain View first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'tv_active' and method 'onclick'");
    target.tv_active = Utils.castView(view, R.id.tv_active, "field 'tv_active'", TextView.class);
    view2131297653 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, in addition to the activity's own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile_game, "method 'onclick'");
    view2131297790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_literature, "method 'onclick'");
    view2131297774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brain_storming, "method 'onclick'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
    target.free_answer_iv_head = null;
    target.free_answer_tv_gold = null;
    target.tv_active = null;
    target.mFlAd = null;

    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297790.setOnClickListener(null);
    view2131297790 = null;
    view2131297774.setOnClickListener(null);
    view2131297774 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
  }
}
