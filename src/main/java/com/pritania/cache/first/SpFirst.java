/*
 * Stores one boolean under "i_know"; it reads false until saveIKnow(true) is called.
 */
package com.pritania.cache.first;

import com.pritania.util.SPUtils;

/**
 * desc: 首次启动是否已同意用户协议和隐私政策
 */
public class SpFirst {

    private static final String I_KNOW = "i_know";

    public static void saveIKnow(boolean know) {
        SPUtils.put(I_KNOW, know);
    }

    public static boolean isKnow() {
        return (boolean) SPUtils.get(I_KNOW, false);
    }
}
