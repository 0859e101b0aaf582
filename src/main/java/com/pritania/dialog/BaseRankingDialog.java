/*
 * Template for ranking dialogs: onCreateView inflates getLayout, binds the title, content and two
 * button views, hides cancel, wires both buttons and then calls initView so a subclass fills in
 * the texts. Confirm leads to onConfirm; cancel, the back key and outside taps all lead to
 * onClose.
 */
package com.pritania.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritania.R;

import java.text.DecimalFormat;

/**
 * 排名场次弹窗的共同部分：标题、内容、确认和取消按钮（文字为空的隐藏），点按钮后关闭
 */
abstract class BaseRankingDialog extends DialogFragment {

    /**
     * Bound in onCreateView before initView runs, and null until then.
     */
    TextView tvTitle;
    TextView tvContent;
    TextView tvConfirm;
    TextView tvCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    /**
     * A subclass may return another layout, which must still contain all four ids looked up in
     * onCreateView.
     */
    int getLayout() {
        return R.layout.dialog_ranking_tip;
    }

    abstract void initView(View view);

    /**
     * 确认按钮
     */
    void onConfirm() {
    }

    /**
     * 取消按钮、返回键或点外部
     */
    void onClose() {
    }

    /**
     * Keeps at most two decimals and drops trailing zeros: 3.456 gives "3.46", 2.0 gives "2".
     */
    static String num(double score) {
        return new DecimalFormat("#.##").format(score);
    }

    static void setText(TextView tv, CharSequence text) {
        tv.setText(text);
        // Null or empty text hides the view with GONE, so it takes no space in the layout.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(getLayout(), container, false);
        tvTitle = view.findViewById(R.id.tv_ranking_title);
        tvContent = view.findViewById(R.id.tv_ranking_content);
        tvConfirm = view.findViewById(R.id.tv_ranking_confirm);
        tvCancel = view.findViewById(R.id.tv_ranking_cancel);
        // Cancel starts hidden; a subclass shows it by giving it text in initView.
        setText(tvCancel, null);
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onConfirm();
        });
        tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onClose();
        });
        initView(view);
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Routes the back key and outside taps to the same onClose as the cancel button.
        super.onCancel(dialog);
        onClose();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = (int) (dm.widthPixels * 0.8);
        getDialog().getWindow().setAttributes(attributes);
    }
}
