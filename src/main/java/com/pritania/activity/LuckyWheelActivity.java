/*
 * Runs a prize wheel screen whose spins are limited by a count stored in SpLuckyWheelTimes. A tap
 * on the wheel or the go button calls rotate, which starts the wheel spinning and picks a weighted
 * random stop position three seconds later. The wheel's RotateImageListener reports the end, and
 * rotateEnd spends one spin, maps the position to a score and submits it through ScoreModel. When
 * Constant.OPEN_AD is set, extra spins and a doubled reward come from reward ads; otherwise the
 * add-spins row is hidden and running out shows a closing dialog. isRotating blocks a second spin
 * while one is under way.
 */
package com.pritania.activity;

import android.animation.ValueAnimator;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.config.Constant;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.luckywheel.LuckyWheelNewLayout;
import com.pritania.widget.luckywheel.RotateImageListener;

import java.util.Random;

public class LuckyWheelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields are filled by the generated binding class and become null again once it is unbound.
     */
    @BindView(R.id.lucky_wheel)
    LuckyWheelNewLayout mLuckyWheel;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.ll_add_time)
    LinearLayout mLlAddTime;

    /**
     * Set in rotate and cleared by rotateEnd and rotateTimeout, so each started spin must end in
     * one of those callbacks before another can start.
     */
    boolean isRotating = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_wheel;
    }

    @Override
    protected void initLayout() {
        mTvTitleRight.setText("活动规则");
        mTvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTvTitleRight.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Shows the stored spin count as soon as the layout is ready.
        updateView();
        mLuckyWheel.setRotateListener(new RotateImageListener() {
            @Override
            public void rotateEnd(int position) {
                isRotating = false;
                // The spin is spent only when it ends, not when it starts; a timed-out spin leaves
                // the count unchanged.
                SpLuckyWheelTimes.reduceTimes();
                updateView();
                // getRewardScore returns an int that is widened to double here, so the score is
                // sent as text such as "188.0".
                double score = getRewardScore(position);
                new ScoreModel().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                    if (Constant.OPEN_AD) {
                        // With ads on, the first award is followed by an offer to watch a reward
                        // ad for a further award of twice the amount, for example 188 becoming
                        // "376.0".
                        DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardAd(LuckyWheelActivity.this, o -> new ScoreModel().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, doubledBean -> DialogUtil.showLoopDialog(LuckyWheelActivity.this, getSupportFragmentManager(), doubledBean.getRewardScore())));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        DialogUtil.showFreeDialog(LuckyWheelActivity.this, "恭喜您 获得迷你点" + bean.getRewardScore(), "知道了", new CallBack() {
                            @Override
                            public void call(Object result) {

                            }
                        });
                    }
                });
            }

            @Override
            public void rotateTimeout() {
                // Clears the flag so the user can retry; no spin is consumed.
                isRotating = false;
                ToastUtil.show("请重新再试!");
            }

            @Override
            public void beforeDrawALottery(ImageView iv) {

            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }
        });
        // Without ads there is no way to earn spins, so the add-spins row is hidden.
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(LuckyWheelActivity.this);
            new InfoFlowHelper().showInfoAd(LuckyWheelActivity.this, mFlAd);
        } else {
            mLlAddTime.setVisibility(View.GONE);
        }
    }

    /**
     * Positions 3, 5 and 8 give 100, 288 and 188; any other position, including 6, which rotate
     * can pick, gives 800.
     */
    public int getRewardScore(int position) {
        return position == 3 ? 100 : position == 5 ? 288 : position == 8 ? 188 : 800;
    }

    final void updateView() {
        // Null-checked because this can run from a callback after the binding has cleared the view
        // field.
        if (mTvTimes != null) mTvTimes.setText("剩余次数：" + SpLuckyWheelTimes.getTimes());
    }

    /**
     * 显示规则
     */
    private void showRuleDialog(FragmentManager supportFragmentManager) {
        String content = "用户参与本活动，即表示已理解并同意活动规则。每位用户需严格遵守活动规则并完成活动任务后才能获得奖励。参与活动即有机会获得迷你点等奖品，若发现作弊行为则扣除奖励。在法律许可范围内，活动的最终解释权归本APP所有";
        DialogUtil.showRuleDialog(supportFragmentManager, content);
    }

    @Override
    public void onClick(View view) {
        // Returns without acting when FastClickUtil reports a rapid repeat for this view id; the
        // binding's debouncing listener adds a second layer.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_rotate:
            case R.id.ll_go:
               // The wheel image and the go button both start a spin.
               rotate();
                break;
            case R.id.ll_add_time:
                // Passes false, so the add-spins row goes straight to the reward ad without the
                // shortage dialog.
                addRotateTime(false);
                break;
            case R.id.tv_title_right:
                showRuleDialog(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * 转盘
     */
    private void rotate() {
        // Ignores taps while a spin is already running.
        if (isRotating) return;
        // The count is checked but not reduced here; rotateEnd spends it.
        if (SpLuckyWheelTimes.getTimes() >= 1) {
            isRotating = true;
            //启动转动
            mLuckyWheel.startRotate();
            // The wheel spins freely for 3000 ms before a stop position is chosen.
            mLuckyWheel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may have been unbound while the delay was pending.
                    if (mLuckyWheel == null) return;
                    // num is 1 to 10: values 1-4 stop at position 3 (40%), 5-6 at 5 (20%), 7-9 at
                    // 8 (30%), and 10 at 6 (10%).
                    int num = new Random().nextInt(10) + 1;
                    if (num <= 4) {
                        mLuckyWheel.startDrawALottery(3);
                    } else if (num <= 6) {
                        mLuckyWheel.startDrawALottery(5);
                    }else if(num <=9){
                        mLuckyWheel.startDrawALottery(8);
                    } else {
                        mLuckyWheel.startDrawALottery(6);
                    }
                }
            }, 3000);
        } else {
            // With no spins left, offers a way to get one, showing the shortage message first.
            addRotateTime(true);
        }
    }

    /**
     * 增加转盘次数
     *
     * @param showShortageTip 是否先提示次数不足
     */
    private void addRotateTime(boolean showShortageTip) {
        // With ads off, both callers get the same closing dialog whatever showShortageTip says.
        if (Constant.OPEN_AD) {
            if (showShortageTip) {
                DialogUtil.showFreeDialog(this, "次数不足，赶紧赚次数吧", "立即领取", result -> {
                    AdManage.getInstance().showRewardAd(this, result1 -> {
                        // A spin is added only after the reward ad's callback fires; then the
                        // count is refreshed and a dialog offers to spin at once by calling rotate
                        // again.
                        SpLuckyWheelTimes.addTimes();
                        updateView();
                        DialogUtil.showFreeDialog(this, "次数+1", "立即转起来", result2 -> rotate());
                    });
                });
            } else {
                AdManage.getInstance().showRewardAd(this, result -> {
                    SpLuckyWheelTimes.addTimes();
                    updateView();
                    DialogUtil.showFreeDialog(this, "次数+1", "立即转起来", result1 -> rotate());
                });
            }
        } else {
            DialogUtil.showFreeDialog(this, "次数不足，明天再来吧", "知道了", new CallBack() {
                @Override
                public void call(Object result) {

                }
            });
        }
    }
}
