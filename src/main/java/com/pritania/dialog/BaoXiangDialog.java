/*
 * Shows the treasure-chest prompt: the open button closes the dialog and then calls the listener,
 * which grants the reward, while the close icon only closes it. Width is 80% of the screen and
 * height wraps content.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.R;

/**
 * 挖矿挖到宝箱，开启后由监听发放奖励
 */
public class BaoXiangDialog extends DialogFragment {

    /**
     * Set before showing; when null, opening only closes the dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bao_xiang, container, false);
        view.findViewById(R.id.tv_open).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onOpen();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Background and size are applied in onStart, each time the dialog becomes visible; e.g. a
        // 1080 px wide screen gives an 864 px wide dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onOpen();
    }
}
