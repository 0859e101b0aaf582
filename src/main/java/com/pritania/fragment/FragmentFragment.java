/*
 * Shows the user's voucher fragments in a three-column grid and lets them combine a selected
 * fragment type into an exchange. The list is fetched through SignInModel on every resume and
 * replaces the adapter's contents; a non-empty result reveals the hint and confirm views, and
 * three or more items also post a SixDaysEvent. Confirm reads the adapter's selected item, checks
 * that the held count covers the required amount, asks for approval in a dialog, and then opens
 * FragmentExchangeInfoActivity for a result. An empty list shows a placeholder whose link starts
 * the sign-in query.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.FragmentExchangeInfoActivity;
import com.pritania.adapter.MoneyFragmentAdapter;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SixDaysEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;

/**
 * 点券碎片
 */
public class FragmentFragment extends BaseFragment {
    //碎片Adapter
    private MoneyFragmentAdapter mMoneyFragmentAdapter;
    RecyclerView mRvMyBag;
    /**
     * Made visible only after a load returns items; nothing in this class hides it again.
     */
    TextView tvConfirm;
    TextView tvRemind;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fragment;
    }

    @Override
    protected void initLayout() {
        mMoneyFragmentAdapter = new MoneyFragmentAdapter();
        mRvMyBag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMyBag.setAdapter(mMoneyFragmentAdapter);
        // Inflated with the RecyclerView as parent for layout params but not attached, then given
        // to the adapter as its empty view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_exchange_record, mRvMyBag, false);
        mMoneyFragmentAdapter.setEmptyView(emptyView);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        TextView tvGetWelfare = (TextView) emptyView.findViewById(R.id.tv_get_welfare);
        // The shared empty layout is reworded for this screen.
        tvNoData.setText("还没有点券碎片哦~");
        tvGetWelfare.setText("前往签到获得大额点券");
        tvGetWelfare.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                SignHelper.querySignData(getActivity());
            }
        });
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // A null result means no type is selected, which the toast below reports.
                MoneyFragmentBean.ListDTO prod = mMoneyFragmentAdapter.getProd();
                if (prod == null) {
                    ToastUtil.show("请选择合成的碎片类型");
                    return;
                }
                // Combining needs at least getAmount pieces of that type; a count of 4 against an
                // amount of 5 is refused, while 5 against 5 passes.
                if (prod.getCount() < prod.getAmount()) {
                    ToastUtil.show("碎片数量不足");
                    return;
                }
                DialogUtil.showComposeDialog(getFragmentManager(), String.valueOf(prod.getAmount()), () -> {
                    Intent intent = new Intent(getContext(), FragmentExchangeInfoActivity.class);
                    intent.putExtra("fragmentId", String.valueOf(prod.getFragmentId()));
                    intent.putExtra("name", String.valueOf(prod.getName()));
                    // The list is reloaded by onResume when this screen comes back to the
                    // foreground.
                    startActivityForResult(intent, 1000);
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The query runs before super.onResume, and its result arrives later through the callback,
        // so every resume reloads the list.
        queryFragmentData();
        super.onResume();
    }

    //查询碎片数据
    private void queryFragmentData() {
        SignInModel.getInstance().getFragmentList(getActivity(), new MoneyFragmentDataCallBack() {
            @Override
            public void onCallBack(MoneyFragmentBean data) {
                // A null result leaves the current list and view state as they are.
                if (data == null) {
                    return;
                }
                mMoneyFragmentAdapter.setNewData(data.getList());
                // An empty list returns before the hint and confirm views are shown, so the
                // adapter's empty view stays in place.
                if (mMoneyFragmentAdapter.getData().size() == 0) {
                    return;
                }
                // Three or more fragment types in the list post a SixDaysEvent.
                if (mMoneyFragmentAdapter.getData().size() >= 3) { //主动触发-6日签到的判断
                    EventBusHelper.post(new SixDaysEvent());
                }
                tvRemind.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
            }
        });
    }
}
