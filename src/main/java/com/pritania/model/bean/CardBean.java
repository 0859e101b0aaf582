/*
 * Gson model of a card-gift list. code is an Integer, so it stays null when absent, and each Data
 * entry holds a name and two image URLs whose snake_case names match the JSON keys.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * 集卡礼包列表（promisus card/get_cards）
 */
public class CardBean {

    private Integer code;
    private List<Data> data;

    public Integer getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String banner_image;
        private String good_image;

        public String getName() {
            return name;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public String getGood_image() {
            return good_image;
        }
    }
}
