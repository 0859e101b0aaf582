/*
 * Main screen of a one-line game. It animates the start button and logo, shows a banner ad when
 * ads are enabled, and plays looping background music according to a stored preference. It also
 * shows the logged-in user's activity points, gold and energy. Starting needs at least 2 energy;
 * without that, or when the energy area is tapped, a GameDialog offers 5 energy, either at once or
 * after a reward ad. Each grant bumps a stored counter, and no grant is given once the counter is
 * above 2. The music player is created in initLayout and released in onDestroy.
 */
package com.pritania.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.GameDialog;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.AnimationUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.ToastUtil;

public class OneLineActivity extends BaseActivity {

    @BindView(R.id.btPrimary)
    Button btPrimary;
    @BindView(R.id.img_logo_text)
    ImageView img_logo_text;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.tv_active)
    TextView tv_active;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.img_music)
    ImageView img_music;

    @BindView(R.id.tv_energy)
    TextView tv_energy;

    /**
     * Null when MediaPlayer.create fails, which is why every use checks it first.
     */
    MediaPlayer mediaPlayer;
    /**
     * Mirrors the game_music preference and is flipped on each tap of the music button.
     */
    private boolean openBgm = false;


    @Override
    protected int getLayout() {
        return R.layout.layout_one_line;
    }

    @Override
    protected void initLayout() {
        btPrimary.startAnimation(AnimationUtil.scaleOneLine());
        img_logo_text.startAnimation(AnimationUtil.shakeAnimation());
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT);
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.bgm);
        // The preference defaults to "1", so music is on unless the user turned it off, which
        // stores an empty string.
        if (!TextUtils.isEmpty((String) SPUtils.get("game_music", "1"))) {
            openBgm = true;
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
            img_music.setImageResource(R.mipmap.game_kaiqi);
        } else {
            img_music.setImageResource(R.mipmap.game_guanbi);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so figures changed while another screen was in front appear on
        // return.
        refreshUserData();
    }

    private void refreshUserData() {
        // Figures are shown only for a logged-in user; otherwise the views keep whatever text they
        // already had.
        if (SpUser.checkLogin()) {
            if (tv_active != null)
                tv_active.setText(String.valueOf(ScoreManager.getInstance().getActive()));
            if (tv_gold != null)
                tv_gold.setText(ScoreManager.getInstance().getScoreStr());

            int energy = UserInfo.getGameEnergy(SpUser.getUserInfo().getId());
            if (tv_energy != null)
                tv_energy.setText(String.valueOf(energy));
        }
    }

    @OnClick({R.id.btPrimary, R.id.img_out, R.id.img_guize, R.id.rl_energy, R.id.img_music})
    public void onclick(View v) {
        // Taps that FastClickUtil reports as too quick for this view id are dropped.
        if (FastClickUtil.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.btPrimary:
                int energy = UserInfo.getGameEnergy(SpUser.getUserInfo().getId());
                // With energy 1, for example, a dialog of type 4 opens instead of level selection,
                // and no energy is spent here.
                if (energy < 2) {//不够2体力，跳转到体力框
                    showGetEnergyDialog(4);
                    return;
                }
                startActivity(new Intent(this, SelectLevelActivity.class));
                break;
            case R.id.img_guize:
                //游戏规则
                showGameRule();
                break;
            case R.id.img_music:
                //背景音乐
                if (openBgm) {
                    SPUtils.put("game_music", "");
                    img_music.setImageResource(R.mipmap.game_guanbi);
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                } else {
                    SPUtils.put("game_music", "1");
                    img_music.setImageResource(R.mipmap.game_kaiqi);
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                }
                // Flipped only after the branch, because the branch reads the old value to decide
                // which way to switch.
                openBgm = !openBgm;
                break;
            case R.id.img_out:
                //退出
                finish();
                break;

            case R.id.rl_energy:
                //去领取体力
                showGetEnergyDialog(3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Frees the player's native resources; nulling the field makes any later null checks
            // skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The type value goes straight to GameDialog; confirming grants energy, and cancelling does
     * nothing.
     */
    private void showGetEnergyDialog(int type) {
        GameDialog dialog = new GameDialog(type, new GameDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Without ads the grant happens as soon as the user confirms. Grants are allowed
                // while the stored count is 0, 1 or 2; at 3 or more, the toast reports that
                // today's limit is reached.
                if (!Constant.OPEN_AD) {
                    int times = UserInfo.getGameEnergyTimes(SpUser.getUserInfo().getId());
                    if (times > 2) {
                        ToastUtil.show("今日获得体力已达上限");
                        return;
                    }
                    UserInfo.addGetGameEnergyTimes(SpUser.getUserInfo().getId());
                    UserInfo.addGameEnergy(SpUser.getUserInfo().getId(), 5);
                    refreshUserData();
                    return;
                }
                // With ads on, the same limit check, the grant of 5 energy and the screen refresh
                // all run inside the reward-ad callback.
                AdManage.getInstance().showRewardAd(OneLineActivity.this, result -> {
                    int times = UserInfo.getGameEnergyTimes(SpUser.getUserInfo().getId());
                    if (times > 2) {
                        ToastUtil.show("今日获得体力已达上限");
                        return;
                    }
                    UserInfo.addGetGameEnergyTimes(SpUser.getUserInfo().getId());
                    UserInfo.addGameEnergy(SpUser.getUserInfo().getId(), 5);
                    refreshUserData();
                });
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "game_dialog");
        // Allows the commit even after the activity's state has been saved, at the cost of the
        // dialog not being restored with that state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds fixed rule text and shows it in a rule dialog; no logic in this class reads any of
     * its figures.
     */
    private void showGameRule() {
        String content =
                "1.用户每日进入一笔画完赠送5体力值，闯关开始消耗1体力值，可通过观看1个小视频换取5体力值（每日上限3次）。\n" +
                        "2.闯关未在规定时间内完成即视为闯关失败，重新游戏需消耗1体力值，闯关过程可通过消耗1体力或观看1小视频免费获得闯关提示。\n" +
                        "3.闯关过程中途退出或返回首页，本局闯关视为失败。\n" +
                        "4.规定时间内通过一关卡即过关成功，将获得随机的迷你点奖励。\n" +
                        "5.完成一等级的所有关卡即过级成功，将获得高额活跃度奖励。\n" +
                        "6.完成所有关卡将有机会获得网红商品大礼包、上万迷你点、几百活跃度等惊喜豪华奖励。";
        DialogUtil.showRuleDialog(getSupportFragmentManager(), content);
    }

}
