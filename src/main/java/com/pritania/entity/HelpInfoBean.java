/*
 * Read-only pair of a display name and an image URL, with no constructor or setters.
 */
package com.pritania.entity;

/**
 * 说明：邀请助力的用户
 */
public class HelpInfoBean {

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
