/*
 * Serializable product record. Only pid, name, amount, img and typeId have setters. The other
 * fields, such as url, toType, proxyId, desc1 and imgs, have only getters, so nothing in this
 * class sets them. Amount is a float, and isLimit, like the other int fields, defaults to 0. imgs
 * is a single String, not a list.
 */
package com.pritania.entity;

import java.io.Serializable;

public class Product implements Serializable {

    private int pid;
    private String name;
    private float amount;
    private String img;
    private int isLimit;
    private int typeId;
    private int convertCount;
    private int proxyId;
    private int toType;
    private String url;
    private String desc1;
    private String imgs;

    public String getDesc1() {
        return desc1;
    }

    public String getImgs() {
        return imgs;
    }

    public int getProxyId() {
        return proxyId;
    }

    public int getToType() {
        return toType;
    }

    public String getUrl() {
        return url;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public float getAmount() {
        return amount;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getConvertCount() {
        return convertCount;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
