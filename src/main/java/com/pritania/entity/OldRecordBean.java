/*
 * Reply holding one boolean: whether older claimable records exist.
 */
package com.pritania.entity;

/**
 * 说明：是否有往期可领取的奖品
 */
public class OldRecordBean {

    private boolean hasOldRecord;

    public boolean getHasOldRecord() {
        return hasOldRecord;
    }
}
