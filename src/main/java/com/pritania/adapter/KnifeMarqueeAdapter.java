/*
 * Builds one TextView per user record for the marquee library's MarqueeFactory, which asks
 * generateMarqueeItemView for each data item. Each view is vertically centered, in colorPrimary,
 * and names the user through DesensitizationUtils.getShowName together with the goods received.
 */
package com.pritania.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.pritania.R;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.util.DesensitizationUtils;

/**
 * 砍价成功用户滚播
 */
public class KnifeMarqueeAdapter extends MarqueeFactory<TextView, KnifePeopleBean.UsersBean> {

    /**
     * Kept so views can be built after the constructor has returned.
     */
    private Context context;

    public KnifeMarqueeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public TextView generateMarqueeItemView(KnifePeopleBean.UsersBean data) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // e.g. shown name N and goods G give "恭喜N免费拿到G".
        textView.setText(String.format("恭喜%s免费拿到%s", DesensitizationUtils.getShowName(data.getName()), data.getGoodsName()));
        return textView;
    }
}
