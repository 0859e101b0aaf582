/*
 * Settings screen. initLayout fills in the app name, version and logo. It sets the visibility of
 * the switch-login, logout and notice entries from the login state, Constant flags and the
 * channel. onViewClicked dispatches taps on the logo, login, logout and policy entries. Logout
 * either clears the stored user or, under OPEN_NORMAL_LOGOUT, signs in again as a tourist through
 * login(). On success, login() stores the new user, token and score, then calls logout() to drop
 * third-party authorizations and close the screen.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.notice.SpNotice;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.LoginBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.meta.MetaDataPlug;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvSwitchLogin;
    ImageView mIvAppLogo;
    TextView mTvAppName;
    TextView mTvVersion;
    TextView mTvLogout;
    Switch mSwitchNotice;
    LinearLayout mLlNotice;

    /**
     * Counts logo taps for this activity instance. On the tenth counted tap the channel is shown
     * and the count resets to 0, so taps 20, 30 and so on show it again.
     */
    private int clickNum = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initLayout() {
        initToolbar();

        mTvAppName.setText(MetaDataPlug.getAppName(this));
        mTvVersion.setText(AppUtils.getVersionName(this));
        mIvAppLogo.setImageResource(ConfigManager.getInstance().getLogoResId());

        //是否展示切换登录
        if (SpUser.checkLogin()) {
            mTvSwitchLogin.setVisibility(View.VISIBLE);
        } else {
            mTvSwitchLogin.setVisibility(View.GONE);
        }
        // With OPEN_SHARE off, the switch-login entry is hidden even when logged in; this check
        // must come after the login check to override it.
        if(!Constant.OPEN_SHARE){
            mTvSwitchLogin.setVisibility(View.GONE);
        }
        //是否展示退出登录
        if (SpUser.checkLogin()) {
            // With OPEN_NORMAL_LOGOUT, a tourist login gets no logout entry, because logout in
            // that mode signs in as a tourist again.
            if (Constant.OPEN_NORMAL_LOGOUT && SpUser.getUserInfo ().getLoginPlatform () == LoginPlatform.Tourist) {
                mTvLogout.setVisibility(View.GONE);
            }
            else {
                mTvLogout.setVisibility(View.VISIBLE);
            }
        } else {
            mTvLogout.setVisibility(View.GONE);
        }
        mSwitchNotice.setChecked(SpNotice.isNotice());
        // Each toggle is saved at once, with no confirm step.
        mSwitchNotice.setOnCheckedChangeListener((buttonView, isChecked) -> SpNotice.saveNotice(isChecked));

        // The notice row shows only when the channel equals "qq"; TextUtils.equals returns false
        // for a null channel instead of throwing.
        if (TextUtils.equals("qq", ChannelPlug.getChannel(this ))){
            mLlNotice.setVisibility(View.VISIBLE);
        }else {
            mLlNotice.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("设置");
    }


    public void onViewClicked(View view) {
        // Taps dropped by FastClickUtil are not counted toward the ten logo taps.
        if(FastClickUtil.isFastClick(view.getId())){
            return;
        }

        switch (view.getId()) {
            case R.id.iv_app_logo:
                clickNum++;
                if (clickNum == 10) {
                    clickNum = 0;
                    ToastUtil.show(ChannelPlug.getChannel(this));
                }
                break;
            case R.id.tv_switch_login:
                showLoginDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_privacy_policy:
                Intent privacyPolicyIntent = new Intent(this, H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPrivacyPolicyUrl());
                startActivity(privacyPolicyIntent);
                break;
            case R.id.tv_user_agreement:
                Intent userAgreementIntent = new Intent(this, H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, "http://www.appserver.example/static/html/mzsm.html");
                startActivity(userAgreementIntent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new UmThreePlatformAuthManager is created for each result, so it keeps no state
        // between calls.
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
    }

    //切换登录类型
    private void showLoginDialog() {
        //登录
        LoginActivity.start(this, () -> {

                    // This screen closes when the callback given to LoginActivity.start runs.
                    finish();

                        }

                );
    }

    //退出登录
    private void showLogoutDialog() {
        // The confirm button is drawn gray and the cancel button pink.
        new MaterialDialog.Builder(this)
                .title(R.string.tip)
                .content(R.string.exit_login)
                .positiveText(R.string.choose_confirm_label)
                .positiveColor(ContextCompat.getColor(this, R.color.gray_888888))
                .negativeColor(ContextCompat.getColor(this, R.color.primary_pink))
                .negativeText(R.string.choose_cancel_label)
                .onPositive((dialog, which) -> {
                    // With OPEN_NORMAL_LOGOUT, logout signs in again as a tourist using the device
                    // id and a generated uid. Otherwise the stored user is cleared and the logout
                    // entry is hidden.
                    if (Constant.OPEN_NORMAL_LOGOUT) {
                        login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this),
                                CommonUtil.genUid(),
                                "http://www.appserver.example/static/head/head.png",
                                LoginPlatform.Tourist));
                    } else {
                        // The stored user is cleared locally with no server call, and the screen
                        // stays open.
                        SpUser.clear();
                        mTvLogout.setVisibility(View.GONE);
                    }

                })
                .show();
    }

    private void login(ThreePlatformUserInfoEntity entity) {
        // The platform id goes under "wxId" for every platform, not only WeChat.
        HashMap<String, String> map = new HashMap<>();
        map.put("wxId", entity.getId());
        map.put("name", entity.getName());
        map.put("imgUrl", entity.getIconUrl());
        // WeChat is sent as type "1", QQ as "2" and Tourist as "3"; any other platform sends no
        // type at all.
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            map.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            map.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            map.put("type", "3");
        }
        MyHttpUtil.post(HttpAPI.URL_LOGIN, map).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> result, int id) {

                // Only result code 1 has any effect. Other codes, and onError, change nothing and
                // leave the screen open.
                if (result.getResultCode() == 1) {

                    // The phone number comes from the server; the id, name, icon and platform come
                    // from the entity that was sent.
                    SpUser.saveUserInfo(new UserInfoEntity(entity.getId(),
                            entity.getName(),
                            result.getResultBody().getTelephone(),
                            entity.getIconUrl(),
                            entity.getLoginPlatform()));

                    SpToken.saveToken(result.getResultBody().getToken());
                    SpScore.saveScore(result.getResultBody().getIntegral());

                    // updateScore runs after the score is saved, so it sees the new value.
                    BaseApplication.updateScore();
                    // After a successful sign-in, the WeChat and QQ authorizations are deleted and
                    // the screen closes.
                    logout();

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void logout() {
        UmThreePlatformAuthManager manager = new UmThreePlatformAuthManager(this);
        manager.deleteWechatOauth(this);
        manager.deleteQQOauth(this);
        // finish comes last, after both deletions have been requested.
        finish();
    }
}
