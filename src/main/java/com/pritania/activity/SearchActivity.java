/*
 * Searches products by keyword and shows the results in a three-column grid. initLayout sets up
 * the adapter, an Enter-key listener on the search box and an info-flow ad in mFlAd. Both the
 * Enter key and the tv_search view call search(). search() posts the encoded keyword, shows a
 * loading dialog while the request runs, and puts the returned list into the adapter; empty input,
 * failures and empty results only show a toast.
 */
package com.pritania.activity;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Product;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.DataResult;
import com.pritania.listener.WelfareListener;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SoftKeyboardUtil;
import com.pritania.util.ToastUtil;
import com.pritania.util.decoration.WelfareDecoration;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    /**
     * Assigned by SearchActivity_ViewBinding; null after that binding's unbind.
     */
    EditText etSearch;
    RecyclerView recyclerView;
    FrameLayout mFlAd;

    private WelfareAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(this);
        // Results are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mAdapter = new WelfareAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new WelfareDecoration());
        mAdapter.setOnItemClickListener(new WelfareListener(this));

        //为EditText设置一个Enter键的监听者
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            // Only the key-down of Enter runs a search, so the matching key-up does not search a
            // second time. Calls with a null event, as IME action buttons often send, return false
            // and search nothing.
            boolean handled = false;

            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
                handled = true;
            }

            return handled;
        });

        InfoFlowHelper ad = new InfoFlowHelper();
        ad.showInfoAd (this,mFlAd);
    }

    private void search() {
        // The key is trimmed first, so input of only spaces counts as empty: it shows the prompt
        // toast and sends no request.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)){
            ToastUtil.show ("请输入想要搜索的福利");
            return;
        }
        mLoadingDialog.show();

        // Uri.encode percent-encodes the key so spaces or '&' in it cannot break the query string;
        // for example "a b&c" is sent as "a%20b%26c". The POST body map is empty.
        MyHttpUtil.postPromisus(HttpAPI.URL_SEARCH + Uri.encode(key)+"&appId=1", new HashMap<>())
                .execute(new ClassCallBack<DataResult<List<Product>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is cancelled on both the error and the response path, so it
                        // never stays on screen after the request ends.
                        mLoadingDialog.cancel ();
                        ToastUtil.show ("没搜到相关福利，要不换个姿势再试试看~");
                    }

                    @Override
                    public void onResponse(DataResult<List<Product>> result, int id) {
                        mLoadingDialog.cancel();
                        try {
                            // Only code 1 with a non-null, non-empty list counts as success; every
                            // other outcome shows the same not-found toast.
                            if (result != null&& result.getCode()==1) {
                                if (result.getData () != null&& result.getData ().size () != 0) {
                                    if (result.getData ().size () != 0) {
                                        mAdapter.setNewData(result.getData());
                                        // The keyboard is hidden only on success, so after a
                                        // failed search it stays up and the user can retype.
                                        SoftKeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                                    } else {

                                        ToastUtil.show ("没搜到相关福利，要不换个姿势再试试看~");
                                    }

                                    } else {

                                        ToastUtil.show ("没搜到相关福利，要不换个姿势再试试看~");
                                    }


                            } else {
                                ToastUtil.show ("没搜到相关福利，要不换个姿势再试试看~");


                            }
                        } catch (Exception e) {
                            // An exception while applying the result is only printed; the user
                            // sees no toast in that case.
                            e.printStackTrace();
                        }

                    }

                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, so it does not stay open over the next
        // screen.
        SoftKeyboardUtil.hideSoftKeyboard(SearchActivity.this);
    }

    /**
     * Click entry for tv_search and iv_back, reached through the binding's debounced listeners.
     */
    public void onclick(View view) {
        // FastClickUtil is asked with each view's id, on top of the binding's own debouncing.
        if(FastClickUtil.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            default:
                break;
        }
    }
}
