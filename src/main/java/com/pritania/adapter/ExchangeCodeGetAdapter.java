/*
 * Shows each free code as one text cell whose label and background follow two flags on
 * FreeCodeBean.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.FreeCodeBean;

/**
 * 免费兑换码卡片：未揭开显示"免费领取"，揭开后显示兑换码
 */
public class ExchangeCodeGetAdapter extends BaseQuickAdapter<FreeCodeBean, BaseViewHolder> {

    public ExchangeCodeGetAdapter() {
        super(R.layout.item_exchange_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeCodeBean item) {
        String text;
        // The exchanged flag wins over show: an exchanged code reads "已兑换" even when show is true.
        // Otherwise a shown code displays its card number.
        if (item.isHasExchange()) {
            text = "已兑换";
        } else if (item.getShow()) {
            text = item.getCardNum();
        } else {
            text = "免费领取";
        }
        helper.setText(R.id.tv_code, text);
        // The shown background needs show true and not exchanged, which is the same case in which
        // the card number is displayed.
        helper.setBackgroundRes(R.id.tv_code, item.getShow() && !item.isHasExchange() ? R.drawable.bg_code_shown : R.drawable.bg_code_hidden);
    }
}
