/*
 * Reuses the disclaimer layout with its own text and button labels. Agreeing stores the flag in
 * SpFirst, then runs the shared agree listener and closes; the other button closes the dialog and
 * finishes the host activity.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.cache.first.SpFirst;

/**
 * 不同意免责说明后的再次确认：同意则与免责弹框同意相同，否则退出应用
 */
public class ExitAppTipDialog extends DialogFragment {

    /**
     * Same listener type as the disclaimer dialog, so one handler can serve both; when null,
     * agreeing only saves the flag and closes.
     */
    private DisclaimerDialog.OnAgreeListener mOnAgreeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_disclaimer, container, false);
        TextView agreeView = view.findViewById(R.id.tv_agree);
        TextView exitView = view.findViewById(R.id.tv_disagree);
        ((TextView) view.findViewById(R.id.tv_content)).setText("您需要同意《用户协议》和《隐私政策》才能继续使用本软件，不同意将退出应用。");
        agreeView.setText("同意并继续");
        exitView.setText("退出应用");
        agreeView.setOnClickListener(v -> {
            // Saved before the listener runs, so the flag is stored whether or not a listener is
            // set.
            SpFirst.saveIKnow(true);
            if (mOnAgreeListener != null) {
                mOnAgreeListener.agree();
            }
            // Unlike the exit button, dismissal here comes after the listener call.
            dismissAllowingStateLoss();
        });
        exitView.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Finishes the activity that hosts this dialog.
            getActivity().finish();
        });
        return view;
    }

    public void setOnAgreeListener(DisclaimerDialog.OnAgreeListener onAgreeListener) {
        mOnAgreeListener = onAgreeListener;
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
