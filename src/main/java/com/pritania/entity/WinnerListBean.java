/*
 * A Serializable list of people, each a name plus an image URL. LuckDrawInfoBean reuses the nested
 * PeopleBean for its helpers.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一组用户：中奖名单 (app/getWinListByDrawId)，也用于参与者 (getDrawUsers / getPartakeList)
 */
public class WinnerListBean implements Serializable {

    private List<PeopleBean> list;

    public List<PeopleBean> getList() {
        return list;
    }

    /**
     * Also Serializable, so lists of people inside other Serializable beans can still be
     * serialized.
     */
    public static class PeopleBean implements Serializable {
        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
