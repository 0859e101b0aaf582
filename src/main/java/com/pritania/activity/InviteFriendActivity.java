/*
 * On open, fetches the user's own share code and invited-friend count, and fills both texts. share
 * copies the code and opens the share panel, but does nothing until that fetch has succeeded. help
 * posts the typed code as shareCode and clears the field only when the server accepts it.
 */
package com.pritania.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 邀请好友：我的邀请码（app/getShareCode不带活动id）与已邀请人数，填写好友的邀请码或砍价码为他助力（app/help）
 */
public class InviteFriendActivity extends BaseActivity {

    private TextView mTvCode;
    private TextView mTvCount;
    private EditText mEtCode;
    /**
     * Stays null until queryShareCode succeeds; share checks it before copying.
     */
    private String mShareCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("邀请好友");
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        mTvCode = findViewById(R.id.tv_invite_code);
        mTvCount = findViewById(R.id.tv_invite_count);
        mEtCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
        findViewById(R.id.tv_help).setOnClickListener(v -> help());
        queryShareCode();
    }

    private void queryShareCode() {
        // Sent with an empty parameter map.
        MyHttpUtil.postWithToken(HttpAPI.URL_SHARE_CODE, new HashMap<>()).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                if (response.getResultCode() == 1) {
                    mShareCode = response.getResultBody().getShareCode();
                    mTvCode.setText(mShareCode);
                    // A help count of 3 reads "已邀请3位好友".
                    mTvCount.setText(String.format("已邀请%d位好友", response.getResultBody().getHelpCount()));
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private void share() {
        if (TextUtils.isEmpty(mShareCode)) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The code is put on the clipboard before the share panel opens, so it can be pasted into
        // the shared message.
        manager.setPrimaryClip(ClipData.newPlainText("Label", mShareCode));
        ToastUtil.show("邀请码已复制，分享给好友吧");
        UmSharePlug.getInstance().share(this, new UmShareListener(this, true));
    }

    private void help() {
        // Surrounding spaces are trimmed; a blank entry stops with a toast and no request.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入好友的邀请码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shareCode", code);
        MyHttpUtil.postWithToken(HttpAPI.URL_HELP, map).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response.getResultCode() == 1) {
                    // The field is cleared only on success; on failure the text stays so it can be
                    // corrected.
                    mEtCode.setText("");
                    ToastUtil.show("助力成功");
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
