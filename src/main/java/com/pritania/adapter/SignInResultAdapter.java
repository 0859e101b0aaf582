/*
 * Binds each sign-in reward to item_sign_in_result with its name and its amount after an "x", e.g.
 * amount 2 shows "x2".
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.SignResultBean;

/**
 * 签到奖励列表
 */
public class SignInResultAdapter extends BaseQuickAdapter<SignResultBean.FragmentsBean, BaseViewHolder> {

    public SignInResultAdapter() {
        super(R.layout.item_sign_in_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignResultBean.FragmentsBean item) {
        helper.setText(R.id.tv_reward_name, item.getName());
        helper.setText(R.id.tv_reward_amount, "x" + item.getAmount());
    }
}
