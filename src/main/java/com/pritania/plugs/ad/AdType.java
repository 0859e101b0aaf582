package com.pritania.plugs.ad;

/**
 * showRewardAd picks providers by numeric codes, not by this enum.
 */
public enum AdType {
    AD_TENCENT,//腾讯优量
    AD_KS,//快手

}
