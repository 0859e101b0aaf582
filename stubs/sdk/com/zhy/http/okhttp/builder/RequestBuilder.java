// Stand-in for okhttputils' GetBuilder/PostStringBuilder (not served): collects url, headers, params or body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {

    private final boolean post;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** GET: appended to the url as query parameters. */
    public RequestBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    /** postString: the request body. */
    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        // okhttputils hands every header to OkHttp's Headers.Builder, which throws on a null
        // value; this stub drops such headers instead.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // a header without a value (e.g. no token yet) is left out
            if (e.getValue() != null) builder.addHeader(e.getKey(), e.getValue());
        }
        if (post) builder.post(RequestBody.create(mediaType, content));
        return new RequestCall(builder.build());
    }
}
