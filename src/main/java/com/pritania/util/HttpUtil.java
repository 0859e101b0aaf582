/*
 * Posts an already encoded form string through OkHttpUtils and passes the raw response text to the
 * caller's callback; relative urls get HttpConfig.BASE_URL in front.
 */
package com.pritania.util;

import com.pritania.http.HttpConfig;
import com.pritania.util.log.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 表单字符串的 POST，成功时在主线程回调原始响应
 */
public class HttpUtil {

    public static void asyncPost(String url, String params, HttpCallBack callBack) {
        String fullUrl = url;
        // Any url starting with "http", https included, is used unchanged; "user/login" becomes
        // BASE_URL + "user/login".
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.BASE_URL + url;
        }
        OkHttpUtils.postString()
                .url(fullUrl)
                .content(params)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the callback is not called, so callers get
                        // no signal that the request failed.
                        KLog.e("HttpUtil asyncPost error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null callback makes the request fire-and-forget.
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Receives only the body text of a successful response.
     */
    public interface HttpCallBack {
        void onResponse(String response);
    }
}
