/*
 * Shows a centered confirmation dialog with an amount string, an image taken from SpFragment,
 * confirm and cancel buttons, and an info-flow ad slot. onCreate applies the dialog style,
 * onCreateView inflates the layout and hands it to initView for wiring, and onStart sizes the
 * window once it exists. Confirm always dismisses first. When Constant.OPEN_AD is set, the
 * listener's onConfirm runs from the reward-ad callback; otherwise it runs at once. The listener
 * has to be set through setOnComposeListener before confirm is pressed, because the click handler
 * calls it without a null check.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.config.Constant;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.ImageUtils;

/**
 * 描述：合成弹框
 */
public class ComposeDialog extends DialogFragment {

    /**
     * Text shown as-is in tv_compose_num. It is set only by the one-argument constructor and kept
     * only in this field, not in the fragment arguments.
     */
    private String amount;
    private OnComposeListener listener;
    private FrameLayout fl_ad;

    public ComposeDialog() {
    }

    public ComposeDialog(String amount) {
        this.amount = amount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_compose, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView confirmView = view.findViewById(R.id.tv_compose_confirm);
        TextView cancelView = view.findViewById(R.id.tv_compose_cancel);
        TextView numView = view.findViewById(R.id.tv_compose_num);
        // Loads the image returned by SpFragment.getImg() into the icon, with a corner radius of 8
        // as passed to ImageUtils.
        ImageUtils.loadCornersImage((ImageView) view.findViewById(R.id.iv_compose_icon), SpFragment.getImg(), 8);
        numView.setText(amount);

        // The dialog is dismissed before any ad or callback, so it is gone while the reward ad
        // shows. The success value is ignored, so onConfirm runs whenever the ad callback fires.
        confirmView.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (Constant.OPEN_AD) {
                AdManage.getInstance().showRewardAd(getActivity(), success -> listener.onConfirm());
            } else {
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(v -> dismissAllowingStateLoss());

        // 信息流广告
        fl_ad = view.findViewById(R.id.fl_ad);
        // A new helper is created on each view creation, and it fills fl_ad.
        InfoFlowHelper infoFlowHelper = new InfoFlowHelper();
        infoFlowHelper.showInfoAd(getActivity(), fl_ad);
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
        // The window is 80% of the display width, for example 1080 px gives 864 px. The height
        // stays as the layout params already hold it.
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);
    }

    public interface OnComposeListener {
        void onConfirm();
    }

    public void setOnComposeListener(OnComposeListener listener) {
        this.listener = listener;
    }
}
