/*
 * Lets the user pick a skin as the seven-day sign-in reward. onCreateView builds an empty pager
 * with tabs, then queryType fetches categories and appends one SkinChoiceFragment per kept
 * category. confirm reads the selected product from the current page, marks the reward status as 2
 * and opens SkinExchangeInfoActivity.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pritania.R;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.SkinChoicePagerAdapter;
import com.pritania.common.SignInManager;
import com.pritania.entity.Product;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.fragment.SkinChoiceFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 签到第7天奖励：高级自选皮肤。每个皮肤分类一页(九宫格)，选中后填写兑换信息
 */
public class ChoiceSkinDialog extends DialogFragment {

    //SkinExchangeInfoActivity 的类型：签到奖励皮肤
    private static final int TYPE_SIGN_SKIN = 2;

    /**
     * Parallel lists handed to the adapter: entry i of each belongs to the same category page, so
     * they must always be appended together.
     */
    private final List<Type> mTypeList = new ArrayList<>();
    private final List<SkinChoiceFragment> mFragmentList = new ArrayList<>();
    private SkinChoicePagerAdapter mPagerAdapter;
    private ViewPager vpSkin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_choice_skin, container, false);
        vpSkin = view.findViewById(R.id.vp_choice_skin);
        TabLayout tabLayout = view.findViewById(R.id.tab_choice_skin);
        mPagerAdapter = new SkinChoicePagerAdapter(getChildFragmentManager(), mTypeList, mFragmentList);
        vpSkin.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(vpSkin);
        view.findViewById(R.id.iv_choice_skin_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_choice_skin_confirm).setOnClickListener(v -> confirm());
        // Started after the adapter is attached, so the response only has to append entries and
        // notify.
        queryType();
        return view;
    }

    private void confirm() {
        Product prod = null;
        // 分类或皮肤列表未加载完成时 getProd 会抛异常，视为未选择
        try {
            prod = mFragmentList.get(vpSkin.getCurrentItem()).getProd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prod == null) {
            ToastUtil.show("请选择一款皮肤");
            return;
        }
        // Status 2 is stored before the exchange screen opens, so the reward counts as chosen even
        // if the user leaves that screen.
        SignInManager.getInstance().setStatusReceive7Days(2);
        SkinExchangeInfoActivity.start(getContext(), TYPE_SIGN_SKIN, prod);
        dismissAllowingStateLoss();
    }

    private void queryType() {
        MyHttpUtil.post(HttpAPI.URL_GET_INTEGRAL_TYPE, new HashMap<>()).execute(new ClassCallBack<Result<WelfareTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("获取失败，请稍后再试哦~");
            }

            @Override
            public void onResponse(Result<WelfareTypeBean> response, int id) {
                // Skips the result when the fragment is no longer attached, e.g. when the dialog
                // was dismissed before the response came back.
                if (!isAdded()) {
                    return;
                }
                // Only result code 1 with a body counts as success; anything else shows the same
                // toast as a network error.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show("获取失败，请稍后再试哦~");
                    return;
                }
                // A category is dropped when its title contains any of the four words, e.g. a
                // title containing "3C" gets no page.
                for (Type type : response.getResultBody().getList()) {
                    // 只保留游戏皮肤分类
                    if (type.getTitle().contains("点券") || type.getTitle().contains("手机") ||
                            type.getTitle().contains("3C") || type.getTitle().contains("外卖")) {
                        continue;
                    }
                    mTypeList.add(type);
                    // The index passed is the list size before this add, so the first kept
                    // category gets 0, the second 1, and so on.
                    mFragmentList.add(SkinChoiceFragment.newInstance(String.valueOf(type.getId()), mFragmentList.size()));
                }
                // One notify after the loop refreshes the pager and tabs together.
                mPagerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // 90% of screen width, centred; e.g. 1080 px gives 972 px.
        params.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(params);
    }
}
