/*
 * Binds a person entry to item_win_people: a head image from its url, and the name passed through
 * DesensitizationUtils.getShowName before it is shown. No state is kept.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.WinnerListBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

/**
 * 头像+脱敏昵称：二等奖中奖者，也用于抽奖详情里的参与者和助力好友
 */
public class WinSecondPrizePeopleAdapter extends BaseQuickAdapter<WinnerListBean.PeopleBean, BaseViewHolder> {

    public WinSecondPrizePeopleAdapter() {
        super(R.layout.item_win_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, WinnerListBean.PeopleBean item) {
        ImageUtils.loadImgByUrl(helper.getView(R.id.iv_people_head), item.getImgUrl());
        helper.setText(R.id.tv_people_name, DesensitizationUtils.getShowName(item.getName()));
    }
}
