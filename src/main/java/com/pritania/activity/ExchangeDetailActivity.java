/*
 * Shows a paged list fetched from the server: pull-to-refresh reloads from the first page, and
 * scrolling to the end loads the next one. page and isLoadMore are the state shared between the
 * two triggers and the request callbacks. Each trigger sets them and calls queryPraisiesList(),
 * and the callback reads isLoadMore to choose between replacing and appending rows and to undo the
 * page step on failure. Ads are shown once during setup when the ad switch is on.
 */
package com.pritania.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeDetailAdapter;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.PraisiesListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.rv_exchange_detail)
    RecyclerView mRvExchangeDetail;
    @BindView(R.id.exchange_detail_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    private ExchangeDetailAdapter mExchangeDetailAdapter;
    /**
     * Tells the response handler whether the request was a load-more; each trigger sets it right
     * before its request.
     */
    private boolean isLoadMore = false;
    private LoadingDialog mLoadingDialog;
    /**
     * One-based page number of the most recent request; each page holds 20 rows.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("热门晒单");
        mExchangeDetailAdapter = new ExchangeDetailAdapter();
        mRvExchangeDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvExchangeDetail.setAdapter(mExchangeDetailAdapter);
        // The empty view shows while the adapter holds no rows, including before the first
        // response arrives.
        mExchangeDetailAdapter.setEmptyView(R.layout.layout_no_data, mRvExchangeDetail);
        // The first request goes out with page 1 and isLoadMore false, before the listeners below
        // exist, so it always replaces the list.
        queryPraisiesList();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // Refresh restarts from page 1 and replaces whatever was loaded, including
                // appended pages.
                page = 1;
                isLoadMore = false;
                queryPraisiesList();
        });
        mExchangeDetailAdapter.setOnLoadMoreListener(() -> {
            // The page advances before sending. If page 3 fails, the callback sets page back to 2,
            // so the next scroll to the end asks for 3 again.
            page++;
            isLoadMore = true;
            queryPraisiesList();
        }, mRvExchangeDetail);

        // Built after the first request is sent; the callbacks check for null before cancelling
        // it.
        mLoadingDialog = new LoadingDialog(this);
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this);
            AdManage.getInstance().showBannerAd(this,mFlAd,AdManage.BANNER_SMALL_HEIGHT);
        }
    }

    private void queryPraisiesList() {
        HashMap<String, String> map = new HashMap<>();
        // All request fields are strings. pageSize must match the 20 used below to detect the last
        // page.
        map.put("appId", ConfigManager.getInstance().getPlatformId());
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        try {
            MyHttpUtil.post(HttpAPI.URL_GET_PRAISIES, map)
                    .execute(new ClassCallBack<Result<PraisiesListBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (mRefreshLayout != null) {
                                if (mRefreshLayout.isRefreshing()) {
                                    mRefreshLayout.finishRefresh();
                                }
                            }
                            if (mLoadingDialog != null) mLoadingDialog.cancel();
                            // A failed load-more steps back to the last page shown; the footer
                            // then offers to ask for the next one again.
                            if (isLoadMore && mExchangeDetailAdapter != null) {
                                page--;
                                mExchangeDetailAdapter.loadMoreFail();
                            }
                            // Shows the exception message to the user; a failed refresh keeps the
                            // rows already shown.
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onResponse(Result<PraisiesListBean> response, int id) {
                            if (mLoadingDialog != null) mLoadingDialog.cancel();
                            if (mRefreshLayout != null) {
                                if (mRefreshLayout.isRefreshing()) {
                                    mRefreshLayout.finishRefresh();
                                }
                            }
                            if (response != null) {
                                // Only result code 1 changes the list. Any other code fails a
                                // load-more as an error does.
                                if (response.getResultCode()== 1) {
                                    if (response.getResultBody() != null) {
                                        if (response.getResultBody().getList() != null) {
                                            if (mExchangeDetailAdapter != null) {
                                                if (!isLoadMore) {
                                                    // On a refresh or the first load, the page replaces
                                                    // the adapter's data.
                                                    mExchangeDetailAdapter.setNewData(response.getResultBody().getList());
                                                } else {
                                                    mExchangeDetailAdapter.addData(response.getResultBody().getList());
                                                }
                                                // a full page of 20 means more pages may follow
                                                if (response.getResultBody().getList().size() == 20) {
                                                    mExchangeDetailAdapter.loadMoreComplete();
                                                } else {
                                                    // Fewer than 20 rows marks the end, e.g. 5 rows on
                                                    // page 3 of a 45-row list. When the total is a
                                                    // multiple of 20, the end is found only by a further
                                                    // request that returns an empty list.
                                                    mExchangeDetailAdapter.loadMoreEnd();
                                                }
                                            }
                                        }
                                    }
                                } else if (isLoadMore && mExchangeDetailAdapter != null) {
                                    page--;
                                    mExchangeDetailAdapter.loadMoreFail();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
