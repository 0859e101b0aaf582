/*
 * Gson model for the flash-sale entry: code plus one Data with the round id, an image URL and a
 * countdown. getData returns null when the data key is absent.
 */
package com.pritania.model.bean;

/**
 * snapUpNew/getNewBanner 的返回：秒杀入口图片与倒计时
 */
public class SnapUpBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String imgUrl;
        /** 距本场开奖的秒数 */
        private int countdown;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getCountdown() {
            return countdown;
        }
    }
}
