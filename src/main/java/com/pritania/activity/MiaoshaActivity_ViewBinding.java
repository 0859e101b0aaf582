/*
 * Binds MiaoshaActivity's views. The constructor looks up each required view by id under the given
 * root, casts it, and writes it into the activity's package-private fields. It then attaches
 * debounced click listeners to ll1, ll2, ll3 and iv_back, each of which calls target.onclick. The
 * four clickable views are kept in fields so unbind can detach their listeners. unbind nulls every
 * bound field and may run only once: a second call throws.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class MiaoshaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * cleared.
   */
  private MiaoshaActivity target;

  /**
   * Kept ll1 view, needed to remove its listener in unbind.
   */
  private View view2131297293;

  private View view2131297294;

  private View view2131297295;

  /**
   * The iv_back view. It has a listener but no matching field in the activity.
   */
  private View view2131296574;

  @UiThread
  public MiaoshaActivity_ViewBinding(MiaoshaActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiaoshaActivity_ViewBinding(MiaoshaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here rather than as a null later.
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tvBtn3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onclick'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    view2131297293 = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks in quick succession, before
    // onclick's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onclick'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onclick'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.myMarqueeView = Utils.findRequiredViewAsType(source, R.id.mv_miaosha_marqueeView, "field 'myMarqueeView'", MyMarqueeView.class);
    // iv_back is only wired for clicks and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoshaActivity target = this.target;
    // Fails at once rather than touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.viewPager = null;
    target.myMarqueeView = null;

    // The listeners are removed so the kept views no longer call into the activity.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
