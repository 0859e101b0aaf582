/*
 * Handles taps in the user's own luck-draw list and sends each item to one of two queries by its
 * item type. Type 1 goes to the out-draw info endpoint and opens OutDrawInfoActivity; every other
 * type goes to the draw-info endpoint and opens LuckDrawDetailActivity. Both queries show a
 * loading dialog and cancel it on error or response. Both treat result code 1 as success and
 * otherwise toast the server message. No login check is made here.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.activity.OutDrawInfoActivity;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyLuckDrawListener implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    /**
     * Chooses which id a type-1 item sends, and stays false when the one-argument constructor is
     * used.
     */
    private boolean mIsPastLuckDraw = false;

    public MyLuckDrawListener(Context context) {
        this.mContext = context;
    }

    public MyLuckDrawListener(Context context, boolean isPastLuckDraw) {
        this.mContext = context;
        this.mIsPastLuckDraw = isPastLuckDraw;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        List<MyLuckDrawBean.MyLuckDrawInfoBean> data = ((MyLuckDrawAdapter) adapter).getData();
        // A null or empty list returns early, so a tap cannot index into missing data.
        if (data == null || data.size() == 0) {
            return;
        }
        if (data.get(position).getItemType() == 1) {
            // For type 1, a current list (flag false) sends the item's drawId and a past list
            // (flag true) sends the item's own id. For example, an item with drawId 7 and id 42
            // sends 7 or 42 respectively.
            queryOutDrawInfo(String.valueOf(!mIsPastLuckDraw ? data.get(position).getDrawId() : data.get(position).getId()));
        } else {
            queryLuckDrawInfo(String.valueOf(data.get(position).getDrawId()));
        }

    }

    private void queryOutDrawInfo(String drawId) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // This endpoint takes the id under the key drawId, while the draw-info query below uses
        // the key id.
        params.put("drawId", drawId);
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_OUT_DRAW_INFO, params).execute(new ClassCallBack<Result<OutDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<OutDrawInfoBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    // The cast requires mContext to be a BaseActivity; any other context type
                    // throws here.
                    OutDrawInfoActivity.start((BaseActivity) mContext, response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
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
