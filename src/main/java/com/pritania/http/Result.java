/*
 * Gson envelope of resultCode, resultMsg and resultBody; RankingModel and ScoreModel treat code 1
 * with a non-null body as success.
 */
package com.pritania.http;

/**
 * desc: 服务端返回的通用结构，resultCode 为 1 表示成功
 */
public class Result<T> {

    private int resultCode;
    private String resultMsg;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultBody() {
        return resultBody;
    }
}
