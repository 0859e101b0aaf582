/*
 * Gson model of flash-sale details: a list of rounds, each with a start time, a countdown, the
 * prize items users draw on and a jackpot prize list. Only Item has setters, which let code change
 * both draw counts on an already parsed object. Any list stays null when its key is absent.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * snapUpNew/getNewDetails 的返回：各场次（Goods）及其奖品和奖池
 */
public class SnapUpDetailsBean {
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    public static class Goods {
        /** 场次开始时间，当天的秒数 */
        private int time;
        /** 距本场开奖的秒数 */
        private int countdown;
        private List<Item> item;
        private List<Jackpot> jackpot;

        /**
         * Example: 36000 means 10:00, since 10 × 3600 = 36000.
         */
        public int getTime() {
            return time;
        }

        public int getCountdown() {
            return countdown;
        }

        public List<Item> getItem() {
            return item;
        }

        public List<Jackpot> getJackpot() {
            return jackpot;
        }
    }

    public static class Item {
        private int id;
        private String name;
        private String img_url;
        /** 本人在本场的奖券数 */
        private int drawCount;
        /** 本场总参与人次 */
        private int allDrawCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        /**
         * Counts the current user's tickets, while getAllDrawCount counts everyone in the round.
         */
        public int getDrawCount() {
            return drawCount;
        }

        public void setDrawCount(int drawCount) {
            this.drawCount = drawCount;
        }

        public int getAllDrawCount() {
            return allDrawCount;
        }

        public void setAllDrawCount(int allDrawCount) {
            this.allDrawCount = allDrawCount;
        }
    }

    /** 奖池里的一个奖品 */
    public static class Jackpot {
        private String name;
        private String img_url;

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
