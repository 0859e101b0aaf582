/*
 * Wraps a list of users whose bargain succeeded. Each entry pairs the user's name with the name of
 * the goods.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 砍价成功的用户（app/getSharePeoples）
 */
public class KnifePeopleBean {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * Static nested class, so entries can be built on their own.
     */
    public static class UsersBean {
        private String name;
        private String goodsName;

        public String getName() {
            return name;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
