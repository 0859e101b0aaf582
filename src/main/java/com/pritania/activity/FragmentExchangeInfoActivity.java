/*
 * Takes a game account and account type, then submits the fragment exchange through
 * SignInModel.toRanking using the fragmentId extra. A "success" result posts GetFragmentEvent and
 * closes the page; any other result shows the returned text when present and closes with result
 * code 1000. onError only shows a toast and leaves the page open, so the user can submit again.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetFragmentEvent;
import com.pritania.model.SignInModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.ToastUtil;

/**
 * 碎片合成：填写到账账号后提交兑换 (extras: fragmentId, name)。
 * 成功后通知背包切到"已合成"；失败返回 1000，由背包弹出合成失败提示
 */
public class FragmentExchangeInfoActivity extends BaseActivity {

    private EditText etAccount;
    private RadioGroup rgAccountType;

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_exchange_info;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("填写兑换信息");
        ((TextView) findViewById(R.id.tv_exchange_fragment_name)).setText(getIntent().getStringExtra("name"));
        etAccount = findViewById(R.id.et_exchange_account);
        rgAccountType = findViewById(R.id.rg_account_type);
        findViewById(R.id.tv_exchange_fragment_confirm).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入游戏账号");
            return;
        }
        // 账号类型：1 QQ，2 微信
        String type = rgAccountType.getCheckedRadioButtonId() == R.id.rb_account_wechat ? "2" : "1";
        // A missing fragmentId extra is passed on as null, since getStringExtra returns null for
        // absent keys.
        SignInModel.getInstance().toRanking(this, getIntent().getStringExtra("fragmentId"), type, account, "1", new NormalCallBack() {
            @Override
            public void onCallBack(String result) {
                // TextUtils.equals is null-safe, so a null result takes the failure branch with no
                // toast but still returns 1000.
                if (TextUtils.equals("success", result)) {
                    ToastUtil.show("合成成功");
                    EventBusHelper.post(new GetFragmentEvent());
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        ToastUtil.show(result);
                    }
                    setResult(1000);
                }
                // Finishing in both branches makes setResult(1000) reach the caller only on
                // failure.
                finish();
            }

            @Override
            public void onError() {
                ToastUtil.show("提交失败，请稍后再试哦~");
            }
        });
    }
}
