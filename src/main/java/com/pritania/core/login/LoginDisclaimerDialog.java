/*
 * Shows the login agreement prompt with both agreement titles as tappable links that open
 * H5Activity at their URL. Agree closes the dialog and then notifies the listener; disagree only
 * closes it. Width is set to 80% of the screen in onStart.
 */
package com.pritania.core.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.H5Activity;
import com.pritania.common.ConfigManager;

/**
 * 登录前未勾选协议时弹出：同意即勾选并继续登录
 */
public class LoginDisclaimerDialog extends DialogFragment {

    /**
     * May stay null; agreeing then only closes the dialog.
     */
    private LoginOnAgreeListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_disclaimer, container, false);
        TextView contentView = view.findViewById(R.id.tv_content);
        String content = "请阅读并同意《用户协议》和《隐私政策》后再登录";
        SpannableString text = new SpannableString(content);
        // Each title must appear in content, because link spans the text found by indexOf; only
        // the first occurrence gets a span, and a missing title gives start -1, which makes
        // setSpan throw.
        link(text, content, "《用户协议》", "http://www.app-host.example/static/html/mzsm.html");
        link(text, content, "《隐私政策》", ConfigManager.getInstance().getPrivacyPolicyUrl());
        contentView.setText(text);
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onAgree();
            }
        });
        return view;
    }

    private void link(SpannableString text, String content, String title, String url) {
        int start = content.indexOf(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is captured per span, so each link opens its own page.
                startActivity(new Intent(getContext(), H5Activity.class).putExtra(H5Activity.KEY_URL, url));
            }
        }, start, start + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // 80% of the screen width in pixels, e.g. 1080 px gives 864 px; the height keeps the
        // window's current value.
        attributes.width = (int) (dm.widthPixels * 0.8);
        getDialog().getWindow().setAttributes(attributes);
    }

    public interface LoginOnAgreeListener {
        void onAgree();
    }

    public void setLoginOnAgreeListener(LoginOnAgreeListener listener) {
        mListener = listener;
    }
}
