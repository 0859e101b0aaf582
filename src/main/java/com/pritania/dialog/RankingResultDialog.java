/*
 * Shows the result of claiming a round reward. The title shows the rank when one is given, the
 * body shows either mini points or a prize notice, and both confirm and close reach onKnow.
 */
package com.pritania.dialog;

import android.text.TextUtils;
import android.view.View;

/**
 * 场次结束领取奖励的结果：名次（title，可为空）和获得的迷你点
 */
public class RankingResultDialog extends BaseRankingDialog {

    private final String title;
    private final double score;
    private OnKnowCallBack callBack;

    public RankingResultDialog(String title, double score) {
        this.title = title;
        this.score = score;
    }

    public void setOnKnowListener(OnKnowCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    void initView(View view) {
        // A null or empty title gives "领取成功"; "5" gives "您的最终排名：第5名".
        setText(tvTitle, TextUtils.isEmpty(title) ? "领取成功" : "您的最终排名：第" + title + "名");
        // Only a positive score shows points; 0 or less shows the prize message instead.
        setText(tvContent, score > 0 ? "获得 " + num(score) + " 迷你点" : "恭喜您兑换成功，奖品将尽快发放");
        setText(tvConfirm, "我知道了");
    }

    @Override
    void onConfirm() {
        onClose();
    }

    @Override
    void onClose() {
        if (callBack != null) {
            callBack.onKnow();
        }
    }

    public interface OnKnowCallBack {
        void onKnow();
    }
}
