/*
 * Shows the result of a sign-in from a SignResultBean passed to the constructor. It lists the
 * earned items in a grid and adds entries for positive points and activity. It also offers a
 * confirm button that reports through OnCloseListener and a link that opens MyBagActivity. Without
 * a bean, it shows a toast and leaves the layout unbound.
 */
package com.pritania.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.MyBagActivity;
import com.pritania.adapter.SignInResultAdapter;
import com.pritania.entity.SignResultBean;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SignInResultDialog extends DialogFragment {

    private SignInResultAdapter signInResultAdapter;
    private SignResultBean signResultBean;
    private FrameLayout fl_ad;
    /**
     * Optional callback, called after the dialog is dismissed by the confirm button only.
     */
    private OnCloseListener mListener;

    /**
     * With this constructor signResultBean stays null, so initView returns after its toast.
     */
    public SignInResultDialog(){

    }
    public SignInResultDialog(SignResultBean signResultBean){
        this.signResultBean = signResultBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_sign_in_result, container, false);
        initView(view);
        return view;
    }

    /**
     * The early return means signResultBean is non-null below. The layout therefore depends only
     * on whether getFragments() is null.
     */
    private void initView(View view) {
        if (signResultBean == null) {
            ToastUtil.show("数据丢失，请稍后再试");
            return;
        }
        RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_sign_in_bottom);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_sign_in_detail);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_sign_in_confirm);
        TextView tvMyBag = (TextView) view.findViewById(R.id.tv_result_bag);
        tvMyBag.setOnClickListener(v -> {
            // The dialog is dismissed before the bag activity starts. getActivity() must still be
            // attached when this runs.
            dismissAllowingStateLoss();
            getActivity().startActivity(new Intent(getContext(), MyBagActivity.class));
        });
        signInResultAdapter = new SignInResultAdapter();
        // Three columns when the bean carries fragments, two otherwise.
        int spanCount = 2;
        if (signResultBean == null || signResultBean.getFragments() == null) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(signInResultAdapter);
        // Example: with no fragments, 20 points and 0 activity, the list holds one points entry in
        // a two-column grid, and the bottom layout is invisible but still takes its space.
        if (signResultBean == null || signResultBean.getFragments() == null) {
            bottomLayout.setVisibility(View.INVISIBLE);
            List<SignResultBean.FragmentsBean> data = new ArrayList<>();
            // Only positive amounts get an entry, so with both at zero the grid is empty.
            if (signResultBean.getGetIntegral() > 0) {
                data.add(new SignResultBean.FragmentsBean("迷你点", String.valueOf(signResultBean.getGetIntegral())));
            }
            if (signResultBean.getActivity() > 0) {
                data.add(new SignResultBean.FragmentsBean("活跃度", String.valueOf(signResultBean.getActivity())));
            }
            signResultBean.setFragments(data);
        } else {
            // With fragments present, the points and activity entries are appended after them in
            // the bean's fragments list.
            bottomLayout.setVisibility(View.VISIBLE);
            if (signResultBean.getGetIntegral() > 0) {
                signResultBean.getFragments().add(new SignResultBean.FragmentsBean("迷你点", String.valueOf(signResultBean.getGetIntegral())));
            }
            if (signResultBean.getActivity() > 0) {
                signResultBean.getFragments().add(new SignResultBean.FragmentsBean("活跃度", String.valueOf(signResultBean.getActivity())));
            }
        }
        // The adapter receives the final list from the bean, so both branches end in the same
        // call.
        signInResultAdapter.setNewData(signResultBean.getFragments());
        fl_ad = view.findViewById(R.id.fl_ad);
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener!=null){
                mListener.onClose();
            }
        });
        InfoFlowHelper infoFlowHelper = new InfoFlowHelper();
        // The inline ad is shown here with no Constant.OPEN_AD check.
        infoFlowHelper.showInfoAd(getActivity(),fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is 80% of the screen width. Height stays as the window attributes already hold it.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
    }

    public void setOnCloseListener(OnCloseListener listener){
        mListener = listener;
    }
    public interface OnCloseListener{
        void onClose();
    }
}
