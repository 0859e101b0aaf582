/*
 * A read-only article with an int id, a title, an image URL and an HTML text body. Serializable,
 * so it can be passed whole to another screen.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * 图文详情：text 为 html 正文
 */
public class Picture implements Serializable {

    private int id;
    private String title;
    private String imgurl;
    private String text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getText() {
        return text;
    }
}
