/*
 * Wraps the user's combined-item records. Each entry holds a name, an account and a createTime,
 * all as Strings.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 已合成列表 (user_exchange/getExchangeList, type=2)
 */
public class MyCompoundedBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String name;
        private String account;
        /**
         * createTime is a String, and CompoundedFragment shows it exactly as received without
         * parsing.
         */
        private String createTime;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
