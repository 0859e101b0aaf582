/*
 * Holds one user's local card-collecting state: the chosen product, nine piece levels, wildcard
 * progress and an expiry time. On a fresh instance, init must run before getCount or getCards,
 * because cards is null until init fills it or stored JSON restores it.
 */
package com.pritania.model.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户本地集卡信息，由UserInfo以JSON保存
 */
public class UserCard {

    // 活动天数
    private static final int DAYS = 7;

    private CardBean.Data prod;
    // 9张碎片的等级
    private List<Integer> cards;
    private long expireTime;
    // 万能卡进度
    private float progress;

    public void init() {
        cards = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            cards.add(0);
        }
        progress = 0;
        // The 1000L makes the product a long; 7 × 86,400,000 gives an expiry 604,800,000 ms after
        // now.
        expireTime = System.currentTimeMillis() + DAYS * 24 * 60 * 60 * 1000L;
    }

    public CardBean.Data getProd() {
        return prod;
    }

    public void setProd(CardBean.Data prod) {
        this.prod = prod;
    }

    // 碎片总数由各碎片等级相加得出
    public int getCount() {
        int count = 0;
        for (int level : cards) {
            count += level;
        }
        return count;
    }

    public List<Integer> getCards() {
        return cards;
    }

    public Date getExpireDate() {
        return new Date(expireTime);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
