/*
 * Handles Umeng share callbacks. Start, result and cancel only log, while errors are sorted by
 * message text into a toast, a storage-permission request or an immediate retry. Retries go
 * through the UmSharePlug singleton, which resends the content stored by its last share call as a
 * QQ share. mOnlyImage decides whether that retry is the share picture or a web link.
 */
package com.pritania.plugs.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

public class UmShareListener implements UMShareListener {

    private Context mContext;
    private MaterialDialog mDialog;
    /**
     * False, the default from the one-argument constructor, retries as a web-link share built from
     * UmSharePlug's stored URL and text; true retries with the configured share picture.
     */
    private boolean mOnlyImage = false;

    public UmShareListener(Context context) {
        this.mContext = context;
    }

    public UmShareListener(Context context, boolean isOnlyImage) {
        this.mContext = context;
        this.mOnlyImage = isOnlyImage;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        KLog.e("tester==onResult==");
    }

    /**
     * These are matched by substring against the error message, so the SDK's message only has to
     * contain them, not equal them.
     */
    private final String SHARE_ERROR_NO_INSTALL_APP = "2008 错误信息：没有安装应用";
    private final String SHARE_ERROR_NO_STORAGE_PERMISSION = "[SQ10004]QQ图片存储失败";
    private final String SHARE_ERROR_NO_SUPPORT_TEXT = "该平台不支持纯文本分享";

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        KLog.e("tester==onError==" + (throwable == null ? null : throwable.getMessage()));
        // A null throwable or an empty message gives the plain failure toast, so the later
        // branches never call contains on null.
        if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtil.show("分享失败");
        } else {
            String message = throwable.getMessage();
            // The platform is compared by name. A not-installed error from any platform other than
            // QQ, QZone, WeChat or WeChat moments passes the later checks and reaches the generic
            // toast with the message appended.
            if (message.contains(SHARE_ERROR_NO_INSTALL_APP) && (TextUtils.equals(share_media.getName(), SHARE_MEDIA.QQ.getName())
                    || TextUtils.equals(share_media.getName(), SHARE_MEDIA.QZONE.getName()))) {
                ToastUtil.show("没有安装QQ，分享失败");
            } else if (message.contains(SHARE_ERROR_NO_INSTALL_APP) && (TextUtils.equals(share_media.getName(), SHARE_MEDIA.WEIXIN.getName())
                    || TextUtils.equals(share_media.getName(), SHARE_MEDIA.WEIXIN_CIRCLE.getName()))) {
                ToastUtil.show("没有安装微信，分享失败");
            } else if (message.contains(SHARE_ERROR_NO_STORAGE_PERMISSION)) {
                requestPermissionByShareQQ();
            } else if (message.contains(SHARE_ERROR_NO_SUPPORT_TEXT)) {
                if (mOnlyImage) {
                    UmSharePlug.getInstance().shareQQImage(mContext);
                } else {
                    UmSharePlug.getInstance().shareQQ(mContext);
                }
            } else {
                ToastUtil.show("分享失败" + message);
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        KLog.e("tester==onCancel==");
    }

    private void requestPermissionByShareQQ() {
        // mContext must be an Activity, or this cast throws. When the permission is granted, the
        // QQ share is retried as the same kind of share, image or link.
        AndPermission.with(((Activity) mContext)).runtime().permission(
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(data -> {
                    if (mOnlyImage) {
                        UmSharePlug.getInstance().shareQQImage(mContext);
                    } else {
                        UmSharePlug.getInstance().shareQQ(mContext);
                    }
                })
                .onDenied(data -> {
                    ToastUtil.show("QQ分享需要存储权限");
                }).start();
    }

    /**
     * The progress dialog is built on the first call and reused after that.
     */
    private void showLoading() {
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(mContext)
                    .progress(true, 0)
                    .content("分享中")
                    .build();
        }
        mDialog.show();
    }

    private void hideLoading() {
        // If no dialog was ever built, this does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
