/*
 * Shows one countdown session of a timed prize draw: the list of prize items for that session, a
 * horizontally auto-scrolling gift pool, and an hours/minutes/seconds countdown. The host supplies
 * the full session list through initData(List) and the session index through newInstance;
 * initLayout then picks the session and starts the one-second Handler loop. Only the first session
 * (index 0) accepts draw entries, which go to the server and then update the item counters in
 * place. When the countdown reaches zero the hosting activity is closed and reopened to load fresh
 * data.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.adapter.GiftPoolAdapter;
import com.pritania.adapter.SnapUpDetailAdapter;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.DataResult;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.model.bean.TakeDrawBean;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.AutoPollRecyclerView;
import com.pritania.widget.RecyclerViewTouch;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MiaoshaFragment extends BaseFragment {
    /**
     * Bundle key for the session index; initLayout reads it back with a default of 0.
     */
    private static final String KEY_ID = "KEY_ID";
    AutoPollRecyclerView rvGiftPool;
    ListView listview;
    TextView tvCountDownHour;
    TextView tvCountDownMinute;
    TextView tvCountDownSecond;
    TextView tv_title;
    private SnapUpDetailAdapter adapter;
    /**
     * Replaced by initData(List); that call has to come before initLayout, which indexes into this
     * list.
     */
    private List<SnapUpDetailsBean.Goods> goods = new ArrayList<>();
    /**
     * Session index from the arguments; 0 is the running session and any higher index is a later
     * one that has not started.
     */
    private int position;
    /**
     * Each tick handles one second: arg1 holds the remaining seconds and arg2 is passed along
     * unchanged. It posts a copy with arg1 reduced by one, so the loop keeps going until onDestroy
     * clears the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (position == 0) {
                tv_title.setText("距离本场开奖");
            } else {
                tv_title.setText("距离本场开始");
            }

            if (tvCountDownHour == null || tvCountDownMinute == null || tvCountDownSecond == null) {
                return;
            }

            // Splits the seconds into fields; for example 3725 gives 3725/3600 = 1 hour,
            // (3725%3600)/60 = 2 minutes and 125%60 = 5 seconds, shown as 01:02:05.
            if (msg.arg1 > 0) {
                tvCountDownHour.setText(String.format("%02d", msg.arg1 / 3600));
                tvCountDownMinute.setText(String.format("%02d", (msg.arg1 % 3600) / 60));
                tvCountDownSecond.setText(String.format("%02d", (msg.arg1 % 3600) % 60));
            } else if (msg.arg1 == 0) {
                tvCountDownHour.setText(String.format("%02d", 0));
                tvCountDownMinute.setText(String.format("%02d", 0));
                tvCountDownSecond.setText(String.format("%02d", 0));
                getActivity().finish();
                Intent intent = new Intent(getContext(), MiaoshaActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_fade_out, R.anim.anim_fade_in);
            } else {
                tvCountDownHour.setText(String.format("%02d", 0));
                tvCountDownMinute.setText(String.format("%02d", 0));
                tvCountDownSecond.setText(String.format("%02d", 0));
            }
            Message message = obtainMessage();
            // Pre-decrement changes msg.arg1 and hands the reduced value to the new message.
            message.arg1 = --msg.arg1;
            message.arg2 = msg.arg2;
            sendMessageDelayed(message, 1000);
        }
    };
    private GiftPoolAdapter giftPoolAdapter;
    private LoadingDialog mLoadingDialog;

    public static MiaoshaFragment newInstance(int position) {
        MiaoshaFragment fragment = new MiaoshaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initData(List<SnapUpDetailsBean.Goods> goods) {
        this.goods = goods;
    }

    @Override
    protected void initLayout() {
        // Missing arguments fall back to session 0.
        position = getArguments().getInt(KEY_ID, 0);
        mLoadingDialog = new LoadingDialog(getContext());
        initData(position);
    }

    private void initData(int position) {
        // Stops early for a later session when there is no data; an empty list at index 0 reaches
        // the try block and the exception is caught there.
        if (goods.size() <= 0 && position != 0) {
            return;
        }
        try {
            SnapUpDetailsBean.Goods goodsBean = goods.get(position);
            Message message = mHandler.obtainMessage();
            if (position == 0) {
                message.arg1 = goodsBean.getCountdown();
                message.arg2 = goodsBean.getTime();
            } else {
                message.arg1 = goods.get(position - 1).getCountdown();
                message.arg2 = goods.get(position - 1).getTime();
            }
            mHandler.sendMessageDelayed(message, 1000);
            adapter = new SnapUpDetailAdapter(getActivity(), goodsBean.getItem(), R.layout.miaosha_item, position);
            // The adapter reports a row index, which is mapped back to the Item in this session's
            // list.
            adapter.setOnItemButtonClickListener(index -> {
                takeDraw(goodsBean.getItem().get(index));
            });
            listview.setAdapter(adapter);

            giftPoolAdapter = new GiftPoolAdapter(goodsBean.getJackpot());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerViewTouch recyclerViewTouch = new RecyclerViewTouch();
            rvGiftPool.addOnItemTouchListener(recyclerViewTouch);
            rvGiftPool.setLayoutManager(linearLayoutManager);
            rvGiftPool.setAdapter(giftPoolAdapter);
            rvGiftPool.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one draw entry for the item through an authenticated GET with the item id as the query
     * parameter. A response code of 1 counts as success.
     */
    private void addDrawTimes(SnapUpDetailsBean.Item item) {
        mLoadingDialog.show();
        MyHttpUtil.getWithToken(HttpAPI.TAKE_SNAP_UP_DRAW + "?id=" + item.getId())
                .execute(new ClassCallBack<DataResult<TakeDrawBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(DataResult<TakeDrawBean> response, int id) {
                        mLoadingDialog.cancel();
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 1) {
                            // Updates the local counters and refreshes the list without fetching
                            // again.
                            item.setDrawCount(item.getDrawCount() + 1);
                            item.setAllDrawCount(item.getAllDrawCount() + 1);
                            adapter.notifyDataSetChanged();
                            // Daily chances are only used up when ads are off; with ads on, each
                            // entry is paid for by watching an ad.
                            if (!Constant.OPEN_AD) {
                                SpMiaoSha.reduceTimes();
                            }
                        } else {
                            // Uses the server message when there is one, otherwise a default
                            // network-error text.
                            ToastUtil.show(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "啊哦~网速跑神了~可以在重试一下哦~");
                        }
                    }
                });
    }

    /**
     * Gate for a draw: later sessions are refused, ad mode asks for an ad dialog first, and plain
     * mode needs remaining stored chances.
     */
    private void takeDraw(SnapUpDetailsBean.Item item) {
        //开奖列表
        if (position > 0) {
            mLoadingDialog.cancel();
            ToastUtil.show("还未开始");
            return;
        }

        if (Constant.OPEN_AD) {
            String adTip = "";
            // The dialog wording depends on whether the user has entered this item before.
            if (item.getDrawCount() == 0) {
                adTip = "看广告参与抽奖";
            } else {
                adTip = "看广告提高中奖几率";
            }
            DialogUtil.showSimpleAdDialog(getActivity(), adTip,
                    "参与次数越多，获奖几率越高", "立即前往", new CallBack() {
                        @Override
                        public void call(Object data) {
                            addDrawTimes(item);
                        }
                    });
        } else {
            if (SpMiaoSha.getTimes() <= 0) {
                ToastUtil.show("抽奖机会用完了，明天再来哦");
            } else {
                addDrawTimes(item);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears every pending tick so the countdown cannot fire after the fragment is gone; the
        // gift pool scrolling is stopped as well.
        mHandler.removeCallbacksAndMessages(null);
        if (rvGiftPool != null) {
            rvGiftPool.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.miaosha_fragment_item;
    }
}
