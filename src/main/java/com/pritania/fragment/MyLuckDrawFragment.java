/*
 * Shows one tab of draw records. newInstance stores the tab type in the arguments. initLayout
 * reads it, sets up MyLuckDrawAdapter with an empty view, and attaches a MyLuckDrawListener told
 * whether this is the past-draw tab. It then posts the type to the draw-list endpoint with the
 * user's token. A resultCode of 1 with a body replaces the list; anything else shows a toast.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.MyLuckDrawListener;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 一页抽奖记录 (app/getDrawedList)：1 全部抽奖，2 中奖纪录，3 往期抽奖
 */
public class MyLuckDrawFragment extends BaseFragment {

    /**
     * Only this value changes the click behavior; the other types are sent to the server
     * unchanged.
     */
    public static final int TYPE_PAST = 3;
    private static final String KEY_TYPE = "type";

    RecyclerView mRecyclerView;

    private MyLuckDrawAdapter mAdapter;

    /**
     * Storing the type in arguments lets it survive when the system recreates the fragment.
     */
    public static MyLuckDrawFragment newInstance(int type) {
        MyLuckDrawFragment fragment = new MyLuckDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_luck_draw;
    }

    @Override
    protected void initLayout() {
        // getArguments is null when the fragment is built without newInstance, and this line would
        // then throw a NullPointerException.
        int type = getArguments().getInt(KEY_TYPE);
        mAdapter = new MyLuckDrawAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        // 往期抽奖的已开奖项按自身 id 查开奖信息
        mAdapter.setOnItemClickListener(new MyLuckDrawListener(getActivity(), type == TYPE_PAST));
        queryList(type);
    }

    private void queryList(int type) {
        HashMap<String, String> params = new HashMap<>();
        // The type goes to the server as a String form parameter, e.g. 3 becomes "3".
        params.put("type", String.valueOf(type));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_DRAWED_LIST, params).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures show the exception message.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> response, int id) {
                // Guards against a null reply or an adapter that was never set.
                if (mAdapter == null || response == null) {
                    return;
                }
                // A resultCode of 1 with a body counts as success. Any other code, or a null body,
                // shows the server's message and leaves the list unchanged.
                if (response.getResultCode() == 1 && response.getResultBody() != null) {
                    mAdapter.setNewData(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
