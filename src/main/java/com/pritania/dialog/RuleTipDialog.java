/*
 * Shows caller-given rule text in a plain dialog whose confirm button only dismisses it. onStart
 * clears the window background and sets the width to 85% of the screen, with the height wrapping
 * the content.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.R;

/**
 * 活动规则，显示传入的规则文字
 */
public class RuleTipDialog extends DialogFragment {

    /**
     * Set as plain text, not HTML.
     */
    private String content;

    public RuleTipDialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rule_tip, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // No callback; the button only closes the dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A 1080 px wide display gives a 918 px window.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
