/*
 * Binds MiaoshaFragment's prize-pool scroller, list view, three countdown TextViews and title by
 * id. unbind nulls every one of them, and a second unbind throws.
 */
package com.pritania.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.AutoPollRecyclerView;

/**
 * Binds MiaoshaFragment's prize pool, item list, countdown and title views.
 */
public class MiaoshaFragment_ViewBinding implements Unbinder {
    private MiaoshaFragment target;

    @UiThread
    public MiaoshaFragment_ViewBinding(MiaoshaFragment target, View source) {
        this.target = target;

        // Typed as AutoPollRecyclerView, so the layout must hold that exact class at this id, or
        // the lookup fails.
        target.rvGiftPool = Utils.findRequiredViewAsType(source, R.id.rv_gift_pool, "field 'rvGiftPool'", AutoPollRecyclerView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // Ids tv_time1, tv_time2 and tv_time3 map in order to hours, minutes and seconds. Swapping
        // the ids would swap the displayed units.
        target.tvCountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvCountDownHour'", TextView.class);
        target.tvCountDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvCountDownMinute'", TextView.class);
        target.tvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvCountDownSecond'", TextView.class);
        // Field tv_title keeps its underscore name as declared in MiaoshaFragment.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiaoshaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on the target is detached, and any later unbind fails at the check above.
        this.target = null;

        // Each view bound in the constructor is cleared here. A field added there must also be
        // nulled here.
        target.rvGiftPool = null;
        target.listview = null;
        target.tvCountDownHour = null;
        target.tvCountDownMinute = null;
        target.tvCountDownSecond = null;
        target.tv_title = null;
    }
}
