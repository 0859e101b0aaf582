/*
 * Serializable wrapper holding one list of FreeCodeBean items, read and replaced through its
 * getter and setter.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class ExchangeCardListBean implements Serializable {

    private List<FreeCodeBean> list;

    public List<FreeCodeBean> getList() {
        return list;
    }

    public void setList(List<FreeCodeBean> list) {
        this.list = list;
    }
}
