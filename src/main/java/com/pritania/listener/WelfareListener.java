/*
 * Handles taps on welfare products and gates an exchange on login, points and activity. A
 * logged-out tap opens login, whose callback posts a LoginStatusEvent(true) instead of resuming
 * the exchange. A logged-in tap compares the ScoreManager score with the product's amount. Too few
 * points shows an ad-reward dialog, or a plain notice when ads are off. Enough points still needs
 * an activity value of at least 300 before the confirm dialog, which starts
 * SkinExchangeInfoActivity.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.BaseActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.List;

public class WelfareListener implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;

    public WelfareListener(Context context) {
        this.mContext = context;
    }

    private void showLoginDialog() {
        LoginActivity.start(mContext, () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        List<Product> data = ((WelfareAdapter) adapter).getData();
        if (data == null || data.size() == 0) {
            return;
        }
        Product productDataBean = data.get(position);
        // Example: a score of 50 against an amount of 100 takes this branch, while a score of 200
        // against 100 goes on to the activity check.
        if (ScoreManager.getInstance().getScore() < productDataBean.getAmount()) {
            if (Constant.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext, "迷你点不足，赶紧看广告赚迷你点吧", String.valueOf(productDataBean.getPid()));
            } else {
                // With ads off, the notice's callback does nothing, so the dialog only informs the
                // user.
                DialogUtil.showFreeDialog((BaseActivity) mContext, "迷你点不足，赶紧看广告赚迷你点吧", "知道了", new CallBack() {
                    @Override
                    public void call(Object obj) {
                    }
                });
            }
        } else {
            // The 300 threshold applies only once points suffice; score 200, amount 100 and active
            // 250 shows the activity dialog and stops.
            if (ScoreManager.getInstance().getActive() < 300) {
                showActiveDialog("兑换失败,您的活跃度不足<br/>该稀有福利需要300活跃度");
                return;
            }
            showExchangeSkinDialog(productDataBean);
        }
    }

    private void showActiveDialog(String tipText) {
        DialogUtil.showFreeDialog(mContext, tipText, "去提升", new CallBack() {
            @Override
            public void call(Object obj) {
                // Tries to switch MainActivity to its free tab; if mContext is not a MainActivity,
                // the cast throws and the catch instead finishes it as a SearchActivity.
                try {
                    ((MainActivity) mContext).switchFreeFragment();
                } catch (Exception innerException) {
                    innerException.printStackTrace();
                    ((SearchActivity) mContext).finish();
                }
            }
        });
    }

    private void showExchangeSkinDialog(Product product) {
        String tipText = "您是否消耗" + product.getAmount() + "迷你点\n用来兑换" + product.getName();
        DialogUtil.showFreeDialog(mContext, tipText, "确认兑换", new CallBack() {
            @Override
            public void call(Object obj) {
                SkinExchangeInfoActivity.start(mContext, 1, product);
            }
        });
    }

}
