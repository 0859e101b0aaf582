/*
 * Delivers a MyCompoundedBean through OnCompoundedInfo, or reports failure through onError, which
 * carries no data.
 */
package com.pritania.plugs;

import com.pritania.entity.MyCompoundedBean;

public interface CompoundedListCallBack {
    void OnCompoundedInfo(MyCompoundedBean info);

    void onError();
}
