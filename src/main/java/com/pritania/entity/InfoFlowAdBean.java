/*
 * Holds one native express ad view as a plain item, so it can be passed around or listed like
 * other beans; it stays null until set.
 */
package com.pritania.entity;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 说明：广点通信息流广告
 */

public class InfoFlowAdBean {

    private NativeExpressADView nativeExpressADView;

    public NativeExpressADView getNativeExpressADView() {
        return nativeExpressADView;
    }

    public void setNativeExpressADView(NativeExpressADView nativeExpressADView) {
        this.nativeExpressADView = nativeExpressADView;
    }
}
