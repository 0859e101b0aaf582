/*
 * Result of taking a fragment: its name and an int count.
 */
package com.pritania.entity;

/**
 * 领取碎片结果
 */
public class TakeFragmentBean {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
