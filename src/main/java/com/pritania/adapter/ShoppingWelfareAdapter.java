/*
 * Binds FoodBean items to a layout the caller chooses, which has to contain ivProduct, tvName and
 * tvPrice. The price shows as a bare whole number.
 */
package com.pritania.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ShoppingWelfareBean;
import com.pritania.util.ImageUtils;

import java.math.BigDecimal;

/**
 * 购物福利（assets/food.json）
 */
public class ShoppingWelfareAdapter extends BaseQuickAdapter<ShoppingWelfareBean.FoodBean, BaseViewHolder> {

    public ShoppingWelfareAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingWelfareBean.FoodBean item) {
        ImageUtils.loadImgByUrl(helper.getView(R.id.ivProduct), item.getImg());
        helper.setText(R.id.tvName, item.getName());
        // BigDecimal.intValue drops the fraction, so an amount of 9.9 shows "9".
        helper.setText(R.id.tvPrice, String.valueOf(new BigDecimal(item.getAmount()).intValue()));
    }
}
