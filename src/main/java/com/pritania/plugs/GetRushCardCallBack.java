/*
 * A null passed to onRushCard means there is no card; onError means the request failed.
 */
package com.pritania.plugs;

import com.pritania.entity.RushCardBean;

public interface GetRushCardCallBack {
    void onRushCard(RushCardBean bean);

    void onError();
}
