/*
 * A tab of task entries, shown or hidden by initLayout according to Constant.OPEN_AD,
 * Constant.OPEN_SHARE and the channel. onViewClicked routes each entry to its page or reward flow,
 * and most entries first require login. The video flow chains a reward ad, a random score upload,
 * a doubling dialog and a second video. The share flow caps rewarded shares per day with a
 * date-keyed counter in SPUtils and grants 1 to 20 points. onResume refreshes the phone-binding
 * label, and onActivityResult passes results on to MineFragment.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.BindPhoneActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.InviteFriendActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Random;

public class ActiveFragment extends BaseFragment {

    /**
     * View fields read by initLayout and initUserInfo; they must refer to inflated views before
     * either runs, or those methods throw NullPointerException.
     */
    RelativeLayout mRlShareApp;
    RelativeLayout mRlWatchVideo;
    RelativeLayout mRlCollectCard;
    RelativeLayout mRlStrategy;
    LinearLayout mLlGame;
    ImageView mIvWatchVideo;
    TextView mTvBindPhoneStatus;

    @Override
    protected void initLayout() {
        // Hides the video icon when ads are off, separately from the section toggles below.
        if (!Constant.OPEN_AD) {
            mIvWatchVideo.setVisibility(View.GONE);
        }

        if (Constant.OPEN_AD) {
            mRlCollectCard.setVisibility(View.VISIBLE);
            mRlWatchVideo.setVisibility(View.VISIBLE);
            mLlGame.setVisibility(View.VISIBLE);
            mRlStrategy.setVisibility(View.GONE);
        } else {
            mRlCollectCard.setVisibility(View.GONE);
            mRlWatchVideo.setVisibility(View.GONE);
            mRlStrategy.setVisibility(View.GONE);
            mLlGame.setVisibility(View.GONE);
            if (!Constant.OPEN_SHARE) {
                mRlShareApp.setVisibility(View.GONE);
            }
        }

        // Runs last, so for this one channel string the share entry is hidden whatever the two
        // flags say.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mRlShareApp.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_active;
    }

    /**
     * Ignores repeat taps on the same id, then dispatches by id; entries that need a user call
     * showLoginDialog and return when no login is found.
     */
    public void onViewClicked(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_da_ti:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(AnswerActivity.class);
                break;
            case R.id.iv_lucky_wheels:
            case R.id.rl_lucky_wheel:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(LuckyWheelActivity.class);
                break;
            case R.id.iv_one_line:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(OneLineActivity.class);
                break;
            case R.id.iv_ji_ka:
            case R.id.rl_collect_card:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(CardCollectActivity.class);
                break;
            case R.id.iv_invite_friend:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(InviteFriendActivity.class);
                break;
            case R.id.iv_watch_video:
            case R.id.rl_watch_video:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                showVideo();
                break;
            case R.id.rl_bind_phone:
                // Already bound: with ads on, a score dialog points to ads; otherwise a toast. Not
                // bound: BindPhoneActivity opens with request code 33, after login if needed, and
                // the result arrives in onActivityResult.
                if (SpUser.checkBindPhone()) {
                    if (Constant.OPEN_AD) {
                        DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "您已绑定\n观看广告可获取更多迷你点");
                    } else {
                        ToastUtil.show("您已绑定手机");
                    }
                } else {
                    if (SpUser.checkLogin()) {
                        startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 33);
                    } else {
                        LoginActivity.start(getContext(), () ->
                                startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 33));
                    }
                }
                break;
            case R.id.rl_share_app:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                shareApp();
                break;
            case R.id.rl_strategy:
                ((MainActivity) getActivity()).switchPicFragment();
                break;
        }
    }

    /**
     * The reward ad callback adds a random score through ScoreManager, then uploads it as
     * ID_ADD_SCORE_4 with TYPE_SCORE_1 through ScoreModel.
     */
    private void showVideo() {
        AdManage.getInstance().showRewardAd(getActivity(), new CallBack() {
            @Override
            public void call(Object o) {
                double score = ScoreManager.getInstance().addRandomScore(getActivity());

                ScoreModel model = new ScoreModel();
                model.addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1,
                        bean -> {
                            // The upload answers asynchronously, so the fragment may have been
                            // detached; without an activity no dialog is shown.
                            if (getActivity() != null) {
                                DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming the doubling dialog plays a score video for
                                        // twice the reward, e.g. 15 becomes 30.0, then shows the
                                        // loop dialog with that doubled value.
                                        AdManage.getInstance().showScoreVideo(getActivity(), bean.getRewardScore() * 2.0, new CallBack() {
                                            @Override
                                            public void call(Object o) {
                                                DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore() * 2.0);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes the label change after returning from
        // BindPhoneActivity.
        initUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定手机的奖励由MineFragment发放
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initUserInfo() {
        if (SpUser.checkBindPhone()) {
            mTvBindPhoneStatus.setText("已绑定");
        } else {
            mTvBindPhoneStatus.setText("去完成");
        }
    }

    /**
     * The share listener is built with this activity and true; each callback below calls the
     * matching super method.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity(), true) {
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                // The counter key is "share_count_app" plus today's date, so it restarts each day;
                // stored values 0 to 4 pass and 5 or more block, which allows five rewarded shares
                // a day.
                long count = (long) SPUtils.get(getActivity(), "share_count_app" + DateUtil.today(), 0L);
                if (count > 4) {
                    Toast.makeText(getActivity(), "今日分享已达上限~", Toast.LENGTH_LONG).show();
                    return;
                }

                // The incremented count is saved before the score request, so a failed upload
                // still uses up one share for the day.
                SPUtils.put(getActivity(), "share_count_app" + DateUtil.today(), ++count);

                // nextInt(20) yields 0 to 19, so the reward is 1 to 20 points.
                int score = new Random().nextInt(20) + 1;

                ScoreModel model = new ScoreModel();
                model.addScore(getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(score), ScoreModel.TYPE_SCORE_11,
                        result -> {
                            // With ads on, the loop dialog shows the reward; otherwise a simple
                            // dialog does, and any exception it throws is printed rather than
                            // thrown on.
                            if (Constant.OPEN_AD) {
                                DialogUtil.showLoopDialog(getActivity(), getFragmentManager(), result.getRewardScore());
                            } else {
                                try {
                                    DialogUtil.showFreeDialog(getContext(),
                                            "分享成功 获得迷你点" + result.getRewardScore(),
                                            "知道了", new CallBack() {
                                                @Override
                                                public void call(Object o) {
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                // Runs after the score request has been sent; that request finishes later, and the
                // limit branch above returns without reaching it.
                super.onResult(shareMedia);
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                super.onError(shareMedia, throwable);

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                super.onCancel(shareMedia);
            }
        });
    }

    /**
     * Opens LoginActivity instead of a dialog, and after a successful login posts
     * LoginStatusEvent(true) so other listeners can refresh.
     */
    private void showLoginDialog() {
        LoginActivity.start(getContext(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    /**
     * Factory returning a fresh instance with no arguments.
     */
    public static ActiveFragment newInstance() {
        return new ActiveFragment();
    }
}
