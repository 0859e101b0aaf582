/*
 * Binds PictureDetailActivity's toolbar, two title texts, web view, subject text, image and banner
 * container to its fields. Each is a required view cast to the field's type. unbind clears those
 * seven fields and the activity reference, and throws if it is called twice.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.tencent.smtt.sdk.WebView;

public class PictureDetailActivity_ViewBinding implements Unbinder {
  private PictureDetailActivity target;

  /**
   * With no root given, lookups search the activity window's decor view.
   */
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureDetailActivity_ViewBinding(PictureDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    // The field is the com.tencent.smtt.sdk WebView, not android.webkit's, so the layout's
    // web_view must be that class or the type check throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvPicDetailSubject = Utils.findRequiredViewAsType(source, R.id.tv_pic_detail_subject, "field 'tvPicDetailSubject'", TextView.class);
    target.ivPicDetail = Utils.findRequiredViewAsType(source, R.id.iv_pic_detail, "field 'ivPicDetail'", ImageView.class);
    target.bannerContainerPic = Utils.findRequiredViewAsType(source, R.id.banner_container_pic, "field 'bannerContainerPic'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PictureDetailActivity target = this.target;
    // The first unbind clears target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.webView = null;
    target.tvPicDetailSubject = null;
    target.ivPicDetail = null;
    target.bannerContainerPic = null;
  }
}
