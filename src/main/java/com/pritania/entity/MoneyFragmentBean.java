/*
 * Wraps the user's coupon fragments. Each entry gives a fragmentId, a name, count and amount.
 * Callers compare count with amount to see what is missing, e.g. 3 owned of 5 needed leaves 2.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 点券碎片列表
 */
public class MoneyFragmentBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * Static nested class holding the per-fragment numbers.
     */
    public static class ListDTO {
        private int fragmentId;
        private String name;
        //已有数量
        private int count;
        //合成所需数量
        private int amount;

        public int getFragmentId() {
            return fragmentId;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }
    }
}
