/*
 * Wraps a list of showcase posts. Each entry gives a user's name and image, the product name and
 * the post content, all as read-only Strings.
 */
package com.pritania.entity;

import java.util.List;

/**
 * app/getPraisies 的返回：热门晒单（兑换成功的幸运用户）
 */
public class PraisiesListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested class; every field is a String with only a getter.
     */
    public static class ListBean {
        private String name;
        private String imgUrl;
        private String productName;
        private String content;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getContent() {
            return content;
        }
    }
}
