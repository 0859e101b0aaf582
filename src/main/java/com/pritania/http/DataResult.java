/*
 * Gson target for responses shaped as code, message and data; Gson fills the fields reflectively,
 * so only getters are needed.
 */
package com.pritania.http;

/**
 * desc: 另一种返回结构（配置、秒杀等接口），code 为 1 表示成功
 */
public class DataResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
