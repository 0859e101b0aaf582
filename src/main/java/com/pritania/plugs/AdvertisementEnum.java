/*
 * Maps each reported ad type to its integer code; VIDEO reports as 1.
 */
package com.pritania.plugs;

/**
 * desc: 上报的广告类型
 */
public enum AdvertisementEnum {
    VIDEO(1);

    private final int value;

    AdvertisementEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
