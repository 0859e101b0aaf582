/*
 * Holds the server base addresses and builds the OkHttp client that OkHttpUtils uses. Requests
 * sent through OkHttpUtils get these timeouts and the token-watching interceptor only once
 * initHttp has installed the client.
 */
package com.pritania.http;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * description : 请求连接配置
 */
public class HttpConfig {
    /**
     * 服务器的地址1
     */
    public static String BASE_URL = "https://www.app-server.example/miniapp/";
    /**
     * 服务器的地址2
     */
    public static String HOST_PROMISUS = "https://www.app-server.example/promisus/";
    /**
     * 备用服务器
     */
    public static final String BASE_EMERGENT_URL = "https://miniapp.app-server.example/miniapp/";
    /**
     * 备用服务器的地址2
     */
    public static String HOST_EMERGENT_PROMISUS = "https://miniapp.app-server.example/promisus/";

    /**
     * 初始化网络请求
     */
    public void initHttp() {
        // 30 * 1000 ms gives 30-second connect and read timeouts.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                //设置链接超时时间
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                //设置读取超时时间
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        // Added as a network interceptor, so it logs the response bodies read from the wire, where
        // the expired-token text is looked for.
        okHttpClientBuilder.addNetworkInterceptor(new TokenInterceptor().interceptor());
        OkHttpUtils.initClient(okHttpClientBuilder.build());
    }

}
