/*
 * Shows Product items in the item_product_large row layout through BaseQuickAdapter. Each row gets
 * the product image, the name and the amount as a whole number. toType decides whether the price
 * and score texts are visible.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.math.BigDecimal;

/**
 * 福利领取
 */
public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public WelfareAdapter() {
        // Every row uses this one layout, which is passed to the base adapter.
        super(R.layout.item_product_large);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        ImageView ivProduct = helper.getView(R.id.ivProduct);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvScore = helper.getView(R.id.tv_score);
        LinearLayout llPrice = helper.getView(R.id.ll_price);
        ImageUtils.loadImgByUrl(ivProduct, item.getImg());
        tvName.setText(item.getName());
        // The amount goes through BigDecimal and intValue, so any fraction is cut off toward zero:
        // an amount of 12.9 shows as 12.
        tvPrice.setText(String.valueOf(new BigDecimal(item.getAmount()).intValue()));
        // Items of toType 5 show neither price nor score text; a recycled row shows them again for other items.
        if (item.getToType() == 5) {
            tvPrice.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
        }
    }
}
