/*
 * Shows the winners of a draw. start packs a WinnerListBean and a DrawInfoBean into the intent as
 * serializable extras. initLayout reads both back to fill the first-prize row and a three-column
 * grid of second-prize winners. It then shows an interstitial when Constant.OPEN_AD is set.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.config.Constant;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerListActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initLayout; both extras must be present, because initLayout
     * dereferences them without a null check.
     */
    public static String KEY_WINNER_LIST = "KEY_WINNER_LIST";
    public static String KEY_DRAW_INFO = "KEY_DRAW_INFO";

    private WinnerListBean mWinnerListBean;
    private OutDrawInfoBean.DrawInfoBean mDrawInfoBean;

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvWinFirstPrize;
    CircleImageView mIvWinFirstPrizePeople;
    TextView mTvWinFirstPrizePeople;
    TextView mTvWinSecondPrize;
    RecyclerView mRvSecondPrize;

    @Override
    protected int getLayout() {
        return R.layout.activity_winner_list;
    }

    @Override
    protected void initLayout() {
        mWinnerListBean = (WinnerListBean) getIntent().getSerializableExtra(KEY_WINNER_LIST);
        mDrawInfoBean = (OutDrawInfoBean.DrawInfoBean) getIntent().getSerializableExtra(KEY_DRAW_INFO);
        initToolbar();

        // Prize lines read "奖品：" plus the name, " x" and the count, then "名"; a count of 3 gives "
        // x3名". The first winner's name is shown through DesensitizationUtils.getShowName.
        mTvWinFirstPrize.setText("奖品：" + mDrawInfoBean.getFirstPrize() + " x" + mDrawInfoBean.getFirstPrizeCount() + "名");
        ImageUtils.loadImgByUrl(mIvWinFirstPrizePeople, mDrawInfoBean.getFirstImg());
        mTvWinFirstPrizePeople.setText(DesensitizationUtils.getShowName(mDrawInfoBean.getFirstName()));
        mTvWinSecondPrize.setText("奖品：" + mDrawInfoBean.getSecondPrize() + " x" + mDrawInfoBean.getSecondPrizeCount() + "名");

        WinSecondPrizePeopleAdapter adapter = new WinSecondPrizePeopleAdapter();
        // Three columns; setNewData fills the grid from the list after the adapter is attached.
        mRvSecondPrize.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSecondPrize.setAdapter(adapter);
        adapter.setNewData(mWinnerListBean.getList());

        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this);
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(view -> finish());

        mTvTitleName.setText("中奖者名单");
    }

    public static void start(BaseActivity activity, WinnerListBean winnerListBean, OutDrawInfoBean.DrawInfoBean drawInfoBean) {
        activity.startActivity(new Intent(activity, WinnerListActivity.class).putExtra(KEY_WINNER_LIST, winnerListBean).putExtra(KEY_DRAW_INFO, drawInfoBean));
    }
}
