/*
 * A reminder for the last 24 hours of a round. initView records round num in SpNotice and fills
 * the title, message and confirm label from the constructor.
 */
package com.pritania.dialog;

import android.view.View;

import com.pritania.cache.notice.SpNotice;

/**
 * 场次最后24小时的提醒，每个场次（num）只提醒一次
 */
public class RankingRushDialog extends BaseRankingDialog {

    private final String title;
    private final String msg;
    private final String confirm;
    private final String num;

    public RankingRushDialog(String title, String msg, String confirm, String num) {
        this.title = title;
        this.msg = msg;
        this.confirm = confirm;
        this.num = num;
    }

    @Override
    void initView(View view) {
        // Saved when the view is built, not on confirm, so the round counts as reminded as soon as
        // the dialog is shown.
        SpNotice.saveRanking24HourNoticed(num);
        setText(tvTitle, title);
        setText(tvContent, msg);
        setText(tvConfirm, confirm);
    }
}
