/*
 * Delivers a SignDataBean through onCallBack, or reports failure through onError, which carries no
 * data.
 */
package com.pritania.plugs;

import com.pritania.entity.SignDataBean;

public interface SignDataCallBack {
    void onCallBack(SignDataBean bean);

    void onError();
}
