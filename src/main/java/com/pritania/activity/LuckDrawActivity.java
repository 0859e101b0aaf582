/*
 * Lists draws grouped by type. queryType adds one tab per type with the type id as its tag, and
 * selecting a tab calls queryDrawList with that id, which fills LuckDrawAdapter. A response is
 * shown only if its type still matches the selected tab, so quick switching cannot leave an old
 * list on screen. Item taps go to LuckDrawListener.
 */
package com.pritania.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.LuckDrawListener;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 抽奖列表：按抽奖类型分页签，点击进入抽奖详情
 */
public class LuckDrawActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private LuckDrawAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_luck_draw;
    }

    @Override
    protected void initLayout() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("幸运抽奖");
        // 我的抽奖只从这里进入
        TextView right = findViewById(R.id.tv_title_right);
        right.setText("我的抽奖");
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(v -> toLinkPageNormal(MyLuckDrawActivity.class));
        mTabLayout = findViewById(R.id.tab_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new LuckDrawAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The no-data layout shows whenever the adapter is empty, including before the first list
        // arrives.
        mAdapter.setEmptyView(R.layout.layout_no_data, recyclerView);
        mAdapter.setOnItemClickListener(new LuckDrawListener(this, getSupportFragmentManager()));
        // Registered before queryType so that selecting the first added tab already reaches this
        // listener.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab gets its tag from type.getId() in queryType, so the cast reads back
                // that id.
                queryDrawList((int) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        queryType();
    }

    private void queryType() {
        MyHttpUtil.post(HttpAPI.URL_GET_DRAW_TYPE, new HashMap<>()).execute(new ClassCallBack<Result<WelfareTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<WelfareTypeBean> response, int id) {
                // On failure no tabs are added and the list stays empty.
                if (response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show(response.getResultMsg());
                    return;
                }
                // 第一个页签加入时被选中，随即加载该类型的抽奖
                for (Type type : response.getResultBody().getList()) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(type.getTitle()).setTag(type.getId()));
                }
            }
        });
    }

    private void queryDrawList(int type) {
        HashMap<String, String> params = new HashMap<>();
        // The type id goes to the server as its decimal string.
        params.put("type", String.valueOf(type));
        MyHttpUtil.post(HttpAPI.URL_GET_DRAW_INFO_LIST_BY_TYPE, params).execute(new ClassCallBack<Result<LuckDrawInfoBean.ListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean.ListBean> response, int id) {
                // With no tab selected the position is -1 and getTabAt returns null, which the
                // next check handles.
                TabLayout.Tab selected = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
                // 切换页签后才回来的旧类型列表不再显示
                if (selected == null || (int) selected.getTag() != type) {
                    return;
                }
                if (response.getResultCode() == 1 && response.getResultBody() != null) {
                    // setNewData replaces the whole list for the selected type.
                    mAdapter.setNewData(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
