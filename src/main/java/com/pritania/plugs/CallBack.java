package com.pritania.plugs;

/**
 * desc: 通用回调
 */
public interface CallBack<T> {
    void call(T t);
}
