/*
 * Result screen for a quiz round. It reads the correct count and computes the reward, then uses
 * btn_lingqu's label as a three-step state. From the initial label, a reward ad credits the reward
 * and switches to the doubling label. From that label, a second ad credits the same amount again
 * and switches to "再来一局吧". From that label, the screen closes. tv_again closes the screen at any
 * step.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.FastClickUtil;

public class AnswerResultActivity extends BaseActivity {

    TextView tv_title;
    TextView btn_lingqu;
    TextView tv_again;
    TextView tv_point;
    ImageView free_answer_result_iv_head;
    FrameLayout mFlAd;

    /**
     * Reward for this round, computed once in initLayout and reused by both claim steps.
     */
    int coin;
    @Override
    protected int getLayout() {
        return R.layout.activity_free_answer_result;
    }

    @Override
    protected void initLayout() {
        int success=getIntent().getIntExtra("success",0);
        tv_title.setText(String.format("恭喜你，答对%d题", success));
        // The reward is the correct count plus whatever addRandomScore returns, e.g. 4 correct and
        // a return of 30 give 34.
        coin = success + ScoreManager.getInstance().addRandomScore(AnswerResultActivity.this);
        tv_point.setText(String.valueOf(coin));
        btn_lingqu.setText("领取答题迷你点");

        new InfoFlowHelper().showInfoAd(this, mFlAd);
    }

    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_lingqu:
                // The step is read back from the button text, so these literals must match the
                // labels set in the callbacks exactly.
                if ("翻倍迷你点X2".equals(btn_lingqu.getText())) {
                    AdManage.getInstance().showRewardAd(this, reward -> {
                        if (null != tv_title) {
                            tv_title.setText(String.format("恭喜您！奖励翻倍了，获得%d个迷你点", coin * 2));
                        }
                        if (null != tv_point) {
                            tv_point.setText(String.valueOf(coin * 2));
                        }
                        if (null != btn_lingqu) {
                            btn_lingqu.setText("再来一局吧");
                        }
                        if (null != tv_again) {
                            // After doubling, the only way forward is the button, which now closes
                            // the screen.
                            tv_again.setVisibility(View.GONE);
                        }
                        // 领取时已加过一份，翻倍只再加一份
                        ScoreModel model = new ScoreModel();
                        // Only coin is credited again, not coin * 2, because the first claim
                        // already added one share; e.g. 34 + 34 gives the 68 shown.
                        model.addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(coin),
                                ScoreModel.TYPE_SCORE_1, bean -> {

                                });
                    });
                } else if ("再来一局吧".equals(btn_lingqu.getText())) {
                    finish();
                } else {
                    // Covers the initial "领取答题迷你点" label, the first claim.
                    AdManage.getInstance().showRewardAd(this, reward -> {
                        if (null != tv_title) {
                            tv_title.setText(String.format("恭喜您！成功领取%d个迷你点哦", coin));
                        }
                        if (null != tv_point) {
                            tv_point.setText(String.valueOf(coin));
                        }
                        if (null != btn_lingqu) {
                            btn_lingqu.setText("翻倍迷你点X2");
                        }
                        if (null != tv_again) {
                            // tv_again appears after the first claim, so the user can leave
                            // without doubling.
                            tv_again.setVisibility(View.VISIBLE);
                        }
                        ScoreModel model = new ScoreModel();
                        model.addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(coin),
                                ScoreModel.TYPE_SCORE_1, bean -> {

                                });
                    });
                }
                break;
            case R.id.tv_again:
                finish();
                break;
            default:
                break;
        }
    }
}
