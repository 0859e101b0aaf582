/*
 * Binds LuckDrawInfoBean entries to item_luck_draw rows showing an image, the name, the first
 * prize with its winner count, and the number taking part.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;

/**
 * 抽奖列表：图片、名称、一等奖和参与人数
 */
public class LuckDrawAdapter extends BaseQuickAdapter<LuckDrawInfoBean, BaseViewHolder> {

    public LuckDrawAdapter() {
        super(R.layout.item_luck_draw);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawInfoBean item) {
        ImageUtils.loadImgByUrl(helper.getView(R.id.iv_draw_img), item.getImg());
        helper.setText(R.id.tv_draw_name, item.getName());
        // e.g. prize "P" with count 3 gives "一等奖：P x3名".
        helper.setText(R.id.tv_draw_prize, "一等奖：" + item.getFirstPrize() + " x" + item.getFirstPrizeCount() + "名");
        // e.g. 120 gives "120人参与".
        helper.setText(R.id.tv_draw_status, item.getPartakeNum() + "人参与");
    }
}
