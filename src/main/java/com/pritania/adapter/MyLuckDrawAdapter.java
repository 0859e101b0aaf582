/*
 * Multi-type adapter in which item types 1 and 2 both use item_luck_draw and differ only in the
 * status line. Type 1 shows a drawn result chosen by getWin. Any other type shows how many times
 * the user took part.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.util.ImageUtils;

/**
 * 我的抽奖/往期抽奖：1 已开奖(显示结果)，2 进行中(显示参与次数)
 */
public class MyLuckDrawAdapter extends BaseMultiItemQuickAdapter<MyLuckDrawBean.MyLuckDrawInfoBean, BaseViewHolder> {

    public MyLuckDrawAdapter() {
        // Starts with no data; types are registered here, before any row is created.
        super(null);
        addItemType(1, R.layout.item_luck_draw);
        addItemType(2, R.layout.item_luck_draw);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLuckDrawBean.MyLuckDrawInfoBean item) {
        ImageUtils.loadImgByUrl(helper.getView(R.id.iv_draw_img), item.getImg());
        helper.setText(R.id.tv_draw_name, item.getName());
        helper.setText(R.id.tv_draw_prize, "一等奖：" + item.getFirstPrize());
        String status;
        if (item.getItemType() == 1) {
            // win 1 gives the first-prize text, 2 the second-prize text, and any other value the
            // winner-list text.
            status = item.getWin() == 1 ? "已开奖 · 中得一等奖" : item.getWin() == 2 ? "已开奖 · 中得二等奖" : "已开奖 · 查看中奖名单";
        } else {
            // e.g. takeCount 3 gives "待开奖 · 已参与3次".
            status = "待开奖 · 已参与" + item.getTakeCount() + "次";
        }
        helper.setText(R.id.tv_draw_status, status);
    }
}
