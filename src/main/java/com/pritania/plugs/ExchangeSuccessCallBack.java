/*
 * Two notifications without arguments, call and onClose; neither carries result data.
 */
package com.pritania.plugs;

public interface ExchangeSuccessCallBack {
    void call();

    void onClose();
}
