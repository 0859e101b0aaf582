/*
 * receiveOlderReward may toast the failure reason before calling onError; success delivers a
 * non-null bean.
 */
package com.pritania.plugs;

import com.pritania.entity.OldRankingResultBean;

public interface OldRankingResultCallBack {
    void onCallBack(OldRankingResultBean bean);

    void onError();
}
