/*
 * Lists the user's current exchanges and routes each tap by the record's status. onResume loads
 * the list and checks for older records, and both requests show the shared loading dialog. The
 * old-record reply toggles a red dot next to the title-bar link that opens
 * ExchangeHistoryActivity. Status 2 claims the reward through receiveReward and reloads from the
 * result dialog's callback. Every other status opens RankingActivity for that record.
 * Pull-to-refresh repeats only the list load. The empty view sends the user to a clock-in, wheel
 * or card page depending on cached state.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.recycleview.decoration.SpacingItemDecoration;

/**
 * @description 兑换列表
 */
public class ExchangeRecordActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvTitleRight;
    /**
     * Red dot beside the history link. Its visibility follows the server's hasOldRecord flag.
     */
    TextView mTvTitleRightRedPoint;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rvExchange;

    private ExchangeListAdapter mAdapter;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        mTvTitleName.setText("兑换列表");

        mLoadingDialog = new LoadingDialog(this);
        // The right-hand title text is turned into a visible link that starts the history screen.
        mTvTitleRight.setText("历史记录");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(view -> {
            startActivity(new Intent(this, ExchangeHistoryActivity.class));
        });

        mAdapter = new ExchangeListAdapter();
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getExchangeList(false);
        });
        rvExchange.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.bindToRecyclerView(rvExchange);
        rvExchange.setAdapter(mAdapter);
        rvExchange.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 10));

        // Inflated with rvExchange as parent so its layout params resolve, but it is not attached.
        // The adapter shows it while the list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvExchange, false);
        mAdapter.setEmptyView(view);

        view.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // If not clocked in today and ads are on, it opens ClockInActivity. Otherwise a
                // card count of 25 or more opens LuckyWheelActivity, and a missing card or a count
                // up to 24 opens CardCollectActivity. The list screen then finishes either way.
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

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MyExchangeBean.ListDTO bean = mAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            // Status 1 and every status other than 2 open RankingActivity with the record's id and
            // name. Only status 2 claims a reward here.
            if (bean.getStatus() == 1) {
                RankingActivity.start(this, bean.getId(), bean.getName());
            } else {
                if (bean.getStatus() == 2) {
                    // Sends the record id and type as strings. The result dialog shows the
                    // returned ranking and integral and is skipped for a negative integral. Its
                    // callback reloads the list quietly. Errors are ignored.
                    RankingModel.getInstance().receiveReward(this, String.valueOf(mAdapter.getData().get(position).getId()), String.valueOf(bean.getType()), new RankingResultCallBack() {
                        @Override
                        public void onCallBack(RankingResultBean bean) {
                            if (bean.getGetIntegral() >= 0) {
                                DialogUtil.showRankingResultDialog(ExchangeRecordActivity.this, String.valueOf(bean.getRanking()), bean.getGetIntegral(), () -> {
                                    getExchangeList(false);
                                });
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    RankingActivity.start(this, bean.getId(), bean.getName());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // super.onResume runs first, then both requests start, each showing the same loading
        // dialog.
        super.onResume();
        getExchangeList(true);
        getHasOldRecord(true);
    }

    /**
     * 关闭刷新动画
     */
    private void finishRefresh() {
        // Tolerates a reply arriving while the refresh layout field is null.
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the exchange list through RankingModel.getExchangeList, passing the activity. On
     * success the adapter data is replaced. On failure the old data stays and a network-lost toast
     * appears. Both paths cancel the dialog and stop the refresh animation.
     */
    final void getExchangeList(boolean loading) {
        if (loading) {
            mLoadingDialog.show();
        }
        RankingModel.getInstance().getExchangeList(this, new ExchangeListCallBack() {
            @Override
            public void OnExchangeInfo(MyExchangeBean resultBean) {
                mLoadingDialog.cancel();
                mAdapter.setNewData(resultBean.getList());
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
     * Asks whether older exchange records exist and sets the red dot to VISIBLE or GONE from the
     * flag. The error path cancels the dialog and shows the network-lost toast.
     */
    private void getHasOldRecord(boolean loading) {
        if (loading) {
            mLoadingDialog.show();
        }
        RankingModel.getInstance().getHasOldRecord(this, new OldRankingRecordCallBack() {
            @Override
            public void onOldRankingRecord(OldRecordBean bean) {
                if (bean.getHasOldRecord()) {
                    mTvTitleRightRedPoint.setVisibility(View.VISIBLE);
                } else {
                    mTvTitleRightRedPoint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_record;
    }
}
