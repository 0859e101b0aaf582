// Stand-in for okhttputils' RequestCall (not served): runs the okhttp3 call off the main thread,
// parses there and delivers onResponse/onError on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        // The id passed to every callback is always 0 in this stub, unlike okhttputils, which
        // passes the id set on the request builder.
        final int id = 0;
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    deliverError(callback, c, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(Callback<?> callback, Call call, Exception e, int id) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e, id));
    }
}
