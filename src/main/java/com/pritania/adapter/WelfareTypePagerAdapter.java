/*
 * Pager with one prebuilt ProductFragment per category. Pages come from fragmentList, while the
 * count and titles come from typeList. Both lists are held by reference, so the caller can change
 * them in place.
 */
package com.pritania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.ProductFragment;

import java.util.List;

/**
 * 福利页：每个分类一页 ProductFragment，标题取分类名。两个列表由 WelfareFragment 原地刷新
 */
public class WelfareTypePagerAdapter extends FragmentPagerAdapter {
    private List<Type> typeList;
    private List<ProductFragment> fragmentList;

    public WelfareTypePagerAdapter(FragmentManager fm, List<Type> typeList, List<ProductFragment> fragmentList) {
        super(fm);
        this.typeList = typeList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Shares its index with typeList, so fragmentList needs at least as many entries as
        // typeList.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeList.get(position).getTitle();
    }
}
