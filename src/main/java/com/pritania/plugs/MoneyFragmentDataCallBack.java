/*
 * Delivers a MoneyFragmentBean through onCallBack, or reports failure through onError, which
 * carries no data.
 */
package com.pritania.plugs;

import com.pritania.entity.MoneyFragmentBean;

public interface MoneyFragmentDataCallBack {
    void onCallBack(MoneyFragmentBean data);

    void onError();
}
