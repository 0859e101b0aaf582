/*
 * Binds each PraisiesListBean.ListBean entry to one item_exchange_detail row. A row shows a head
 * image through ImageUtils.loadRound, the name, the product name after a fixed prefix, and the
 * content text. The adapter keeps no state beyond BaseQuickAdapter's data list.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.PraisiesListBean;
import com.pritania.util.ImageUtils;

/**
 * 热门晒单：兑换成功的用户和所得福利
 */
public class ExchangeDetailAdapter extends BaseQuickAdapter<PraisiesListBean.ListBean, BaseViewHolder> {

    public ExchangeDetailAdapter() {
        super(R.layout.item_exchange_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraisiesListBean.ListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageUtils.loadRound(ivHead, item.getImgUrl());
        helper.setText(R.id.tv_name, item.getName());
        // The product name follows a fixed prefix, e.g. product "P" shows "成功兑换 P".
        helper.setText(R.id.tv_goods_name, "成功兑换 " + item.getProductName());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
