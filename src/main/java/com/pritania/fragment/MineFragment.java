/*
 * Builds the user's profile tab: name and avatar, score and activity counters, an optional
 * promotional banner, and a grid of entry points to other screens. Constant.OPEN_AD decides
 * whether the ad-driven items (banner, earn-score and earn-activity buttons, code exchange) appear
 * and whether some actions first require watching an ad. Most entries send a logged-out user to
 * login first, and the header is refreshed from stored user data on resume and on login-status
 * events from the event bus. The score and activity TextViews are handed to BaseApplication, which
 * updates them.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.ExchangeRecordActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.FreeTakeActivity;
import com.pritania.activity.GameNicknameActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.InviteFriendActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideImageLoader;
import com.pritania.util.ImageUtils;
import com.pritania.util.SignHelper;
import com.pritania.util.freeskin.FreeSkinHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    TextView mTvName;
    TextView mTvScore;
    TextView mTvActive;
    TextView mTvInviteFriend;
    TextView mTvGetScore;
    TextView mTvGetActive;
    TextView mTvExchangeCode;
    FrameLayout mFlBanner;
    Banner mBanner;
    CircleImageView mIvHead;

    @Override
    protected void initLayout() {
        // Paired with the unregister call in onDestroy; it is needed so that onLoginStatusEvent is
        // delivered.
        EventBusHelper.register(this);
        //绑定积分view
        BaseApplication.setMineScoreTv(mTvScore);
        //更新积分
        BaseApplication.updateScore();

        BaseApplication.setTvActiveMine(mTvActive);
        BaseApplication.updateActive();

        /**增加广告选项*/
        if (Constant.OPEN_AD) {
            mTvGetScore.setVisibility(View.VISIBLE);
            mFlBanner.setVisibility(View.VISIBLE);
            mTvGetActive.setVisibility(View.VISIBLE);
            mTvExchangeCode.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            mTvGetScore.setVisibility(View.GONE);
            mFlBanner.setVisibility(View.GONE);
            mTvGetActive.setVisibility(View.GONE);
            mTvExchangeCode.setVisibility(View.GONE);
            mTvInviteFriend.setVisibility(View.GONE);
        }

        //vivo 渠道隐藏邀请好友入口
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mTvInviteFriend.setVisibility(View.GONE);
        }
    }

    /**
     * Only called when ads are on, so mBanner is only set up in that mode; onResume and onStop
     * check the same flag.
     */
    private void initBanner() {
        List<Integer> imageData = new ArrayList<>();
        imageData.add(R.mipmap.banner_collect_card);
        imageData.add(R.mipmap.banner_luck_wheel);
        imageData.add(R.mipmap.banner_one_line);
        imageData.add(R.mipmap.banner_da_ti);
        // The list has four fixed images and up to two conditional ones. Their order decides which
        // index the click handler sees.
        if (SpClockIn.getDays() < 9) {
            imageData.add(R.mipmap.banner_clock_in_10_days);
        }
        if (FreeSkinHelper.isShow()) {
            imageData.add(R.mipmap.banner_luck_draw);
        }
        try {
            mBanner.setImages(imageData).
                    setBannerStyle(1).
                    setImageLoader(new GlideImageLoader()).
                    setBannerAnimation(Transformer.Tablet).
                    setIndicatorGravity(6)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Any banner tap needs a login first.
                            if (!SpUser.checkLogin()) {
                                showLoginDialog();
                                return;
                            }
                            switch (position) {
                                case 0:
                                    toLinkPageNormal(CardCollectActivity.class);
                                    break;
                                case 1:
                                    toLinkPageNormal(LuckyWheelActivity.class);
                                    break;
                                case 2:
                                    toLinkPageNormal(OneLineActivity.class);
                                    break;
                                case 3:
                                    toLinkPageNormal(AnswerActivity.class);
                                    break;
                                // Index 4 is the clock-in image while days < 9. Otherwise that
                                // image was left out, and index 4 is the free-draw image. For
                                // example, with days 12 and free-skin shown there are 5 images,
                                // and a tap on index 4 opens FreeTakeActivity.
                                case 4:
                                    if (SpClockIn.getDays() < 9) {
                                        toLinkPageNormal(ClockInActivity.class);
                                    } else {
                                        toLinkPageNormal(FreeTakeActivity.class);
                                    }
                                    break;
                                // Index 5 only exists when both conditional images were added.
                                case 5:
                                    toLinkPageNormal(FreeTakeActivity.class);
                                    break;
                            }
                        }
                    }).start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**获取无限活跃*/
    final void getActive() {
        AdManage.getInstance().showRewardAd(getActivity(), rewarded -> {
            //观看完毕后处理逻辑
            ScoreManager.getInstance().addActive(1);
            BaseApplication.updateActive();
            DialogUtil.showFreeDialog(getContext(),
                    "活跃度+1", "继续获取活跃度",
                    new CallBack() {
                        @Override
                        public void call(Object data) {
                            getActive();
                        }
                    });
        });
    }

    public void onViewClicked(View view) {
        // Debounces repeated taps on the same view id; a fast second tap is ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            //游戏昵称
            case R.id.tv_wing_nickname:
                GameNicknameActivity.start(getContext());
                break;
            // A logged-in user tapping the header gets no action here.
            case R.id.iv_head:
            case R.id.tv_name:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                }
                break;
            //签到
            case R.id.tv_sign_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                openSignInDialog();
                break;
            //底部关于我们
            case R.id.tv_about_us:
                toLinkPageNormal(SettingActivity.class);
                break;
            //交易接口获取幸运玩家
            case R.id.tv_luck_people:
                startActivity(new Intent(getActivity(), ExchangeDetailActivity.class));
                break;
            // 底部 我的背包
            case R.id.tv_my_bag:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(MyBagActivity.class);
                break;
            // 底部我要反馈
            case R.id.tv_feedback:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(FeedbackActivity.class);
                break;
            // 底部邀请好友
            case R.id.tv_invite_friend:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(InviteFriendActivity.class);
                break;
            // 底部 客服
            case R.id.tv_customer_service:
                startCustomerService();
                break;
            // 底部兑换记录
            case R.id.tv_exchange_record:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(getContext(), ExchangeRecordActivity.class));
                break;
            // These entries do nothing when ads are off, because the matching views are hidden in
            // that mode.
            case R.id.tv_get_score:
            case R.id.ll_mini_coin:
                if (Constant.OPEN_AD) {
                    if (!SpUser.checkLogin()) {
                        showLoginDialog();
                        return;
                    }
                    DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "观看广告获取迷你币兑换福利");
                }
                break;
            case R.id.ll_active:
            case R.id.tv_get_active:
                if (Constant.OPEN_AD) {
                    if (!SpUser.checkLogin()) {
                        showLoginDialog();
                        return;
                    }
                    DialogUtil.showSimpleAdDialog(getActivity(), "观看广告获取活跃度",
                            "",
                            "立即获取",
                            data -> {
                                // The activity point is granted as soon as the dialog is
                                // confirmed, next to the loop dialog.
                                DialogUtil.showActiveLoopDialog(getActivity(),getFragmentManager(),1);
                                ScoreManager.getInstance().addActive(1);
                                BaseApplication.updateActive();
                            });
                }
                break;
            case R.id.tv_exchange_code:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    private void openSignInDialog() {
        SignHelper.querySignData(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same code, 33, has to be both the request and the result code; the 500-point bind
        // reward is then credited through ScoreModel.
        if (requestCode == 33 && resultCode == 33) {
            //绑定手机号成功
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                    "500", ScoreModel.TYPE_SCORE_BIND_PHONE, bean -> {
                        // The displayed amount is the rewardScore the server returned, not the
                        // requested "500".
                        if(Constant.OPEN_AD){
                            DialogUtil.showLoopDialog(getActivity(),getActivity().getSupportFragmentManager(),bean.getRewardScore());
                        }else {
                            DialogUtil.showFreeDialog(getContext(), "获得迷你币"+ bean.getRewardScore(), "知道了",
                                new CallBack() {
                                    @Override
                                    public void call(Object data) {

                                    }
                                });
                        }
                    });
        }
    }

    /**
     * Login is started with a callback that fills the header straight away, without waiting for a
     * login-status event.
     */
    private void showLoginDialog() {
        LoginActivity.start(getContext(),()->{
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead,SpUser.getUserInfo().getIconUrl());
        });
    }

    /**
     * With ads on, customer service needs an ad first, except on the same channel that hides the
     * invite entry; with ads off it opens directly.
     */
    private void startCustomerService() {
        if (Constant.OPEN_AD) {
            //vivo 渠道打开客服不需要看广告
            if (TextUtils.equals(ChannelPlug.getChannel(getContext()), "vivo")) {
                openCustomer();
            } else {
                DialogUtil.showSimpleAdDialog(getActivity(),"观看广告获取客服信息",
                        "",
                        "立即观看",
                        new CallBack() {
                            @Override
                            public void call(Object data) {
                                openCustomer();
                            }
                        });
            }

        } else {
            openCustomer();
        }
    }

    /**
     * Opens a web page in H5Activity with the user id and name as query parameters. The name is
     * URI-encoded so spaces or symbols cannot break the query string.
     */
    private void openCustomer() {
        //跳转第二客服
        startActivity(new Intent(getContext(), H5Activity.class)
                .putExtra(H5Activity.KEY_URL, "http://www.app-host.example/static/html/app/index.html#/pages/problem/problem?uid=" + SpUser.getUserInfo().getId() + "&name=" + Uri.encode(SpUser.getUserInfo().getName())));
    }

    /**
     * Refreshes the header from stored user data, with a placeholder text and icon when logged
     * out. It always rewrites the score from ScoreManager.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            //登陆的状态
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead,SpUser.getUserInfo().getIconUrl());
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }
        mTvScore.setText(String.valueOf(ScoreManager.getInstance().getScore()));
    }

    //登录状态发生改变回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent loginStatusEvent) {
        initUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
        try {
            // Auto-play runs only while the fragment is visible. The ad-flag check matches the
            // mode in which the banner was built, and any exception is caught and printed.
            if (Constant.OPEN_AD) {
                mBanner.startAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            if (Constant.OPEN_AD) {
                mBanner.stopAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }
}
