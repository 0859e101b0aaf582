/*
 * Lists fragment items with one shared icon and a count/amount label, and keeps a single
 * selection. A tap stores the position and redraws every row so that only the chosen one gets
 * bg_item_selected. getProd returns the chosen entry, or null when there is none.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.util.ImageUtils;

/**
 * 点券碎片，点击选中一种用于合成
 */
public class MoneyFragmentAdapter extends BaseQuickAdapter<MoneyFragmentBean.ListDTO, BaseViewHolder> {

    /**
     * -1 means nothing is chosen; only a tap changes it.
     */
    private int selected = -1;

    public MoneyFragmentAdapter() {
        super(R.layout.item_money_fragment);
        setOnItemClickListener((adapter, view, position) -> {
            selected = position;
            // Every row is redrawn so that the row selected before also loses its highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyFragmentBean.ListDTO item) {
        // Every row shows the same image string saved in SpFragment rather than one taken from the
        // item.
        ImageUtils.loadImgByUrl(helper.getView(R.id.iv_fragment_icon), SpFragment.getImg());
        helper.setText(R.id.tv_fragment_name, item.getName());
        helper.setText(R.id.tv_fragment_count, item.getCount() + "/" + item.getAmount());
        helper.setBackgroundRes(R.id.ll_fragment_item, helper.getLayoutPosition() == selected
                ? R.drawable.bg_item_selected : R.drawable.bg_item_normal);
    }

    /**
     * Returns null before any tap, and also when the stored position is past the end after the
     * data shrinks, e.g. selected 5 with 3 items.
     */
    public MoneyFragmentBean.ListDTO getProd() {
        return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
    }
}
