/*
 * Connects NiuDanFragment to its inflated layout. The constructor assigns five view fields and
 * routes clicks on tv_get_ticket, iv_more, ll_draw_1 and ll_draw_5 to onViewClicked, whose switch
 * covers exactly those ids. unbind(), allowed once, clears the fields and detaches the four
 * listeners.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class NiuDanFragment_ViewBinding implements Unbinder {
  private NiuDanFragment target;

  private View tvGetTicketView;

  private View ivMoreView;

  private View llDraw1View;

  private View llDraw5View;

  public NiuDanFragment_ViewBinding(NiuDanFragment target, View source) {
    this.target = target;

    View view;
    // tv_num feeds mTvTicketNum, which updateView writes the draw count into. A missing id or
    // wrong type throws IllegalStateException here.
    target.mTvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvTicketNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_ticket, "field 'mTvGetTicket' and method 'onViewClicked'");
    target.mTvGetTicket = Utils.castView(view, R.id.tv_get_ticket, "field 'mTvGetTicket'", TextView.class);
    tvGetTicketView = view;
    // DebouncingOnClickListener drops a second click landing before the first is handled. The
    // longer animation window is covered by isDrawing in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvNiuDan = Utils.findRequiredViewAsType(source, R.id.iv_niu_dan, "field 'mIvNiuDan'", ImageView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_1, "method 'onViewClicked'");
    llDraw1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_5, "method 'onViewClicked'");
    llDraw5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NiuDanFragment target = this.target;
    // A second call throws. Removing the four listeners stops those views from keeping the
    // fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTicketNum = null;
    target.mTvGetTicket = null;
    target.mIvNiuDan = null;
    target.mMarqueeView = null;
    target.mFlAd = null;

    tvGetTicketView.setOnClickListener(null);
    tvGetTicketView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llDraw1View.setOnClickListener(null);
    llDraw1View = null;
    llDraw5View.setOnClickListener(null);
    llDraw5View = null;
  }
}
