/*
 * Shows a refreshable list of past exchange records and lets the user claim rewards from them.
 * Each resume and each pull-to-refresh calls getExchangeList, which asks RankingModel for the
 * history and gives the returned list to the adapter. When the list is empty, the adapter shows an
 * empty view whose button jumps to another page. Tapping a record with status 1 claims its reward
 * through receiveOlderReward and reloads the list from the result dialog's callback. Any other
 * status only shows a notice dialog. finishRefresh stops the pull-to-refresh animation after a
 * load either succeeds or fails.
 */
package com.pritania.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeHistoryListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.OldRankingResultBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.OldRankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.recycleview.decoration.SpacingItemDecoration;

/**
 * @description 兑换记录
 */
public class ExchangeHistoryActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvTitleRight;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rvExchange;


    /**
     * Created in initLayout. Each successful getExchangeList reply replaces its whole data set.
     */
    private ExchangeHistoryListAdapter exchangeHistoryListAdapter;

    /**
     * Shown only when a load asks for it, but cancelled on every reply, including loads that never
     * showed it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        mTvTitleName.setText("历史记录");

        mLoadingDialog = new LoadingDialog(this);

        exchangeHistoryListAdapter = new ExchangeHistoryListAdapter();
        // Pull-to-refresh reloads without the loading dialog. The header animation is stopped in
        // finishRefresh once the reply arrives.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getExchangeList(false);
        });
        rvExchange.setLayoutManager(new LinearLayoutManager(this));

        exchangeHistoryListAdapter.bindToRecyclerView(rvExchange);
        rvExchange.setAdapter(exchangeHistoryListAdapter);
        rvExchange.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 10));

        // Inflated with rvExchange as parent, so layout params resolve, but not attached. The
        // adapter shows it whenever the list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvExchange, false);
        exchangeHistoryListAdapter.setEmptyView(view);

        // Picks the target page from cached state. If today's clock-in is not done and ads are on,
        // it opens ClockInActivity. Otherwise a card count above 24 (for example 25) opens
        // LuckyWheelActivity, and a missing card or a count of 24 or less opens
        // CardCollectActivity. This screen finishes in every case.
        view.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!SpClockIn.isClockInToday() && Constant.OPEN_AD) {
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    if (UserInfo.getCard() != null && UserInfo.getCard().getCount() > 24) {
                        toLinkPageNormal(LuckyWheelActivity.class);
                    } else {
                        toLinkPageNormal(CardCollectActivity.class);
                    }
                }
                finish();
            }
        });

        // Reads the record at the tapped adapter position and ignores a null entry.
        exchangeHistoryListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ExchangeHistoryBean.ListDTO bean = exchangeHistoryListAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            if (bean.getStatus() == 1) {
                // Claims the reward using the record id as a string. The result dialog appears
                // only for a non-negative integral: 0 still shows it, -1 shows nothing. Its
                // callback reloads the list without the loading dialog. Errors are ignored.
                RankingModel.getInstance().receiveOlderReward(this, String.valueOf(exchangeHistoryListAdapter.getData().get(position).getId()), new OldRankingResultCallBack() {
                    @Override
                    public void onCallBack(OldRankingResultBean bean) {
                        if (bean.getGetIntegral() >= 0) {
                            DialogUtil.showRankingResultDialog(ExchangeHistoryActivity.this, "", bean.getGetIntegral(), () -> {
                                getExchangeList(false);
                            });
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                // Any status other than 1 shows only an informational dialog with a single confirm
                // button, and nothing is requested.
                DialogUtil.showRankingRemindDialog(this, "", "", "本次补偿已发放",
                        "我知道了", "", null);
            }
        });

    }

    /**
     * Fetches the history asynchronously; loading only decides whether the blocking dialog is
     * shown. On success the adapter data is replaced with the returned list. On failure the old
     * data stays and a network-lost toast appears. Both paths cancel the dialog and end the
     * refresh animation.
     */
    final void getExchangeList(boolean loading) {
        if (loading) {
            mLoadingDialog.show();
        }
        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void OnExchangeHistoryInfo(ExchangeHistoryBean resultBean) {
                mLoadingDialog.cancel();
                exchangeHistoryListAdapter.setNewData(resultBean.getList());
                finishRefresh();
            }

            @Override
            public void onError() {
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
                finishRefresh();
            }
        });
    }

    /**
     * 关闭刷新动画
     */
    private void finishRefresh() {
        // A reply can arrive at any time, so a null refresh layout is tolerated instead of being
        // dereferenced.
        if (mRefreshLayout == null) {
            return;
        }
        // The header is only finished while it is refreshing, so replies to loads started in
        // onResume or from a dialog leave it alone.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including returns from pages opened here, without the loading
        // dialog.
        getExchangeList(false);
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_history;
    }
}
