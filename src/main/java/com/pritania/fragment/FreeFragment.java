/*
 * Runs a rewards page built around seven collectable "balls": ids 1–5 are ad-video balls, 6 is the
 * sign-in ball and 7 is the share ball. Each ball's status is stored through BallManager. Tapping
 * a ball in status 0 starts its task (a reward ad, a sign-in prompt or a share). Tapping a ball in
 * status 1 animates it away and adds activity points through ScoreManager. Every status change
 * ends in initAllBallStatus, which is also triggered by BallStatusEvent via EventBus; initLayout
 * registers for those events and onDestroy unregisters. Activity points can be exchanged for score
 * through ScoreModel, most taps require login, and a marquee of generated messages flips while the
 * fragment is in the foreground.
 */
package com.pritania.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FreeTakeActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.SpUser;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.util.AnimationUtil;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;
import com.pritania.util.freeskin.FreeSkinHelper;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免费
 */

public class FreeFragment extends BaseFragment {

    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    @BindView(R.id.ll_cat)
    LinearLayout mLlCat;
    @BindView(R.id.tv_active_cat)
    TextView mTvActiveCat;
    @BindView(R.id.iv_lucky_wheel)
    ImageView mIvLuckyWheel;
    @BindView(R.id.iv_suipian)
    ImageView mIvSuiPian;
    @BindView(R.id.iv_one_line)
    ImageView mIvOneLine;
    @BindView(R.id.iv_da_ka)
    ImageView mIvDaKa;
    @BindView(R.id.iv_da_ti)
    ImageView mIvDaTi;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;

    @BindView(R.id.ll_current_active)
    LinearLayout mLlCurrentActive;

    @BindView(R.id.ll_watch_video1)
    LinearLayout mLlWatchVideo1;
    @BindView(R.id.ll_watch_video2)
    LinearLayout mLlWatchVideo2;
    @BindView(R.id.ll_watch_video3)
    LinearLayout mLlWatchVideo3;
    @BindView(R.id.ll_watch_video4)
    LinearLayout mLlWatchVideo4;
    @BindView(R.id.ll_watch_video5)
    LinearLayout mLlWatchVideo5;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;

    @BindView(R.id.tv_watch_video1)
    TextView mTvWatchVideo1;
    @BindView(R.id.tv_watch_video2)
    TextView mTvWatchVideo2;
    @BindView(R.id.tv_watch_video3)
    TextView mTvWatchVideo3;
    @BindView(R.id.tv_watch_video4)
    TextView mTvWatchVideo4;
    @BindView(R.id.tv_watch_video5)
    TextView mTvWatchVideo5;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_click_receive)
    TextView mTvClickReceive;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.iv_refresh_ball)
    ImageView mIvRefreshBall;

    /**
     * Built once in initLayout and kept for the fragment's life, so onResume restarts the marquee
     * with the same messages instead of generating new ones.
     */
    private List<String> marqueeList = new ArrayList<>();
    /**
     * Shared generator for the fake marquee activity amounts; shareApp creates its own Random
     * instead of using this one.
     */
    private Random random = new Random();

    public static FreeFragment newInstance() {
        return new FreeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initLayout() {
        // Subscribes onBallStatusEvent; this registration is balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // The score and activity TextViews are handed to BaseApplication before its update methods
        // run, so those updates have views to fill; initAllBallStatus calls updateActive again
        // after each ball change.
        BaseApplication.setFreeTakeScoreTv(mTvScore);
        BaseApplication.updateScore();
        BaseApplication.setTvActiveFreeTake(mTvActive);
        BaseApplication.setTvActiveCat(mTvActiveCat);
        BaseApplication.updateActive();

        // Shake animations are attached according to the visibility the views have at this moment,
        // before initAllBallStatus and the OPEN_AD block below change it.
        refreshAnimation();
        initAllBallStatus();

        // The loop runs for i = 0..10 (11 messages), adds the fixed slogan once more when i is 5,
        // and two more lines follow, giving 14 entries. The amount is a multiple of 10 in 0..490
        // and is multiplied by 100, so a roll of 23 yields 230 activity and 23000 points.
        for (int i = 0; i <= 10; i++) {
            int active = random.nextInt(50) * 10;
            String name = DesensitizationUtils.getShowName(CommonUtil.genUid());
            marqueeList.add(String.format("用户%s用%d活跃度，兑换了%d迷你点", name, active, active * 100));
            if (i == 5) marqueeList.add("七天轻松拿10000迷你点");
        }
        marqueeList.add(String.format("用户%s用%d活跃度，兑换了%d迷你点",
                DesensitizationUtils.getShowName(CommonUtil.genUid()), 300, 30000));
        marqueeList.add("七天轻松拿10000迷你点");

        mMarqueeView.startWithList(marqueeList);
        // Every marquee item, whatever its text, opens the exchange detail page.
        mMarqueeView.setOnItemClickListener((position, textView) ->
                toLinkPageNormal(ExchangeDetailActivity.class));

        // OPEN_AD controls the five video balls and the game entries together. The clock-in entry
        // is hidden once SpClockIn reports 9 or more days (for example 9 hides it, 8 keeps it).
        // The da-ka entry follows FreeSkinHelper.isShow() on its own.
        if (Constant.OPEN_AD) {
            mLlWatchVideo1.setVisibility(View.VISIBLE);
            mLlWatchVideo2.setVisibility(View.VISIBLE);
            mLlWatchVideo3.setVisibility(View.VISIBLE);
            mLlWatchVideo4.setVisibility(View.VISIBLE);
            mLlWatchVideo5.setVisibility(View.VISIBLE);

            mIvLuckyWheel.setVisibility(View.VISIBLE);
            mIvSuiPian.setVisibility(View.VISIBLE);
            mIvOneLine.setVisibility(View.VISIBLE);
            mIvDaTi.setVisibility(View.VISIBLE);
            mIvClockIn.setVisibility(View.VISIBLE);
            if (SpClockIn.getDays() >= 9) {
                mIvClockIn.setVisibility(View.GONE);
            }
            if (FreeSkinHelper.isShow()) {
                mIvDaKa.setVisibility(View.VISIBLE);
            } else {
                mIvDaKa.setVisibility(View.GONE);
            }
        } else {
            // Without ads, the lucky wheel keeps whatever visibility the layout gave it, and the
            // share ball is hidden only if sharing is also switched off.
            mLlWatchVideo1.setVisibility(View.GONE);
            mLlWatchVideo2.setVisibility(View.GONE);
            mLlWatchVideo3.setVisibility(View.GONE);
            mLlWatchVideo4.setVisibility(View.GONE);
            mLlWatchVideo5.setVisibility(View.GONE);

            mIvSuiPian.setVisibility(View.GONE);
            mIvOneLine.setVisibility(View.GONE);
            mIvDaKa.setVisibility(View.GONE);
            mIvDaTi.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
            if (!Constant.OPEN_SHARE) {
                mLlShare.setVisibility(View.GONE);
            }
        }
        // INVISIBLE keeps the refresh button's space in the layout while hiding it; with ads it
        // gets a pulsing scale animation instead.
        if (!Constant.OPEN_AD) {
            mIvRefreshBall.setVisibility(View.INVISIBLE);
        } else {
            mIvRefreshBall.setAnimation(AnimationUtil.scaleBox());
        }
        // This channel check runs last, so it hides the share ball even when OPEN_SHARE is on.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mLlShare.setVisibility(View.GONE);
        }
    }

    /**
     * Only balls that are visible at call time get a shake animation. setAnimation replaces
     * whatever animation the view held, so calling this again after a refresh does not stack
     * animations.
     */
    private void refreshAnimation() {
        if (mLlSignIn.getVisibility() == View.VISIBLE) {
            mLlSignIn.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo1.getVisibility() == View.VISIBLE) {
            mLlWatchVideo1.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo2.getVisibility() == View.VISIBLE) {
            mLlWatchVideo2.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo3.getVisibility() == View.VISIBLE) {
            mLlWatchVideo3.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo4.getVisibility() == View.VISIBLE) {
            mLlWatchVideo4.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo5.getVisibility() == View.VISIBLE) {
            mLlWatchVideo5.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlShare.getVisibility() == View.VISIBLE) {
            mLlShare.setAnimation(AnimationUtil.shakeBall());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        // The guards skip stopping the marquee when the host activity is already destroyed or the
        // view was never bound.
        if (activity != null && !activity.isDestroyed() && mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if the marquee is not already flipping, so a resume after an onStop that
        // skipped stopping does not restart the list mid-cycle.
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startWithList(marqueeList);
        }
    }

    /**
     * MAIN delivery ensures the view updates in initAllBallStatus run on the UI thread, whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBallStatusEvent(BallStatusEvent event) {
        initAllBallStatus();
    }

    /**
     * Redraws each ball from its stored status: video balls only when ads are on, sign-in always,
     * share only when sharing is on. It then swaps between the current-activity panel and the
     * "collect all" button, depending on whether any ball is ready. The null checks let it run
     * when those views are absent.
     */
    final void initAllBallStatus() {
        if (Constant.OPEN_AD) {
            initBallStatus(1, mLlWatchVideo1, mTvWatchVideo1);
            initBallStatus(2, mLlWatchVideo2, mTvWatchVideo2);
            initBallStatus(3, mLlWatchVideo3, mTvWatchVideo3);
            initBallStatus(4, mLlWatchVideo4, mTvWatchVideo4);
            initBallStatus(5, mLlWatchVideo5, mTvWatchVideo5);
        }
        initBallStatus(6, mLlSignIn, mTvSignIn);
        if (Constant.OPEN_SHARE) {
            initBallStatus(7, mLlShare, mTvShare);
        }
        if (isHaveMatureBall()) {
            if (mLlCurrentActive != null) {
                mLlCurrentActive.setVisibility(View.GONE);
            }
            if (mTvClickReceive != null) {
                mTvClickReceive.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlCurrentActive != null) {
                mLlCurrentActive.setVisibility(View.VISIBLE);
            }
            if (mTvClickReceive != null) {
                mTvClickReceive.setVisibility(View.GONE);
            }
        }
        BaseApplication.updateActive();
    }

    /**
     * Short-circuits on the first id from 1 to 7 whose status is 1. It checks all seven ids
     * regardless of OPEN_AD or OPEN_SHARE, so a stored ready status on a hidden ball still shows
     * the collect-all button.
     */
    private boolean isHaveMatureBall() {
        if (BallManager.getInstance().getBallStatus(1) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(2) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(3) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(4) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(5) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(6) == 1) {
            return true;
        } else return BallManager.getInstance().getBallStatus(7) == 1;
    }

    // Ball status: 0 waiting for a task, 1 ready to collect, 2 collected
    private void initBallStatus(int id, LinearLayout ll, TextView textView) {
        // Status 0 shows a grey ball and 1 shows a yellow ball with orange text. Status 2 only
        // hides the container and leaves the text styling as it was, and any other value changes
        // nothing.
        switch (BallManager.getInstance().getBallStatus(id)) {
            case 0:
                if (ll != null) {
                    ll.setVisibility(View.VISIBLE);
                }
                if (textView != null) {
                    textView.setBackgroundResource(R.mipmap.ic_ball_gray);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_888888));
                }
                break;
            case 2:
                if (ll != null) {
                    ll.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (ll != null) {
                    ll.setVisibility(View.VISIBLE);
                }
                if (textView != null) {
                    textView.setBackgroundResource(R.mipmap.ic_ball_yellow);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_d7752a));
                }
                break;
        }
    }

    /**
     * After the reward ad finishes, only a ball still waiting (0) is promoted to ready (1), so
     * watching again for a ready or collected ball leaves its status alone. The redraw runs in
     * either case.
     */
    private void showVideo(int id) {
        AdManage.getInstance().showRewardAd(getActivity(), object -> {
            if (BallManager.getInstance().getBallStatus(id) == 0) {
                BallManager.getInstance().saveBallStatus(id, 1);
            }
            initAllBallStatus();
        });
    }

    @OnClick({R.id.iv_lucky_wheel, R.id.tv_explain, R.id.iv_suipian, R.id.iv_one_line, R.id.iv_da_ka,
            R.id.iv_da_ti, R.id.iv_clock_in, R.id.tv_exchange, R.id.ll_watch_video1, R.id.ll_watch_video2,
            R.id.ll_watch_video3, R.id.ll_watch_video4, R.id.ll_watch_video5, R.id.ll_sign_in, R.id.ll_share,
            R.id.tv_click_receive, R.id.iv_refresh_ball})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within FastClickUtil's window are dropped before any
        // login check or dialog.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            // Login is checked first, and every ball branch below follows the same
            // check-login-then-act pattern.
            case R.id.tv_click_receive:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                catchAllMatureBall();
                break;
            // Status 0 starts the ad and status 1 flies the ball off; status 2 falls through doing
            // nothing. The flight offset is scaled from the collect button's position: if it sits
            // at x=100, y=200, ball 1 moves by (170, 360). These offsets match the ones used in
            // catchAllMatureBall.
            case R.id.ll_watch_video1:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(1)) {
                    case 0:
                        showVideo(1);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.8f, mLlWatchVideo1, 1);
                        break;
                }
                break;
            case R.id.ll_watch_video2:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(2)) {
                    case 0:
                        showVideo(2);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 4, -mTvClickReceive.getY() * 1.5f, mLlWatchVideo2, 2);
                        break;
                }
                break;
            case R.id.ll_watch_video3:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(3)) {
                    case 0:
                        showVideo(3);
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.7f, mLlWatchVideo3, 3);
                        break;
                }
                break;
            case R.id.ll_watch_video4:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(4)) {
                    case 0:
                        showVideo(4);
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 2, 30, mLlWatchVideo4, 4);
                        break;
                }
                break;
            case R.id.ll_watch_video5:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(5)) {
                    case 0:
                        showVideo(5);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 1.7f, -mTvClickReceive.getY() * 2, mLlWatchVideo5, 5);
                        break;
                }
                break;
            case R.id.ll_sign_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(6)) {
                    case 0:
                        // For the sign-in ball in status 0, this only offers the sign-in flow;
                        // nothing in this handler moves ball 6 from 0 to 1.
                        DialogUtil.showFreeDialog(getContext(), "完成签到才可领取", "立即签到", new CallBack() {
                            @Override
                            public void call(Object object) {
                                openSignInDialog();
                            }
                        });
                        break;
                    case 1:
                        catchBall(0, mTvClickReceive.getY() * 1.7f, mLlSignIn, 6);
                        break;
                }
                break;
            case R.id.ll_share:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(7)) {
                    case 0:
                        // The share ball becomes ready only inside shareApp's success path, after
                        // the share result is reported.
                        DialogUtil.showFreeDialog(getContext(), "完成一次分享才可领取", "立即分享", new CallBack() {
                            @Override
                            public void call(Object object) {
                                shareApp();
                            }
                        });
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 4, 30, mLlShare, 7);
                        break;
                }
                break;
            // Each game entry follows the same pattern of requiring login and then opening its
            // activity with toLinkPageNormal.
            case R.id.iv_lucky_wheel:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(LuckyWheelActivity.class);
                break;
            case R.id.iv_suipian:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(CardCollectActivity.class);
                break;
            case R.id.iv_one_line:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(OneLineActivity.class);
                break;
            case R.id.iv_da_ka:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(FreeTakeActivity.class);
                break;
            case R.id.iv_da_ti:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(AnswerActivity.class);
                break;
            case R.id.iv_clock_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(ClockInActivity.class);
                break;
            // Unlike the other entries, refreshing needs no login. The user confirms, watches a
            // reward ad, and only the ad's completion callback resets the balls.
            case R.id.iv_refresh_ball:
                DialogUtil.showFreeDialog(getContext(), "确定看广告刷新气泡吗？", "确定", new CallBack() {
                    @Override
                    public void call(Object object) {
                        AdManage.getInstance().showRewardAd(getActivity(), new CallBack() {
                            @Override
                            public void call(Object object) {
                                refreshBallStatus();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_exchange:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The activity cost grows with the current score: below 7000 costs 10, below 8500
                // costs 15, below 9500 costs 30, otherwise 50. A score of 8000 therefore costs 15
                // activity per exchange.
                int exchangeActive;
                if (ScoreManager.getInstance().getScore() < 7000) {
                    exchangeActive = 10;
                } else if (ScoreManager.getInstance().getScore() < 8500) {
                    exchangeActive = 15;
                } else if (ScoreManager.getInstance().getScore() < 9500) {
                    exchangeActive = 30;
                } else {
                    exchangeActive = 50;
                }
                // Activity below the cost ends here with an informational dialog, before any
                // confirmation is offered.
                if (ScoreManager.getInstance().getActive() < exchangeActive) {
                    DialogUtil.showFreeDialog(getContext(), String.format("活跃度达到%d后才可兑换成迷你点", exchangeActive), "知道了", new CallBack() {
                        @Override
                        public void call(Object object) {
                        }
                    });
                    return;
                }
                String title = String.format("确定使用%d活跃度兑换1000迷你点吗", exchangeActive);
                int finalExchangeActive = exchangeActive;
                DialogUtil.showFreeDialog(getContext(), title, "确认兑换", new CallBack() {
                    @Override
                    public void call(Object object) {
                        // Activity is checked again inside the confirm callback, because it can
                        // change while the dialog is open.
                        if (ScoreManager.getInstance().getActive() < finalExchangeActive) {
                            ToastUtil.show(String.format("活跃度达到%d后才可兑换成迷你点", finalExchangeActive));
                            return;
                        }
                        // The cost is deducted only in the success callback of the score request,
                        // so a failed request leaves activity untouched. The amount is sent as the
                        // string "1000".
                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "1000",
                                ScoreModel.TYPE_SCORE_ACTIVE_EXCHANGE, bean -> {
                                    // Subtracts from the activity value read at callback time,
                                    // e.g. 40 current minus 15 cost leaves 25.
                                    ScoreManager.getInstance().saveActive(ScoreManager.getInstance().getActive()
                                            - finalExchangeActive);
                                    BaseApplication.updateActive();
                                    DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(),
                                            bean.getRewardScore());
                                });
                    }
                });
                break;
            case R.id.tv_explain:
                showActiveRuleDialog(getFragmentManager());
                break;
        }
    }

    /**
     * Delegates the whole sign-in flow to SignHelper with the host activity.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(getActivity());
    }

    /**
     * The stored status stays 1 until the flight animation ends. Only then is the ball hidden,
     * marked collected (2) and rewarded with activity points.
     */
    private void catchBall(float x, float y, LinearLayout ll, int id) {
        Animation translate = AnimationUtil.translate(x, y);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll.setVisibility(View.GONE);
                BallManager.getInstance().saveBallStatus(id, 2);
                // Reward by id: ball 1 gives 1, balls 3 and 6 give 3, ball 4 gives 4, and balls 2,
                // 5 and 7 keep the default 2.
                int active = 2;
                switch (id) {
                    case 1:
                        active = 1;
                        break;
                    case 3:
                    case 6:
                        active = 3;
                        break;
                    case 4:
                        active = 4;
                        break;
                }
                ScoreManager.getInstance().addActive(active);
                initAllBallStatus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll.setAnimation(translate);
    }

    /**
     * Only collected video balls (2) go back to waiting (0); ready balls and the sign-in and share
     * balls are left as they are. The redraw runs before refreshAnimation so the shake is attached
     * to the balls that are now visible.
     */
    final void refreshBallStatus() {
        if (Constant.OPEN_AD) {
            if (BallManager.getInstance().getBallStatus(1) == 2) {
                BallManager.getInstance().saveBallStatus(1, 0);
            }
            if (BallManager.getInstance().getBallStatus(2) == 2) {
                BallManager.getInstance().saveBallStatus(2, 0);
            }
            if (BallManager.getInstance().getBallStatus(3) == 2) {
                BallManager.getInstance().saveBallStatus(3, 0);
            }
            if (BallManager.getInstance().getBallStatus(4) == 2) {
                BallManager.getInstance().saveBallStatus(4, 0);
            }
            if (BallManager.getInstance().getBallStatus(5) == 2) {
                BallManager.getInstance().saveBallStatus(5, 0);
            }
        }
        initAllBallStatus();
        refreshAnimation();
    }

    /**
     * Starts a flight for every ready ball using the same offsets as the single-ball taps. The
     * trailing initAllBallStatus runs while those balls are still stored as 1, and each
     * animation's end triggers its own redraw.
     */
    private void catchAllMatureBall() {
        if (BallManager.getInstance().getBallStatus(1) == 1) {
            catchBall(mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.8f, mLlWatchVideo1, 1);
        }
        if (BallManager.getInstance().getBallStatus(2) == 1) {
            catchBall(mTvClickReceive.getX() * 4, -mTvClickReceive.getY() * 1.5f, mLlWatchVideo2, 2);
        }
        if (BallManager.getInstance().getBallStatus(3) == 1) {
            catchBall(-mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.7f, mLlWatchVideo3, 3);
        }
        if (BallManager.getInstance().getBallStatus(4) == 1) {
            catchBall(-mTvClickReceive.getX() * 2, 30, mLlWatchVideo4, 4);
        }
        if (BallManager.getInstance().getBallStatus(5) == 1) {
            catchBall(mTvClickReceive.getX() * 1.7f, -mTvClickReceive.getY() * 2, mLlWatchVideo5, 5);
        }
        if (BallManager.getInstance().getBallStatus(6) == 1) {
            catchBall(0, mTvClickReceive.getY() * 1.7f, mLlSignIn, 6);
        }
        if (BallManager.getInstance().getBallStatus(7) == 1) {
            catchBall(-mTvClickReceive.getX() * 4, 30, mLlShare, 7);
        }
        initAllBallStatus();
    }

    /**
     * Shows the activity rules text in a dialog on the supplied fragment manager.
     */
    private void showActiveRuleDialog(FragmentManager fragmentManager) {
        DialogUtil.showRuleDialog(fragmentManager, "活跃度是用户在APP内活跃性的重要指标，活跃度高可以更" +
                "轻松兑换到稀有商品和道具。活跃度可兑换迷你点，连续登录7天收取活跃度，点击页面右上方[兑换]兑" +
                "换按钮即可兑换10000迷你点。");
    }

    /**
     * On a reported share result, a random score from 1 to 20 is submitted. super.onResult runs
     * right after the request is issued, without waiting for it.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity(), true) {

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                int score = new Random().nextInt(20) + 1;
                new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(score),
                        ScoreModel.TYPE_SCORE_11, bean -> {
                            // The share ball is promoted only from 0 to 1, so repeated shares do
                            // not revive a collected ball. The reward dialog then depends on
                            // OPEN_AD.
                            if (BallManager.getInstance().getBallStatus(7) == 0) {
                                BallManager.getInstance().saveBallStatus(7, 1);
                                initAllBallStatus();
                            }
                            if (Constant.OPEN_AD) {
                                DialogUtil.showLoopDialog(getActivity(), getFragmentManager(), bean.getRewardScore());
                            } else {
                                DialogUtil.showFreeDialog(getContext(), "分享成功 获得迷你点" + bean.getRewardScore(),
                                        "知道了", new CallBack() {
                                            @Override
                                            public void call(Object object) {
                                            }
                                        });
                            }
                        });
                super.onResult(share_media);
            }

            // Errors and cancellations are passed straight to the base listener, with no ball or
            // score change.
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                super.onError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
            }
        });
    }

    /**
     * With ads, a random score from ScoreManager is submitted after a reward ad. The user is then
     * offered a second video that shows a doubled reward, e.g. 15 becomes 30. Without ads, it
     * shows only a message dialog.
     */
    private void showVideo() {
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showRewardAd(getActivity(), object -> {
                double score = ScoreManager.getInstance().addRandomScore(getActivity());
                new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score),
                        ScoreModel.TYPE_SCORE_1, bean -> {
                            // The host activity may be gone by the time the request returns, and
                            // the dialog below needs its fragment manager.
                            if (getActivity() == null) {
                                return;
                            }
                            DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(),
                                    bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                        @Override
                                        public void onConfirm() {
                                            AdManage.getInstance().showScoreVideo(getActivity(), bean.getRewardScore() * 2,
                                                    object -> DialogUtil.showLoopDialog(getActivity(),
                                                            getActivity().getSupportFragmentManager(), bean.getRewardScore() * 2));
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        });
            });
        } else {
            DialogUtil.showFreeDialog(getContext(), "再逛一逛指不定就有惊喜哦", "知道了", new CallBack() {
                @Override
                public void call(Object object) {
                }
            });
        }
    }

    /**
     * Opens the login screen; its completion callback posts a LoginStatusEvent(true) so
     * subscribers can refresh after login.
     */
    private void showLoginDialog() {
        LoginActivity.start(getContext(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in initLayout.
        EventBus.getDefault().unregister(this);
    }
}
