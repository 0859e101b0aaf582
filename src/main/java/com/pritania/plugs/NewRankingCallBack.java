/*
 * Shared by four RankingModel requests; from them, OnRankingInfo only receives a non-null bean.
 */
package com.pritania.plugs;

import com.pritania.entity.NewRankingBean;

public interface NewRankingCallBack {
    void OnRankingInfo(NewRankingBean ranking);

    void onError();
}
