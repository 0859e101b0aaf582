package com.pritania.entity;

/**
 * 说明：迷你点变动结果。rewardScore 本次获得的迷你点，allScore 变动后的余额
 * （兑换码兑换活跃度时 type 不为 1，allScore 为获得的活跃度）
 */
public class ScoreBean {

    private int type;
    private double rewardScore;
    private double allScore;

    public int getType() {
        return type;
    }

    public double getRewardScore() {
        return rewardScore;
    }

    public double getAllScore() {
        return allScore;
    }
}
