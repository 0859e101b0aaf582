package com.pritania.config;

/**
 * desc: 同一套代码打包的不同应用，BaseApplication 按包名和渠道选择
 */
public enum APP {
    MiniHome, V10BossVivo, CampVip
}
