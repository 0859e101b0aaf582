/*
 * Wraps the user's ranking-exchange records. Each entry has an id, a name, a type, a status, a num
 * String and an int position. status is the field that tells ranking entries from claimable ones.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 说明：我的兑换记录（排名场次）
 */
public class MyExchangeBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private String name;
        private int type;
        // 1 排名中，2 可领取
        private int status;
        /**
         * num is a String while position is an int, so only position can be compared numerically.
         */
        private String num;
        private int position;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getNum() {
            return num;
        }

        public int getPosition() {
            return position;
        }
    }
}
