/*
 * Builds request parameters for recording ad plays and ad rewards. Each method puts the ad type's
 * value, a fixed platform of 1 and the configured platform app id into a new map.
 */
package com.pritania.model;

import com.pritania.common.ConfigManager;
import com.pritania.plugs.AdvertisementEnum;

import java.util.HashMap;

public class AdvertisementModel {
    //添加广告播放记录
    public void addAdRecord(AdvertisementEnum type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type.value()));
        params.put("platform", "1");
        params.put("appId", ConfigManager.getInstance().getPlatformAppId());
    }


    //视频广告成功获得奖励
    public void addSuccessAdReward(AdvertisementEnum type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type.value()));
        params.put("platform", "1");
        params.put("appId", ConfigManager.getInstance().getPlatformAppId());
    }
}
