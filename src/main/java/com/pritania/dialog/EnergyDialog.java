/*
 * Offers a video button, a full-energy button and a cancel icon, with all three routed through
 * this fragment's single onClick. Each click is first filtered by FastClickUtil on the view id,
 * then dismisses the dialog. The two action buttons then report to the optional Listener, as
 * onVideo and onCoin. onStart centers the window at 85% of the screen width, with height wrapping
 * the content.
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
import com.pritania.util.FastClickUtil;

public class EnergyDialog extends DialogFragment implements View.OnClickListener {

    private Listener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_energy_layout, container, false);
        // All three views share this fragment as their listener, and onClick tells them apart by
        // id.
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        view.findViewById(R.id.top_btn_video).setOnClickListener(this);
        view.findViewById(R.id.top_btn_full_energy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A repeated fast click on the same id returns here, before dismissal, so the dialog stays
        // open.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismissAllowingStateLoss();
                break;
            // The full-energy button is reported as onCoin.
            case R.id.top_btn_full_energy:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCoin();
                }
                break;
            case R.id.top_btn_video:
                // The video button is reported as onVideo after dismissal.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onVideo();
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // For example, 1080 px gives 918 px.
        attributes.width = (int) (dm.widthPixels * 0.85);
        // Height is set to WRAP_CONTENT explicitly, so the window fits the layout instead of
        // keeping a size from the style.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public interface Listener {
        void onVideo();

        void onCoin();
    }

    /**
     * Optional; both action cases check for null before calling it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
