/*
 * RankingModel passes a non-null MyExchangeBean on success; any failure calls onError.
 */
package com.pritania.plugs;

import com.pritania.entity.MyExchangeBean;

public interface ExchangeListCallBack {
    void OnExchangeInfo(MyExchangeBean bean);

    void onError();
}
