/*
 * Collects game account details for a Product and submits an exchange request to URL_EXCHANGE with
 * the user's token. start passes the exchange type and the product, and initLayout shows the
 * product's name, image and cost as a whole number. On confirm, exchange checks the account field
 * and both agreement boxes, then sends the form with the current active score. On success it
 * stores the server's integral balance, refreshes the score, posts a WelfareStatusEvent and offers
 * a jump to the exchange record list. For the clock-in skin type it also clears the stored
 * clock-in state.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeResultBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 皮肤兑换：填写游戏账号信息后用迷你点兑换福利（WelfareListener 以 type 1 打开），签到皮肤(type 2)和打卡皮肤(type 3)免费
 */
public class SkinExchangeInfoActivity extends BaseActivity {
    /**
     * Intent extra keys; start writes them and initLayout reads them.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_PRODUCT = "product";

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView tvExchangeInfoGame;
    RelativeLayout rlInfoArea;
    RelativeLayout rlInfoPhonePlatform;
    TextView tvGoodsName;
    ImageView ivIcon;
    TextView tvAmount;
    TextView tvOrderNum;
    CheckBox cbAgree;
    CheckBox cbAlert;
    TextView tvConfirm;
    RadioGroup rgPhoneSystem;
    RadioGroup rgPhonePlatform;
    EditText etAccount;
    EditText etArea;
    TextView tvAlertContent;
    TextView tvOlderPrice;

    /**
     * Exchange type sent to the server. It also decides whether clock-in progress is reset after a
     * successful exchange.
     */
    private int type;
    private Product product;
    /**
     * One dialog per activity, shown for the request and cancelled in both callbacks.
     */
    private LoadingDialog mLoadingDialog;

    public static void start(Context context, int type, Product product) {
        Intent intent = new Intent(context, SkinExchangeInfoActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PRODUCT, product);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_skin_exchange_info;
    }

    @Override
    protected void initLayout() {
        // Defaults to 1 when no type extra is present.
        type = getIntent().getIntExtra(KEY_TYPE, 1);
        // The product must be in the extras; a null product fails on the lines below.
        product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        mLoadingDialog = new LoadingDialog(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("兑换信息");
        tvGoodsName.setText(product.getName());
        ImageUtils.loadImgByUrl(ivIcon, product.getImg());
        // intValue drops any fraction, so an amount of 120.5 shows as "120迷你点".
        tvAmount.setText(new BigDecimal(product.getAmount()).intValue() + "迷你点");
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within FastClickUtil's window are dropped, so one burst
        // on confirm sends one exchange.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_info_platform:
                // 展开/收起登录平台选项
                rlInfoPhonePlatform.setVisibility(rlInfoPhonePlatform.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_exchange_rule:
                DialogUtil.showRuleDialog(getSupportFragmentManager(), getString(R.string.skin_exchange_rule));
                break;
            case R.id.tv_exchange_info_confirm:
                exchange();
                break;
        }
    }

    private void exchange() {
        String account = etAccount.getText().toString().trim();
        // Trimmed first, so an account of only spaces counts as empty.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入游戏账号");
            return;
        }
        // Both boxes must be checked; if either is unchecked, the request does not go out.
        if (!cbAgree.isChecked() || !cbAlert.isChecked()) {
            ToastUtil.show("请先阅读并勾选兑换须知");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // All form values are strings, and the item is identified by the product's pid.
        map.put("id", String.valueOf(product.getPid()));
        map.put("type", String.valueOf(type));
        map.put("account", account);
        // 服务端也按活跃度把关
        map.put("active", String.valueOf(ScoreManager.getInstance().getActive()));
        // The area may be empty; unlike the account, it is not checked.
        map.put("area", etArea.getText().toString().trim());
        // The label of the selected radio button, or an empty string when none is selected.
        map.put("system", checkedText(rgPhoneSystem));
        map.put("platform", checkedText(rgPhonePlatform));
        mLoadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_EXCHANGE, map).execute(new ClassCallBack<Result<ExchangeResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<ExchangeResultBean> response, int id) {
                mLoadingDialog.cancel();
                // Failure covers a null response, any code other than 1, or a missing body. The
                // toast shows the server message when there is a response, and a fixed retry text
                // otherwise.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show(response == null ? "兑换失败，请稍后再试" : response.getResultMsg());
                    return;
                }
                // Only the clock-in skin type touches the clock-in storage.
                if (type == ClockInActivity.TYPE_CLOCK_IN_SKIN) {
                    // 领取后重新选皮肤，从 0 天打起
                    SpClockIn.clear();
                    SpClockIn.clearDays();
                }
                // 余额以服务端为准
                SpScore.saveScore(response.getResultBody().getIntegral());
                // Called after saveScore, so any refresh based on the stored score sees the new
                // value.
                BaseApplication.updateScore();
                // Lets other screens that listen for WelfareStatusEvent refresh their welfare
                // state.
                EventBusHelper.post(new WelfareStatusEvent());
                // The order number is written only when the view reference is set.
                if (tvOrderNum != null) {
                    tvOrderNum.setText(response.getResultBody().getOrderNum());
                }
                // Both dialog outcomes finish this screen. The view button first opens
                // ExchangeRecordActivity.
                DialogUtil.showExchangeSuccessDialog(SkinExchangeInfoActivity.this, "兑换成功，可在兑换列表查看进度", "查看兑换", new ExchangeSuccessCallBack() {
                    @Override
                    public void call() {
                        toLinkPageNormal(ExchangeRecordActivity.class);
                        finish();
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
            }
        });
    }

    private String checkedText(RadioGroup group) {
        // With nothing selected, getCheckedRadioButtonId returns -1, findViewById gives null, and
        // the method returns an empty string.
        RadioButton button = findViewById(group.getCheckedRadioButtonId());
        return button == null ? "" : button.getText().toString();
    }
}
