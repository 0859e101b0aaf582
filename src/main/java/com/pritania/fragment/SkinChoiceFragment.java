/*
 * Shows a three-column grid of products for one type id, fetched once when the layout is built,
 * and lets the host read the chosen product through getProd. The list is requested as a single
 * page of ten; on success a new ChoiceSkinPictureAdapter is made over the returned list and
 * attached with its layout manager. There is no paging or refresh.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.ChoiceSkinPictureAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Product;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class SkinChoiceFragment extends BaseFragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_TYPE_ID = "TypeId";
    private String mTypeId;
    private int position;
    RecyclerView mRvSkin;
    private LoadingDialog mLoadingDialog;
    private ChoiceSkinPictureAdapter choiceSkinPictureAdapter;
    public static SkinChoiceFragment newInstance(String typeId, int position) {
        SkinChoiceFragment fragment = new SkinChoiceFragment();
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
        return R.layout.fragment_skin;
    }

    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(getContext());
        // The loading dialog is created but not shown here; the callbacks only cancel it.
        queryWelfareList();
    }

    /**
     * Asks for page 1 with a page size of 10; a failure only shows a toast.
     */
    private void queryWelfareList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mTypeId);
        map.put("page", String.valueOf(1));
        map.put("pageSize", "10");
        try {
            MyHttpUtil.post(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, map).execute(new ClassCallBack<Result<WelfareProductBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<WelfareProductBean> response, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        // Removes only the item at index 9 when there are ten or more, so ten
                        // items become nine and twelve become eleven; getList must be non-null for
                        // a successful result.
                        if (response.getResultBody().getList().size() >= 10) {
                            response.getResultBody().getList().remove(9);
                        }
                        // Layout manager and adapter are set only on success, so the RecyclerView
                        // stays empty after a failure.
                        choiceSkinPictureAdapter = new ChoiceSkinPictureAdapter(getContext(), response.getResultBody().getList());
                        mRvSkin.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        mRvSkin.setAdapter(choiceSkinPictureAdapter);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to the adapter, which exists only after a successful response; before that the
     * field is null.
     */
    public Product getProd() {
        return choiceSkinPictureAdapter.getProd();
    }
}
