/*
 * Pager over a list of fragments the caller builds; page i is fragmentList.get(i), and the count
 * is the list size.
 */
package com.pritania.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.BaseFragment;

import java.util.List;

/**
 * 背包页：碎片 / 已合成
 */
public class MyBagPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragmentList;

    public MyBagPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public BaseFragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
