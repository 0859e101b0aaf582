/*
 * Shows the result of a sprint card: a fixed title, the floor count placed in the body, and a
 * caller-given confirm label.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * 使用冲刺卡的结果：增加的楼层数
 */
public class RankingRushResultDialog extends BaseRankingDialog {

    private final String count;
    private final String confirm;

    public RankingRushResultDialog(String count, String confirm) {
        this.count = count;
        this.confirm = confirm;
    }

    @Override
    void initView(View view) {
        setText(tvTitle, "冲刺成功");
        // count is text, so "2" reads "恭喜您增加了 2 层楼".
        setText(tvContent, "恭喜您增加了 " + count + " 层楼");
        setText(tvConfirm, confirm);
    }
}
