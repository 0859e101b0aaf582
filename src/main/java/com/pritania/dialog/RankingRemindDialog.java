/*
 * A general ranking prompt. The constructor takes a title, message, question and both button
 * labels. initView joins the message and question into the body, and the Listener gets onConfirm
 * from confirm and onCancel from onClose.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * 排名场次的提示/确认：标题、说明、提问（为空的不显示），确认和取消按钮（取消文字为空时只有确认）
 */
public class RankingRemindDialog extends BaseRankingDialog {

    private final String title;
    private final String msg;
    private final String question;
    private final String confirm;
    private final String cancel;
    private Listener listener;

    public RankingRemindDialog(String title, String msg, String question, String confirm, String cancel) {
        this.title = title;
        this.msg = msg;
        this.question = question;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    void initView(View view) {
        setText(tvTitle, title);
        // The trim removes the joining newline when one side is empty: msg "A" with question ""
        // gives "A", and msg "" with question "B" gives "B".
        setText(tvContent, (msg + "\n" + question).trim());
        setText(tvConfirm, confirm);
        setText(tvCancel, cancel);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Closing the dialog maps to the listener's onCancel.
     */
    @Override
    void onClose() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
