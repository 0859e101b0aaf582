/*
 * Shows a notice that a fragment was obtained. The constructor takes a name and a drawable
 * resource, and onCreateView puts them into the title text and the card image. The confirm button
 * only dismisses the dialog and calls nothing back. onStart clears the window background and sets
 * the width to 80% of the screen.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;

/**
 * 获得碎片提示
 */
public class GetCardDialog extends DialogFragment {

    private String title;
    private int img;

    /**
     * img is a drawable resource id and is set directly on the image view.
     */
    public GetCardDialog(String title, @DrawableRes int img) {
        this.title = title;
        this.img = img;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The name is wrapped into the title, so "碎片" becomes "恭喜获得碎片".
        View view = inflater.inflate(R.layout.dialog_get_card, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(String.format("恭喜获得%s", title));
        ((ImageView) view.findViewById(R.id.iv_card)).setImageResource(img);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the display width, so 1080 px gives 864 px; the height wraps the
        // content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
