/*
 * Shows the outcome of a help. It uses the same help layout as RankingHelpDialog, with the
 * inviter's round avatar and name, the result message as the body and a caller-given confirm
 * label. No cancel text is set and no callback is defined here.
 */
package com.pritania.dialog;

import android.view.View;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.util.ImageUtils;

/**
 * 助力结果：邀请人和结果文字
 */
public class RankingHelpResultDialog extends BaseRankingDialog {

    private final String imgUrl;
    private final String name;
    private final String msg;
    private final String confirm;

    public RankingHelpResultDialog(int id, String imgUrl, String name, String msg, String confirm) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.msg = msg;
        this.confirm = confirm;
    }

    @Override
    int getLayout() {
        return R.layout.dialog_ranking_help;
    }

    /**
     * Relies on the help layout from getLayout, because it reads the avatar and name views.
     */
    @Override
    void initView(View view) {
        ImageUtils.loadRound(view.findViewById(R.id.iv_ranking_head), imgUrl);
        ((TextView) view.findViewById(R.id.tv_ranking_name)).setText(name);
        setText(tvTitle, "好友助力");
        setText(tvContent, msg);
        setText(tvConfirm, confirm);
    }
}
