/*
 * Wires views of OneLineActivity's layout to its fields and routes taps on five views to its
 * onclick method. Each listener is a DebouncingOnClickListener, which ignores a further click
 * until the previous one has been handled. The activity's onclick then applies its own fast-click
 * check on top. unbind nulls the fields and detaches every listener, and it may be called only
 * once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class OneLineActivity_ViewBinding implements Unbinder {
    private OneLineActivity target;

    /**
     * These references are kept only so that unbind can remove the listeners; img_out, rl_energy
     * and img_guize have no field in the activity.
     */
    private View btPrimaryView;
    private View imgMusicView;
    private View imgOutView;
    private View rlEnergyView;
    private View imgGuizeView;

    public OneLineActivity_ViewBinding(OneLineActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OneLineActivity_ViewBinding(final OneLineActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing-view error
        // shows what needed the view.
        view = Utils.findRequiredView(source, R.id.btPrimary, "field 'btPrimary' and method 'onclick'");
        // castView checks that the found view really is a Button and throws if it is not.
        target.btPrimary = Utils.castView(view, R.id.btPrimary, "field 'btPrimary'", Button.class);
        btPrimaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.img_logo_text = Utils.findRequiredViewAsType(source, R.id.img_logo_text, "field 'img_logo_text'", ImageView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
        target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_music, "field 'img_music' and method 'onclick'");
        target.img_music = Utils.castView(view, R.id.img_music, "field 'img_music'", ImageView.class);
        imgMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.tv_energy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tv_energy'", TextView.class);
        // Views bound only for clicks are looked up and given listeners, but are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.img_out, "method 'onclick'");
        imgOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_energy, "method 'onclick'");
        rlEnergyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_guize, "method 'onclick'");
        imgGuizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OneLineActivity target = this.target;
        // Throws on a second call, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btPrimary = null;
        target.img_logo_text = null;
        target.mFlAd = null;
        target.tv_active = null;
        target.tv_gold = null;
        target.img_music = null;
        target.tv_energy = null;

        // Removing each listener drops that anonymous listener's captured reference to the
        // activity.
        btPrimaryView.setOnClickListener(null);
        btPrimaryView = null;
        imgMusicView.setOnClickListener(null);
        imgMusicView = null;
        imgOutView.setOnClickListener(null);
        imgOutView = null;
        rlEnergyView.setOnClickListener(null);
        rlEnergyView = null;
        imgGuizeView.setOnClickListener(null);
        imgGuizeView = null;
    }
}
