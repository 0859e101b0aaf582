/*
 * Lets the user enter a mobile number, checks its format on the device, and submits it to the
 * server together with the login token. If the server replies with success code 1, the cached user
 * record is rebuilt with the new number and the screen closes with result code 33. initLayout sets
 * the title and back navigation, and onViewClicked drives the submit path.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 绑定手机号，成功后返回结果码33（由MineFragment发放奖励）
 */
public class BindPhoneActivity extends BaseActivity {

    TextView mTvTitleName;
    Toolbar mToolbar;
    EditText mEtPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initLayout() {
        mTvTitleName.setText("绑定手机");
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        String phone = mEtPhone.getText().toString().trim();
        // matches() has to cover the whole trimmed string, so the number must be exactly 11
        // digits: a 1, then a digit from 3 to 9, then nine more digits. For example "13812345678"
        // passes, while "12345678901" fails on its second digit.
        if (!phone.matches("1[3-9]\\d{9}")) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        MyHttpUtil.postWithToken(HttpAPI.URL_UPDATE_PHONE, map).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                // Any result code other than 1 shows the server's message and leaves the screen
                // open, so the user can correct the number and tap again.
                if (response.getResultCode() != 1) {
                    ToastUtil.show(response.getResultMsg());
                    return;
                }
                UserInfoEntity user = SpUser.getUserInfo();
                // The cached user is rebuilt with every other field copied from the stored record,
                // so only the phone number changes locally.
                SpUser.saveUserInfo(new UserInfoEntity(user.getId(), user.getName(), phone, user.getIconUrl(), user.getLoginPlatform()));
                ToastUtil.show("绑定成功");
                setResult(33);
                finish();
            }
        });
    }
}
