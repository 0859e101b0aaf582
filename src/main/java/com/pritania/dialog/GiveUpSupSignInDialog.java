/*
 * Asks whether to keep making up missed sign-ins or to give up. Continuing closes the dialog at
 * once and calls onSupSign. Giving up first sends the request through SignInModel, and the dialog
 * closes and calls onGiveUp only when the server answers "success". Any other answer or an error
 * shows a toast and leaves the dialog open, so the choice can be made again.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.model.SignInModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.ToastUtil;

/**
 * 放弃补签确认：继续补签 / 放弃补签(签到天数重新计算)
 */
public class GiveUpSupSignInDialog extends DialogFragment {

    /**
     * Optional; every use checks it for null.
     */
    private OnGiveUpListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_give_up_sup_sign_in, container, false);
        TextView tvSupSign = view.findViewById(R.id.tv_give_up_continue);
        TextView tvGiveUp = view.findViewById(R.id.tv_give_up_confirm);
        // No request is sent here; the dialog just closes and hands control to the listener.
        tvSupSign.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSupSign();
            }
        });
        // The dialog stays on screen while the request runs, and pressing the button again sends
        // another request.
        tvGiveUp.setOnClickListener(v -> SignInModel.getInstance().giveUpSupSign(getContext(), new NormalCallBack() {
            @Override
            public void onCallBack(String result) {
                // This is an exact text match. "success" closes the dialog; any other non-empty
                // result becomes the toast text, and an empty result falls back to the generic
                // failure text.
                if (TextUtils.equals("success", result)) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onGiveUp();
                    }
                } else {
                    ToastUtil.show(TextUtils.isEmpty(result) ? "操作失败，请稍后再试哦~" : result);
                }
            }

            @Override
            public void onError() {
                // On failure the dialog stays open, so the user can retry or choose to continue
                // instead.
                ToastUtil.show("操作失败，请稍后再试哦~");
            }
        }));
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
        // The window is centered at 80% of the display width, and its height is unchanged.
        window.setAttributes(params);
    }

    public void setListener(OnGiveUpListener listener) {
        this.listener = listener;
    }

    public interface OnGiveUpListener {
        void onSupSign();

        void onGiveUp();
    }
}
