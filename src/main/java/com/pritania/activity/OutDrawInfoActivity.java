/*
 * Shows the outcome of one finished lucky draw, passed in as a serialized OutDrawInfoBean: the
 * prize item, the first-prize winner with a masked name, and whether the current user won. Tapping
 * the winners link posts the draw id to the win-list endpoint behind a loading dialog. On success
 * it opens WinnerListActivity with the returned list and the same draw info. mDrawInfoBean is set
 * in initLayout and read later by queryWinnerList, so the request relies on initLayout having run.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 已开奖的一期抽奖：一等奖得主、我的结果，可查看中奖名单
 */
public class OutDrawInfoActivity extends BaseActivity {

    /**
     * Intent extra key that start writes the bean under and initLayout reads it back from.
     */
    private static final String KEY_OUT_DRAW_INFO = "KEY_OUT_DRAW_INFO";

    private OutDrawInfoBean.DrawInfoBean mDrawInfoBean;

    /**
     * The bean travels as a Serializable extra, so it and its nested draw info must be
     * serializable.
     */
    public static void start(BaseActivity activity, OutDrawInfoBean outDrawInfoBean) {
        activity.startActivity(new Intent(activity, OutDrawInfoActivity.class).putExtra(KEY_OUT_DRAW_INFO, outDrawInfoBean));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_out_draw_info;
    }

    @Override
    protected void initLayout() {
        // Expects the extra to be present; starting this activity without it leaves bean null and
        // fails on the next line.
        OutDrawInfoBean bean = (OutDrawInfoBean) getIntent().getSerializableExtra(KEY_OUT_DRAW_INFO);
        mDrawInfoBean = bean.getDrawInfo();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("开奖结果");
        ImageUtils.loadImgByUrl(findViewById(R.id.iv_logo), mDrawInfoBean.getImg());
        ((TextView) findViewById(R.id.tv_out_draw_name)).setText(mDrawInfoBean.getName());
        ((TextView) findViewById(R.id.tv_out_draw_first_prize)).setText("一等奖：" + mDrawInfoBean.getFirstPrize() + " x" + mDrawInfoBean.getFirstPrizeCount() + "名");
        ImageUtils.loadImgByUrl((ImageView) findViewById(R.id.iv_out_draw_first_people), mDrawInfoBean.getFirstImg());
        ((TextView) findViewById(R.id.tv_out_draw_first_people)).setText(DesensitizationUtils.getShowName(mDrawInfoBean.getFirstName()));
        ((TextView) findViewById(R.id.tv_out_draw_result)).setText(bean.getWin() == 1 ? "恭喜您中得一等奖！" : bean.getWin() == 2 ? "恭喜您中得二等奖！" : "很遗憾，本期未中奖");
        findViewById(R.id.tv_out_draw_winners).setOnClickListener(v -> {
            // FastClickUtil, keyed by the view id, drops repeated taps, so one burst of taps sends
            // one request.
            if (!FastClickUtil.isFastClick(v.getId())) {
                queryWinnerList();
            }
        });
    }

    private void queryWinnerList() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The draw id is sent as a decimal string form parameter.
        params.put("drawId", String.valueOf(mDrawInfoBean.getId()));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_WIN_LIST_BY_DRAW_ID, params).execute(new ClassCallBack<Result<WinnerListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error, the exception message is shown and the dialog closes.
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<WinnerListBean> response, int id) {
                loadingDialog.cancel();
                // Result code 1 means success. Any other code shows the server's message and stays
                // on this page.
                if (response.getResultCode() == 1) {
                    WinnerListActivity.start(OutDrawInfoActivity.this, response.getResultBody(), mDrawInfoBean);
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
