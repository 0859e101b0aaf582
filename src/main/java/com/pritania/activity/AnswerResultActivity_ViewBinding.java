/*
 * Looks up the result screen's views in a root view, stores them in AnswerResultActivity's fields,
 * and routes taps on btn_lingqu and tv_again to the activity's one onclick(View) handler. unbind()
 * reverses this by clearing the fields and detaching both listeners, and it can run only once per
 * binder.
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

public class AnswerResultActivity_ViewBinding implements Unbinder {
  private AnswerResultActivity target;

  private View view2131296358;

  private View view2131297657;

  public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
    // Binds against the window's decor view, so the layout must already be set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
    this.target = target;

    View view;
    target.free_answer_result_iv_head = Utils.findRequiredViewAsType(source, R.id.free_answer_result_iv_head, "field 'free_answer_result_iv_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lingqu, "field 'btn_lingqu' and method 'onclick'");
    target.btn_lingqu = Utils.castView(view, R.id.btn_lingqu, "field 'btn_lingqu'", TextView.class);
    view2131296358 = view;
    // The debouncing listener drops a tap that arrives before an earlier click has finished its
    // main-thread pass, so a quick double tap reaches onclick once; both buttons share onclick,
    // which gets the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onclick'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AnswerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the check above.
    this.target = null;

    target.free_answer_result_iv_head = null;
    target.tv_title = null;
    target.tv_point = null;
    target.btn_lingqu = null;
    target.tv_again = null;
    target.mFlAd = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
