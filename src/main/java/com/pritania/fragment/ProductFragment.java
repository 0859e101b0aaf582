/*
 * Shows one category of products, picked by the type id in the fragment's arguments, as a
 * three-column grid that loads twenty items per page, with pull-to-refresh, load-more and an error
 * view when nothing could be shown. On the first tab, when Constant.OPEN_AD is set, it also
 * requests a banner that becomes a list header with a countdown. mHandler ticks that countdown and
 * calls getSnapUp again at zero, so banner requests and ticks form a loop until onDestroy clears
 * the handler. The fields page and isLoadMore are shared by the refresh listener, the load-more
 * listener and the network callbacks, and decide whether a response replaces or extends the list.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.WelfareProductBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.WelfareListener;
import com.pritania.model.bean.SnapUpBean;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.HttpUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.StringUtil;
import com.pritania.util.ToastUtil;
import com.pritania.util.decoration.WelfareDecoration;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends BaseFragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_TYPE_ID = "TypeId";
    private String mTypeId;
    private int position;
    RecyclerView mRvWelfare;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout mLl404;
    private LoadingDialog mLoadingDialog;
    private WelfareAdapter mWelfareAdapter;
    /**
     * 1-based page number sent with each request; load-more raises it before the call, and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more, so its items are appended instead of
     * replacing the list; refresh clears it.
     */
    private boolean isLoadMore = false;
    private ImageView ivMiaoSha;
    private TextView tvTime;
    private TextView tvCountDownHour;
    private TextView tvCountDownMinute;
    private TextView tvCountDownSecond;
    private TextView tvCountdown;
    private ImageView ivBanner;
    private TextView mTvMarquee;
    /**
     * Inflated on the first successful banner response and kept, so later responses only update
     * its contents.
     */
    private View headView;
    /**
     * Drives the header countdown. Each message carries the remaining seconds in arg1 and re-posts
     * itself once a second down to zero.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive before getSnapUp has built the header are dropped without
            // rescheduling.
            if (null == tvCountDownHour || null == tvCountDownMinute || null == tvCountDownSecond) {
                return;
            }
            // An arg1 of 3725 seconds shows 01:02:05: 3725/3600 is 1, 3725%3600 is 125, 125/60 is
            // 2 and 125%60 is 5.
            tvCountDownHour.setText(String.format("%02d", msg.arg1 / 3600));
            tvCountDownMinute.setText(String.format("%02d", msg.arg1 % 3600 / 60));
            tvCountDownSecond.setText(String.format("%02d", msg.arg1 % 3600 % 60));
            // 循环发送消息显示循环效果
            Message message = this.obtainMessage();
            // Ticking stops at zero and asks for the next banner; a successful getSnapUp response
            // starts a new countdown.
            message.arg1 = --msg.arg1;
            if (msg.arg1 < 0) {
                getSnapUp();
            } else {
                this.sendMessageDelayed(message, 1000);
            }
        }
    };

    /**
     * Arguments go into a Bundle so they survive fragment re-creation; onCreate reads them back.
     */
    public static ProductFragment newInstance(String typeId, int position) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, typeId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance, since without arguments getArguments() returns
        // null here.
        mTypeId = getArguments().getString(ARG_TYPE_ID);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);

        mWelfareAdapter = new WelfareAdapter();
        mRvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvWelfare.setAdapter(mWelfareAdapter);
        mWelfareAdapter.setOnItemClickListener(new WelfareListener(getActivity()));
        mRvWelfare.addItemDecoration(new WelfareDecoration());

        // The banner is requested after the adapter exists because its response adds the header to
        // mWelfareAdapter.
        if (Constant.OPEN_AD && position == 0) {
            getSnapUp();
        }
        queryWelfareList();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1 and replaces the list, and on the first tab
                // also reloads the banner.
                page = 1;
                isLoadMore = false;
                queryWelfareList();
                if (Constant.OPEN_AD && position == 0) {
                    getSnapUp();
                }
            }
        });

        // The footer state this triggers is settled in queryWelfareList's callbacks through
        // loadMoreComplete, loadMoreEnd or loadMoreFail.
        mWelfareAdapter.setOnLoadMoreListener(() -> {
            page++;
            isLoadMore = true;
            queryWelfareList();
        }, mRvWelfare);
    }

    public void onclick(View view) {
        // Taps that FastClickUtil judges too quick for the same view id are dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_reload) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            // Requests again with the page and isLoadMore values the fields currently hold.
            queryWelfareList();
        }
    }

    /**
     * Posts the type id, the page and a page size of 20; the callbacks then update the list, the
     * load-more footer and the error view.
     */
    private void queryWelfareList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mTypeId);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        try {
            MyHttpUtil.post(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, map).execute(new ClassCallBack<Result<WelfareProductBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The binding's unbind sets these views to null, and a callback can still
                    // arrive afterwards, hence the null checks.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    // The error view appears only when the list is empty; with items already on
                    // screen a failure shows just the toast.
                    if (mLl404 != null && (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
                        mLl404.setVisibility(View.VISIBLE);
                    }
                    // A failed load-more gives its page back and lets the footer ask for it again.
                    if (isLoadMore && mWelfareAdapter != null) {
                        page--;
                        mWelfareAdapter.loadMoreFail();
                    }
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<WelfareProductBean> response, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    // Only result code 1 with a body counts as success; anything else goes to the
                    // else branch.
                    if (mLl404 != null && response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        mLl404.setVisibility(View.GONE);
                        if (response.getResultBody().getList() != null && mWelfareAdapter != null) {
                            if (!isLoadMore) {
                                mWelfareAdapter.setNewData(response.getResultBody().getList());
                            } else {
                                mWelfareAdapter.addData(response.getResultBody().getList());
                            }
                            // A full page of 20 means more may follow; fewer ends loading. With 45
                            // items, pages 1 and 2 return 20 each and keep load-more open, and
                            // page 3 returns 5 and calls loadMoreEnd.
                            if (response.getResultBody().getList().size() == 20) {
                                mWelfareAdapter.loadMoreComplete();
                            } else {
                                mWelfareAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // An unsuccessful result is handled like onError: error view if the list
                        // is empty, and a load-more page is rolled back.
                        if (mLl404 != null && (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
                            mLl404.setVisibility(View.VISIBLE);
                        }
                        if (isLoadMore && mWelfareAdapter != null) {
                            page--;
                            mWelfareAdapter.loadMoreFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the device id and platform id as form fields, then builds or updates the header and
     * restarts the countdown from the response's countdown value in seconds.
     */
    private void getSnapUp() {
        HttpUtil.asyncPost(HttpConfig.BASE_URL + HttpAPI.GET_SNAP_UP_NEW_BANNER,
                StringUtil.append(
                        "uid=", DeviceUtils.getDeviceId(getContext()),
                        "&appId=", ConfigManager.getInstance().getPlatformId()
                ), response -> {
                    // An empty body, or one Gson parses to null, ends the call without touching
                    // the header.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    SnapUpBean bean = new Gson().fromJson(response, SnapUpBean.class);
                    if (bean == null) {
                        return;
                    }
                    try {
                        if (bean.getCode() == 1 && null != bean.getData()) {
                            // Built and added only once; calls from refresh or from a finished
                            // countdown just reload the image, the click target and the countdown.
                            if (headView == null) {
                                headView = View.inflate(getContext(), R.layout.layout_miaosha, null);

                                ivMiaoSha = (ImageView) headView.findViewById(R.id.iv_miaosha_bg);
                                tvCountDownHour = (TextView) headView.findViewById(R.id.tv_count_down_hour);
                                tvCountDownMinute = (TextView) headView.findViewById(R.id.tv_count_down_minute);
                                tvCountDownSecond = (TextView) headView.findViewById(R.id.tv_count_down_second);
                                mWelfareAdapter.addHeaderView(headView);

                                mTvMarquee = (TextView) headView.findViewById(R.id.tv_marquee);
                                initMarquee();
                            }

                            ImageUtils.loadImgByUrl(ivMiaoSha, bean.getData().getImgUrl());

                            // The listener is replaced on every response so a click opens
                            // MiaoshaActivity with the latest banner id; the result goes to the
                            // host activity under request code 2.
                            headView.setOnClickListener((view) -> {
                                Intent intent = new Intent(getActivity(), MiaoshaActivity.class);
                                intent.putExtra("id", bean.getData().getId());
                                getActivity().startActivityForResult(intent, 2);
                            });

                            Message message = mHandler.obtainMessage();
                            message.arg1 = bean.getData().getCountdown();
                            // Clearing pending messages first keeps a single countdown chain, even
                            // when a refresh calls this while a countdown is still ticking.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.sendMessageDelayed(message, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fills the marquee with one entry per name in the fixed array, each paired with a generated
     * user id masked by DesensitizationUtils.getShowName.
     */
    private void initMarquee() {
        StringBuilder sb = new StringBuilder();
        String[] prodName = {"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
        // The bound of 6 matches the seven names in prodName.
        for (int i = 0; i <= 6; i++) {
            sb.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), prodName[i]));
        }
        mTvMarquee.setVisibility(View.VISIBLE);
        mTvMarquee.setText(sb.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareStatusEvent(WelfareStatusEvent event) {
        // Redraws every row so items show the new status; ThreadMode.MAIN delivers it on the main
        // thread.
        mWelfareAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until the first banner response has created the marquee; each call generates
     * new user ids and makes the text open ExchangeDetailActivity on click.
     */
    public void fragmentVisible() {
        if (mTvMarquee != null) {
            StringBuilder sb = new StringBuilder();
            String[] prodName = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
            for (int i = 0; i <= 6; i++) {
                sb.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), prodName[i]));
            }
            mTvMarquee.setText(sb.toString());
            // A TextView runs its marquee scroll only while it has focus.
            mTvMarquee.setFocusable(true);
            mTvMarquee.setFocusableInTouchMode(true);
            mTvMarquee.requestFocus();
            mTvMarquee.requestFocusFromTouch();
            mTvMarquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLinkPageNormal(ExchangeDetailActivity.class);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Without this, pending countdown messages would keep firing and calling getSnapUp after
        // destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
