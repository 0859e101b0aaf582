/*
 * Collects feedback text and a contact number, then posts them to the server for the logged-in
 * user. onclick handles both the submit button and the title-bar link, and drops repeated fast
 * taps on the same view via FastClickUtil. Each action runs directly when the user is logged in.
 * Otherwise LoginActivity is opened with a callback that performs the action. When ads are
 * enabled, initLayout shows an interstitial and fills mFlAd with an info-flow ad; onPause hides
 * the soft keyboard.
 */
package com.pritania.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.FastClickUtil;
import com.pritania.util.HttpUtil;
import com.pritania.util.SoftKeyboardUtil;
import com.pritania.util.StringUtil;
import com.pritania.util.ToastUtil;

/**
 * @description 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    Toolbar mToolbar;
    TextView mTvTitleName;
    FrameLayout mFlAd;
    EditText et_content;
    EditText et_phone;
    TextView mTvTitleRight;

    @Override
    protected int getLayout() {
        return R.layout.activity_me_feedback;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        mTvTitleName.setText("意见反馈");
        mTvTitleRight.setText("反馈记录");
        mTvTitleRight.setVisibility(View.VISIBLE);
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this);
            new InfoFlowHelper().showInfoAd(this, mFlAd);
        }
    }

    /**
     * Handles taps on tv_ok and tv_title_right; any other id falls through the switch and does
     * nothing.
     */
    public void onclick(View v) {
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok:
                String content = et_content.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                // Validation stops at the first failing rule and shows a toast for it. The rules
                // are checked in order: empty content, then empty contact, then contact length.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入联系QQ");
                    return;
                }
                // Only trimmed lengths 7 through 13 pass. For example, a 6-digit or a 14-digit
                // entry is rejected.
                if (phone.length() < 7 || phone.length() > 13) {
                    ToastUtil.show("请输入正确的联系方式");
                    return;
                }
                if (!SpUser.checkLogin()) {
                    ToastUtil.show("请先登录");
                    // The trimmed values are captured in the lambda handed to LoginActivity, so
                    // the same submission is sent from its callback.
                    LoginActivity.start(this, () -> feedback(phone, content));
                } else {
                    feedback(phone, content);
                }
                break;
            case R.id.tv_title_right:
                if (!SpUser.checkLogin()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.start(this, () -> startFeedbackList());
                } else {
                    startFeedbackList();
                }
                break;
        }
    }

    private void feedback(String phone, String content) {
        // Builds a key=value body from the cached user id, the contact and advice text URL-encoded
        // with Uri.encode, and the appId from ConfigManager. Only a success callback is given,
        // which toasts and closes the screen.
        HttpUtil.asyncPost("feedback/feedback", StringUtil.append(
                "uid=", SpUser.getUserInfo().getId(),
                "&qq=", Uri.encode(phone),
                "&advise=", Uri.encode(content),
                "&appId=" + ConfigManager.getInstance().getAdId()
        ), s -> {
            ToastUtil.show("反馈成功，我们会尽快处理");
            finish();
        });
    }

    private void startFeedbackList() {
        // Opens the feedback reply list in H5Activity, with the user id and type=2 as URL
        // parameters.
        startActivity(new Intent(FeedbackActivity.this, H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.app-host.example/static/html/app/index.html#/pages/reply/list?uid=" + SpUser.getUserInfo().getId() + "&type=2"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, for example when login or the reply list
        // is opened.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }
}
