/*
 * RankingModel calls onError after a network failure, a non-1 code, or an empty body.
 */
package com.pritania.plugs;

import com.pritania.entity.ExchangeHistoryBean;

public interface ExchangeHistoryListCallBack {
    void OnExchangeHistoryInfo(ExchangeHistoryBean bean);

    void onError();
}
