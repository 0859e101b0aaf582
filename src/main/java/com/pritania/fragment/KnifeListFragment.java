/*
 * Shows a list of activities in a RecyclerView, a flipping marquee of users above it, and a rule
 * dialog behind a button. initLayout creates the adapter and requests the marquee users once per
 * created layout. onResume requests the activity list again every time the fragment comes back to
 * the front. Both requests are asynchronous. Their callbacks change the views only when the result
 * code is 1. For other result codes the list request shows the server message, while the user
 * request stays silent. onStart and onStop start and stop the marquee's flipping.
 */
package com.pritania.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeView;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.KnifeListAdapter;
import com.pritania.adapter.KnifeMarqueeAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.entity.KnifeListBean;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class KnifeListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initLayout, so it exists before onResume's request can deliver data to it.
     */
    private KnifeListAdapter mKnifeListAdapter;
    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    /**
     * Holds the body of the most recent successful activity response. It is only written in this
     * class.
     */
    private KnifeListBean mKnifeListBean;


    public static KnifeListFragment newInstance() {
        return new KnifeListFragment();
    }


    /**
     * Uses the bound views directly, so it depends on view binding having run first. The adapter
     * is attached before any request completes, so its first data can replace an empty list.
     */
    @Override
    protected void initLayout() {
        mKnifeListAdapter = new KnifeListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mKnifeListAdapter);
        querySharePeople();
    }


    /**
     * The rule text is fixed here. DialogUtil decides how the dialog is shown on the given
     * manager.
     */
    private void showRuleDialog(FragmentManager manager) {
        String content = "1.砍价免费拿活动不需要支付任何费用，邀请好友帮忙砍价成功即可免费拿走。\n" +
                "2.在规定时间内邀请好友砍价到0迷你点（元）即为成功，请务必填写兑换奖品领取消息，否则不予发放。\n" +
                "3.所有奖品7个工作日内发放完毕，如有疑问请联系客服。\n" +
                "4.用户通过作弊、反编译等不正常砍价行为获得奖品，平台将不予发放且封禁账号。";
        DialogUtil.showRuleDialog(manager, content);
    }


    /**
     * Refreshes the list on every resume, not just once, so returning to this screen picks up the
     * server's current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryActivitiesList();
    }


    /**
     * Sends an empty parameter map with no token, so the marquee loads whether or not the user is
     * logged in.
     */
    private void querySharePeople() {
        MyHttpUtil.post(HttpAPI.URL_GET_SHARE_PEOPLE, new HashMap<>())
                .execute(new ClassCallBack<Result<KnifePeopleBean>>() {
                    @Override
                    public void onResponse(Result<KnifePeopleBean> result, int id) {
                        if (result.getResultCode() == 1) {//请求成功
                            // A new marquee adapter is built on each successful response and
                            // handed to the view, rather than reusing an old one.
                            KnifeMarqueeAdapter knifeMarqueeAdapter = new KnifeMarqueeAdapter(getActivity());
                            knifeMarqueeAdapter.setData(result.getResultBody().getUsers());
                            // The response can arrive after unbind has set mMarqueeView to null,
                            // so the marquee is touched only while it is still bound.
                            if (mMarqueeView != null) {
                                mMarqueeView.setMarqueeFactory(knifeMarqueeAdapter);
                                mMarqueeView.startFlipping();
                            }
                        }
                    }

                    // A failed user request is ignored, and the marquee keeps whatever it already
                    // had.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Picks the request by login state: a logged-in user's request carries the token, any other
     * user's request does not. Both callbacks then handle the result the same way.
     */
    private void queryActivitiesList() {
        if (SpUser.checkLogin()) {
            MyHttpUtil.postWithToken(HttpAPI.URL_GET_ACTIVITIES, new HashMap<>())
                    .execute(new ClassCallBack<Result<KnifeListBean>>() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<KnifeListBean> result, int id) {
                    // Result code 1 replaces the whole list through setNewData. Any other code
                    // leaves the list as it was and shows the server's message.
                    if (result.getResultCode() == 1) {
                        mKnifeListBean = result.getResultBody();
                        mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                    } else {
                        String resultMsg = result.getResultMsg();
                        ToastUtil.show(resultMsg);
                    }
                }
            });
        } else {
            MyHttpUtil.post(HttpAPI.URL_GET_ACTIVITIES, new HashMap<>())
                    .execute(new ClassCallBack<Result<KnifeListBean>>() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<KnifeListBean> result, int id) {
                    if (result.getResultCode() == 1) {
                        mKnifeListBean = result.getResultBody();
                        mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                    } else {
                        String resultMsg = result.getResultMsg();
                        ToastUtil.show(resultMsg);
                    }
                }
            });
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts flipping whenever the fragment becomes visible, and onStop pauses it again.
        mMarqueeView.startFlipping();
    }


    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }


    /**
     * Bound to tv_rule. It needs the host activity in order to get the support FragmentManager
     * that shows the dialog.
     */
    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        showRuleDialog(getActivity().getSupportFragmentManager());
    }


    @Override
    protected int getLayout() {
        // The layout that supplies recycler_view, marquee_view and tv_rule, the ids that this
        // fragment's view binding looks up.
        return R.layout.fragment_knife_list;
    }
}
