/*
 * Shows the user's draws as two tabs, all draws and winning records, in a ViewPager linked to a
 * TabLayout. The toolbar's right text opens the past draws screen. initLayout runs initTab, which
 * sets up the toolbar, rebuilds the tab list, attaches the adapter, and calls
 * AdManage.showInsertAd when Constant.OPEN_AD is set.
 */
package com.pritania.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawTabAdapter;
import com.pritania.config.Constant;
import com.pritania.entity.Type;
import com.pritania.plugs.ad.AdManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的抽奖
 */
public class MyLuckDrawActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvTitleRight;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private MyLuckDrawTabAdapter mMyLuckDrawTabAdapter;

    List<Type> mTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_luck_draw;
    }

    @Override
    protected void initLayout() {
        initTab();
    }

    private void initTab() {
        initToolbar();
        // Clearing first means the list holds exactly these two types, with ids 1 and 2, even if
        // initTab runs again.
        mTypeList.clear();
        mTypeList.add(new Type(1, "全部抽奖"));
        mTypeList.add(new Type(2, "中奖纪录"));
        mMyLuckDrawTabAdapter = new MyLuckDrawTabAdapter(getSupportFragmentManager(), mTypeList);
        mViewPager.setAdapter(mMyLuckDrawTabAdapter);
        // Linked after the adapter is set, so the tabs are built from that adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        if (Constant.OPEN_AD)
            AdManage.getInstance().showInsertAd(this);
    }


    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("我的抽奖");
        mTvTitleRight.setText("往期抽奖");
        mTvTitleRight.setVisibility(View.VISIBLE);
        // Opens the past draws screen through PastLuckDrawActivity.start.
        mTvTitleRight.setOnClickListener(view -> PastLuckDrawActivity.start(this));
    }
}
