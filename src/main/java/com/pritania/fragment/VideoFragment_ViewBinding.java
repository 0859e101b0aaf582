/*
 * Binds VideoFragment's title container, title text, video list and status-bar spacer by id.
 * unbind nulls each one and throws if called again.
 */
package com.pritania.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Typed as FrameLayout, so changing the container type in the layout breaks this lookup.
    target.mFlTitleSub = Utils.findRequiredViewAsType(source, R.id.fl_title_sub, "field 'mFlTitleSub'", FrameLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    // A plain View lookup, needing no cast.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no target, and a repeat unbind fails at the check above.
    this.target = null;

    target.mFlTitleSub = null;
    target.mTvTitleName = null;
    target.mRvVideo = null;
    target.mViewStatusBar = null;
  }
}
