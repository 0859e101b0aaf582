/*
 * Read-only snapshot of the user's own bargain. It holds the share code, the item's name and
 * image, the two price figures and the helper count. Serializable, so it can be passed between
 * screens as one object.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * 自己的砍价（app/getShareCode）：分享码与砍价进度；不带活动id时只有邀请码
 */
public class KnifeCodeBean implements Serializable {

    private String shareCode;
    private String name;
    private String img;
    // 原价与已砍掉的迷你点
    private double price;
    private double cutPrice;
    /**
     * The helper count is an int, while both price figures are doubles and can hold fractional
     * amounts.
     */
    private int helpCount;

    public String getShareCode() {
        return shareCode;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }

    public double getCutPrice() {
        return cutPrice;
    }

    public int getHelpCount() {
        return helpCount;
    }
}
