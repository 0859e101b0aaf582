/*
 * One MyLuckDrawFragment page per Type, created from that Type's id, with the tab title taken from
 * the same list entry.
 */
package com.pritania.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.MyLuckDrawFragment;

import java.util.List;

/**
 * 我的抽奖页签：每个 Type 一页，Type 的 id 即 getDrawedList 的 type
 */
public class MyLuckDrawTabAdapter extends FragmentPagerAdapter {

    private final List<Type> typeList;

    public MyLuckDrawTabAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm);
        this.typeList = typeList;
    }

    @Override
    public MyLuckDrawFragment getItem(int i) {
        return MyLuckDrawFragment.newInstance(typeList.get(i).getId());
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
