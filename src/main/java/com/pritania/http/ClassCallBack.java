/*
 * Turns an HTTP response body into T by reading the type argument fixed by a concrete subclass, so
 * nested generics survive erasure.
 */
package com.pritania.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * desc: 用匿名子类的泛型参数（可嵌套，如 Result<List<Product>>）把返回的 json 解析成对象
 */
public abstract class ClassCallBack<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Only the immediate superclass is read, so the runtime class must directly extend a
        // parameterized type whose first argument is the target type.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }
}
