/*
 * Fills item_exchange_record rows from ExchangeHistoryBean.ListDTO entries with the name, a
 * description built from num and getIntegral, and a status button. Status 1 gives the claim text
 * on ranking_bg_button; every other status gives "已发放" on the gray background.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ExchangeHistoryBean;

/**
 * 历史记录：往期场次的补偿和状态
 */
public class ExchangeHistoryListAdapter extends BaseQuickAdapter<ExchangeHistoryBean.ListDTO, BaseViewHolder> {

    public ExchangeHistoryListAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeHistoryBean.ListDTO item) {
        helper.setText(R.id.tv_exchange_name, item.getName());
        // Two spaces separate num from the rest, e.g. integral 20 ends the text with "  补偿20迷你点".
        helper.setText(R.id.tv_exchange_desc, item.getNum() + "  补偿" + item.getGetIntegral() + "迷你点");
        // 1 可领取，其他 已发放
        helper.setText(R.id.tv_exchange_status, item.getStatus() == 1 ? "领取补偿" : "已发放");
        // Background uses the same status == 1 test as the text, so label and colour match.
        helper.setBackgroundRes(R.id.tv_exchange_status, item.getStatus() == 1 ? R.drawable.ranking_bg_button : R.drawable.ranking_bg_button_gray);
    }
}
