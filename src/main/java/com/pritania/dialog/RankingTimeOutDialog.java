/*
 * Shows a fixed title, a body parsed as HTML from content, and a caller-given confirm label; no
 * callback is defined here.
 */
package com.pritania.dialog;

import android.text.Html;
import android.view.View;

/**
 * 本时段垒楼次数用完（html 内容）
 */
public class RankingTimeOutDialog extends BaseRankingDialog {

    private final String content;
    private final String confirm;

    public RankingTimeOutDialog(String content, String confirm) {
        this.content = content;
        this.confirm = confirm;
    }

    @Override
    void initView(View view) {
        setText(tvTitle, "温馨提示");
        // content is parsed as HTML, so any tags in it style the text instead of being shown.
        setText(tvContent, Html.fromHtml(content));
        setText(tvConfirm, confirm);
    }
}
