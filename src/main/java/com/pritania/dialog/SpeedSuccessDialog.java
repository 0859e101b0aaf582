/*
 * Shows a success dialog with an amount text, a progress bar on a 0–10000 scale and a share button
 * that shakes in a loop. Values must be passed through initData before the view is created,
 * because onCreateView reads them only once. Share calls OnShareListener and then dismisses. Close
 * only dismisses.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.util.FastClickUtil;

public class SpeedSuccessDialog extends DialogFragment {

    /**
     * Defaults shown when initData is not called: amount "0" and an empty bar.
     */
    private String mMoney = "0";

    private int mProgress = 0;

    private OnShareListener mOnShareListener;

    /**
     * Takes effect only if called before onCreateView, since the fields are copied into the views
     * there and not again.
     */
    public void initData(String money, int progress) {
        this.mMoney = money;
        this.mProgress = progress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_speed_success, container, false);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        Button btnShare = (Button) view.findViewById(R.id.btn_share);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        tvMoney.setText(mMoney);
        // The scale is 10000, so a progress of 2500 fills a quarter of the bar.
        progress.setMax(10000);
        progress.setProgress(mProgress);
        ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        btnShare.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick(btnShare.getId())){
                return;
            }
            // The listener runs before dismissal, while the fragment is still attached.
            if (mOnShareListener != null) {
                mOnShareListener.onShare();
            }
            dismissAllowingStateLoss();
        });
        // The button moves from its place to 10 px left and 8 px up over 150 ms with overshoot. It
        // then reverses and repeats forever, giving a continuous shake.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -10, 0, -8);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(150);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        btnShare.startAnimation(translateAnimation);
        return view;
    }

    public interface OnShareListener {
        void onShare();
    }

    public void setOnShareListener(OnShareListener listener) {
        this.mOnShareListener = listener;
    }
}
