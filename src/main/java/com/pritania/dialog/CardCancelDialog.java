/*
 * Asks the user to confirm giving up card collection, showing the gift image loaded from
 * goodImage. Cancel just closes; confirm closes and then calls the listener.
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
import android.widget.ImageView;

import com.pritania.R;
import com.pritania.util.ImageUtils;

/**
 * 确认放弃集卡，显示正在集的礼包
 */
public class CardCancelDialog extends DialogFragment {

    private String goodImage;
    private Listener listener;

    /**
     * Both values live only in fields set here; the listener must be non-null because confirm
     * calls it without a check.
     */
    public CardCancelDialog(String goodImage, Listener listener) {
        this.goodImage = goodImage;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_cancel, container, false);
        ImageUtils.loadImgByUrl((ImageView) view.findViewById(R.id.iv_goods), goodImage);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onConfirm();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 80% of screen width with height wrapping content, applied in onStart once the dialog
        // window exists.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
