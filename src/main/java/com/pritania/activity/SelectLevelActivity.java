/*
 * Runs a two-stage level picker in one RecyclerView. selectLevel shows a vertical list of
 * difficulties; selectLevelDetail swaps in a three-column grid of stages for one difficulty and
 * shows its label. The visibility of difficultyHint is the only record of which stage is showing,
 * and the return button uses it to step back or finish. onActivityResult maps result codes from a
 * started screen onto these two stages, and passes code 100 up to the caller. Item counts come
 * from RoadValuesUtil.roadValuesList.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LevelAdapter;
import com.pritania.adapter.LevelDetailAdapter;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.Constant;
import com.pritania.game.Util.RoadValuesUtil;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.FastClickUtil;

/*选择关卡的界面*/

public class SelectLevelActivity extends BaseActivity {
    RecyclerView recyclerView;
    ImageView img_jibie;
    TextView difficultyHint;
    FrameLayout mFlAd;
    LevelAdapter levelAdapter;
    LevelDetailAdapter levelDetailAdapter;

    @Override
    protected int getLayout() {
        return R.layout.layout_difficulty;
    }

    @Override
    protected void initLayout() {
        // The screen always opens on the difficulty list, built from the saved game level.
        selectLevel(UserInfo.getGameLevel());
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT);
        }
    }

    //选择难度等级
    public void onLevelSelect(int level) {
        int levelDetail = UserInfo.getGameLevelDetail(level);
        selectLevelDetail(level, levelDetail);
    }

    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnButton:
                // A visible difficultyHint means the grid is showing, so return goes back to the
                // list; on the list, return closes the screen.
                if (difficultyHint.getVisibility() == View.VISIBLE) {
                    selectLevel(UserInfo.getGameLevel());
                } else {
                    finish();
                }
                break;
        }
    }

    //加载难度列表
    private void selectLevel(int levelIndex) {
        img_jibie.setVisibility(View.VISIBLE);
        difficultyHint.setVisibility(View.GONE);
        // A fresh layout manager is set on each switch because the list and the grid use different
        // managers.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets levelIndex + 1 and the number of difficulties; for example, a saved
        // level of 0 passes 1.
        levelAdapter = new LevelAdapter(this, levelIndex + 1, RoadValuesUtil.roadValuesList.size());
        recyclerView.setAdapter(levelAdapter);
    }

    private void selectLevelDetail(int levelIndex, int levelDetail) {
        img_jibie.setVisibility(View.GONE);
        //显示难度标签
        difficultyHint.setVisibility(View.VISIBLE);
        difficultyHint.setText(String.format("难度%d", levelIndex + 1));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // levelIndex must be a valid index into roadValuesList, or get throws. The adapter gets
        // levelDetail + 1, so detail 2 passes 3.
        levelDetailAdapter = new LevelDetailAdapter(this,
                levelIndex,
                levelDetail + 1,
                RoadValuesUtil.roadValuesList.get(levelIndex).size());
        recyclerView.setAdapter(levelDetailAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 reopens the grid for the level in the "level" extra, which defaults to 0 if
        // absent. Code 2 returns to the list, and code 100 is passed to this screen's caller
        // before it closes.
        if (resultCode == 1) {
            int levelIndex = data.getIntExtra("level",0);
            int levelDetail = UserInfo.getGameLevelDetail(levelIndex);
            selectLevelDetail(levelIndex, levelDetail);
            difficultyHint.setText(String.format("难度%d", levelIndex+1));
        }
        else if (resultCode == 2) {
            selectLevel(UserInfo.getGameLevel());
        }else if (resultCode==100){
            setResult(100);
            finish();
        }
    }
}
