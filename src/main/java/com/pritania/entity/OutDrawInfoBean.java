/*
 * One finished lottery round plus the user's result. The nested DrawInfoBean holds the round's
 * name and image, both prizes with their counts, and firstName and firstImg. win follows the same
 * 0/1/2 meaning as MyLuckDrawInfoBean.getWin. Both classes are Serializable, so the pair can be
 * passed between screens.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * app/getOutDrawInfo 的返回：已开奖的一期抽奖和我的结果
 */
public class OutDrawInfoBean implements Serializable {

    /**
     * Null-check this before reading round details.
     */
    private DrawInfoBean drawInfo;
    //0 未中奖，1 一等奖，2 二等奖
    private int win;

    public DrawInfoBean getDrawInfo() {
        return drawInfo;
    }

    public int getWin() {
        return win;
    }

    /**
     * Must itself be Serializable; otherwise serializing the outer bean fails with
     * NotSerializableException.
     */
    public static class DrawInfoBean implements Serializable {
        private int id;
        private String name;
        private String img;
        private String firstPrize;
        private int firstPrizeCount;
        /**
         * firstName and firstImg are kept next to the first-prize fields, separate from the
         * round's own name and img.
         */
        private String firstName;
        private String firstImg;
        private String secondPrize;
        private int secondPrizeCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getFirstPrize() {
            return firstPrize;
        }

        public int getFirstPrizeCount() {
            return firstPrizeCount;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public String getSecondPrize() {
            return secondPrize;
        }

        public int getSecondPrizeCount() {
            return secondPrizeCount;
        }
    }
}
