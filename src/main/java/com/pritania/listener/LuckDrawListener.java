/*
 * Handles taps on a luck-draw list. After a debounce and a login check, it posts the tapped item's
 * id to the draw-info endpoint and opens the detail screen with the returned body. If the user is
 * not logged in, the same query is passed as the login screen's callback, so it runs only after
 * login. A loading dialog covers each request and is cancelled on both error and response. The
 * context must be a BaseActivity, because the success path casts it to one.
 */
package com.pritania.listener;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class LuckDrawListener implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private FragmentManager mFragmentManager;

    public LuckDrawListener(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps on the same view id inside the debounce window are dropped, so one tap
        // cannot start two requests and two loading dialogs.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        LuckDrawAdapter luckDrawAdapter = (LuckDrawAdapter) adapter;
        if (SpUser.checkLogin()) {
            queryLuckDrawInfo(String.valueOf(luckDrawAdapter.getData().get(position).getId()));
        } else {
            // The lambda reads the adapter's data again when login completes, so it queries
            // whatever item sits at this position at that moment.
            LoginActivity.start(mContext, () -> queryLuckDrawInfo(String.valueOf(luckDrawAdapter.getData().get(position).getId())));
        }
    }

    private void queryLuckDrawInfo(String drawId) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", drawId);
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_DRAW_INFO, params).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    LuckDrawDetailActivity.start((BaseActivity) mContext, response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

}
