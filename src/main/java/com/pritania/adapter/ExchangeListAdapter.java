/*
 * Uses the same item_exchange_record layout as the history list but binds MyExchangeBean.ListDTO.
 * Each row shows the name, num with the current place, and a status label chosen three ways by
 * status 1, 2 or any other value.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;

/**
 * 兑换列表：每个排名场次的商品、期数、名次和状态
 */
public class ExchangeListAdapter extends BaseQuickAdapter<MyExchangeBean.ListDTO, BaseViewHolder> {

    public ExchangeListAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExchangeBean.ListDTO item) {
        helper.setText(R.id.tv_exchange_name, item.getName());
        // e.g. position 4 ends the description with "  当前第4名".
        helper.setText(R.id.tv_exchange_desc, item.getNum() + "  当前第" + item.getPosition() + "名");
        // 1 排名中，2 可领取，其他 已领取
        helper.setText(R.id.tv_exchange_status, item.getStatus() == 1 ? "去垒楼" : item.getStatus() == 2 ? "领取奖励" : "已领取");
        // The gray background is chosen by status == 3, a separate test from the label; statuses 1
        // and 2 both get ranking_bg_button.
        helper.setBackgroundRes(R.id.tv_exchange_status, item.getStatus() == 3 ? R.drawable.ranking_bg_button_gray : R.drawable.ranking_bg_button);
    }
}
