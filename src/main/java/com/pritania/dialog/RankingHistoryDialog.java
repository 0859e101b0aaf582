/*
 * Tells the user that compensation from a past round has arrived. initView shows the amount in
 * mini points, and confirm calls onKnow when a callback is set.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * 往期补偿到账
 */
public class RankingHistoryDialog extends BaseRankingDialog {

    private final double score;
    private OnKnowCallBack callBack;

    public RankingHistoryDialog(double score) {
        this.score = score;
    }

    public void setOnKnowListener(OnKnowCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    void initView(View view) {
        setText(tvTitle, "补偿已到账");
        // The amount goes through num() before it is displayed.
        setText(tvContent, "获得 " + num(score) + " 迷你点");
        setText(tvConfirm, "我知道了");
    }

    /**
     * Only onConfirm is overridden here, so onKnow is tied to the confirm button.
     */
    @Override
    void onConfirm() {
        if (callBack != null) {
            callBack.onKnow();
        }
    }

    public interface OnKnowCallBack {
        void onKnow();
    }
}
