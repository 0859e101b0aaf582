/*
 * Shows the user's own bargain: the product, how far friends have cut the price, and a button that
 * copies the share code and opens the share sheet. All data comes from the KnifeCodeBean passed in
 * under KEY_INFO, which must be present.
 */
package com.pritania.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.math.BigDecimal;

/**
 * 自己的砍价：显示砍价进度，复制砍价码并分享给好友帮砍
 */
public class ChopAKnifeForSelfActivity extends BaseActivity {

    public static final String KEY_INFO = "KEY_INFO";

    @Override
    protected int getLayout() {
        return R.layout.activity_chop_a_knife_for_self;
    }

    @Override
    protected void initLayout() {
        KnifeCodeBean info = (KnifeCodeBean) getIntent().getSerializableExtra(KEY_INFO);
        ((TextView) findViewById(R.id.tv_title_name)).setText("砍价免费拿");
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        // The progress is the percentage of the price already cut: a price of 500 with 125 cut
        // gives 25. A price of zero or less shows a full bar, which avoids dividing by zero.
        ImageUtils.loadImgByUrl((ImageView) findViewById(R.id.iv_goods), info.getImg());
        ((TextView) findViewById(R.id.tv_name)).setText(info.getName());
        ((ProgressBar) findViewById(R.id.progress)).setProgress(
                info.getPrice() > 0 ? (int) (info.getCutPrice() * 100 / info.getPrice()) : 100);
        ((TextView) findViewById(R.id.tv_help_count)).setText(String.format("已有%d位好友帮你砍价", info.getHelpCount()));
        TextView tvProgress = findViewById(R.id.tv_progress);
        TextView tvInvite = findViewById(R.id.tv_invite);
        double left = info.getPrice() - info.getCutPrice();
        // Once nothing is left to cut, a success message replaces the amounts and the invite
        // button is disabled, so no listener is attached.
        if (left <= 0) {
            tvProgress.setText("砍价成功，奖品将于7个工作日内发放");
            tvInvite.setText("砍价成功");
            tvInvite.setEnabled(false);
            return;
        }
        // BigDecimal.intValue drops the fraction, so 125.6 already cut and 374.4 remaining are
        // shown as 125 and 374.
        tvProgress.setText(String.format("已砍%s迷你点，还差%s迷你点",
                new BigDecimal(info.getCutPrice()).intValue(), new BigDecimal(left).intValue()));
        tvInvite.setOnClickListener(v -> {
            // 好友在邀请页填写砍价码帮砍
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The share code is copied before the share sheet opens, so the user can paste it into
            // the message for friends.
            manager.setPrimaryClip(ClipData.newPlainText("Label", info.getShareCode()));
            ToastUtil.show("砍价码已复制，分享给好友帮你砍一刀");
            UmSharePlug.getInstance().share(this, new UmShareListener(this, true));
        });
    }
}
