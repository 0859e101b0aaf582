/*
 * Delivers a SignResultBean through onCallBack, or reports failure through onError, which carries
 * no data.
 */
package com.pritania.plugs;

import com.pritania.entity.SignResultBean;

public interface SignResultCallBack {
    void onCallBack(SignResultBean bean);

    void onError();
}
