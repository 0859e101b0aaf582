/*
 * Butter Knife binding for AnswerDetailActivity. It assigns seven views found in the decor view,
 * or in a given source view, to the activity's fields and sets no listeners. unbind nulls those
 * fields, and a second unbind throws IllegalStateException.
 */
package com.pritania.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must contain every id here.
    target.free_answer_iv_head = Utils.findRequiredViewAsType(source, R.id.free_answer_iv_head, "field 'free_answer_iv_head'", ImageView.class);
    target.free_answer_tv_gold = Utils.findRequiredViewAsType(source, R.id.free_answer_tv_gold, "field 'free_answer_tv_gold'", TextView.class);
    target.answer_tv_title_index = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_index, "field 'answer_tv_title_index'", TextView.class);
    target.answer_tv_title_question = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_question, "field 'answer_tv_title_question'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout id free_answer_ad is the one bound to mFlAd, where InfoFlowHelper places its ad.
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.free_answer_ad, "field 'mFlAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // A cleared target marks the binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.free_answer_iv_head = null;
    target.free_answer_tv_gold = null;
    target.answer_tv_title_index = null;
    target.answer_tv_title_question = null;
    target.tv_time = null;
    target.recyclerView = null;
    target.mFlAd = null;
  }
}
