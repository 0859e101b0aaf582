/*
 * Lists bargain activities in item_knife_list rows with an image, a name and a whole-number
 * original price. Tapping the take button posts the activity id through MyHttpUtil.postWithToken
 * to URL_SHARE_CODE. When the result code is 1, the returned KnifeCodeBean goes as the KEY_INFO
 * extra to ChopAKnifeForSelfActivity, started from the stored Activity. Any other code shows the
 * result message as a toast, and a request error shows the exception message.
 */
package com.pritania.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.R;
import com.pritania.activity.ChopAKnifeForSelfActivity;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.KnifeListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 砍价免费拿列表，点击"免费拿"取得自己的砍价并打开砍价页
 */
public class KnifeListAdapter extends BaseQuickAdapter<KnifeListBean.ActivitiesBean, BaseViewHolder> {

    /**
     * Kept so the network callback, which runs after convert returns, can start the next screen.
     */
    private Activity activity;

    public KnifeListAdapter(Activity activity) {
        super(R.layout.item_knife_list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, KnifeListBean.ActivitiesBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageUtils.loadImgByUrl(ivGoods, item.getImg());
        tvName.setText(item.getName());
        // BigDecimal.intValue drops the fraction, so a price of 199.9 shows as "原价199迷你点".
        tvPrice.setText(String.format("原价%s迷你点", new BigDecimal(item.getPrice()).intValue()));
        // 入口都需登录，这里直接取自己的砍价
        helper.getView(R.id.tv_take).setOnClickListener(v -> queryShareCode(item.getId()));
    }

    /**
     * Sends one form field, activityId as text; the reply is parsed into Result<KnifeCodeBean> by
     * ClassCallBack.
     */
    private void queryShareCode(int activityId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activityId", String.valueOf(activityId));
        MyHttpUtil.postWithToken(HttpAPI.URL_SHARE_CODE, map).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast is shown; no retry is made.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                // Only result code 1 counts as success; the body is passed on as it came.
                if (response.getResultCode() == 1) {
                    activity.startActivity(new Intent(activity, ChopAKnifeForSelfActivity.class)
                            .putExtra(ChopAKnifeForSelfActivity.KEY_INFO, response.getResultBody()));
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
