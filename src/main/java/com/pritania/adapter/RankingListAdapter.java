/*
 * Binds NewRankingBean.ListDTO entries to item_ranking rows showing the place as text, a head
 * image with corners through ImageUtils, the name, and the count with a floor suffix.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.NewRankingBean;
import com.pritania.util.ImageUtils;

/**
 * 排行榜：名次、头像、昵称和楼层数
 */
public class RankingListAdapter extends BaseQuickAdapter<NewRankingBean.ListDTO, BaseViewHolder> {

    public RankingListAdapter() {
        super(R.layout.item_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRankingBean.ListDTO item) {
        helper.setText(R.id.tv_ranking_position, String.valueOf(item.getPosition()));
        ImageView ivHead = helper.getView(R.id.iv_ranking_head);
        ImageUtils.loadCornersImage(ivHead, item.getImg(), 8);
        helper.setText(R.id.tv_ranking_name, item.getName());
        // e.g. count 12 gives "12层".
        helper.setText(R.id.tv_ranking_count, item.getCount() + "层");
    }
}
