/*
 * Serializable sign-in state with boxed Boolean and Integer fields. Each getter returns null until
 * set, so unboxing one in a condition without a null check throws NullPointerException.
 */
package com.pritania.entity;

import java.io.Serializable;

public class SignDataBean implements Serializable {

    private Boolean todaySign;
    private Integer sign;
    private Boolean supSign;

    public Boolean getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(Boolean todaySign) {
        this.todaySign = todaySign;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public Boolean getSupSign() {
        return supSign;
    }

    public void setSupSign(Boolean supSign) {
        this.supSign = supSign;
    }
}
