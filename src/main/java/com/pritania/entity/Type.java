/*
 * A category with an int id and a title, set once in the constructor and only read afterwards.
 */
package com.pritania.entity;

/**
 * 商品分类 (app/getIntegralType 的列表项，也用作页签)
 */
public class Type {

    private int id;
    private String title;

    /**
     * The public constructor lets tabs be built locally as well as received in replies.
     */
    public Type(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
