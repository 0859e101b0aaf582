/*
 * Wraps one list of bargain activities. Each entry gives an int id, a name, an image and a double
 * price, all read-only through getters.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 砍价免费拿活动列表（app/getActivities）
 */
public class KnifeListBean {

    private List<ActivitiesBean> activities;

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    /**
     * Static nested class, so entries can be created without an outer KnifeListBean instance.
     */
    public static class ActivitiesBean {
        private int id;
        private String name;
        private String img;
        private double price;

        public int getId() {
            return id;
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
    }
}
