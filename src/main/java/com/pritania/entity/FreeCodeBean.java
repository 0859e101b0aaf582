/*
 * One free redeem-code card with its card number, an exchanged flag and a show flag. Serializable,
 * so a card can travel in a Bundle or Intent.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * 免费兑换码卡片；show 为本地记录的是否已揭开
 */
public class FreeCodeBean implements Serializable {

    private String cardNum;
    private boolean hasExchange;
    /**
     * Only show has a setter, so it is the one field the app changes after the object exists.
     */
    private boolean show;

    public String getCardNum() {
        return cardNum;
    }

    public boolean isHasExchange() {
        return hasExchange;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
