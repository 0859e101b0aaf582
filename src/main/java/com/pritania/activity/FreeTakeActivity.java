/*
 * Hosts KnifeListFragment in fl_content under a toolbar whose right action opens LuckDrawActivity.
 */
package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.KnifeListFragment;

/**
 * 免费拿：页面内容为砍价列表KnifeListFragment，标题右侧进入幸运抽奖
 */
public class FreeTakeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_free_take;
    }

    @Override
    protected void initLayout() {
        // 抽奖列表从这里进入（“我的”页的抽奖横幅也打开本页）
        initToolBar("砍价免费拿", "幸运抽奖", o -> toLinkPageNormal(LuckDrawActivity.class));
        // commitAllowingStateLoss lets the add go through even if the activity's state was already
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, KnifeListFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
