/*
 * Plays one timed puzzle stage chosen by two indices, level and levelDetail, into
 * RoadValuesUtil.roadValuesList. Each start or restart costs one energy and begins a 30-second
 * countdown driven by mHandler. The grid reports a pass through the Grid_Yibi.Listener callbacks,
 * which opens a success dialog that awards score on a first clear and saves progress in UserInfo.
 * Timeouts, hints and energy refills each open a GameDialog whose type number selects the variant:
 * 1 timeout, 2 success, 3 and 4 energy, 5 hint. Every dialog pauses the countdown, and its buttons
 * resume it from the seconds shown in tv_time. Leaving returns the current indices through
 * setResult.
 */
package com.pritania.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.GameDialog;
import com.pritania.game.Util.RoadValuesUtil;
import com.pritania.game.UtilView.Grid_Yibi;
import com.pritania.game.bean.Bean_Road;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.List;

/**
 * Implements the grid's listener so the grid can report passes and read or change the help state.
 */
public class RoadActivity extends BaseActivity implements Grid_Yibi.Listener {

    TextView roadHint;
    Grid_Yibi grid_yibi;
    TextView tv_gold;
    TextView tv_active;
    ImageButton returnButton;
    ImageButton refreshButton;
    ImageButton helpButton;
    FrameLayout mFlAd;
    ImageButton nextButton;
    TextView tv_energy;
    TextView tv_time;

    /**
     * Set through setIsHelping(). While true, the help button resets the grid instead of opening
     * the hint dialog.
     */
    private boolean isHelping = false;
    /**
     * The -1 defaults are replaced in initLayout(), where a missing extra becomes 0.
     */
    private int level = -1;
    private int levelDetail = -1;
    /**
     * Ensures the success dialog opens only once per started run even if passed() fires
     * repeatedly. refreshRoad() resets it.
     */
    private boolean firstPassed = false;
    /**
     * msg.what carries the remaining seconds. Each tick displays it, decrements it and posts the
     * new value one second later. Starting from 30, the display goes 30, 29, and so on down to 0,
     * and the tick that shows 0 opens the timeout dialog instead of posting again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_time.setText(String.valueOf(msg.what));
            if (msg.what <= 0) {
                showTimeoutDialog();
            } else {
                msg.what--;
                sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.layout_road;
    }

    @Override
    protected void initLayout() {
        this.isHelping = false;
        // Resetting the grid this way neither spends energy nor restarts the countdown.
        refreshButton.setOnClickListener(view -> runOnUiThread(() -> grid_yibi.refreshGrid()));
        nextButton.setOnClickListener(view -> goNext());
        returnButton.setOnClickListener(view -> onBackPressed());

        this.level = getIntent().getIntExtra("level", 0);
        this.levelDetail = getIntent().getIntExtra("level_detail", 0);

        // refreshRoad() spends the first energy, or shows the energy dialog if none is left.
        refreshUserData();
        refreshRoad();
        if (Constant.OPEN_AD)
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT);
    }

    /**
     * Runs only for a logged-in user. The null checks let it run even when some counters are
     * absent from the layout.
     */
    private void refreshUserData() {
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

    private void refreshRoad() {
        int energy = UserInfo.getGameEnergy(SpUser.getUserInfo().getId());
        // With no energy the stage is not built and no countdown starts. Type 4 restarts the stage
        // after a successful refill.
        if (energy < 1) {
            //体力不足
            showGetEnergyDialog(4);
            return;
        }
        // One energy is spent on every call, including restarts after a timeout and advancing with
        // goNext().
        UserInfo.subGameEnergy(SpUser.getUserInfo().getId());
        refreshUserData();
        this.firstPassed = false;
        // When the indices are out of range, the grid already on screen is reset instead.
        if (getCurRoad() != null) {
            grid_yibi.initGrid(getCurRoad(), this);
        } else {
            grid_yibi.refreshGrid();
        }
        // The label is 1-based. For example, level 0 and levelDetail 2 display as "1-3".
        roadHint.setText(String.format("%d-%d", this.level + 1, this.levelDetail + 1));
        // Pending ticks are removed first so that two countdowns never run at once.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(30);
    }

    /**
     * Moves to the next entry and wraps into the next level. For example, if level 0 holds 9
     * entries and levelDetail is 8, it becomes 9, which is at least 9, so levelDetail resets to 0
     * and level becomes 1. Past the last level it shows a toast and rolls back to the final entry
     * without starting a stage.
     */
    private void goNext() {
        // If the current indices are invalid, nothing happens.
        if (checkPosition()) {
            ++this.levelDetail;
            if (this.levelDetail >= RoadValuesUtil.roadValuesList.get(this.level).size()) {
                this.levelDetail = 0;
                ++this.level;
            }
            if (this.level >= RoadValuesUtil.roadValuesList.size()) {
                ToastUtil.show("恭喜您已经通过全部游戏");
                // 停在最后一关，返回选关时带回的仍是有效的关卡
                --this.level;
                this.levelDetail = RoadValuesUtil.roadValuesList.get(this.level).size() - 1;
                return;
            }
            refreshRoad();
        }
    }

    /**
     * True only when both indices lie inside the list and inside the chosen level's sub-list.
     */
    private boolean checkPosition() {
        return this.level >= 0 && this.levelDetail >= 0
                && this.level < RoadValuesUtil.roadValuesList.size()
                && this.levelDetail < RoadValuesUtil.roadValuesList.get(this.level).size();
    }

    /**
     * Returns null for out-of-range indices instead of throwing.
     */
    private Bean_Road getCurRoad() {
        if (checkPosition()) {
            return RoadValuesUtil.roadValuesList.get(this.level).get(this.levelDetail);
        } else {
            return null;
        }
    }

    /**
     * 关卡通过回调，收集游戏积分
     */
    @Override
    public void passed(Bean_Road roadValues) {
        if (roadValues == null) {
            return;
        }
        // The first pass of the run opens the success dialog. Later passes are ignored until
        // refreshRoad() resets the flag.
        if (!this.firstPassed) {
            this.firstPassed = true;
            showSuccessDialog();
        }
    }

    @Override
    public void saveYibi(Bean_Road roadValues, List<Integer> lineArray) {
    }

    /**
     * 获取当前游戏帮助状态
     */
    @Override
    public boolean isHelping() {
        return this.isHelping;
    }

    /**
     * 设置游戏帮助状态
     */
    @Override
    public void setIsHelping(boolean helping) {
        // The button icon and the flag change together inside the UI-thread runnable, so the new
        // value is visible only after it has run.
        runOnUiThread(() -> {
            if (helping) {
                helpButton.setBackgroundResource(R.mipmap.game_tishi);
            } else {
                helpButton.setBackgroundResource(R.mipmap.game_tishi_no);
            }
            isHelping = helping;
        });
    }

    public void onclick(View view) {
        // FastClickUtil, keyed by view id, drops rapid repeated taps.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.helpButton:
                showTipDialog();
                break;
            case R.id.homeButton:
                gotoHome();
                break;
            // Type 3 only refills energy. It does not restart the stage the way type 4 does.
            case R.id.rl_energy:
                showGetEnergyDialog(3);
                break;
        }
    }

    @Override
    public boolean stopGettingRoad() {
        return false;
    }

    private void showTipDialog() {
        // A second tap while a hint is active resets the grid instead of asking again.
        if (isHelping) {
            runOnUiThread(() -> grid_yibi.refreshGrid());
            return;
        }
        // The countdown stops while the dialog is open. Both buttons below restart it from the
        // number shown in tv_time.
        mHandler.removeCallbacksAndMessages(null);
        GameDialog gameDialog = new GameDialog(5, new GameDialog.Listener() {
            @Override
            public void onConfirm() {
                // Without ads the hint is free. With ads, the hint and the resumed countdown
                // happen only in the reward-ad callback.
                if (!Constant.OPEN_AD) {
                    grid_yibi.getHelp();
                    mHandler.sendEmptyMessage(Integer.valueOf(tv_time.getText().toString()));
                } else {
                    AdManage.getInstance().showRewardAd(RoadActivity.this, o -> {
                        grid_yibi.getHelp();
                        mHandler.sendEmptyMessage(Integer.valueOf(tv_time.getText().toString()));
                    });
                }
            }

            @Override
            public void onCancel() {
                // The cancel path buys the hint with one energy. With no energy it opens the type
                // 3 dialog instead, and the countdown stays paused until that dialog resumes it.
                if (UserInfo.getGameEnergy(SpUser.getUserInfo().getId()) < 1) {
                    showGetEnergyDialog(3);
                } else {
                    UserInfo.subGameEnergy(SpUser.getUserInfo().getId());
                    grid_yibi.getHelp();
                    refreshUserData();
                    mHandler.sendEmptyMessage(Integer.valueOf(tv_time.getText().toString()));
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(gameDialog, "tip_dialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Result code 100 marks leaving through the home path, while the back path uses 1. Both return
     * the current indices.
     */
    private void gotoHome() {
        Intent data = new Intent();
        data.putExtra("level", this.level);
        data.putExtra("level_detail", this.levelDetail);
        setResult(100, data);
        finish();
    }

    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("level", this.level);
        data.putExtra("level_detail", this.levelDetail);
        setResult(1, data);
        super.onBackPressed();
    }

    /**
     * Confirm restarts the same stage, which costs another energy. Cancel leaves with result code
     * 100.
     */
    private void showTimeoutDialog() {
        GameDialog gameDialog = new GameDialog(1, new GameDialog.Listener() {
            @Override
            public void onConfirm() {
                refreshRoad();
            }

            @Override
            public void onCancel() {
                gotoHome();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(gameDialog, "game_dialog");
        transaction.commitAllowingStateLoss();
    }

    private void showSuccessDialog() {
        // Stops the countdown so a late tick cannot open the timeout dialog over the success
        // dialog.
        mHandler.removeCallbacksAndMessages(null);
        GameDialog gameDialog = new GameDialog(2, new GameDialog.Listener() {
            @Override
            public void onConfirm() {
                goNext();
            }

            @Override
            public void onCancel() {
                gotoHome();
            }
        });
        // Saved progress beyond the current position means this stage is a replay, so no score is
        // given. For example, a stored level of 2 while playing level 1 counts as a replay.
        // Otherwise the clear is rewarded.
        if (UserInfo.getGameLevel() > this.level || UserInfo.getGameLevelDetail(this.level) > this.levelDetail) {
            gameDialog.setCoin(0);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(gameDialog, "game_dialog");
            transaction.commitAllowingStateLoss();
            // The next entry is stored as unlocked. After the last entry of a level, the stored
            // level moves to level + 1.
            UserInfo.setGameLevelDetail(this.level, this.levelDetail + 1);
            if (this.levelDetail >= RoadValuesUtil.roadValuesList.get(this.level).size() - 1) {
                UserInfo.setGameLevel(this.level + 1);
            } else {
                UserInfo.setGameLevel(this.level);
            }
        } else {
            // On a first clear the dialog and the progress writes happen only inside the scoring
            // callback, so nothing opens or is saved unless it fires.
            int score = ScoreManager.getInstance().addRandomScore(this);
            new ScoreModel().addScore(RoadActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                gameDialog.setCoin(bean.getRewardScore());
                // Clearing the entry at index 8 also grants activity points of level + 2. For
                // example, at level 0 this gives 2 and at level 3 it gives 5.
                if (this.levelDetail == 8) {
                    int activeReward = this.level + 2;
                    gameDialog.setActive(activeReward);
                    ScoreManager.getInstance().addActive(activeReward);
                    BaseApplication.updateActive();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(gameDialog, "game_dialog");
                transaction.commitAllowingStateLoss();
                UserInfo.setGameLevelDetail(this.level, this.levelDetail + 1);
                if (this.levelDetail >= RoadValuesUtil.roadValuesList.get(this.level).size() - 1) {
                    UserInfo.setGameLevel(this.level + 1);
                } else {
                    UserInfo.setGameLevel(this.level);
                }
            });
        }
    }

    /**
     * Type 3 is opened from the energy button or the hint dialog, and type 4 when a stage cannot
     * start. Only type 4 starts the stage after a refill.
     */
    private void showGetEnergyDialog(int type) {
        mHandler.removeCallbacksAndMessages(null);
        GameDialog gameDialog = new GameDialog(type, new GameDialog.Listener() {
            @Override
            public void onConfirm() {
                if (!Constant.OPEN_AD) {
                    mHandler.sendEmptyMessage(Integer.valueOf(tv_time.getText().toString()));
                    // A stored count above 2 refuses the refill, so counts 0, 1 and 2 each allow
                    // one more refill of 5 energy.
                    if (UserInfo.getGameEnergyTimes(SpUser.getUserInfo().getId()) > 2) {
                        ToastUtil.show("今日获得体力已达上限");
                    } else {
                        UserInfo.addGetGameEnergyTimes(SpUser.getUserInfo().getId());
                        UserInfo.addGameEnergy(SpUser.getUserInfo().getId(), 5);
                        refreshUserData();
                        if (type == 4)
                            refreshRoad();
                    }
                } else {
                    // With ads the refill waits for the reward ad. Here, hitting the limit also
                    // leaves the screen.
                    AdManage.getInstance().showRewardAd(RoadActivity.this, o -> {
                        if (tv_time != null) {
                            mHandler.sendEmptyMessage(Integer.valueOf(tv_time.getText().toString()));
                        }
                        if (UserInfo.getGameEnergyTimes(SpUser.getUserInfo().getId()) > 2) {
                            ToastUtil.show("今日获得体力已达上限");
                            gotoHome();
                        } else {
                            UserInfo.addGetGameEnergyTimes(SpUser.getUserInfo().getId());
                            UserInfo.addGameEnergy(SpUser.getUserInfo().getId(), 5);
                            refreshUserData();
                            if (type == 4) {
                                refreshRoad();
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only resumes the countdown from the displayed seconds.
                mHandler.sendEmptyMessage(Integer.valueOf(tv_time.getText().toString()));
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(gameDialog, "game_dialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the countdown cannot open dialogs on a destroyed activity.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
