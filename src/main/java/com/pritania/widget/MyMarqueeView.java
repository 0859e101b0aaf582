/*
 * Marquee that parses each notice as HTML into styled text before passing the list on to
 * MarqueeView.
 */
package com.pritania.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告：条目是 HTML（带 font 颜色），显示前先解析
 */
public class MyMarqueeView extends MarqueeView {

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startWithList(List<? extends CharSequence> notices) {
        List<CharSequence> list = new ArrayList<>();
        for (CharSequence notice : notices) {
            // Each notice is parsed from its plain text, so any spans it already had are replaced
            // by those its markup produces.
            list.add(Html.fromHtml(notice.toString()));
        }
        super.startWithList(list);
    }
}
