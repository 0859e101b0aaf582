/*
 * Wraps the user's draw history. Each entry implements the adapter library's MultiItemEntity, so a
 * multi-type adapter can choose a row layout from getItemType. Entries carry both their own id and
 * the round's drawId, plus the first prize name, the take count and the win result.
 */
package com.pritania.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * app/getDrawedList 的返回：我参与的 / 我中奖的 / 往期的抽奖
 */
public class MyLuckDrawBean {

    private List<MyLuckDrawInfoBean> list;

    public List<MyLuckDrawInfoBean> getList() {
        return list;
    }

    public static class MyLuckDrawInfoBean implements MultiItemEntity {
        //1 已开奖，2 进行中
        private int itemType;
        private int id;
        /**
         * Kept apart from id. MyLuckDrawFragment tells its click listener, for the past-draw list
         * only, to look up results by the item's own id.
         */
        private int drawId;
        private String name;
        private String img;
        private String firstPrize;
        private int takeCount;
        //0 未中奖，1 一等奖，2 二等奖
        private int win;

        /**
         * Returns the itemType field unchanged, so the adapter's layout choice follows the
         * received values 1 and 2.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getId() {
            return id;
        }

        public int getDrawId() {
            return drawId;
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

        public int getTakeCount() {
            return takeCount;
        }

        public int getWin() {
            return win;
        }
    }
}
