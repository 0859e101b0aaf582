/*
 * Hosts a bag screen with two pages, FragmentFragment and CompoundedFragment, in a ViewPager. Two
 * toolbar indicator images stay in step with the page through swipes, toolbar taps and
 * GetFragmentEvent. The activity registers with EventBusHelper in initLayout and unregisters in
 * onDestroy, and both event handlers run on the main thread. A SixDaysEvent enables a button that
 * plays a reward ad, then asks SignInModel for a fragment and shows the result in a dialog. The
 * screen also fetches the fragment name and icon into SpFragment when either is empty, and shows a
 * compose-fail dialog when a started screen returns code 1000.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.MyBagPagerAdapter;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.common.ConfigManager;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetFragmentEvent;
import com.pritania.event.SixDaysEvent;
import com.pritania.fragment.CompoundedFragment;
import com.pritania.fragment.FragmentFragment;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.SignInModel;
import com.pritania.plugs.TakeFragmentCallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.DialogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBagActivity extends BaseActivity {

    /**
     * View fields assigned by MyBagActivity_ViewBinding.
     */
    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvTitleRight;
    ViewPager vpPic;

    /**
     * Page indicators: item1 is visible on page 0 and item2 on page 1. Every code path sets one
     * visible and the other gone.
     */
    ImageView ivToolBarItem1;
    ImageView ivToolBarItem2;

    ConstraintLayout clItem1;
    ConstraintLayout clItem2;
    ImageView ivGetFragment;


    private MyBagPagerAdapter myBagPagerAdapter;
    /**
     * The order of adds fixes the page indices: 0 is FragmentFragment and 1 is CompoundedFragment.
     */
    private List<BaseFragment> mBagFragmentList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initLayout() {
        // Registration comes first, so events that arrive after this point reach the handlers
        // below. onDestroy undoes it.
        EventBusHelper.register(this);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("背包");
        mTvTitleRight.setText("规则");
        mTvTitleRight.setVisibility(View.VISIBLE);
        // Opens the rule page in H5Activity, passing its URL under KEY_URL.
        mTvTitleRight.setOnClickListener(view -> startActivity(new Intent(MyBagActivity.this, H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.app-host.example/static/html/skin_fragment_rule.html")));

        mBagFragmentList.add(new FragmentFragment());
        mBagFragmentList.add(new CompoundedFragment());
        myBagPagerAdapter = new MyBagPagerAdapter(getSupportFragmentManager(), mBagFragmentList);
        vpPic.setAdapter(myBagPagerAdapter);
        vpPic.setCurrentItem(0);
        ivToolBarItem1.setVisibility(View.VISIBLE);
        ivToolBarItem2.setVisibility(View.GONE);
        vpPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 is treated as page 1.
                if (position == 0) {
                    ivToolBarItem1.setVisibility(View.VISIBLE);
                    ivToolBarItem2.setVisibility(View.GONE);
                } else {
                    ivToolBarItem1.setVisibility(View.GONE);
                    ivToolBarItem2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Also sets the indicators directly, so they are correct even when the tapped page is
        // already current and no page change fires.
        clItem1.setOnClickListener(view -> {
            vpPic.setCurrentItem(0);
            ivToolBarItem1.setVisibility(View.VISIBLE);
            ivToolBarItem2.setVisibility(View.GONE);
        });
        clItem2.setOnClickListener(view -> {
            vpPic.setCurrentItem(1);
            ivToolBarItem1.setVisibility(View.GONE);
            ivToolBarItem2.setVisibility(View.VISIBLE);
        });

        // The fetch runs only while the name or the icon is still empty, so after a failed fetch
        // it runs again the next time the screen opens.
        if (TextUtils.isEmpty(SpFragment.getName()) || TextUtils.isEmpty(SpFragment.getImg())) {
            queryAppFragmentIcon();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the code FragmentExchangeInfoActivity sets when composing fails.
        if (resultCode == 1000) {
            DialogUtil.showComposeFailDialog(getSupportFragmentManager());
        }
    }


    private void getFragment() {
        // The fragment is requested only from inside the reward ad's callback. An error from
        // takeFragment shows nothing.
        AdManage.getInstance().showRewardAd(MyBagActivity.this, o -> SignInModel.getInstance().takeFragment(MyBagActivity.this, new TakeFragmentCallBack() {

            @Override
            public void onError() {
            }

            @Override
            public void OnTakeFragment(TakeFragmentBean info) {
                DialogUtil.showGetFragmentDialog(getSupportFragmentManager(), info);
            }
        }));
    }


    //获取碎片信息
    private void queryAppFragmentIcon() {
        MyHttpUtil.get("http://www.app-host.example/static/json/pack.json").execute(new StringCallback() {
            // Failures are ignored, and SpFragment keeps whatever it held.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response))
                    return;
                // The JSON is keyed by platform id, and each value holds "name" and "icon"
                // strings. Without an entry for this app, SpFragment stays empty as on a failure.
                Map<String, Map<String, String>> map = new Gson().fromJson(response, Map.class);
                Map<String, String> itemMap = map.get(ConfigManager.getInstance().getPlatformId());
                if (itemMap == null)
                    return;
                // The name and icon are stored separately. A missing key passes null to its save
                // call.
                SpFragment.saveName(itemMap.get("name"));
                SpFragment.saveImg(itemMap.get("icon"));

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches views that are being torn down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFragmentEvent(GetFragmentEvent event) {
        // Jumps to the second page and sets the indicators to match.
        vpPic.setCurrentItem(1);
        ivToolBarItem1.setVisibility(View.GONE);
        ivToolBarItem2.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSixDaysEvent(SixDaysEvent event) {
        // ivGetFragment gets its image and click action only after a SixDaysEvent. Before that, no
        // listener is set here.
        ivGetFragment.setBackgroundResource(R.mipmap.ic_my_bag_get_fragment);
        // Each SixDaysEvent sets a new listener, replacing any earlier one.
        ivGetFragment.setOnClickListener(view -> getFragment());
    }
}
