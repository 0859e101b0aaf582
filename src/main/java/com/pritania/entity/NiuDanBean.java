/*
 * Pairs a prize name with an int image resource. Both are set only in the constructor, and the
 * class has no getters.
 */
package com.pritania.entity;

/**
 * 扭蛋奖品：名称 + 图片
 */
public class NiuDanBean {

    private String name;
    private int imgRes;

    public NiuDanBean(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }
}
