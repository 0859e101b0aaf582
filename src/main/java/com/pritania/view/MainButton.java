/*
 * Bottom tab button built in code as a 22dp icon above an 11sp label. setType picks the label from
 * the main_button_text array, and setChecked swaps the icon and text color and sets the selected
 * state; the constructor starts the button unchecked.
 */
package com.pritania.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.R;

/**
 * 首页底部导航按钮：图标 + 文字，type 1..5 决定文字，选中时换图标和文字颜色
 */
public class MainButton extends LinearLayout {
    private final ImageView mIvIcon;
    private final TextView mTvText;

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 22dp converted to pixels for the icon's square size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        mIvIcon = new ImageView(context);
        addView(mIvIcon, new LayoutParams(size, size));
        mTvText = new TextView(context);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(mTvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setChecked(false);
    }

    public void setType(int type) {
        String[] texts = getResources().getStringArray(R.array.main_button_text);
        // type counts from 1, so type 3 shows texts[2]; values outside 1..array length leave the
        // current text in place.
        if (type >= 1 && type <= texts.length) {
            mTvText.setText(texts[type - 1]);
        }
    }

    public void setChecked(boolean checked) {
        // setSelected also passes the selected state to the icon and label children.
        setSelected(checked);
        mIvIcon.setImageResource(checked ? R.mipmap.ic_main_tab_checked : R.mipmap.ic_main_tab_normal);
        mTvText.setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.primary_pink : R.color.gray_888888));
    }
}
