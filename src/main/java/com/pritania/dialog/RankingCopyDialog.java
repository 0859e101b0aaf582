/*
 * An invite dialog built on the ranking dialog base. initView fills the four texts with the share
 * text as the body, and onConfirm copies that same text to the system clipboard and shows a toast.
 */
package com.pritania.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.pritania.util.ToastUtil;

/**
 * 好友助力：展示分享文案，点确认复制到剪切板
 */
public class RankingCopyDialog extends BaseRankingDialog {

    private final String shareText;

    public RankingCopyDialog(String shareText) {
        this.shareText = shareText;
    }

    @Override
    void initView(View view) {
        setText(tvTitle, "邀请好友助力");
        setText(tvContent, shareText);
        setText(tvConfirm, "复制分享给好友");
        setText(tvCancel, "取消");
    }

    @Override
    void onConfirm() {
        // The text is copied as a plain-text clip labelled "Label", and the toast is shown after
        // the copy.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", shareText));
        ToastUtil.show("复制成功，快去分享给好友吧~");
    }
}
