package com.pritania.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts with the application context saved by initContext; until initContext runs,
 * every call is dropped.
 */
public class ToastUtil {
    private static Context mContext;
    /**
     * Bound to the main looper, so toasts posted from other threads run on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void initContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 任意线程可调；空消息（如 e.getMessage() 为 null）不提示
     */
    public static void show(String msg) {
        if (mContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
