/*
 * Shows a fixed layout listing all capsule machine prizes, with no data passed in. The only button
 * dismisses the dialog. onCreateView clears the window background so the layout's own shape shows,
 * and onStart centers the window at 80% of the activity's display width.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pritania.R;

/**
 * 扭蛋机全部奖品
 */
public class MoreNiuDanRewardDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_more_niu_dan_reward, container, false);
        // No callback; closing the dialog is the button's whole effect.
        view.findViewById(R.id.tv_more_niu_dan_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // A 720 px wide display gives a 576 px window; the height is left as it is.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
    }
}
