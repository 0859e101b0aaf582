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

/**
 * Tip dialog with up to two content lines, a confirm button, a close icon and an ad area.
 */
public class ExchangeSuccessDialog extends DialogFragment {
    public ExchangeSuccessDialog() {
    }

    private String title, tip, confirmText;
    private FrameLayout adView;

    public ExchangeSuccessDialog(String title, String tip, String confirmText) {
        this.title = title;
        this.tip = tip;
        this.confirmText = confirmText;
    }

    private Listener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // Rebuilt by the system, it has lost its texts and listener: close it, not show it empty.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_simple_tip, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        ImageView closeView = view.findViewById(R.id.btn_quit);
        Button confirmView = view.findViewById(R.id.btn_confirm);
        TextView tvContent0 = view.findViewById(R.id.tv_content_0);
        TextView tvContent1 = view.findViewById(R.id.tv_content_1);
        adView = view.findViewById(R.id.view_ad);

        // title and tip are rendered as HTML. An empty title removes its row. An empty tip keeps its
        // row's space (INVISIBLE) unless title is longer than 18 characters, counted on the raw
        // string including markup; in that case the row is removed. For example, a 20-character
        // title with an empty tip leaves a single line.
        if (!TextUtils.isEmpty(title))
            tvContent0.setText(Html.fromHtml(title));
        else
            tvContent0.setVisibility(View.GONE);
        // 第一行内容较长时不再为第二行保留位置
        if (!TextUtils.isEmpty(tip))
            tvContent1.setText(Html.fromHtml(tip));
        else
            if (!TextUtils.isEmpty(title) && title.length() > 18)
                tvContent1.setVisibility(View.GONE);
            else
                tvContent1.setVisibility(View.INVISIBLE);

        // An empty confirmText keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);

        // Close is not throttled and always reports onCancel after dismissing. A failed dismissal
        // is only printed.
        closeView.setOnClickListener(v -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) listener.onCancel();
        });

        confirmView.setOnClickListener(v -> {
            // Confirm drops taps that FastClickUtil flags for this button's id, then dismisses and
            // reports onConfirm.
            if (FastClickUtil.isFastClick(confirmView.getId())) {
                return;
            }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) listener.onConfirm();
        });
        confirmView.setAnimation(AnimationUtil.shakeAnimation());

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
        // 88% of the screen width: 1080 px gives 950 px.
        attributes.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(attributes);
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ad views that initView placed in adView (null if the view was never made).
        if (adView != null) adView.removeAllViews();
    }
}
