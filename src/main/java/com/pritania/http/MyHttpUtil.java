/*
 * Builds OkHttpUtils request calls against the configured servers but does not execute them;
 * callers run the returned call with execute and a callback. Each variant first resolves a
 * relative path against a base address. It then either POSTs the params as a JSON body or sends a
 * GET, and some variants attach the saved token as a header.
 */
package com.pritania.http;

import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;

public class MyHttpUtil {
    /**
     * The token header is read from SpToken when the call is built, so a token saved after that is
     * not sent by this call.
     */
    public static RequestCall postWithToken(String url, Map<String, String> params) {
        String fullUrl = url;
        // Any path beginning with http, https included, is taken as absolute. For example,
        // HttpAPI.URL_LOGIN "app/appLogin" becomes BASE_URL + "app/appLogin", while
        // URL_UPDATE_PHONE already starts with BASE_URL and is used unchanged.
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.BASE_URL + url;
        }
        return OkHttpUtils
                .postString()
                .url(fullUrl)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", SpToken.getToken())
                .build();
    }

    /**
     * Same JSON POST, but relative paths resolve against HOST_PROMISUS and no token header is
     * sent.
     */
    public static RequestCall postPromisus(String url, Map<String, String> params) {
        String fullUrl = url;
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.HOST_PROMISUS + url;
        }
        return OkHttpUtils
                .postString()
                .url(fullUrl)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    public static RequestCall post(String url, Map<String, String> params) {
        String fullUrl = url;
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.BASE_URL + url;
        }
        return OkHttpUtils
                .postString()
                .url(fullUrl)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    public static RequestCall get(String url) {
        String fullUrl = url;
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.BASE_URL + url;
        }
        return OkHttpUtils.get().url(fullUrl).build();
    }

    public static RequestCall get(String url, Map<String, String> params) {
        String fullUrl = url;
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.BASE_URL + url;
        }
        // Here params go to the GET builder's params instead of being serialized into a JSON body
        // as the POST variants do.
        return OkHttpUtils.get().url(fullUrl).params(params).build();
    }

    public static RequestCall getWithToken(String url) {
        String fullUrl = url;
        if (!fullUrl.startsWith("http")) {
            fullUrl = HttpConfig.BASE_URL + url;
        }
        return OkHttpUtils.get().url(fullUrl).addHeader("token", SpToken.getToken()).build();
    }

}
