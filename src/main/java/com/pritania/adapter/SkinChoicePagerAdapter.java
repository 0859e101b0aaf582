package com.pritania.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.SkinChoiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  换肤分类适配器
 */


public class SkinChoicePagerAdapter extends FragmentPagerAdapter {

    private List<Type> typeList;
    private final List<SkinChoiceFragment> fragmentList;

    /**
     * Page count comes from typeList but pages come from fragmentList, so both lists must line up
     * by index or getItem goes out of range.
     */
    public SkinChoicePagerAdapter(FragmentManager fm, List<Type> typeList, List<SkinChoiceFragment> fragmentList) {
        super(fm);
        this.typeList = typeList;
        this.fragmentList = fragmentList;
    }

    @Override
    public SkinChoiceFragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // A null typeList is replaced with an empty list, so the pager then shows zero pages.
        if (null == typeList) {
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (null != typeList && typeList.size() > 0) ? typeList.get(position).getTitle() : "";
    }
}
