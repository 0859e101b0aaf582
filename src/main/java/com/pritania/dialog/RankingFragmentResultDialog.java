/*
 * Shows the final result of a fragment round. initView shows the rank and the item name with a
 * count, and both confirm and close end in the same onKnow callback when one is set.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * 碎片场次（type 2）的结果：名次、所得物品名和数量
 */
public class RankingFragmentResultDialog extends BaseRankingDialog {

    private final String title;
    private final double score;
    private final String name;
    /**
     * Optional; when it is null, confirm and close call nothing.
     */
    private OnKnowCallBack callBack;

    public RankingFragmentResultDialog(String title, double score, String name) {
        this.title = title;
        this.score = score;
        this.name = name;
    }

    public void setOnKnowListener(OnKnowCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    void initView(View view) {
        // title holds the rank as text, so "3" reads "您的最终排名：第3名".
        setText(tvTitle, "您的最终排名：第" + title + "名");
        setText(tvContent, "获得 " + name + " x" + num(score));
        setText(tvConfirm, "我知道了");
    }

    /**
     * Routed through onClose so that confirm and close share one path.
     */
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
