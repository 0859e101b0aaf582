// Stand-in for the Tencent X5 (TBS) SDK (served only as a closed blob): the system WebView is used, so set-up does nothing.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public static void disableSensitiveApi() {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }

    public interface PreInitCallback {
    }
}
