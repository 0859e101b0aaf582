/*
 * receiveReward delivers a non-null bean; onError covers network failures, server refusals and
 * empty bodies.
 */
package com.pritania.plugs;

import com.pritania.entity.RankingResultBean;

public interface RankingResultCallBack {
    void onCallBack(RankingResultBean bean);

    void onError();
}
