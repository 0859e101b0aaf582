/*
 * FragmentPagerAdapter with one MiaoshaFragment page per goods entry. Each new page gets its
 * position through newInstance and the whole goods list through initData.
 */
package com.pritania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.fragment.MiaoshaFragment;
import com.pritania.model.bean.SnapUpDetailsBean;

import java.util.List;

/**
 * 秒杀：每个场次一页，数据要在页面 initLayout 之前交给 MiaoshaFragment
 */
public class MiaoshaAdapter extends FragmentPagerAdapter {
    private List<SnapUpDetailsBean.Goods> goods;

    public MiaoshaAdapter(FragmentManager fm, List<SnapUpDetailsBean.Goods> goods) {
        super(fm);
        this.goods = goods;
    }

    @Override
    public Fragment getItem(int position) {
        MiaoshaFragment fragment = MiaoshaFragment.newInstance(position);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a page, so a
        // fragment restored by the manager does not get this initData call.
        fragment.initData(goods);
        return fragment;
    }

    @Override
    public int getCount() {
        return goods.size();
    }
}
