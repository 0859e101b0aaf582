/*
 * Shows a reward notice: "+score" unless rewarded is set, an optional HTML note, a shaking confirm
 * button whose text can be replaced, and a close icon. Each button dismisses the dialog before
 * notifying the optional Listener, confirm with onConfirm and close with onCancel. Each time the
 * view is created, InfoFlowHelper is also asked to fill the ad container. onStart centers the
 * window at 80% of the display width.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.AnimationUtil;

import java.text.DecimalFormat;

/**
 * 获得奖励提示：显示获得数值(+score)、可选的HTML说明和按钮文字
 */
public class ScoreChangeTipDialog extends DialogFragment {

    /**
     * Null or empty values keep the layout defaults: no content hides the note, and no confirmText
     * keeps the layout's button text.
     */
    private String confirmText, content;
    //true: 已领取过奖励，不显示数值
    private boolean rewarded;
    /**
     * Shown with at most two decimals.
     */
    private double score;
    private Listener listener;

    /**
     * Leaves every field at its default, so the score shows "+0" and both the note and the button
     * text fall back as described above.
     */
    public ScoreChangeTipDialog() {
    }

    public ScoreChangeTipDialog(String confirmText, String content, boolean rewarded, double score) {
        this.confirmText = confirmText;
        this.content = content;
        this.rewarded = rewarded;
        this.score = score;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_score_change_tip, container, false);
        TextView tvScore = view.findViewById(R.id.tv_score_change);
        TextView tvContent = view.findViewById(R.id.tv_score_content);
        TextView tvConfirm = view.findViewById(R.id.tv_score_confirm);
        ImageView ivClose = view.findViewById(R.id.iv_score_close);
        if (rewarded) {
            tvScore.setVisibility(View.GONE);
        } else {
            // With "#.##", 12.5 gives "+12.5", 3.0 gives "+3" and 0.456 gives "+0.46".
            tvScore.setText("+" + new DecimalFormat("#.##").format(score));
        }
        if (!TextUtils.isEmpty(content)) {
            // The note is HTML, so any tags in it style the text.
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvConfirm.setAnimation(AnimationUtil.shakeAnimation());
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // The close icon is the cancel path, and it also dismisses the dialog first.
        ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // A new InfoFlowHelper is made for each view and loads into fl_ad.
        FrameLayout flAd = view.findViewById(R.id.fl_ad);
        new InfoFlowHelper().showInfoAd(getActivity(), flAd);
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
        params.width = (int) (dm.widthPixels * 0.8);
        // Only gravity and width change; the height is left as the window has it.
        window.setAttributes(params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
