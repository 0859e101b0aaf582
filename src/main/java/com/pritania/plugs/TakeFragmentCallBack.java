/*
 * Delivers a TakeFragmentBean through OnTakeFragment, or reports failure through onError, which
 * carries no data.
 */
package com.pritania.plugs;

import com.pritania.entity.TakeFragmentBean;

public interface TakeFragmentCallBack {
    void OnTakeFragment(TakeFragmentBean info);

    void onError();
}
