/*
 * Lists the user's combined items. initLayout builds a BaseQuickAdapter that fills name, account
 * and time into each row. It also adds an empty view with its own message and hides that view's
 * welfare button. onResume asks SignInModel for the list each time the page resumes and replaces
 * the adapter data with the reply. mRvCompounded is set by CompoundedFragment_ViewBinding and must
 * be set before initLayout uses it.
 */
package com.pritania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CompoundedListCallBack;

/**
 * 已合成
 */
public class CompoundedFragment extends BaseFragment {

    /**
     * Package-visible so the binding class can assign it.
     */
    RecyclerView mRvCompounded;
    private BaseQuickAdapter<MyCompoundedBean.ListDTO, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_compounded;
    }

    @Override
    protected void initLayout() {
        mAdapter = new BaseQuickAdapter<MyCompoundedBean.ListDTO, BaseViewHolder>(R.layout.item_compounded) {
            @Override
            protected void convert(BaseViewHolder helper, MyCompoundedBean.ListDTO item) {
                // The account text gets a fixed prefix, while name and time are set as received.
                helper.setText(R.id.tv_compounded_name, item.getName());
                helper.setText(R.id.tv_compounded_account, "账号：" + item.getAccount());
                helper.setText(R.id.tv_compounded_time, item.getCreateTime());
            }
        };
        // The layout manager and adapter are set before the empty view, and the empty view is
        // inflated against this list.
        mRvCompounded.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCompounded.setAdapter(mAdapter);
        // Passing the list as parent with attach set to false gives the view proper layout params
        // without adding it twice.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_exchange_record, mRvCompounded, false);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText("还没有合成记录哦~");
        // The shared empty layout carries a welfare button that this page does not need, so it is
        // hidden.
        emptyView.findViewById(R.id.tv_get_welfare).setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume rather than initLayout reloads the list whenever the user comes
        // back. For example, new items combined on another page appear here.
        SignInModel.getInstance().getCompoundedList(getActivity(), new CompoundedListCallBack() {
            @Override
            public void OnCompoundedInfo(MyCompoundedBean bean) {
                // setNewData replaces the whole list, and the empty view shows again when it is
                // empty.
                mAdapter.setNewData(bean.getList());
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onError() {
            }
        });
    }
}
