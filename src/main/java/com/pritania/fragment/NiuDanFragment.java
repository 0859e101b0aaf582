/*
 * Runs the draw screen. initLayout fills the prize names, starts a scrolling list of winner lines,
 * shows the ticket button only when Constant.OPEN_AD is on, and loads an info-flow ad. Clicks
 * arrive through onViewClicked, which puts ticket and draw actions behind SpUser.checkLogin(). The
 * draw count lives in SpNiuDan: reward ads add one, and drawNiuDan deducts when its animation
 * ends, then reports a random score through ScoreModel and shows a result dialog. isDrawing blocks
 * overlapping draws.
 */
package com.pritania.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.niudan.SpNiuDan;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.NiuDanBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.AnimationUtil;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class NiuDanFragment extends BaseFragment {

    private List<NiuDanBean> mList = new ArrayList<>();
    /**
     * initLayout reads indexes 0 to 13 of this list, so it must hold at least 14 names once
     * initList has run.
     */
    private List<String> mRewardList = new ArrayList<>();
    private List<String> marqueeList = new ArrayList<>();
    /**
     * These fields are package-private so NiuDanFragment_ViewBinding, in the same package, can
     * assign and clear them. They are null before binding and after unbind.
     */
    TextView mTvTicketNum;
    TextView mTvGetTicket;
    ImageView mIvNiuDan;
    MarqueeView mMarqueeView;
    FrameLayout mFlAd;

    @Override
    protected int getLayout() {
        return R.layout.fragment_niu_dan;
    }

    @Override
    protected void initLayout() {
        updateView();
        // initList must run before the loop, because an empty mRewardList would throw
        // IndexOutOfBoundsException on get(0).
        initList();
        // i runs from 0 to 13 inclusive, giving 14 lines to match the 14 names. Each line pairs
        // DesensitizationUtils.getShowName of a new CommonUtil.genUid() with one prize, in list
        // order.
        for (int i = 0; i <= 13; i++) {
            marqueeList.add(String.format("恭喜玩家 %s 抽中了 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), mRewardList.get(i)));
        }
        mMarqueeView.startWithList(marqueeList);

        // getTicket always goes through a reward ad, so the button is hidden when ads are off.
        if (Constant.OPEN_AD) {
            mTvGetTicket.setVisibility(View.VISIBLE);
        } else {
            mTvGetTicket.setVisibility(View.GONE);
        }

        new InfoFlowHelper().showInfoAd(getContext(), mFlAd);
    }

    /**
     * Handles exactly the four ids bound by NiuDanFragment_ViewBinding. iv_more needs no login;
     * the other three open the login flow and stop when SpUser.checkLogin() is false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                DialogUtil.showMoreNiuDanRewardDialog(getActivity().getSupportFragmentManager());
                break;
            case R.id.tv_get_ticket:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();

                    return;
                }
                getTicket();
                break;
            case R.id.ll_draw_1:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();

                    return;
                }
                drawNiuDan(false);
                break;
            case R.id.ll_draw_5:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();

                    return;
                }
                drawNiuDan(true);
                break;
            default:
                break;
        }
    }

    /**
     * The count grows only inside the reward-ad callback. The follow-up dialog offers a single
     * draw, which still passes through drawNiuDan's checks.
     */
    private void getTicket() {
        AdManage.getInstance().showRewardAd(getActivity(), o -> {
            SpNiuDan.addTimes();
            updateView();
            DialogUtil.showFreeDialog(getContext(), "次数+1", "立即扭起来", o1 -> {
                drawNiuDan(false);
            });
        });
    }

    /**
     * Counts are deducted only when the animation ends. Without this flag, with 1 draw left, two
     * taps during the animation would both pass the check and deduct twice.
     */
    boolean isDrawing = false;

    private void drawNiuDan(boolean isFive) {
        if (isDrawing) {
            return;
        }

        boolean isOk = false;
        // A five-draw needs at least 5 stored draws and a single draw at least 1. With 4 left,
        // ll_draw_1 runs but ll_draw_5 takes the shortage branch.
        if (isFive) {
            isOk = SpNiuDan.getTimes() >= 5;
        } else {
            isOk = SpNiuDan.getTimes() >= 1;
        }

        if (!isOk) {
            // With ads on, the shortage path adds one draw through a reward ad and then offers a
            // single draw; with ads off, only a notice is shown.
            if (Constant.OPEN_AD) {
                DialogUtil.showFreeDialog(getContext(), "次数不足，赶紧赚次数吧", "立即领取", o -> {
                    AdManage.getInstance().showRewardAd(getActivity(), o1 -> {
                        SpNiuDan.addTimes();
                        updateView();
                        DialogUtil.showFreeDialog(getContext(), "次数+1", "立即扭起来", o2 -> {
                            drawNiuDan(false);
                        });
                    });
                });
            } else {
                DialogUtil.showFreeDialog(getContext(), "次数不足，明天再来吧(每天赠送3次)", "知道了", new CallBack() {
                    @Override
                    public void call(Object object) {
                    }
                });
            }
            return;
        }

        isDrawing = true;
        Animation niudanCircleAnimation = AnimationUtil.shakeNiuDan();
        // 当动画结束的时候，我们弹出对话框
        niudanCircleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls reduceTimes once per draw: 5 times for a five-draw, otherwise once.
                for (int i = isFive ? 5 : 1; i > 0; i--) {
                    SpNiuDan.reduceTimes();
                }
                updateView();
                // Cleared before the score request, so a new draw can start while the result
                // dialog is still pending.
                isDrawing = false;

                double reward = ScoreManager.getInstance().addRandomScore(getActivity());
                if (isFive) {
                    // A five-draw costs 5 draws but pays three times one random score: for
                    // example, 2.5 becomes 7.5.
                    reward *= 3;
                }

                // The reward is sent as String.valueOf text, but the dialogs show
                // bean.getRewardScore() from the callback, not the local value.
                new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(reward), ScoreModel.TYPE_SCORE_1, new CallBack() {
                    @Override
                    public void call(Object object) {
                        ScoreBean bean = (ScoreBean) object;
                        if (Constant.OPEN_AD) {
                            DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming plays a video worth twice the reward and then
                                    // opens the loop dialog with that doubled amount; cancelling
                                    // does nothing.
                                    AdManage.getInstance().showScoreVideo(getActivity(), bean.getRewardScore() * 2.0, new CallBack() {
                                        @Override
                                        public void call(Object object) {
                                            DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore() * 2.0);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            DialogUtil.showFreeDialog(getContext(), "恭喜您 获得迷你点" + bean.getRewardScore(), "知道了", new CallBack() {
                                @Override
                                public void call(Object object) {
                                }
                            });
                        }
                    }
                });
            }
        });
        mIvNiuDan.startAnimation(niudanCircleAnimation);
    }

    final void updateView() {
        // Concatenating with "" makes the count a String. Passing the int itself would pick the
        // setText overload that treats it as a string resource id.
        mTvTicketNum.setText(SpNiuDan.getTimes() + "");
    }

    private void initList() {
        mList.clear();
        mList.add(new NiuDanBean("嚎叫", R.mipmap.ic_niudan_01));
        mList.add(new NiuDanBean("神圣天马", R.mipmap.ic_niudan_02));
        mList.add(new NiuDanBean("宇宙公主女孩", R.mipmap.ic_niudan_03));
        mList.add(new NiuDanBean("嘟嘟", R.mipmap.ic_niudan_04));
        mList.add(new NiuDanBean("云宝女孩", R.mipmap.ic_niudan_05));
        mList.add(new NiuDanBean("月亮公主", R.mipmap.ic_niudan_06));
        mList.add(new NiuDanBean("超级保险箱", R.mipmap.ic_niudan_07));
        mList.add(new NiuDanBean("小艾", R.mipmap.ic_niudan_08));
        mList.add(new NiuDanBean("喜团团", R.mipmap.ic_niudan_09));

        mRewardList.clear();
        mRewardList.add("嚎叫");
        mRewardList.add("神圣天马");
        mRewardList.add("喜团团");
        mRewardList.add("嘟嘟");
        mRewardList.add("柔柔女孩");
        mRewardList.add("小艾");
        mRewardList.add("宇宙公主女孩");
        mRewardList.add("安吉洛斯");
        mRewardList.add("兰斯洛特");
        mRewardList.add("超级保险箱");
        mRewardList.add("雪球球");
        mRewardList.add("月亮公主");
        mRewardList.add("大无畏");
        mRewardList.add("云宝女孩");
    }

    private void showLoginDialog() {
        // Posts LoginStatusEvent(true) through EventBusHelper when LoginActivity invokes the
        // callback; the tapped action is not retried.
        LoginActivity.start(getContext(), () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }

    public static NiuDanFragment newInstance() {
        return new NiuDanFragment();
    }
}
