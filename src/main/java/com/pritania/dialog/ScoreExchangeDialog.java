/*
 * Shows a dialog where the user types a redeem code or picks one from a three-column grid of free
 * code cards. The grid is filled by queryCardList from the server, and each card's state is read
 * back from the SpUser cache by index. Clicking a hidden card runs showAd, which can reveal it.
 * Clicking a revealed, unused card copies its number into the input. Confirming sends the code
 * through ScoreModel, shows a result dialog, refreshes the score or activity total, and closes
 * this dialog.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.adapter.ExchangeCodeGetAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.config.Constant;
import com.pritania.entity.ExchangeCardListBean;
import com.pritania.entity.FreeCodeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class ScoreExchangeDialog extends DialogFragment {

    /**
     * Container for the info-flow ad, filled only when Constant.OPEN_AD is set.
     */
    private FrameLayout mFlAd;

    /**
     * These two views are always toggled opposite each other: the grid shows when cards loaded,
     * the default layout shows otherwise.
     */
    private RecyclerView rvExchangeFreeCodeGet;
    private LinearLayout llExchangeDefault;

    /**
     * Created in onCreateView. queryCardList and showAd later push rows into it, so it must exist
     * before either runs.
     */
    private ExchangeCodeGetAdapter exchangeCodeGetAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_score_exchange, container, false);
        ImageView ivExchangeCodeClose = (ImageView) view.findViewById(R.id.iv_exchange_code_close);
        EditText etExchangeCode = (EditText) view.findViewById(R.id.et_exchange_score_code);
        Button btnExchange = (Button) view.findViewById(R.id.btn_exchange_confirm);
        rvExchangeFreeCodeGet = (RecyclerView) view.findViewById(R.id.rv_exchange_free_code_get);
        llExchangeDefault = (LinearLayout) view.findViewById(R.id.ll_exchange_default);
        ivExchangeCodeClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        exchangeCodeGetAdapter = new ExchangeCodeGetAdapter();
        // GridLayoutManager extends LinearLayoutManager, so the narrower type still lays out three
        // columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvExchangeFreeCodeGet.setLayoutManager(layoutManager);
        rvExchangeFreeCodeGet.setAdapter(exchangeCodeGetAdapter);
        mFlAd = view.findViewById(R.id.fl_ad);
        btnExchange.setOnClickListener(v -> {
            // Ignores a rapid repeat click, as judged by FastClickUtil for this button's id, so
            // one tap sends one request.
            if (FastClickUtil.isFastClick(btnExchange.getId())) {
                return;
            }
            // The code is trimmed, so input made only of spaces counts as empty and only triggers
            // the prompt toast.
            String code = etExchangeCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入兑换码~");
                return;
            }
            // Both result dialogs need the activity's fragment manager, so nothing is sent while
            // the fragment is detached.
            if (getActivity() != null) {
                new ScoreModel().exchangeScore(getContext(), code, bean -> {
                    // Type 1 shows the rewarded score and refreshes the balance. Any other type
                    // shows the total cast to int and refreshes the activity value instead.
                    if (bean.getType() == 1) {
                        DialogUtil.showLoopDialog(getActivity(),
                                getActivity().getSupportFragmentManager(),
                                bean.getRewardScore());
                        //更新余额
                        BaseApplication.updateScore();
                    } else {
                        DialogUtil.showActiveLoopDialog(getActivity(),
                                getActivity().getSupportFragmentManager(),
                                (int)bean.getAllScore());
                        //更新活跃度
                        BaseApplication.updateActive();
                    }
                    //兑换成功后就关闭此页面
                    dismissAllowingStateLoss();
                });
            }
        });
        // Starts loading the cards. The click handler below reads the SpUser cache, which
        // queryCardList overwrites on success.
        queryCardList();
        exchangeCodeGetAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Cards are looked up by adapter position in the cached list. A hidden, unused card
            // goes to showAd. A shown, unused card fills the input. A used card only shows a
            // toast, whether or not it is shown.
            if (!SpUser.getExchangeCardList().getList().get(position).getShow()) {
                if (!SpUser.getExchangeCardList().getList().get(position).isHasExchange()) {
                    showAd(position);
                }
            } else {
                if (!SpUser.getExchangeCardList().getList().get(position).isHasExchange()) {
                    etExchangeCode.setText(SpUser.getExchangeCardList().getList().get(position).getCardNum());
                    ToastUtil.show("点击兑换即可获得福利~");
                } else {
                    ToastUtil.show("已经兑换");
                }
            }
        });
        // The inline ad is requested once per created view and only when ads are enabled.
        if (Constant.OPEN_AD){
            InfoFlowHelper helper = new InfoFlowHelper();
            helper.showInfoAd(getActivity(),mFlAd);
        }
        return view;
    }

    /**
     * Reveals the card at position. With ads on, the reveal happens only inside the reward-ad
     * callback, after the user accepts the offer dialog. With ads off, it happens at once. Either
     * way, the shown flag is written to SpUser first, then that row is refreshed from the cache.
     */
    private void showAd(int position) {
        if (Constant.OPEN_AD){
            DialogUtil.showFreeDialog(getActivity(), "看广告可免费获得福利兑换码", "立即获取", v -> {
                AdManage.getInstance().showRewardAd(getActivity(), done -> {
                    // The cache is checked again because the callback runs later and the list may
                    // be missing or empty by then.
                    if (SpUser.getExchangeCardList() != null && SpUser.getExchangeCardList().getList() != null
                            && SpUser.getExchangeCardList().getList().size() > 0) {
                        SpUser.setExchangeCardListShow(position, true);
                        exchangeCodeGetAdapter.setData(position, SpUser.getExchangeCardList().getList().get(position));
                    }
                });
            });
        }else if (SpUser.getExchangeCardList().getList().size() > 0) {
            SpUser.setExchangeCardListShow(position, true);
            exchangeCodeGetAdapter.setData(position, SpUser.getExchangeCardList().getList().get(position));
        }
    }

    /**
     * Fetches the card list with the user token and an empty parameter map. It decides which of
     * the grid or default layout is visible and makes the SpUser cache match the loaded list.
     */
    private void queryCardList() {
        HashMap<String, String> param = new HashMap<>();
        try {
            MyHttpUtil.postWithToken(HttpAPI.URL_GET_CARD_LIST, param).execute(new ClassCallBack<Result<ExchangeCardListBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request leaves the grid hidden and shows the default layout.
                    rvExchangeFreeCodeGet.setVisibility(View.GONE);
                    llExchangeDefault.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(Result<ExchangeCardListBean> response, int id) {
                    // Success needs result code 1 and a non-empty list. Anything else falls to the
                    // default layout.
                    if (exchangeCodeGetAdapter != null && response != null
                            && response.getResultCode() == 1 && response.getResultBody() != null
                            && response.getResultBody().getList() != null
                            && response.getResultBody().getList().size() > 0) {
                        rvExchangeFreeCodeGet.setVisibility(View.VISIBLE);
                        llExchangeDefault.setVisibility(View.GONE);
                        // Flags are copied index by index up to the shorter list. With 3 cached
                        // cards and 5 new ones, cards 0 to 2 keep their cached flag and cards 3
                        // and 4 keep the server's value.
                        if (SpUser.getExchangeCardList().getList() != null && SpUser.getExchangeCardList().getList().size() > 0) {
                            // carry the cached "shown" state over to the freshly loaded cards
                            for (int i = 0; i < SpUser.getExchangeCardList().getList().size()
                                    && i < response.getResultBody().getList().size(); i++) {
                                response.getResultBody().getList().get(i).setShow(SpUser.getExchangeCardList().getList().get(i).getShow());
                            }
                        }
                        // The merged list is saved before it reaches the adapter, so click
                        // positions and cache indexes point at the same cards.
                        SpUser.saveExchangeCodes(response.getResultBody());
                        exchangeCodeGetAdapter.addData(response.getResultBody().getList());
                    } else {
                        rvExchangeFreeCodeGet.setVisibility(View.GONE);
                        llExchangeDefault.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while building or sending the request is only printed. Both
            // views stay as inflated.
            e.printStackTrace();
        }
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
        // Width is 90% of the screen width, so on a 1080-px screen the dialog is 972 px wide.
        // Height wraps the content.
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
