/*
 * Shows one draw passed in as a Serializable extra, then loads its participants. showInfo renders
 * every text from mBean, and takeDraw posts a join request; on success it replaces mBean with the
 * returned bean, renders again and reloads the recent participants. queryPeople fills the
 * participant grid from either the recent-users or the full-list endpoint, while help-friend
 * avatars come from mBean itself. Taps go through FastClickUtil, per view id, before dispatch.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.pritania.widget.ImageViewTopCorner6s;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 抽奖详情：奖品、参与次数、参与者和助力好友，参与抽奖
 */
public class LuckDrawDetailActivity extends BaseActivity {

    private static final String KEY_LUCK_DRAW_INFO = "KEY_LUCK_DRAW_INFO";

    /**
     * These view fields are not assigned in this class and are used without checks in initLayout,
     * so they must be set before it runs.
     */
    TextView mTvTitleName;
    Toolbar mToolbar;
    ImageViewTopCorner6s mIvLogo;
    TextView mTvFirstPrize;
    TextView mTvSecondPrize;
    TextView mTvCountLimit;
    TextView mTvTip;
    TextView mTvPartakeNum;
    Button mBtnLuckDraw;
    RecyclerView mRvPeople;
    RecyclerView mRvHelpPeople;
    TextView mTvHelpNum;
    RelativeLayout mRlInviteFriend;
    TextView mBtnInviteFriend;

    /**
     * Set from the intent in initLayout with no null check, so start() must supply it; it is
     * replaced after each successful draw, and every request takes its id from here.
     */
    private LuckDrawInfoBean mBean;
    private final WinSecondPrizePeopleAdapter mPeopleAdapter = new WinSecondPrizePeopleAdapter();
    /**
     * A separate instance, so the help-friend grid and the participant grid hold their own lists.
     */
    private final WinSecondPrizePeopleAdapter mHelpPeopleAdapter = new WinSecondPrizePeopleAdapter();

    public static void start(BaseActivity activity, LuckDrawInfoBean luckDrawInfoBean) {
        activity.startActivity(new Intent(activity, LuckDrawDetailActivity.class).putExtra(KEY_LUCK_DRAW_INFO, luckDrawInfoBean));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_luck_draw_detail;
    }

    @Override
    protected void initLayout() {
        mBean = (LuckDrawInfoBean) getIntent().getSerializableExtra(KEY_LUCK_DRAW_INFO);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("抽奖详情");
        // Both grids show five avatars per row.
        mRvPeople.setLayoutManager(new GridLayoutManager(this, 5));
        mRvPeople.setAdapter(mPeopleAdapter);
        mRvHelpPeople.setLayoutManager(new GridLayoutManager(this, 5));
        mRvHelpPeople.setAdapter(mHelpPeopleAdapter);
        // 不能分享时不显示邀请好友
        mRlInviteFriend.setVisibility(Constant.OPEN_SHARE ? View.VISIBLE : View.GONE);
        // showInfo needs only the bean already passed in; queryPeople then fetches participants by
        // its id.
        showInfo();
        queryPeople(HttpAPI.URL_GET_DRAW_USERS);
    }

    private void showInfo() {
        ImageUtils.loadImgByUrl(mIvLogo, mBean.getImg());
        mTvFirstPrize.setText("一等奖：" + mBean.getFirstPrize() + " x" + mBean.getFirstPrizeCount() + "名");
        mTvSecondPrize.setText("二等奖：" + mBean.getSecondPrize() + " x" + mBean.getSecondPrizeCount() + "名");
        mTvCountLimit.setText("每人可参与" + mBean.getCountLimit() + "次，已参与" + mBean.getTakeCount() + "次");
        // The countdown is in milliseconds and is cut to whole minutes, then split: 5,430,000 ms
        // gives 90 minutes and shows "1小时30分". Leftover seconds are dropped.
        long minutes = mBean.getCountDown() / 60000;
        mTvTip.setText(mBean.getName() + "，" + minutes / 60 + "小时" + minutes % 60 + "分后开奖");
        mTvPartakeNum.setText("已有" + mBean.getPartakeNum() + "人参与");
        // With 1 of 3 joins used the label reads "立即抽奖"; takeDraw does not check this limit, so
        // the server's answer decides.
        mBtnLuckDraw.setText(mBean.getTakeCount() < mBean.getCountLimit() ? "立即抽奖" : "已参与");
        mTvHelpNum.setText("已有" + mBean.getHelpNum() + "位好友助力，每位好友助力可多抽1次");
        // Help-friend avatars come from the bean, not from a separate request.
        mHelpPeopleAdapter.setNewData(mBean.getHelpPeople());
    }

    public void onViewClicked(View view) {
        // A repeated tap on the same view id that FastClickUtil counts as too fast is ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_luck_draw:
                takeDraw();
                break;
            case R.id.btn_invite_friend:
                UmSharePlug.getInstance().share(this, new UmShareListener(this, true));
                break;
            case R.id.tv_more_luck_draw:
                toLinkPageNormal(LuckDrawActivity.class);
                // The list opens and this page closes, so back does not return to this draw.
                finish();
                break;
            case R.id.tv_show_all_people:
                // The full participant list replaces the recent one in the same adapter.
                queryPeople(HttpAPI.URL_GET_PAR_TAKE_LIST);
                break;
        }
    }

    private void takeDraw() {
        // The loading dialog is cancelled in both callbacks, whichever one runs.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mBean.getId()));
        MyHttpUtil.postWithToken(HttpAPI.URL_TAKE_DRAW, params).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    ToastUtil.show("参与成功，请等待开奖");
                    // The bean returned by the server replaces the local one, so join counts and
                    // the button label update.
                    mBean = response.getResultBody();
                    showInfo();
                    queryPeople(HttpAPI.URL_GET_DRAW_USERS);
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    /**
     * getDrawUsers 取最近参与的人，getPartakeList 取全部参与的人
     */
    private void queryPeople(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mBean.getId()));
        // At most 100 participants are asked for, and only this one page is loaded.
        params.put("pageSize", "100");
        MyHttpUtil.postWithToken(url, params).execute(new ClassCallBack<Result<WinnerListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<WinnerListBean> response, int id) {
                // Failures are silent here, unlike the other requests, and the null check skips
                // the update when the views are gone.
                if (response.getResultCode() == 1 && response.getResultBody() != null && mRvPeople != null) {
                    mPeopleAdapter.setNewData(response.getResultBody().getList());
                }
            }
        });
    }
}
