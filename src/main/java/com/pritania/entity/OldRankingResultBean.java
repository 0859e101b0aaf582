/*
 * Reply to claiming an older prize. It holds only the int amount received.
 */
package com.pritania.entity;

/**
 * 说明：领取往期奖品的结果
 */
public class OldRankingResultBean {

    private int getIntegral;

    public int getGetIntegral() {
        return getIntegral;
    }
}
