/*
 * Shows a blocking notice with a single shaking confirm button and an info-flow ad slot. initView
 * wires the button through OnFastClickListener, whose onViewClick dismisses the dialog and then
 * calls the optional Listener, and asks InfoFlowHelper to fill adView. onStart centers the window
 * at 88% of the screen width with a dim amount of 0.8, and onDestroy empties adView.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.AnimationUtil;

/**
 * 描述：模拟器拦截
 */
public class EmulatorDialog extends DialogFragment {

    /**
     * Kept as a field so onDestroy can clear the ad views placed in it.
     */
    private FrameLayout adView;
    private Listener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_emulator, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView confirmView = view.findViewById(R.id.btn_confirm);
        adView = view.findViewById(R.id.view_ad);

        // Attaches the shake animation from AnimationUtil to the confirm button.
        confirmView.setAnimation(AnimationUtil.shakeAnimation());
        confirmView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog has been asked
                // to close.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });

        // 信息流广告
        InfoFlowHelper infoFlowHelper = new InfoFlowHelper();
        infoFlowHelper.showInfoAd(getActivity(), adView);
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
        // Darkens the content behind the dialog by 0.8 on the 0 to 1 scale.
        attributes.dimAmount = 0.8f;
        // For example, 1080 px gives (int) 950.4, which is 950 px.
        attributes.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(attributes);
    }

    public interface Listener {
        void onConfirm();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because onDestroy can run without onCreateView having assigned adView.
        if (adView != null) {
            adView.removeAllViews();
        }
    }
}
