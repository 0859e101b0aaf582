/*
 * Read-only reply to an exchange: the order number as a String and the new balance as a double.
 * Neither field has a setter.
 */
package com.pritania.entity;

/**
 * app/new_exchange 的返回：订单号和兑换后的迷你点余额
 */
public class ExchangeResultBean {
    private String orderNum;
    private double integral;

    public String getOrderNum() {
        return orderNum;
    }

    public double getIntegral() {
        return integral;
    }
}
