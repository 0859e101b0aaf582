/*
 * Offers a reward video before the user leaves. The shaking confirm button calls onConfirm, while
 * the quit text, a back press and an outside tap all lead to onCancel. The buttons dismiss the
 * dialog first and then notify the listener; back presses and outside taps arrive through the
 * onCancel override. onStart only widens the window to 80% of the display and leaves gravity to
 * the style.
 */
package com.pritania.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pritania.R;
import com.pritania.util.AnimationUtil;

/**
 * 退出挽留：看视频领奖励，或退出（返回键/点外部也算退出）
 */
public class QuitDialog extends DialogFragment {

    /**
     * Optional; when it is null, the buttons only close the dialog.
     */
    private Listener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_quit, container, false);
        View confirm = view.findViewById(R.id.btn_confirm);
        // setAnimation attaches the shake, which runs when the view is first drawn.
        confirm.setAnimation(AnimationUtil.shakeAnimation());
        confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
        view.findViewById(R.id.tv_quit).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        return view;
    }

    /**
     * Reached on a back press or an outside tap. dismissAllowingStateLoss from the buttons does
     * not come here, so the quit text does not notify the listener twice.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // A 1080 px wide display gives an 864 px window.
        attributes.width = (int) (dm.widthPixels * 0.8);
        getDialog().getWindow().setAttributes(attributes);
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
