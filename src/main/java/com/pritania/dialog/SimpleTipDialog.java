/*
 * Shows a generic confirm/quit tip dialog with an optional HTML title and message, an optional
 * confirm label and an inline ad. Both buttons dismiss the dialog and then notify the Listener, if
 * one was set through setListener. The texts and listener live only in fields, which is why
 * onCreate closes a rebuilt instance. onDestroy empties the ad container.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.AnimationUtil;
import com.pritania.util.FastClickUtil;

public class SimpleTipDialog extends DialogFragment {

    private Listener listener;
    /**
     * Set only by the three-argument constructor. The no-argument one leaves all three null, so
     * both text views are hidden.
     */
    private String title, tip, confirmText;
    private FrameLayout adView;

    public SimpleTipDialog() {
    }

    public SimpleTipDialog(String title, String tip, String confirmText) {
        this.title = title;
        this.tip = tip;
        this.confirmText = confirmText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // Rebuilt by the system, it has lost its texts and listener: close it, not show it empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_simple_tip, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView quit = view.findViewById(R.id.btn_quit);
        Button confirm = view.findViewById(R.id.btn_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_content_0);
        TextView tvTip = view.findViewById(R.id.tv_content_1);
        adView = view.findViewById(R.id.view_ad);
        // title and tip are rendered as HTML. A null or empty value hides its TextView completely.
        if (!TextUtils.isEmpty(this.title)) {
            tvTitle.setText(Html.fromHtml(this.title));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.tip)) {
            tvTip.setText(Html.fromHtml(this.tip));
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // A null or empty confirmText keeps the button label from the layout.
        if (!TextUtils.isEmpty(this.confirmText)) {
            confirm.setText(this.confirmText);
        }
        quit.setOnClickListener(v -> {
            // Dismissal is wrapped so that an exception from it is printed and the listener still
            // runs. Quit has no fast-click guard.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
           // Only confirm is guarded against rapid repeat clicks, so onConfirm fires once per
           // accepted tap.
           if (FastClickUtil.isFastClick(confirm.getId())){
               return;
           }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // The shake animation from AnimationUtil is attached to the confirm button, not started
        // directly.
        confirm.setAnimation(AnimationUtil.shakeAnimation());
        InfoFlowHelper helper = new InfoFlowHelper();
        helper.showInfoAd(getContext(), adView);
    }

    /**
     * Must be called before a button is clicked to get callbacks. Without it, both buttons only
     * dismiss.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is 88% of the screen width, for example 950 px on a 1080-px screen.
        params.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is only assigned in initView, so it is null when the view was never made.
        if (adView != null) {
            adView.removeAllViews();
        }
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
