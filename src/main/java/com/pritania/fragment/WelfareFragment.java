/*
 * Shows a tabbed page of reward categories. On layout it builds a ViewPager whose adapter shares
 * mTypeList and mProductFragments, then posts a request for the category list and refills both
 * lists from the reply. Constant.OPEN_AD decides which header widgets are shown and which filter
 * the categories must pass. Clicks forwarded by the binding class reach onclick, which opens
 * search, exchange detail or clock-in (login required), or retries the query. Selecting a page
 * shows or hides the marquee, which stays hidden on the first tab.
 */
package com.pritania.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.adapter.WelfareTypePagerAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.config.APP;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class WelfareFragment extends BaseFragment {

    /**
     * These views are assigned by the binding class and set back to null by its unbind, which is
     * why the request callbacks check mLl404 and vpPic for null.
     */
    TabLayout mTabLayout;
    ViewPager vpPic;
    View mViewStatusbar;
    TextView mTvMarquee;
    FrameLayout mFlSearch;
    ImageView mIvClockIn;
    LinearLayout mLl404;

    /**
     * This list and mProductFragments are handed to the adapter by reference. They are always cleared
     * and refilled in place, never replaced, and must stay the same length and in the same order.
     */
    private List<Type> mTypeList = new ArrayList<>();
    private List<ProductFragment> mProductFragments = new ArrayList<>();
    private WelfareTypePagerAdapter typePagerAdapter;
    private int currentPosition = 0;
    LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        // Created before the first query so either callback can cancel it.
        mLoadingDialog = new LoadingDialog(getContext());
        if (Constant.OPEN_AD) {
            mFlSearch.setVisibility(View.VISIBLE);
            initMarquee();
            mIvClockIn.setVisibility(View.VISIBLE);
            mIvClockIn.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_clock_in));
        } else {
            mFlSearch.setVisibility(View.GONE);
            mTvMarquee.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
        }
        // initTab must run before queryType, because the response calls notifyDataSetChanged on
        // the adapter that initTab creates.
        initTab();
        queryType();
    }

    /**
     * Each click is first checked per view id by FastClickUtil, on top of the debouncing in the
     * binding class; a click rejected there does nothing.
     */
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reload:
                if (mLoadingDialog != null) {
                    // Both request callbacks cancel this dialog, so it closes whether the retry
                    // succeeds or fails.
                    mLoadingDialog.show();
                }
                this.queryType();
                break;
            case R.id.fl_search:
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.tv_marquee:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.iv_clock_in:
                if (!SpUser.checkLogin()) {
                    //非登陆不能打开
                    showLoginDialog();
                } else {
                    toLinkPageNormal(ClockInActivity.class);
                }
                break;
        }
    }

    /**
     * Builds one long line from all seven names, each paired with a uid from CommonUtil.genUid
     * masked by DesensitizationUtils. The text is set but left hidden until a page other than the
     * first is selected.
     */
    private void initMarquee() {
        StringBuilder msg = new StringBuilder();
        String[] exchangeString = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
        // The bound 6 matches the seven-entry array, so adding or removing a name needs this bound
        // changed too.
        for (int i = 0; i <= 6; i++) {
            msg.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), exchangeString[i]));
        }
        mTvMarquee.setVisibility(View.GONE);
        mTvMarquee.setText(msg.toString());
    }

    private void initTab() {
        // The adapter holds the two lists by reference, so later refills only need
        // notifyDataSetChanged.
        typePagerAdapter = new WelfareTypePagerAdapter(getChildFragmentManager(), mTypeList, mProductFragments);
        vpPic.setAdapter(typePagerAdapter);
        mTabLayout.setupWithViewPager(vpPic);
        // Keeps up to 13 pages on each side of the current one alive instead of destroying and
        // recreating their fragments.
        vpPic.setOffscreenPageLimit(13);
        vpPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    ((ProductFragment) typePagerAdapter.getItem(0)).fragmentVisible();
                    mTvMarquee.setVisibility(View.GONE);
                } else if (Constant.OPEN_AD) {
                    // Without ads the marquee stays hidden, as init left it.
                    mTvMarquee.setVisibility(View.VISIBLE);
                    // A TextView marquee only scrolls while it is focused or selected, so focus is
                    // requested each time it is shown.
                    mTvMarquee.setFocusable(true);
                    mTvMarquee.setFocusableInTouchMode(true);
                    mTvMarquee.requestFocus();
                    mTvMarquee.requestFocusFromTouch();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void queryType() {
        // Sends an empty parameter map; a result code of 1 counts as success, and any other code
        // is shown as a toast.
        MyHttpUtil.post(HttpAPI.URL_GET_INTEGRAL_TYPE, new HashMap<>()).execute(new ClassCallBack<Result<WelfareTypeBean>>() {
            @Override
            public void onResponse(Result<WelfareTypeBean> response, int id) {
                // Cancelled first so the dialog closes on both the success and failure branches.
                mLoadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    if (mLl404 != null)
                        mLl404.setVisibility(View.GONE);
                    // Both lists are cleared together and filled in the same loop, so the type at
                    // position n always pairs with the fragment at position n.
                    mTypeList.clear();
                    mProductFragments.clear();
                    if (Constant.OPEN_AD) {
                        // Starts at -1 and is incremented only after an add, so it always equals
                        // the new type's position; if the second of three types is skipped, the
                        // third gets index 1.
                        int index = -1;
                        for (Type type : response.getResultBody().getList()) {
                            // With ads on, only titles containing this one keyword are dropped,
                            // and only when KEEP_ALIVE is off.
                            if (!Constant.KEEP_ALIVE && type.getTitle().contains("迷你世界")){
                                continue;
                            }
                            mTypeList.add(type);
                            index++;
                            mProductFragments.add(ProductFragment.newInstance(String.valueOf(type.getId()), index));
                        }
                    } else {
                        int index = -1;
                        for (Type type : response.getResultBody().getList()) {
                            // Without ads, titles with any of four keywords are always dropped.
                            // Titles with any of six game keywords are also dropped for three
                            // channel names, the third only when Constant.app is MiniHome.
                            if (type.getTitle().contains("点券") || type.getTitle().contains("手机") ||
                                    type.getTitle().contains("3C") || type.getTitle().contains("外卖")) {
                                continue;
                            } else if ((TextUtils.equals(ChannelPlug.getChannel(getContext()), "wandoujia") ||
                                    TextUtils.equals(ChannelPlug.getChannel(getContext()), "xiaomi") ||
                                    (Constant.app == APP.MiniHome && TextUtils.equals(ChannelPlug.getChannel(getContext()), "huawei"))) &&
                                    (type.getTitle().contains("王者") || type.getTitle().contains("和平精英") ||
                                            type.getTitle().contains("吃鸡") || type.getTitle().contains("原神") ||
                                            type.getTitle().contains("英雄") || type.getTitle().contains("迷你世界"))) {
                                continue;
                            } else {
                                mTypeList.add(type);
                                index++;
                                mProductFragments.add(ProductFragment.newInstance(String.valueOf(type.getId()), index));
                            }
                        }
                    }
                    // Notified only after both lists are complete, then the pager returns to the
                    // first tab.
                    typePagerAdapter.notifyDataSetChanged();
                    if (vpPic != null)
                        vpPic.setCurrentItem(0);
                } else {
                    // A failed reply leaves the previous lists in place; the error view appears
                    // only when no categories were ever loaded.
                    ToastUtil.show(response.getResultMsg());
                    if (mLl404 != null && (mTypeList == null || mTypeList.size() == 0)) {
                        mLl404.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same rule as the failure branch: the error view shows only when the list is
                // still empty.
                if (mLl404 != null && (mTypeList == null || mTypeList.size() == 0)) {
                    mLl404.setVisibility(View.VISIBLE);
                }
                mLoadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }
        });
    }

    private void showLoginDialog() {
        // After a successful login the callback posts LoginStatusEvent(true) through
        // EventBusHelper.
        LoginActivity.start(getContext(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
