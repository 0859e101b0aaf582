/*
 * A skin item with an id, name and image, read only through getters. SkinList wraps a list of
 * these items.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 打卡可选的皮肤 (daka/get_pifu 的列表项)，选中后整个存进 SpClockIn
 */
public class ClockInBean {

    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    /**
     * daka/get_pifu 的返回体
     */
    public static class SkinList {
        private List<ClockInBean> list;

        public List<ClockInBean> getList() {
            return list;
        }
    }
}
