/*
 * Lists card gift packs and tracks one selected position. A tap stores the position and redraws
 * every row, so only the chosen row gets the selected color. getProd returns the pack at that
 * position.
 */
package com.pritania.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * 集卡礼包选择，点击选中一个礼包
 */
public class CardAdapter extends BaseQuickAdapter<CardBean.Data, BaseViewHolder> {

    private Context context;
    /**
     * -1 means nothing is selected yet.
     */
    private int selected = -1;

    public CardAdapter(Context context, List<CardBean.Data> data) {
        super(R.layout.item_card, data);
        this.context = context;
        setOnItemClickListener((adapter, view, position) -> {
            selected = position;
            // A full refresh is needed because the previously selected row must also be recolored.
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean.Data item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageUtils.loadImgByUrl(ivGoods, item.getGood_image());
        tvName.setText(item.getName());
        helper.itemView.setBackgroundColor(ContextCompat.getColor(context,
                getData().indexOf(item) == selected ? R.color.card_selected : R.color.card_normal));
    }

    /**
     * 选中的礼包，未选时为null（列表刷新后选中位置可能越界）
     */
    public CardBean.Data getProd() {
        return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
    }
}
