/*
 * Shows one question's option strings as rows; tapping a row passes its position to
 * AnswerDetailActivity.answer.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.activity.AnswerDetailActivity;
import com.pritania.model.bean.QuestionBean;

/**
 * 一道题的选项，位置即选项下标；对错的标记由AnswerDetailActivity.answer画上
 */
public class AnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnswerAdapter(AnswerDetailActivity activity, QuestionBean.Question question) {
        // The question's option list is the adapter's data, in its given order.
        super(R.layout.item_answer, question.getOptions());
        setOnItemClickListener((adapter, view, position) -> activity.answer(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
