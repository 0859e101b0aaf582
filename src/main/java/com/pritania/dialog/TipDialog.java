/*
 * Shows a centered confirm dialog with a title, HTML-rendered content and an info-flow ad slot
 * below the text. Title, content and listener are kept only in instance fields, filled by the
 * constructors or setListener. onCreate applies the dialog style and closes any recreated
 * instance. onCreateView fills the views and starts the ad load, and onStart sizes the window. The
 * ok area dismisses the dialog and then calls Listener.onConfirm, while the close icon and cancel
 * button only dismiss it.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pritania.util.FastClickUtil;

public class TipDialog extends DialogFragment implements View.OnClickListener {

    private String title;
    private String content;
    private Listener listener;


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, so such an
     * instance has null title, content and listener until onCreate dismisses it.
     */
    public TipDialog() {
    }

    public TipDialog(String content, Listener listener) {
        this.content = content;
        this.listener = listener;
    }

    public TipDialog(String title, String content, Listener listener) {
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public TipDialog(String content) {
        this.content = content;
    }

    public TipDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // 被系统重建时标题、内容和监听都已丢失，直接关闭而不是显示空弹窗
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Container handed to InfoFlowHelper in onCreateView; it is reassigned on each view inflation.
     */
    private FrameLayout mFlAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the inflated layout's own background show;
        // onStart sets it again before sizing the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_gold, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivVideo = view.findViewById(R.id.iv_video);
        TextView btnOk = view.findViewById(R.id.btn_ok);
        mFlAd = view.findViewById(R.id.express_container);


        view.findViewById(R.id.ll_ok).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        // The button label is fixed here, whatever the constructor received.
        btnOk.setText("我知道了");

        ivVideo.setVisibility(View.GONE);

        // Both null and "" fall back to the default title string.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("迷你点奖励");
        } else {
            tvTitle.setText(title);
        }
        // Content is parsed as HTML, so tags such as line breaks take effect; null or empty
        // content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        }

        // A new helper is created on every inflation and loads the ad into mFlAd.
        InfoFlowHelper helper = new InfoFlowHelper();
        helper.showInfoAd(getContext(), mFlAd);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The fast-click check is keyed by the view id, so rapid repeat taps on the same control
        // are dropped.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_cancel || id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_ok) {
            // The dialog is dismissed before the callback, so the listener runs after dismissal
            // has been requested; a null listener just closes the dialog.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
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
        // For example, a 1080 px wide screen gives (int)(1080 * 0.85) = 918 px; the height follows
        // the content.
        params.width = (int) (dm.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Callback fired only from the ok area, never from close or cancel.
     */
    public interface Listener {
        void onConfirm();
    }

}
