/*
 * Wires a SkinExchangeInfoActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's widget type and stores it on the activity. It also routes clicks on
 * three views to the activity's single onClick. Those three clickable views are kept in fields so
 * that unbind can detach their listeners. unbind then nulls every view field it set, and it may be
 * called only once per binding.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class SkinExchangeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which then treats null as the sign that the bindings are already
     * gone.
     */
    private SkinExchangeInfoActivity target;

    /**
     * Clickable views held only so unbind can remove the listeners attached in the constructor.
     */
    private View view7f090069;
    private View view7f090067;
    private View view7f09032d;

    /**
     * Binds against the activity window's decor view, so ids are searched in the whole window
     * content; the content must already be set, or the required lookups throw.
     */
    public SkinExchangeInfoActivity_ViewBinding(SkinExchangeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup throws if the id is absent or, for the typed variants, if the view
     * has another class; the quoted string names the field or method in that error message.
     */
    public SkinExchangeInfoActivity_ViewBinding(final SkinExchangeInfoActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.tvExchangeInfoGame = Utils.findRequiredViewAsType(source, R.id.tv_exchange_info_game, "field 'tvExchangeInfoGame'", TextView.class);
        target.rlInfoArea = Utils.findRequiredViewAsType(source, R.id.rl_info_area, "field 'rlInfoArea'", RelativeLayout.class);
        target.rlInfoPhonePlatform = Utils.findRequiredViewAsType(source, R.id.rl_info_phone_platform, "field 'rlInfoPhonePlatform'", RelativeLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_name, "field 'tvGoodsName'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_goods_icon, "field 'ivIcon'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_num, "field 'tvAmount'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_info_order_num, "field 'tvOrderNum'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_info_agree, "field 'cbAgree'", CheckBox.class);
        target.cbAlert = Utils.findRequiredViewAsType(source, R.id.cb_exchange_info_alert, "field 'cbAlert'", CheckBox.class);

        // The confirm view is looked up once and used twice: it is cast into tvConfirm and given
        // the click listener, so both refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_exchange_info_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_exchange_info_confirm, "field 'tvConfirm'", TextView.class);
        view7f090069 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run
        // on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rgPhoneSystem = Utils.findRequiredViewAsType(source, R.id.rg_phone_system, "field 'rgPhoneSystem'", RadioGroup.class);
        target.rgPhonePlatform = Utils.findRequiredViewAsType(source, R.id.rg_phone_platform, "field 'rgPhonePlatform'", RadioGroup.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_account, "field 'etAccount'", EditText.class);
        target.etArea = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_area, "field 'etArea'", EditText.class);
        target.tvAlertContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tvAlertContent'", TextView.class);
        target.tvOlderPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_older_price, "field 'tvOlderPrice'", TextView.class);

        // cl_info_platform and tv_exchange_rule have no field on the activity; they are found only
        // to hang the shared onClick on them, which must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.cl_info_platform, "method 'onClick'");
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_exchange_rule, "method 'onClick'");
        view7f09032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so a second unbind sees null
        // and throws instead of touching the views again.
        SkinExchangeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleName = null;
        target.tvExchangeInfoGame = null;
        target.rlInfoArea = null;
        target.rlInfoPhonePlatform = null;
        target.tvGoodsName = null;
        target.ivIcon = null;
        target.tvAmount = null;
        target.tvOrderNum = null;
        target.cbAgree = null;
        target.cbAlert = null;
        target.tvConfirm = null;
        target.rgPhoneSystem = null;
        target.rgPhonePlatform = null;
        target.etAccount = null;
        target.etArea = null;
        target.tvAlertContent = null;
        target.tvOlderPrice = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // callbacks into the activity.
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f09032d.setOnClickListener(null);
        view7f09032d = null;
    }
}
