/*
 * Holds past exchange records as a list of ListDTO items. Each item has an id, status, name, count
 * and compensation points, exposed only through getters.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 说明：往期兑换记录
 */
public class ExchangeHistoryBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        // 1 可领取
        private int status;
        private String name;
        /**
         * The count is kept as a string, unlike getIntegral, which is an int.
         */
        private String num;
        // 补偿的迷你点
        private int getIntegral;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        /**
         * The getter for the getIntegral field, hence the doubled "Get".
         */
        public int getGetIntegral() {
            return getIntegral;
        }
    }
}
