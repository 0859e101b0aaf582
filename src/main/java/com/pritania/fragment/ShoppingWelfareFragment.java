/*
 * Lists the items from the bundled asset food.json in a vertical list with the large product item
 * layout, parsed with Gson into ShoppingWelfareBean. Every item click opens the same dialog with
 * fixed text and an empty callback, whichever item is chosen.
 */
package com.pritania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.ShoppingWelfareAdapter;
import com.pritania.entity.ShoppingWelfareBean;
import com.pritania.util.AssetUtils;
import com.pritania.util.DialogUtil;

public class ShoppingWelfareFragment extends BaseFragment {
    RecyclerView mRvWelfare;
    TextView mTvTitle;
    View mViewStatusbar;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shopping_welfare;
    }

    @Override
    protected void initLayout() {
        String json = AssetUtils.getJson("food.json");
        // The asset must parse into a non-null bean, since getFood is called on it below.
        ShoppingWelfareBean shoppingWelfareBean = new Gson().fromJson(json, ShoppingWelfareBean.class);
        ShoppingWelfareAdapter shoppingWelfareAdapter = new ShoppingWelfareAdapter(R.layout.item_product_large);
        mRvWelfare.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWelfare.setAdapter(shoppingWelfareAdapter);
        shoppingWelfareAdapter.setNewData(shoppingWelfareBean.getFood());
        shoppingWelfareAdapter.setOnItemClickListener((adapter, view, position) ->
                DialogUtil.showFreeDialog(getContext(), "迷你点不足，赶紧赚迷你点吧", "知道了", o -> {
                }));
    }
}
