/*
 * Runs a card-collecting prize screen. The user first picks a prize from a list fetched from the
 * server, then gathers nine kinds of fragments and charges a progress bar toward a wildcard. All
 * progress lives in one UserCard that is read from and written back to UserInfo after each change.
 * initUserInfo redraws the whole detail panel from that card, so most reward paths end by calling
 * it. Fragments come from a chest action, sign-in, share and video tasks, and a tip walkthrough;
 * the chest and charge actions run a reward ad or, with ads off, count toward a cap of five uses
 * kept in SpCardCollectTimes.
 */
package com.pritania.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.CardAdapter;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.entity.ScoreBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.SignInEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AnimationUtil;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.SPUtils;
import com.pritania.util.SignHelper;
import com.pritania.util.StringUtil;
import com.pritania.util.ToastUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集卡领奖
 */
public class CardCollectFragment extends BaseFragment {

    // 公告
    MarqueeView mMarqueeView;

    // 标题
    TextView mTvTitle;
    TextView mTvTitleRight;

    /**
     * Prize-selection panel, shown only while no UserCard exists; ll_detail is the scrolling
     * progress panel shown in its place once one does.
     */
    RelativeLayout ll_select;
    ScrollView ll_detail;
    TextView tv_my_card;

    RecyclerView recyclerView;
    CardAdapter adapter;

    /**
     * Overlay of four tip images stepped through by updateTip; finishing it grants starter
     * fragments.
     */
    RelativeLayout rl_tip;
    ImageView iv_tip_1;
    ImageView iv_tip_2;
    ImageView iv_tip_3;
    ImageView iv_tip_4;

    TextView tv_time;
    RelativeLayout rl_my_card;
    ImageView iv_ad;
    ImageView iv_ct;
    ProgressBar progressBar;
    TextView tv_power_sum;
    /**
     * Nine fragment slots, filled by initUserInfo from userCard.getCards() in index order 0 to 8.
     */
    ImageView iv_logo_1;
    ImageView iv_logo_2;
    ImageView iv_logo_3;
    ImageView iv_logo_4;
    ImageView iv_logo_5;
    ImageView iv_logo_6;
    ImageView iv_logo_7;
    ImageView iv_logo_8;
    ImageView iv_logo_9;
    TextView tv_logo_1;
    TextView tv_logo_2;
    TextView tv_logo_3;
    TextView tv_logo_4;
    TextView tv_logo_5;
    TextView tv_logo_6;
    TextView tv_logo_7;
    TextView tv_logo_8;
    TextView tv_logo_9;
    TextView tv_tip;
    TextView tv_compose;
    TextView tv_finish;
    /**
     * Task rows for sign-in, share and video; each pair of title and button is restyled by
     * initUserInfo from the reward flags in UserInfo.
     */
    RelativeLayout mRlSignIn;
    TextView tv_title_sign;
    TextView tv_goto_sign;
    TextView tv_title_share;
    TextView tv_goto_share;
    RelativeLayout mRlVideo;
    TextView tv_title_video;
    TextView tv_goto_video;

    // 用户集卡信息
    private UserCard userCard;
    // 滚播条集合
    private List<String> marqueeList = new ArrayList<>();
    /**
     * One generator shared by charging, videoResult, calCard and addProgress for every random
     * reward roll.
     */
    Random random = new Random();
    /**
     * Prize options handed to CardAdapter; initData clears and refills this same list, then
     * notifies the adapter.
     */
    private List<CardBean.Data> dataList = new ArrayList<>();

    // 卡片图
    private int[][] cardImages = new int[][]{
            {R.mipmap.ic_patch_1_0, R.mipmap.ic_patch_1_1, R.mipmap.ic_patch_1_2, R.mipmap.ic_patch_1_3, R.mipmap.ic_patch_1_4},
            {R.mipmap.ic_patch_2_0, R.mipmap.ic_patch_2_1, R.mipmap.ic_patch_2_2, R.mipmap.ic_patch_2_3, R.mipmap.ic_patch_2_4},
            {R.mipmap.ic_patch_3_0, R.mipmap.ic_patch_3_1, R.mipmap.ic_patch_3_2, R.mipmap.ic_patch_3_3, R.mipmap.ic_patch_3_4},
            {R.mipmap.ic_patch_4_0, R.mipmap.ic_patch_4_1, R.mipmap.ic_patch_4_2, R.mipmap.ic_patch_4_3, R.mipmap.ic_patch_4_4},
            {R.mipmap.ic_patch_5_0, R.mipmap.ic_patch_5_1, R.mipmap.ic_patch_5_2, R.mipmap.ic_patch_5_3, R.mipmap.ic_patch_5_4},
            {R.mipmap.ic_patch_6_0, R.mipmap.ic_patch_6_1, R.mipmap.ic_patch_6_2, R.mipmap.ic_patch_6_3, R.mipmap.ic_patch_6_4},
            {R.mipmap.ic_patch_7_0, R.mipmap.ic_patch_7_1, R.mipmap.ic_patch_7_2, R.mipmap.ic_patch_7_3, R.mipmap.ic_patch_7_4},
            {R.mipmap.ic_patch_8_0, R.mipmap.ic_patch_8_1, R.mipmap.ic_patch_8_2, R.mipmap.ic_patch_8_3, R.mipmap.ic_patch_8_4},
            {R.mipmap.ic_patch_9_0, R.mipmap.ic_patch_9_1, R.mipmap.ic_patch_9_2, R.mipmap.ic_patch_9_3, R.mipmap.ic_patch_9_4}};

    /**
     * Countdown to the card's expiry date: each message redraws tv_time and queues the next one a
     * second later, so one message keeps the loop alive until onDestroy removes pending messages.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the loop without rescheduling when the view or the card is gone, as after
            // cancelling a prize.
            if (tv_time == null || userCard == null) {
                return;
            }
            // Whole seconds left; for example 93784 seconds gives 1 day, 7384 % 86400 / 3600 = 2
            // hours, 184 / 60 = 3 minutes and 4 seconds, shown as "1天02:03:04".
            long time = (userCard.getExpireDate().getTime() - System.currentTimeMillis()) / 1000;
            tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束",
                    time / (24 * 60 * 60),
                    (time % (24 * 60 * 60)) / (60 * 60),
                    (time % (60 * 60)) / 60,
                    time % 60));
            // Rescheduling here, not in the caller, is what makes the display tick once a second.
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    public static CardCollectFragment newInstance() {
        return new CardCollectFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_collect;
    }

    @Override
    protected void initLayout() {
        // Registration is paired with unregister in onDestroy; it lets onSignInEvent refresh the
        // task rows after the sign-in flow finishes.
        EventBusHelper.register(this);
        // Written before initUserInfo runs, which reads this same key to decide whether the tip
        // overlay is shown.
        SPUtils.put("card_tip", "1");
        // Two prize options per row in the selection grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CardAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        // A stored card means a prize was already chosen, so the detail panel is shown; otherwise
        // the prize list is loaded from the server.
        userCard = UserInfo.getCard();
        if (userCard != null) {
            initUserInfo();
        } else {
            initData();
        }
        mTvTitle.setText("集卡领福利");
        mTvTitleRight.setText("活动规则");
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's fragment manager, so this needs the fragment to be attached
                // when the title is tapped.
                DialogUtil.showRuleDialog(getActivity().getSupportFragmentManager(),
                        "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" +
                                "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" +
                                "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，用户未在48小时内填写相关信息则视为放弃领奖。 活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，并封停账号：活动结束后，未兑换的碎片将无法使用。");
            }
        });

        initMarquee();

        // 判断广告
        if (!Constant.OPEN_AD) {
            // With ads off, the video and sign-in task rows are hidden entirely; the chest and
            // charge actions then fall back to the local five-use caps.
            mRlVideo.setVisibility(View.GONE);
            mRlSignIn.setVisibility(View.GONE);
        }
    }

    /**
     * 广告条
     */
    private void initMarquee() {
        // Exactly eleven entries; the loop below runs i from 0 to 10 inclusive and reads each one
        // once.
        String[] gift = {"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金",
                "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影",
                "武则天-倪克斯神谕"};
        for (int i = 0; i <= 10; i++) {
            // Each line pairs a freshly generated user id, masked for display, with one prize
            // name.
            marqueeList.add(String.format("恭喜用户%s合成 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), gift[i]));
        }
        // 开始滚动
        mMarqueeView.startWithList(marqueeList);
    }

    /**
     * 显示礼包选择并加载礼包列表
     */
    private void initData() {
        // Switches to selection mode: only the prize list is visible until a prize is chosen.
        ll_select.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        tv_my_card.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);
        // The loading dialog is cancelled in both the error and the response callback, so it never
        // outlives the request.
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        MyHttpUtil.postPromisus("card/get_cards",
                new HashMap<>()).execute(new ClassCallBack<CardBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(CardBean response, int id) {
                dialog.cancel();
                try {
                    if (response != null) {
                        // Only code 1 with non-null data replaces the list; any other response
                        // leaves the current list on screen with no message.
                        if (response.getCode().intValue() == 1 && response.getData() != null) {
                            dataList.clear();
                            dataList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the whole detail panel from the stored card and the task flags in UserInfo; safe to
     * call repeatedly and used as the common refresh after every reward.
     */
    private void initUserInfo() {
        userCard = UserInfo.getCard();
        ll_select.setVisibility(View.GONE);
        ll_detail.setVisibility(View.VISIBLE);
        tv_my_card.setVisibility(View.VISIBLE);
        // The tip overlay shows only while the card_tip preference is still empty.
        boolean isTip = TextUtils.isEmpty((String) SPUtils.get("card_tip", ""));
        rl_tip.setVisibility(isTip ? View.VISIBLE : View.INVISIBLE);

        // When the overlay is not shown and the card is new or empty, the user gets four of
        // fragment index 2 as a starter set; addCard ends by calling this method again, after
        // which the rest of this pass still runs.
        if (!isTip && (userCard == null || userCard.getCount() == 0)) {
            addCard(2, 4);
        }
        ImageUtils.loadImgByUrl(iv_ad, userCard.getProd().getBanner_image());
        tv_my_card.setText(String.format("我的碎片(%d)", userCard.getCount()));
        ImageView[] ivs = new ImageView[]{iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6,
                iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] tvs = new TextView[]{tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6,
                tv_logo_7, tv_logo_8, tv_logo_9};
        // cardImages row i holds fragment i's five images, column = level 0 to 4; a level above 4
        // shows the full image while the text keeps the raw count, so level 5 reads "5/4".
        for (int i = 0; i < 9; i++) {
            int level = userCard.getCards().get(i);
            ivs[i].setImageResource(
                    cardImages[i][level > 4 ? 4 : level]);
            tvs[i].setText(String.format("%d/%d", level, 4));
        }
        tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
        tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        // Starts the countdown loop in mHandler.
        mHandler.sendEmptyMessage(0);
        // The bar takes the truncated integer while the label keeps two decimals, so a progress of
        // 57.86 shows a bar at 57 and the text "57.86%".
        progressBar.setProgress((int) userCard.getProgress());
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        if (tv_power_sum != null && userCard != null) {
            tv_power_sum.setText(StringUtil.append(decimalFormat.format(userCard.getProgress()), "%"));
        }

        if (SignInManager.getInstance().isSignIn(getActivity())) {
            tv_title_sign.setText("签到（1/1）");
        } else {
            tv_title_sign.setText("签到（0/1）");
        }
        // 签到
        if (UserInfo.isRewardCardSign()) {
            tv_goto_sign.setText("已领取");
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gray);
            tv_goto_sign.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (SignInManager.getInstance().isSignIn(getActivity())) {
                tv_goto_sign.setText("去领取");
            } else {
                tv_goto_sign.setText("去完成");
            }
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gradient);
            tv_goto_sign.setTextColor(getResources().getColor(R.color.white));
        }
        // Title counter shows 1/1 once the share callback has marked the card as shared.
        tv_title_share.setText(String.format("分享应用（%d/1）", UserInfo.isCardShared() ? 1 : 0));
        // 分享
        if (UserInfo.isRewardCardShare()) {
            tv_goto_share.setText("已领取");
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gray);
            tv_goto_share.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (UserInfo.isCardShared()) {
                tv_goto_share.setText("去领取");
            } else {
                tv_goto_share.setText("去完成");
            }
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gradient);
            tv_goto_share.setTextColor(getResources().getColor(R.color.white));
        }
        // 视频
        tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        if (UserInfo.isRewardCardVideo()) {
            tv_goto_video.setText("已领取");
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gray);
            tv_goto_video.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (UserInfo.getCardVideoTimes() < 2) {
                tv_goto_video.setText("去完成");
            } else {
                tv_goto_video.setText("去领取");
            }
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gradient);
            tv_goto_video.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * One entry point for every clickable view; repeat taps on the same view id within
     * FastClickUtil's window are dropped.
     */
    public void onclick(View v) {
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_select: {
                // Picking a prize requires a logged-in user and a selection made in the adapter.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (adapter.getProd() == null) {
                    ToastUtil.show("请选择礼包");
                    return;
                }
                // A fresh card replaces any previous one in UserInfo; the local name shadows the
                // field, which is assigned right after.
                UserCard userCard = new UserCard();
                userCard.init();
                userCard.setProd(adapter.getProd());
                UserInfo.setCard(userCard);
                this.userCard = userCard;
                initUserInfo();
                break;
            }
            case R.id.tv_my_card: {
                // Scrolls the detail panel to the top of the fragment section over 600 ms,
                // resetting any horizontal offset to 0.
                ObjectAnimator scrollX = ObjectAnimator.ofInt(ll_detail, "scrollX", 0);
                ObjectAnimator scrollY = ObjectAnimator.ofInt(ll_detail, "scrollY", rl_my_card.getTop());
                AnimatorSet set = new AnimatorSet();
                set.setDuration(600);
                set.playTogether(scrollX, scrollY);
                set.start();
                break;
            }
            case R.id.img_btn:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The chest dialog opens only after the chuTou animation on iv_ct completes.
                AnimationUtil.chuTou(iv_ct, object -> {
                    BaoXiangDialog baoxiang = new BaoXiangDialog();
                    baoxiang.setListener(() -> {
                        // With ads off, each chest opening counts toward a cap of five; past that
                        // the user only gets a toast.
                        if (!Constant.OPEN_AD) {
                            if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                                ToastUtil.show("您今天已经挖矿很多次了，明天再来哦~");
                                return;
                            }
                            SpCardCollectTimes.addWaKuangTimes();
                            videoResult();
                            return;
                        }
                        // With ads on, the reward is granted only from the ad's callback.
                        AdManage.getInstance().showRewardAd(getActivity(), new CallBack() {
                            @Override
                            public void call(Object object) {
                                videoResult();
                            }
                        });
                    });
                    // commitAllowingStateLoss lets the dialog be added even after state is saved;
                    // any exception is only logged.
                    try {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.add(baoxiang, "bx");
                        ft.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case R.id.tv_finish: {
                // The confirm callback wipes the local card and both use counters, then returns to
                // the prize list; the countdown loop stops on its next tick since userCard is
                // null.
                CardCancelDialog cancelDialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                    // 取消领取时需要删除本地卡片信息
                    userCard = null;
                    UserInfo.removeCard();
                    SpCardCollectTimes.clear();
                    initData();
                });
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(cancelDialog, "card_cancel");
                ft.commitAllowingStateLoss();
                break;
            }
            // 充电
            case R.id.iv_charging:
                // Charging needs login; with ads off it is capped at five uses, otherwise each
                // charge follows a reward ad.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (!Constant.OPEN_AD) {
                    if (SpCardCollectTimes.getChargingTimes() >= 5) {
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                    return;
                }
                AdManage.getInstance().showRewardAd(getActivity(), new CallBack() {
                    @Override
                    public void call(Object object) {
                        charging();
                    }
                });
                break;
            // 签到
            case R.id.ll_sign:
                // Checks run in order: login, already claimed, sign-in not yet done (opens the
                // sign-in flow); only then is the reward granted.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!SignInManager.getInstance().isSignIn(getActivity())) {
                    openSignInDialog();
                    return;
                }
                // The claim flag is set before addCard, so the redraw inside addCard already shows
                // "已领取"; the reward is fragment index 7, labeled "8号碎片".
                UserInfo.rewardCardSign();
                addCard(7);
                break;
            // 分享
            case R.id.ll_share:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardShare()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!UserInfo.isCardShared()) {
                    // Not shared yet starts sharing; the reward is claimed on a later tap once the
                    // share callback has set the flag.
                    shareApp();
                    return;
                }
                UserInfo.rewardCardShare();
                // Reward is fragment index 0, labeled "1号碎片".
                addCard(0);
                break;
            // 看视频
            case R.id.ll_video:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardVideo()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                // Fewer than two views: each view, or each tap with ads off, only raises the
                // counter and redraws; no fragment is given yet.
                if (UserInfo.getCardVideoTimes() < 2) {
                    if (!Constant.OPEN_AD) {
                        UserInfo.addCardVideoTimes();
                        initUserInfo();
                        return;
                    }
                    AdManage.getInstance().showRewardAd(getActivity(), new CallBack() {
                        @Override
                        public void call(Object object) {
                            UserInfo.addCardVideoTimes();
                            initUserInfo();
                        }
                    });
                    return;
                }
                // After the second view, the tap grants fragment index 6, then sets the claim flag
                // and redraws again so the button turns gray.
                addCard(6);
                UserInfo.rewardCardVideo();
                initUserInfo();
                break;
            // Tips 1 to 3 only move the overlay forward; tip 4 marks the walkthrough done in
            // preferences and grants the starter fragments.
            case R.id.iv_tip_1:
                updateTip(0);
                break;
            case R.id.iv_tip_2:
                updateTip(1);
                break;
            case R.id.iv_tip_3:
                updateTip(2);
                break;
            case R.id.iv_tip_4:
                SPUtils.put("card_tip", "1");
                updateTip(3);
                break;
        }
    }

    private void openSignInDialog() {
        // Delegates the sign-in prompt to SignHelper; this fragment refreshes only when a
        // SignInEvent arrives.
        SignHelper.querySignData(getActivity());
    }

    /**
     * 充电，随机增加万能卡进度或获得迷你点
     */
    private void charging() {
        // 小米和oppo渠道且未开广告时直接增加进度
        if (!Constant.OPEN_AD && (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext()))
                || TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
            // For these two channel names with ads off, charging always adds progress and never
            // gives points.
            addProgress();
            return;
        }
        // nextInt(10) returns 6 to 9 four times in ten, so about 40% of charges give points
        // instead of progress; above 99.98% every charge gives points.
        if (random.nextInt(10) >= 6 || userCard.getProgress() > 99.98f) {
            // The random point amount is reported to the server, and the dialog shows the
            // rewardScore from its reply, not the local value.
            int score = ScoreManager.getInstance().addRandomScore(getActivity());
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, new ScoreModel.SuperGoldListener() {
                @Override
                public void onSucceed(ScoreBean scoreBean) {
                    // The message is HTML, with the amount in red.
                    TipDialog dialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>迷你点", String.valueOf(scoreBean.getRewardScore())));
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialog, "gold_tip");
                    ft.commitAllowingStateLoss();
                }
            });
        } else {
            addProgress();
        }
    }

    /**
     * 视频结果
     */
    final void videoResult() {
        // Runs after a chest opening; any exception in the reward path is caught and only logged.
        try {
            // 小米和oppo渠道且未开广告时直接发放碎片
            if (!Constant.OPEN_AD && (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext()))
                    || TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
                // For the two listed channels with ads off, every opening gives a fragment.
                addCard(calCard());
                return;
            }
            // 1/2几率获得迷你点，否则获得一张碎片
            if (random.nextInt(2) == 0) {
                // nextInt(2) == 0 half the time gives points; the other half gives one fragment
                // chosen by calCard.
                try {
                    int score = ScoreManager.getInstance().addRandomScore(getActivity());
                    new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, new ScoreModel.SuperGoldListener() {
                        @Override
                        public void onSucceed(ScoreBean scoreBean) {
                            TipDialog dialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>迷你点", String.valueOf(scoreBean.getRewardScore())));
                            // The server reply can arrive after the fragment is detached, so a
                            // missing activity skips the dialog.
                            if (getActivity() == null) {
                                return;
                            }
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            if (ft == null) {
                                return;
                            }
                            ft.add(dialog, "gold_tip");
                            ft.commitAllowingStateLoss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 计算低等级卡
                addCard(calCard());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算抽取的碎片索引
     */
    private int calCard() {
        // Collects indexes 1, 3, 4, 5 and 8 whose level is at most 3; indexes 0, 2, 6 and 7 are
        // never collected.
        List<Integer> lowIndex = new ArrayList<>();
        for (int i = 0; i < userCard.getCards().size(); i++) {
            if (i == 0 || i == 2 || i == 6 || i == 7) {
                continue;
            }
            if (userCard.getCards().get(i) <= 3) {
                lowIndex.add(i);
            }
        }
        // With no collected index, any of the nine fragments can come back; with exactly one, any
        // index except that one.
        if (lowIndex.size() < 2) {
            int num;
            do {
                num = random.nextInt(9);
            } while (!lowIndex.isEmpty() && num == lowIndex.get(0));
            return num;
        }
        // With two or more, one collected index is picked at random and the result is any of the
        // nine except it; for collected [1, 3, 4] and a pick of 3, the result is 0 to 8 other than
        // 3.
        int low = random.nextInt(lowIndex.size());
        int num;
        do {
            num = random.nextInt(9);
        } while (num == lowIndex.get(low));
        return num;
    }

    /**
     * 增加万能卡的进度
     */
    private void addProgress() {
        // The gain shrinks as progress rises; at 25% it is nextFloat() in [0, 1) plus nextInt(10)
        // in 0 to 9 plus 8, so anywhere from 8 up to just under 18 points.
        float power;
        if (userCard == null || userCard.getProgress() < 20) {
            power = random.nextFloat() + random.nextInt(10) + 15;
        } else if (userCard.getProgress() < 30) {
            power = random.nextFloat() + random.nextInt(10) + 8;
        } else if (userCard.getProgress() < 40) {
            power = random.nextFloat() + random.nextInt(10) + 5;
        } else if (userCard.getProgress() < 60) {
            power = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 80) {
            power = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 90) {
            // From 80 to 90 the gain is between 1 and just under 4; from 90 to 98 it is below 1.
            power = random.nextFloat() + random.nextInt(3) + 1;
        } else if (userCard.getProgress() < 98) {
            power = random.nextFloat();
        } else {
            // At 98% or more each charge adds only 0.01.
            power = 0.01f;
        }
        // Progress itself is not capped here; it is persisted right away so it survives leaving
        // the screen.
        userCard.setProgress(userCard.getProgress() + power);
        UserInfo.setCard(userCard);
        progressBar.setProgress((int) userCard.getProgress());
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        tv_power_sum.setText(StringUtil.append(decimalFormat.format(userCard.getProgress()), "%"));
        // The dialog shows the gain from this charge, with two decimals.
        TipDialog dialog = new TipDialog("充电奖励", StringUtil.append("充电成功，获得", decimalFormat.format(power),
                "%电量"));
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "charging_tip");
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加碎片
     *
     * @param index 碎片索引
     */
    private void addCard(int index) {
        // Gives one copy of the fragment at index.
        addCard(index, 1);
    }

    /**
     * index must be 0 to 8, and count 0 to 4, because count also picks the column in cardImages
     * for the dialog image.
     */
    private void addCard(int index, int count) {
        // Creates and stores a card on demand, taking the adapter's prize when one is selected.
        if (userCard == null) {
            UserCard userCard = new UserCard();
            userCard.init();
            if (adapter.getProd() != null) {
                userCard.setProd(adapter.getProd());
            }
            UserInfo.setCard(userCard);
            this.userCard = userCard;
        }
        // Labels are one-based, so index 2 is shown as "3号碎片".
        GetCardDialog dialog = new GetCardDialog(String.format("%d号碎片", index + 1), cardImages[index][count]);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "card");
        ft.commitAllowingStateLoss();
        // remove(int) removes by position and returns the old level, and add puts the new level
        // back in that position; level 1 at index 2 with count 4 becomes 5.
        int num = userCard.getCards().remove(index);
        userCard.getCards().add(index, num + count);
        // Saves the card before redrawing so the panel and the stored state agree.
        UserInfo.setCard(userCard);
        initUserInfo();
    }

    /**
     * 更新显示提示
     *
     * @param index 提示索引
     */
    private void updateTip(int index) {
        // The four tip images in order, used both to advance and to close the walkthrough.
        ImageView[] ivs = new ImageView[]{iv_tip_1, iv_tip_2, iv_tip_3, iv_tip_4};
        // The last tip closes the overlay and grants four of fragment index 2.
        if (index == 3) {
            ivs[index].setVisibility(View.GONE);
            rl_tip.setVisibility(View.GONE);
            addCard(2, 4);
            return;
        }
        for (int i = 0; i < 4; i++) {
            // Only the tip after the tapped one stays visible, so tapping tip 1 (index 0) shows
            // tip 2.
            if (index == i - 1) {
                ivs[i].setVisibility(View.VISIBLE);
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initLayout.
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            // Removes the pending countdown message so the Handler stops touching views after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Forwards activity results to the share SDK's auth manager so share callbacks started from
     * this screen complete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //集卡页面处分享回调处理
        new UmThreePlatformAuthManager(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a successful share marks the card as shared and redraws; error and cancel just defer to
     * the base listener, so the task stays at "去完成".
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getContext(), new UmShareListener(getContext(), true) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                UserInfo.shareCard();
                initUserInfo();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        //暂停循环
        if (getActivity() != null && !getActivity().isDestroyed() && mMarqueeView != null) {
            // Pauses the marquee while hidden; the activity check avoids touching views of a
            // destroyed activity.
            mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the marquee with the same eleven entries when it is not already running.
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startWithList(marqueeList);
        }
    }

    private void showLoginDialog() {
        // After a successful login, a LoginStatusEvent(true) is posted on the bus for other
        // screens.
        LoginActivity.start(getContext(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        // With no card the detail panel isn't shown, so there is nothing to refresh.
        if (userCard == null) {
            return;
        }
        initUserInfo();
    }

}
