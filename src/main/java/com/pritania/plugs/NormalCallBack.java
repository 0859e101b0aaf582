/*
 * friendHelp passes "success" or the server's message to onCallBack; onError carries no reason.
 */
package com.pritania.plugs;

public interface NormalCallBack {
    void onCallBack(String result);

    void onError();
}
