/*
 * Shows the first-run privacy and terms notice, in which two phrases inside one long text each
 * open an in-app web page. onCreateView builds the text, finds fixed phrases in it to place link
 * and color spans, and wires the agree and disagree buttons. Agreeing stores the flag through
 * SpFirst.saveIKnow(true), calls the listener, then dismisses. Disagreeing dismisses and passes
 * the same listener to DialogUtil's exit-tip dialog. onStart sets the window to 80% of the screen
 * width and 60% of its height.
 */
package com.pritania.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.H5Activity;
import com.pritania.activity.NoX5H5Activity;
import com.pritania.cache.first.SpFirst;
import com.pritania.common.ConfigManager;
import com.pritania.plugs.meta.MetaDataPlug;
import com.pritania.util.DialogUtil;

/**
 * 描述：免责说明弹框
 */
public class DisclaimerDialog extends DialogFragment {

    public DisclaimerDialog() {
    }

    /**
     * May be null. The agree path checks for null, while the disagree path passes it on unchanged.
     */
    private OnAgreeListener mOnAgreeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_disclaimer, container, false);
        TextView agreeView = view.findViewById(R.id.tv_agree);
        TextView disagreeView = view.findViewById(R.id.tv_disagree);
        TextView contentView = view.findViewById(R.id.tv_content);
        // The app name from the manifest metadata is placed right after the opening salutation.
        String appName = MetaDataPlug.getAppName(getContext());
        String content = "尊敬的" + appName + "用户:我们尊重并保护您的个人隐私，为保障您的权益，请充分阅读并理解《用户协议》和《隐私政策》以帮助您了解维护自己隐私权的方式，一旦您开始使用本软件服务，我们将按照上述内容中约定的权利和义务来处理您的个人信息。点击\"同意\"即表示您已阅读并接受上述内容之约定条款，然后我们将继续为您提供服务。\n" +
                "1.我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如果网络设备硬件地址，日志信息，用于识别设备，账号安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                "2.我们可能会申请位置权限，用于友盟SDK (com.umeng.*),以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。\n" +
                "3.上诉权限均不会默认或者强制开启收集信息。您有权拒绝开启，拒绝授权不会影响app提供基本功能服务。\n" +
                "4.为了实现信息分享，综合统计分析等目的，我们可能会调用剪贴板并使用与功能相关的最小必要信息。";
        SpannableString spannableString = new SpannableString(content);
        // Span bounds come from indexOf, so both search phrases must stay in content. A missing
        // phrase gives -1, and setSpan rejects negative bounds. This range runs from the first
        // title up to where the connecting phrase begins, so it covers exactly the bracketed
        // title.
        int start = content.indexOf("《用户协议》");
        int end = content.indexOf("和《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens NoX5H5Activity with a fixed page address under H5Activity.KEY_URL.
                startActivity(new Intent(getContext(), NoX5H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, "http://www.app-site.example/static/html/mzsm.html"));
            }

            // Overriding without calling super drops both the default underline and the default
            // link color. The visible color comes from the ForegroundColorSpans added below.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second range runs from the second bracketed title to the start of the following
        // clause. Its address is read from ConfigManager at click time, not when the dialog is
        // built.
        start = content.indexOf("《隐私政策》");
        end = content.indexOf("以帮助您了解维护自");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), NoX5H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPrivacyPolicyUrl()));
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A gray span covers the whole text, and the two blue spans reuse the same indexOf bounds
        // as the clickable ranges.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#636163")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#544AF1")), content.indexOf("《用户协议》"), content.indexOf("和《隐私政策》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#544AF1")), content.indexOf("《隐私政策》"), content.indexOf("以帮助您了解维护自"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would receive no taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        disagreeView.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The exit-tip dialog is shown on this fragment's FragmentManager after dismissal.
            DialogUtil.showExitAppTipDialog(getFragmentManager(), mOnAgreeListener);
        });
        agreeView.setOnClickListener(v -> {
            // The flag is saved before the listener runs, so the listener already sees the notice
            // as accepted.
            SpFirst.saveIKnow(true);
            if (mOnAgreeListener != null) {
                mOnAgreeListener.agree();
            }
            // Any exception from dismissal is printed and swallowed; by this point the listener
            // has already been called.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    public interface OnAgreeListener {
        void agree();
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        mOnAgreeListener = onAgreeListener;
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
        attributes.width = (int) (dm.widthPixels * 0.8);
        // For example, a 1080×1920 display gives a window of 864×1152 px.
        attributes.height = (int) (dm.heightPixels * .6);
        window.setAttributes(attributes);
    }


}
