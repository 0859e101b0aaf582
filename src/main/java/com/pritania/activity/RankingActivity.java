/*
 * Shows one ranking session: a countdown, the user's own position and floor count, the top of the
 * ranking list, and buttons to climb by watching reward ads, spending one active point, or using a
 * rush card. initLayout reads the session id from the intent, then getRankInfo loads the session
 * and starts the Handler countdown. The countdown's pending Message, kept in mMessage, holds the
 * seconds left, which the click handlers read. getRankInfo, addRank and useRushCard each take a
 * NewRankingBean from RankingModel and refresh the same fields (takeCount, limit, status) and the
 * same views. When the countdown reaches zero, or status is 2 or 3, refreshFinishStatus locks the
 * climbing controls.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.adapter.RankingListAdapter;
import com.pritania.cache.notice.SpNotice;
import com.pritania.common.ConfigManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.RankingRemindDialog;
import com.pritania.entity.NewRankingBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.entity.RushCardBean;
import com.pritania.model.RankingModel;
import com.pritania.plugs.GetRushCardCallBack;
import com.pritania.plugs.NewRankingCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Screen for a single ranking session, opened through start() with the session id and product
 * name.
 */
public class RankingActivity extends BaseActivity {

    /**
     * Intent extra for the product name; start() writes it and initLayout reads it for the header
     * label.
     */
    public static final String KEY_PRODUCT_NAME = "key_product_name";

    /**
     * Intent extra for the session id; a missing value reads as -1, which closes the screen.
     */
    public static final String KEY_ID = "key_id";

    // Most ids in these @BindView annotations are placeholders declared in values/ranking.xml.
    // The views are found by the ids in RankingActivity_ViewBinding (mTvTitleName by
    // R.id.tv_title_name, tvRankTime by R.id.tv_rank_alert_time, and so on).
    @BindView(R.id.mTvTitleName)
    TextView mTvTitleName;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_my_num)
    TextView tvMyNum;

    @BindView(R.id.iv_my_icon)
    ImageView ivMyIcon;

    @BindView(R.id.tv_my_count)
    TextView tvMyCount;

    @BindView(R.id.mExchangeName)
    TextView mExchangeName;

    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.title_right)
    TextView titleRight;

    @BindView(R.id.mMarqueeViewIn)
    TextView mMarqueeViewIn;

    @BindView(R.id.flMarqueeViewIn)
    FrameLayout flMarqueeViewIn;

    @BindView(R.id.mFlAd)
    FrameLayout mFlAd;

    @BindView(R.id.rl_bt_rush)
    RelativeLayout rlBottomRush;

    @BindView(R.id.tv_rush_num)
    TextView tvRushNum;

    @BindView(R.id.tv_onclick_rush)
    TextView tvOnclickRush;

    @BindView(R.id.tv_onclick_help)
    TextView tvOnclickHelp;

    @BindView(R.id.tv_rank_takecount)
    TextView tvRankTakeCount;

    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;

    /**
     * The next countdown message queued on mHandler. Its arg1 is the seconds left in the session.
     * It stays null until the first tick, so readers fall back to 0 seconds, which lands in their
     * "under 24 hours" branches.
     */
    private Message mMessage;

    /**
     * Set only by getRushCard; it is null while a request is in flight or when the user has no
     * card.
     */
    private RushCardBean mRushCardBean = null;

    private RankingListAdapter rankingListAdapter;

    /**
     * Climbs left in the current round, shown as n/10. Set to -1 by refreshFinishStatus.
     */
    int takeCount = 0;

    /**
     * Compared with 20: below it, an extra climb can be bought for one active point; at 20 or
     * above the buy option is replaced. Set to -1 by refreshFinishStatus.
     */
    int limit = 0;

    /**
     * Id of the user's rush card, taken from the last getRushCard result and sent by useRushCard.
     */
    int cardId = 0;

    /**
     * Session id from the intent; -1 when absent. getRushCard and useRushCard do nothing unless it
     * is positive.
     */
    int mId = -1;

    String mProductName;

    /**
     * Session status from the last getRankInfo response. Values 2 and 3 are handled as an ended
     * session, and only 2 also claims the reward.
     */
    private int status;

    /**
     * Counts down once per second. Each message's arg1 is the seconds remaining, and every tick
     * queues a fresh message with arg1 one lower.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the tick when the views are not bound, and stops the chain because nothing
            // more is queued.
            if (tvRankTime == null) {
                return;
            }
            // Splits the seconds into hours, minutes and seconds; 3725 shows as 01:02:05. Hours
            // are not wrapped, so 90000 shows as 25:00:00.
            tvRankTime.setText(String.format("%02d:%02d:%02d", msg.arg1 / 3600, (msg.arg1 % 3600) / 60, (msg.arg1 % 3600) % 60));
            mMessage = obtainMessage();
            // The pre-decrement also lowers arg1 on the message being handled. mMessage now holds
            // the value for the next tick, and click handlers read that value as the seconds left.
            mMessage.arg1 = --msg.arg1;
            // At one second left this tick shows 00:00:01, then the decrement reaches 0 and the
            // display is overwritten with zeros. The screen is locked and the ranking reloaded so
            // status reflects the end of the session.
            if (mMessage.arg1 <= 0) {
                tvRankTime.setText("00:00:00");
                refreshFinishStatus();
                getRankInfo();
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                return;
            }
            // Re-arms the one-second tick; only one message is queued at a time.
            sendMessageDelayed(mMessage, 1000);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initLayout() {
        // No early return follows noFindExchangeInfo: finish() does not stop this method, so the
        // rest of setup still runs with mId -1.
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mProductName = getIntent().getStringExtra(KEY_PRODUCT_NAME);
        if (mId == -1) {
            noFindExchangeInfo();
        }

        // Pull-to-refresh reloads only the ranking; the rush card count is refreshed only at start
        // and after a card is used.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getRankInfo());
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Shows the rules button in the toolbar; tapping it opens the rules page in H5Activity.
        titleRight.setText("规则");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(v -> startActivity(new Intent(RankingActivity.this, H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.rankapp.example/static/html/ranking_rule.html")));

        // The product label is left at its layout text when no name was passed.
        if (!TextUtils.isEmpty(mProductName)) {
            mExchangeName.setText("我  - （" + mProductName + "）");
        }

        rankingListAdapter = new RankingListAdapter();
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(rankingListAdapter);
        initMarquee();
        getRankInfo();
        getRushCard();
        // Ads are shown only when the build flag is on: an interstitial, plus a small banner
        // inside mFlAd.
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this);
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT);

        }
    }

    /**
     * Builds one long marquee line by appending an entry for each name in the array. Each entry
     * uses a masked id generated per entry by CommonUtil.genUid. Tapping the line opens
     * ExchangeDetailActivity.
     */
    private void initMarquee() {
        StringBuilder promptCopywriting = new StringBuilder();
        String[] products = {"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
        for (int i = 0; i < products.length; i++) {
            promptCopywriting.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), products[i]));
        }
        mMarqueeViewIn.setText(promptCopywriting.toString());
        mMarqueeViewIn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, ExchangeDetailActivity.class);
            startActivity(intent);
        });
        flMarqueeViewIn.setVisibility(View.VISIBLE);
    }

    /**
     * Handles both climb buttons. cl_rank_rush climbs with free turns or by spending active
     * points; cl_my_rank_rush uses a rush card.
     */
    @OnClick({R.id.cl_rank_rush, R.id.cl_my_rank_rush})
    public void onViewClicked(View view) {
        // Ignores repeated taps on the same view id within FastClickUtil's interval.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.cl_rank_rush) {
            // Closed sessions ignore the tap; refreshFinishStatus has already hidden these controls.
            if (status == 2 || status == 3) {
                return;
            }

            // Free turns left: a reward ad is shown, and its callback performs the climb.
            if (takeCount > 0) {
                AdManage.getInstance().showRewardAd(this, isReward -> addRank());
            } else {
                // No free turns but still under the limit of 20: the user can spend one active
                // point, provided they have at least one.
                if (limit < 20) {
                    if (ScoreManager.getInstance().getActive() > 0) {
                        DialogUtil.showRankingRemindDialog(this,
                                "",
                                "",
                                "确定用1活跃度换取1层楼吗？",
                                "看广告垒楼",
                                "我不要",
                                new RankingRemindDialog.Listener() {
                                    @Override
                                    public void onConfirm() {
                                        AdManage.getInstance().showRewardAd(RankingActivity.this, isReward -> {

                                            // takeCount is read again when the ad callback fires.
                                            // If it became positive meanwhile, no point is spent.
                                            if (takeCount == 0) {

                                                // The point is deducted before the server call and
                                                // given back in onError.
                                                ScoreManager.getInstance().minusActive(1);
                                                BaseApplication.updateActive();
                                                RankingModel.getInstance().addJump(RankingActivity.this, mId, new NewRankingCallBack() {
                                                    @Override
                                                    public void OnRankingInfo(NewRankingBean ranking) {
                                                        // addJump returns the new free-turn count. One climb
                                                        // is then taken through addRank when at least one
                                                        // turn was granted.
                                                        takeCount = ranking.getTakeCount();
                                                        if (takeCount > 0) {
                                                            addRank();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        // No floor was bought: the point comes back.
                                                        ScoreManager.getInstance().addActive(1);
                                                        BaseApplication.updateActive();
                                                    }
                                                });

                                            }

                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        ToastUtil.show("活跃度不足");
                    }
                } else {
                    // Seconds left come from the pending countdown message; with no message yet
                    // they stay 0.
                    int seconds = 0;
                    try {

                        if (mMessage != null) {
                            seconds = mMessage.arg1;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 86400 is one day in seconds. In the last 24 hours the user is offered a
                    // share text to ask friends for help, instead of a wait notice.
                    if (seconds < 86400) {
                        DialogUtil.showRankingCopyDialog(RankingActivity.this, getCopyStr());
                    } else {
                        // Rebuilds the 24-hour clock hour from HOUR and AM_PM. At 3 PM, HOUR is 3,
                        // so h is 15.
                        Calendar instance = Calendar.getInstance();
                        int h;
                        if (instance.get(Calendar.AM_PM) == Calendar.AM) {
                            h = instance.get(Calendar.HOUR);
                        } else {
                            h = instance.get(Calendar.HOUR) + 12;
                        }
                        // Three eight-hour windows, each naming its refresh time. h 0 to 7 gives
                        // 08:00, 8 to 15 gives 16:00, and 16 to 23 gives 00:00.
                        if (h <= 7) {
                            DialogUtil.showRankingTimeOutDialog(this, "啊噢~本时段的垒楼次数已经用完咯，<b><font color=\"#F25250\">08:00</font></b>会再次刷新垒楼次数，记得来保卫名次噢~", "确定");
                        } else if (h <= 15) {
                            DialogUtil.showRankingTimeOutDialog(this, "啊噢~本时段的垒楼次数已经用完咯，<b><font color=\"#F25250\">16:00</font></b>会再次刷新垒楼次数，记得来保卫名次噢~", "确定");
                        } else if (h <= 23) {
                            DialogUtil.showRankingTimeOutDialog(this, "啊噢~本时段的垒楼次数已经用完咯，<b><font color=\"#F25250\">00:00</font></b>会再次刷新垒楼次数，记得来保卫名次噢~", "确定");
                        }
                    }
                }
            }
        } else if (id == R.id.cl_my_rank_rush) {
            if (status == 2 || status == 3) {
                return;
            }
            // Without a card, an explanation dialog is shown instead: a card adds a random 20 to
            // 50 floors.
            if (mRushCardBean == null) {
                DialogUtil.showRankingRemindDialog(this, "冲刺卡", "用户使用冲刺卡可以随机获得 20~50层楼层", "", "我知道了", "", null);
            } else {
                int seconds = 0;
                try {
                    if (mMessage != null) {
                        seconds = mMessage.arg1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cards cannot be used within 24 hours of the session end. Because seconds is 0
                // before the first tick, taps made before then also get this notice.
                if (seconds < 86400) {
                    DialogUtil.showRankingRemindDialog(this, "冲刺卡", "场次结束前24小时不可使用冲刺卡", "", "我知道了", "", null);
                } else {
                    DialogUtil.showRankingRemindDialog(this,
                            "",
                            "",
                            "确定使用冲刺卡吗？",
                            "看广告使用冲刺卡",
                            "暂不使用",
                            new RankingRemindDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    // After the reward ad, useRushCard sends the card id saved by
                                    // getRushCard.
                                    AdManage.getInstance().showRewardAd(RankingActivity.this, isReward -> useRushCard());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

            }
        }
    }


    /**
     * Clears the cached card first so a spent or stale card cannot be used while the request runs.
     * The counter then shows x0 or x1, so at most one card is shown.
     */
    private void getRushCard() {
        if (mId > 0) {
            mRushCardBean = null;
            RankingModel.getInstance().getRushCard(RankingActivity.this, String.valueOf(mId), new GetRushCardCallBack() {
                @Override
                public void onRushCard(RushCardBean bean) {
                    if (bean == null) {
                        tvRushNum.setText("x" + 0);
                    } else {
                        KLog.e(bean.getSprintCard().getId() + "  " + bean.getSprintCard().getQueueId());
                        mRushCardBean = bean;
                        tvRushNum.setText("x" + 1);
                        cardId = bean.getSprintCard().getId();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Loads the session and redraws everything: the user's row, the list, the title, the
     * end-of-session handling or countdown, and the climb controls.
     */
    private void getRankInfo() {
        RankingModel.getInstance().getRankingList(RankingActivity.this, mId, new NewRankingCallBack() {
            @Override
            public void OnRankingInfo(NewRankingBean newRankingBean) {
                // A null body leaves the screen and the refresh spinner as they are.
                if (newRankingBean == null) {
                    return;
                }
                if (newRankingBean.getJumpInfo() != null) {
                    NewRankingBean.JumpInfo info = newRankingBean.getJumpInfo();
                    tvMyNum.setText(String.format("第%d名", info.getPosition()));
                    ImageUtils.loadCornersImage(ivMyIcon, info.getImg(), 8);
                    tvMyCount.setText(String.valueOf(info.getCount()));
                    // Removes only the element at index 10, so an 11-entry list becomes 10
                    // entries. The trim runs only when the user's own row is present.
                    if (newRankingBean.getList().size() > 10) {
                        newRankingBean.getList().remove(10);
                    }
                }

                status = newRankingBean.getStatus();
                rankingListAdapter.setNewData(newRankingBean.getList());
                mTvTitleName.setText(newRankingBean.getNum());

                // Ended session: the controls are locked. For status 2 the reward is also claimed,
                // and the result dialog depends on the session type.
                if (status == 3 || status == 2) {
                    refreshFinishStatus();
                    if (status == 2) {
                        RankingModel.getInstance().receiveReward(RankingActivity.this, String.valueOf(newRankingBean.getId()), String.valueOf(newRankingBean.getType()), new RankingResultCallBack() {
                            @Override
                            public void onCallBack(RankingResultBean data) {
                                // Type 2 shows a dialog with a prize count and name; other types
                                // show the points gained. Each is shown only when the values are
                                // non-negative, and the name also non-null.
                                if (newRankingBean.getType() == 2) {
                                    if (data.getCount() >= 0 && data.getName() != null) {
                                        DialogUtil.showRankingFragmentResultDialog(RankingActivity.this, String.valueOf(data.getRanking()), data.getCount(), data.getName(), () -> {

                                        });
                                    }
                                } else {
                                    if (data.getGetIntegral() >= 0) {
                                        DialogUtil.showRankingResultDialog(RankingActivity.this, String.valueOf(data.getRanking()), data.getGetIntegral(), () -> {

                                        });
                                    }
                                }

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                } else {
                    Message msg = mHandler.obtainMessage();
                    // countDown is in milliseconds; 90061000 gives 90061 seconds, which shows as
                    // 25:01:01.
                    msg.arg1 = newRankingBean.getCountDown().intValue() / 1000;
                    if (msg.arg1 < 86400) {
                        // The 24-hour notice appears once per session number, as tracked by
                        // SpNotice.
                        if (!SpNotice.isRanking24HourNoticed(newRankingBean.getNum())) {
                            if (status != 3) {
                                DialogUtil.showRankingRushDialog(RankingActivity.this, "冲刺阶段", "恭喜用户进入本场次的最后24小时。 将为你开启好友助力获得无限垒楼模式。 祝你可以挺进前十获得兑换奖品。", "确定", newRankingBean.getNum());
                            }
                        }
                    }
                    // Drops any earlier tick before queuing the new one, so reloads never run two
                    // countdowns at once.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendMessageDelayed(msg, 1000);
                    takeCount = newRankingBean.getTakeCount();
                    limit = newRankingBean.getLimit();
                    // This three-way control state is repeated in addRank and useRushCard, so a
                    // change here must be made in all three places. Free turns show n/10; under
                    // the limit, a point can be spent; otherwise the bottom rush bar shows, and in
                    // the last 24 hours the help button replaces the climb button.
                    if (takeCount > 0) {
                        tvRankTakeCount.setVisibility(View.VISIBLE);
                        tvOnclickRush.setVisibility(View.VISIBLE);
                        tvOnclickHelp.setVisibility(View.GONE);
                        tvRankTakeCount.setText(String.format("本轮剩余次数：%d/10", takeCount));
                    } else {
                        if (limit < 20) {
                            tvRankTakeCount.setVisibility(View.VISIBLE);
                            tvOnclickRush.setVisibility(View.VISIBLE);
                            tvOnclickHelp.setVisibility(View.GONE);
                            tvRankTakeCount.setText("兑换一次:1活跃度");
                        } else {
                            // Here the seconds come from the fresh countdown value. addRank and
                            // useRushCard read them from mMessage instead.
                            int seconds = msg.arg1;
                            rlBottomRush.setVisibility(View.VISIBLE);
                            if (seconds < 86400) {
                                tvRankTakeCount.setVisibility(View.GONE);
                                tvOnclickRush.setVisibility(View.GONE);
                                tvOnclickHelp.setVisibility(View.VISIBLE);
                            } else {
                                tvRankTakeCount.setVisibility(View.VISIBLE);
                                tvOnclickRush.setVisibility(View.VISIBLE);
                                tvOnclickHelp.setVisibility(View.GONE);
                                tvRankTakeCount.setText("兑换一次:1活跃度");
                            }
                        }
                    }
                }
                finishRefresh();
            }

            @Override
            public void onError() {
                finishRefresh();
            }
        });
    }

    /**
     * Locks the screen for an ended session. It sets takeCount and limit to -1, hides the rush bar
     * and climb button, and shows a help button that cannot be tapped; getRankInfo's response
     * later sets these again.
     */
    private void refreshFinishStatus() {
        takeCount = -1;
        limit = -1;
        rlBottomRush.setVisibility(View.GONE);
        tvRankTakeCount.setVisibility(View.GONE);
        tvOnclickRush.setVisibility(View.GONE);
        tvOnclickHelp.setVisibility(View.VISIBLE);
        tvOnclickHelp.setClickable(false);
    }

    /**
     * Spends one climb through jumpRanking and redraws the user's row, the list and the controls.
     * status is not in this response, so the value from the last getRankInfo decides whether the
     * controls stay live.
     */
    final void addRank() {
        RankingModel.getInstance().jumpRanking(RankingActivity.this, mId, new NewRankingCallBack() {
            @Override
            public void OnRankingInfo(NewRankingBean newRankingBean) {
                if (newRankingBean == null) {
                    return;
                }
                if (newRankingBean.getJumpInfo() != null) {
                    NewRankingBean.JumpInfo info = newRankingBean.getJumpInfo();
                    tvMyNum.setText(String.format("第%d名", info.getPosition()));
                    ImageUtils.loadCornersImage(ivMyIcon, info.getImg(), 8);
                    tvMyCount.setText(String.valueOf(info.getCount()));
                    if (newRankingBean.getList().size() > 10) {
                        newRankingBean.getList().remove(10);
                    }
                }
                rankingListAdapter.setNewData(newRankingBean.getList());
                if (status != 3 && status != 2) {
                    takeCount = newRankingBean.getTakeCount();
                    limit = newRankingBean.getLimit();
                    if (takeCount > 0) {
                        tvRankTakeCount.setVisibility(View.VISIBLE);
                        tvOnclickRush.setVisibility(View.VISIBLE);
                        tvOnclickHelp.setVisibility(View.GONE);
                        tvRankTakeCount.setText(String.format("本轮剩余次数：%d/10", takeCount));
                    } else {
                        if (limit < 20) {
                            tvRankTakeCount.setVisibility(View.VISIBLE);
                            tvOnclickRush.setVisibility(View.VISIBLE);
                            tvOnclickHelp.setVisibility(View.GONE);
                            tvRankTakeCount.setText("兑换一次:1活跃度");
                        } else {
                            int seconds = 0;
                            try {
                                if (mMessage != null) {
                                    seconds = mMessage.arg1;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            rlBottomRush.setVisibility(View.VISIBLE);
                            if (seconds < 86400) {
                                tvRankTakeCount.setVisibility(View.GONE);
                                tvOnclickRush.setVisibility(View.GONE);
                                tvOnclickHelp.setVisibility(View.VISIBLE);
                            } else {
                                tvRankTakeCount.setVisibility(View.VISIBLE);
                                tvOnclickRush.setVisibility(View.VISIBLE);
                                tvOnclickHelp.setVisibility(View.GONE);
                                tvRankTakeCount.setText("兑换一次:1活跃度");
                            }
                        }
                    }
                } else {
                    refreshFinishStatus();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Uses the saved card on this session and reports the floors gained. It then redraws like
     * addRank and reloads the card count.
     */
    private void useRushCard() {
        if (mId > 0) {
            RankingModel.getInstance().useRushCard(RankingActivity.this, String.valueOf(mId), String.valueOf(cardId), new NewRankingCallBack() {
                @Override
                public void OnRankingInfo(NewRankingBean newRankingBean) {
                    if (newRankingBean == null) {
                        return;
                    }
                    if (newRankingBean.getJumpInfo() != null) {
                        NewRankingBean.JumpInfo info = newRankingBean.getJumpInfo();
                        try {
                            // tvMyCount still holds the old count here, so the gain is the new
                            // count minus the old, for example 155 - 120 gives 35. This must run
                            // before tvMyCount is updated; a parse or cast failure only skips the
                            // dialog.
                            DialogUtil.showRankingRushResultDialog(RankingActivity.this, String.valueOf(info.getCount().intValue() - Integer.parseInt((String) tvMyCount.getText())), "我知道了");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvMyNum.setText(String.format("第%d名", info.getPosition()));
                        ImageUtils.loadCornersImage(ivMyIcon, info.getImg(), 8);
                        tvMyCount.setText(String.valueOf(info.getCount()));
                        if (newRankingBean.getList().size() > 10) {
                            newRankingBean.getList().remove(10);
                        }
                    }
                    rankingListAdapter.setNewData(newRankingBean.getList());
                    if (status != 3 && status != 2) {
                        takeCount = newRankingBean.getTakeCount();
                        limit = newRankingBean.getLimit();
                        if (takeCount > 0) {
                            tvRankTakeCount.setVisibility(View.VISIBLE);
                            tvOnclickRush.setVisibility(View.VISIBLE);
                            tvOnclickHelp.setVisibility(View.GONE);
                            tvRankTakeCount.setText(String.format("本轮剩余次数：%d/10", takeCount));
                        } else {
                            if (limit < 20) {
                                tvRankTakeCount.setVisibility(View.VISIBLE);
                                tvOnclickRush.setVisibility(View.VISIBLE);
                                tvOnclickHelp.setVisibility(View.GONE);
                                tvRankTakeCount.setText("兑换一次:1活跃度");
                            } else {
                                int seconds = 0;
                                try {
                                    if (mMessage != null) {
                                        seconds = mMessage.arg1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                rlBottomRush.setVisibility(View.VISIBLE);
                                if (seconds < 86400) {
                                    tvRankTakeCount.setVisibility(View.GONE);
                                    tvOnclickRush.setVisibility(View.GONE);
                                    tvOnclickHelp.setVisibility(View.VISIBLE);
                                } else {
                                    tvRankTakeCount.setVisibility(View.VISIBLE);
                                    tvOnclickRush.setVisibility(View.VISIBLE);
                                    tvOnclickHelp.setVisibility(View.GONE);
                                    tvRankTakeCount.setText("兑换一次:1活跃度");
                                }
                            }
                        }
                    } else {
                        refreshFinishStatus();
                    }
                    // Reloads the card so the counter and cardId reflect that the card was spent.
                    getRushCard();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Shows a notice pointing to the exchange records page, then closes the screen.
     */
    private void noFindExchangeInfo() {
        ToastUtil.show("查询不到您的兑奖信息或商品已下架，您可从\"我的\"->\"兑换记录\"查询哦");
        finish();
    }

    /**
     * Entry point for other screens; it passes the extras that initLayout reads.
     */
    public static void start(Context context, int id, String productName) {
        context.startActivity(new Intent(context, RankingActivity.class)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_PRODUCT_NAME, productName));
    }

    /**
     * Share text offered when the user is out of climbs in the last 24 hours. It ends with the
     * download link from ConfigManager.
     */
    private String getCopyStr() {
        // mId is placed between ￥ signs, where MainActivity reads the help code.
        return "我马上就要免费获得好礼了，快来帮我助力一下！\n" + "你也可以拿到~￥" + mId + "￥\n" + "1.长按-复制这段话\n" + "2.点下面的链接下载安装app，然后打开就行了！\n" + ConfigManager.getInstance().getFirUrl();
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so handleMessage no longer runs after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }


        super.onDestroy();
    }

    private void finishRefresh() {

        // Stops the pull-to-refresh animation only when one is running; the check on the bound
        // view guards against calls after unbinding.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

    }


}
