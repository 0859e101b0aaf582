/*
 * Lobby screen for the quiz game. It shows the user's avatar, score and answer energy out of 5,
 * and offers three category buttons. Each button spends one energy and opens AnswerDetailActivity
 * with type 4, 3 or 2. When energy is zero, or the energy label is tapped, a dialog offers to
 * restore energy by watching a reward ad or by spending 500 points. Fields and clicks are wired by
 * AnswerActivity_ViewBinding. refreshUserData redraws the header after start, on resume and after
 * every energy change.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.EnergyDialog;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

public class AnswerActivity extends BaseActivity {

    TextView tvRule;
    ImageView free_answer_iv_head;
    TextView free_answer_tv_gold;
    TextView tv_active;
    FrameLayout mFlAd;

    @Override
    protected int getLayout() {
        return R.layout.activity_free_answer;
    }

    @Override
    protected void initLayout() {
        tvRule.setText("1.每日迷你点轻松拿 5000 +；\n2.体力闪电用于答题，每次答题扣除一个体力闪电；当体力值不足时，每 15 分钟会增加一个体力闪电；\n3.用户每答对1题，则获得奖励迷你点，全部答对，可领取惊喜奖励，观看广告获得迷你点随机翻倍；\n4.活动最终解释权归本公司所有。");
        refreshUserData();

        // Both the interstitial and the small banner ads are shown only when Constant.OPEN_AD is
        // set; otherwise mFlAd stays empty.
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this);
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT);
        }
    }

    /**
     * Redraws the avatar, score and energy only for a logged-in user. Each view is null-checked
     * because unbind clears these fields, and ad or network callbacks may call this afterwards.
     */
    private void refreshUserData() {
        if (SpUser.checkLogin()) {
            if (null != free_answer_iv_head) {
                ImageUtils.loadRound(free_answer_iv_head, SpUser.getUserInfo().getIconUrl());
            }
            if (null != free_answer_tv_gold) {
                free_answer_tv_gold.setText("迷你点：" + ScoreManager.getInstance().getScoreStr());
            }
            if (null != tv_active) {
                // Energy is shown against a fixed cap of 5, e.g. 3 remaining energies display as
                // "3/5".
                tv_active.setText(String.format("%d/5", UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId())));
            }
        }
    }

    public void onclick(View view) {
        // Repeated taps on the same view id within FastClickUtil's window are dropped, so one tap
        // cannot spend energy twice.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_active:
                showGetEnergyDialog();
                break;
            case R.id.tv_brain_storming:
                // Energy is taken here, before the questions load. AnswerDetailActivity gives one
                // back if the question fetch fails, so the check-then-subtract order must stay
                // paired with that refund.
                if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) <= 0) {
                    showGetEnergyDialog();
                } else {
                    UserInfo.subAnswerEnergy(SpUser.getUserInfo().getId());
                    startActivity(new Intent(this, AnswerDetailActivity.class).putExtra("type", 4));
                }
                break;
            case R.id.tv_literature:
                if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) <= 0) {
                    showGetEnergyDialog();
                } else {
                    UserInfo.subAnswerEnergy(SpUser.getUserInfo().getId());
                    startActivity(new Intent(this, AnswerDetailActivity.class).putExtra("type", 3));
                }
                break;
            case R.id.tv_mobile_game:
                if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) <= 0) {
                    showGetEnergyDialog();
                } else {
                    UserInfo.subAnswerEnergy(SpUser.getUserInfo().getId());
                    startActivity(new Intent(this, AnswerDetailActivity.class).putExtra("type", 2));
                }
                break;
        }
    }

    /**
     * Builds the energy dialog each time it is needed and adds it as a fragment tagged
     * "energy_dialog".
     */
    private void showGetEnergyDialog() {
        EnergyDialog energyDialog = new EnergyDialog();
        energyDialog.setListener(new EnergyDialog.Listener() {
            @Override
            public void onVideo() {
                AdManage.getInstance().showRewardAd(AnswerActivity.this, reward ->
                {
                    // Only a completed reward ad grants energy, exactly one per ad, after which
                    // the header is redrawn.
                    UserInfo.addAnswerEnergy(SpUser.getUserInfo().getId(),1);
                    refreshUserData();
                });
            }

            @Override
            public void onCoin() {
                // The coin path costs 500 points; with 499 the user is pointed to earning points
                // instead, and nothing is charged.
                if (ScoreManager.getInstance().getScore() < 500) {
                    DialogUtil.showGetScoreDialog(AnswerActivity.this, "迷你点不足，赶紧看广告赚迷你点吧", "1");
                } else {
                    // At 5 energies the purchase is refused before any points are consumed, so the
                    // cap is never paid past.
                    if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) >= 5) {
                        ToastUtil.show("您的体力已满哦");
                    } else {
                        ScoreModel model = new ScoreModel();
                        model.consumeScore(AnswerActivity.this, "1", "500", bean -> {
                            // The score refresh and the energy update run only inside the success
                            // callback of consumeScore, after the server has taken the 500 points.
                            BaseApplication.updateScore();
                            UserInfo.updateAnswerEnergy(SpUser.getUserInfo().getId());
                            refreshUserData();
                        });
                    }
                }
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(energyDialog, "energy_dialog");
        // commitAllowingStateLoss lets the dialog be added even if the activity has already saved
        // its state, instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraw on return, e.g. after a quiz round or a points screen, so the score and energy
        // count stay current.
        refreshUserData();
    }
}
