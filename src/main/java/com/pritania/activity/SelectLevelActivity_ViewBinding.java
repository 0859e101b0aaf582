/*
 * Looks up SelectLevelActivity's list, image, difficulty label and ad container under a root view.
 * It routes clicks on returnButton to target.onclick through a debounced listener. unbind nulls
 * those fields, detaches the listener, and throws if it is called a second time.
 */
package com.pritania.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class SelectLevelActivity_ViewBinding implements Unbinder {
  private SelectLevelActivity target;

  /**
   * Holds the returnButton view, which has no field in the activity, so unbind can detach its
   * listener.
   */
  private View view7f080234;

  public SelectLevelActivity_ViewBinding(SelectLevelActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLevelActivity_ViewBinding(final SelectLevelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img_jibie = Utils.findRequiredViewAsType(source, R.id.img_jibie, "field 'img_jibie'", ImageView.class);
    target.difficultyHint = Utils.findRequiredViewAsType(source, R.id.difficultyHint, "field 'difficultyHint'", TextView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'onclick'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLevelActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.img_jibie = null;
    target.difficultyHint = null;
    target.mFlAd = null;

    view7f080234.setOnClickListener(null);
    view7f080234 = null;
  }
}
