package com.pritania.entity;

/**
 * 说明：应用配置，BaseApplication 里保存
 */
public class ConfigBean {
}
