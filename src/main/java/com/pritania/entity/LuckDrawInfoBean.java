/*
 * One lottery round: name and image, first and second prize names with their counts, participant
 * count, time left, countLimit and takeCount, and the helpers for this round. helpPeople reuses
 * WinnerListBean.PeopleBean, which is also Serializable. That keeps the whole object serializable
 * for passing between screens. The nested ListBean only wraps a List of rounds for the
 * list-by-type reply.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一期抽奖 (app/getDrawInfo、app/takeDraw 的返回，也是 getDrawInfoListByType 的列表项)
 */
public class LuckDrawInfoBean implements Serializable {

    private int id;
    private String name;
    private String img;
    private String firstPrize;
    private int firstPrizeCount;
    private String secondPrize;
    private int secondPrizeCount;
    private int partakeNum;
    //距开奖的毫秒数
    private long countDown;
    /**
     * countLimit and takeCount are separate ints. Comparing them is left to callers.
     */
    private int countLimit;
    private int takeCount;
    private int helpNum;
    /**
     * Elements must stay Serializable, or serializing the round throws NotSerializableException.
     */
    private List<WinnerListBean.PeopleBean> helpPeople;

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

    public String getSecondPrize() {
        return secondPrize;
    }

    public int getSecondPrizeCount() {
        return secondPrizeCount;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    public long getCountDown() {
        return countDown;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public int getHelpNum() {
        return helpNum;
    }

    public List<WinnerListBean.PeopleBean> getHelpPeople() {
        return helpPeople;
    }

    /**
     * app/getDrawInfoListByType 的返回体
     */
    public static class ListBean {
        /**
         * A List of full LuckDrawInfoBean rounds, each with every field above.
         */
        private List<LuckDrawInfoBean> list;

        public List<LuckDrawInfoBean> getList() {
            return list;
        }
    }
}
